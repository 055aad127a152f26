/*
 * Shows an icon for a LinkTarget: an open-in-browser icon when its spec is a RemoteTargetSpec, and
 * a web-stories icon for any other spec. When the target has an icon hash, ImageBytesIcon draws it
 * instead and receives that icon as its defaultIcon.
 */
package application.shared.ui.composables

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.OpenInBrowser
import androidx.compose.material.icons.outlined.WebStories
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import application.core.targets.LinkTarget
import application.core.targets.RemoteTargetSpec

@Composable
fun TargetIcon(
    target: LinkTarget,
    modifier: Modifier = Modifier
) {
    val contentDescription = "Target Icon"

    // Kept as a lambda so the same icon can either be drawn here or passed on without repeating
    // the spec check.
    val buttonIcon: @Composable () -> Unit = {
        Icon(
            imageVector =
                when (target.spec) {
                    is RemoteTargetSpec -> Icons.Outlined.OpenInBrowser
                    else -> Icons.Outlined.WebStories
                },
            contentDescription = contentDescription
        )
    }

    // Without an icon hash the default icon is shown directly; otherwise it serves as the placeholder.
    target.iconHash?.also {
        ImageBytesIcon(
            iconHash = it,
            defaultIcon = buttonIcon,
            modifier = modifier,
            contentDescription = contentDescription
        )
    } ?: buttonIcon()
}
