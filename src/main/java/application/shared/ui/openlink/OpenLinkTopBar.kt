/*
 * Shows a Material 3 top app bar with a one-line title and a back button that calls the given
 * onBackRequest callback.
 */
package application.shared.ui.openlink

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OpenLinkTopBar(
    title: String,
    onBackRequest: () -> Unit
) {
    // Setting maxLines to 1 with Ellipsis cuts a long title short instead of letting it wrap.
    TopAppBar(title = {
        Text(
            text = title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }, navigationIcon = {
        IconButton(onClick = { onBackRequest() }, content = ComposableSingletonsOpenLinkTopBarKt.backArrowIcon)
    })
}
