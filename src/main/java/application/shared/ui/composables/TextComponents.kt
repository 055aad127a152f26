/*
 * Thin composable wrappers around Material 3 Text, each pinning the style to one typography role
 * read from MaterialTheme during composition, so the text follows whatever theme encloses the
 * caller. Callers supply the text and may override the modifier, alignment and color. No state is
 * kept, and the calls need no particular order.
 */
package application.shared.ui.composables

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

@Composable
fun HeadlineMedium(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.Unspecified,
) {
    // Leaving color as Color.Unspecified lets Text use the style's color, or the ambient content
    // color if the style has none, so a container's color applies unless the caller sets one.
    Text(
        text = text,
        color = color,
        modifier = modifier,
        textAlign = textAlign,
        style = MaterialTheme.typography.headlineMedium,
    )
}
@Composable
fun HeadlineSmall(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.Unspecified,
) {
    Text(
        text = text,
        color = color,
        modifier = modifier,
        textAlign = textAlign,
        style = MaterialTheme.typography.headlineSmall,
    )
}
@Composable
fun TitleMedium(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.Unspecified,
) {
    Text(
        text = text,
        color = color,
        modifier = modifier,
        textAlign = textAlign,
        style = MaterialTheme.typography.titleMedium,
    )
}
@Composable
fun LabelLarge(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.Unspecified,
) {
    Text(
        text = text,
        color = color,
        modifier = modifier,
        textAlign = textAlign,
        style = MaterialTheme.typography.labelLarge,
    )
}
/**
 * This is the only wrapper that takes a fontWeight. Null keeps labelMedium's weight, while a value
 * such as FontWeight.Bold replaces just the weight and leaves size and spacing from the style.
 */
@Composable
fun LabelMedium(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    fontWeight: FontWeight? = null,
    color: Color = Color.Unspecified
) {
    Text(
        text = text,
        color = color,
        fontWeight = fontWeight,
        modifier = modifier,
        textAlign = textAlign,
        style = MaterialTheme.typography.labelMedium,
    )
}
@Composable
fun BodyLarge(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.Unspecified,
) {
    Text(
        text = text,
        color = color,
        modifier = modifier,
        textAlign = textAlign,
        style = MaterialTheme.typography.bodyLarge,
    )
}
@Composable
fun BodyMedium(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.Unspecified,
) {
    // A null textAlign leaves alignment to the style rather than forcing one.
    Text(
        text = text,
        color = color,
        modifier = modifier,
        textAlign = textAlign,
        style = MaterialTheme.typography.bodyMedium,
    )
}
