/*
 * Keeps a cancel button's row content as one composable lambda that button rows can reuse.
 */
package application.shared.ui.main.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import application.shared.ui.util.compose.strings

/**
 * Because the lambda is a property of an object, it is created once and every caller shares the
 * same instance. The same cancel string serves as both the icon's content description and the
 * visible label.
 */
internal object ComposableSingletonsDesktopAuthContentKt {

    // Content of the cancel button: icon, spacing and label
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Outlined.Cancel, strings.cancel)

        Spacer(Modifier.size(ButtonDefaults.IconSpacing))

        Text(strings.cancel)
    }
}
