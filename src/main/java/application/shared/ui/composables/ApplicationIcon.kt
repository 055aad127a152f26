package application.shared.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import application.shared.generated.resources.Res
import application.shared.generated.resources.icon_vector
import application.shared.ui.util.compose.strings
import org.jetbrains.compose.resources.painterResource

/**
 * Displays the application icon with a specified size and optional modifier.
 *
 * This composable renders the application icon from a vector resource, allowing you to set the
 * desired size and apply additional modifiers as needed.
 */
@Composable
fun ApplicationIcon(
    size: Dp,
    modifier: Modifier = Modifier,
) {
    // The size is applied first and the caller's modifier is chained after it. The app display
    // name serves as the accessibility description.
    Image(
        painter = painterResource(Res.drawable.icon_vector),
        contentDescription = strings.appDisplayName,
        modifier = Modifier.size(size).then(modifier),
    )
}
