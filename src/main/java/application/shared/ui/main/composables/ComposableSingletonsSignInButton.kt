/*
 * Holds one composable lambda that lays out sign-in button content inside a RowScope. It places an
 * auto-mirrored login icon, then a spacer sized to the Material button icon spacing, then the
 * sign-in label.
 */
package application.shared.ui.main.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Login
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import application.shared.ui.util.compose.strings

internal object ComposableSingletonsSignInButtonKt {
  /**
   * The icon's content description and the visible text read from the same localized sign-in
   * string.
   */
  val signInButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Outlined.Login,
        contentDescription = strings.main.signIn.signIn
    )
    Spacer(
        modifier = Modifier.size(size = ButtonDefaults.IconSpacing)
    )
    Text(
        text = strings.main.signIn.signIn
    )
  }
}
