/*
 * Chooses the sign-up screen the same way, inside a width-constrained wrapper. Desktop systems
 * render the desktop part, and all other systems render the shared mobile authentication content.
 */
package application.shared.ui.main.account

import androidx.compose.runtime.Composable

import application.presentation.main.account.SignUpComponent
import application.shared.ui.composables.WithConstrainedWidth

import shared.system.os.currentOS
import shared.system.os.isDesktop

@Composable
fun SignUpContent(
    signUp: SignUpComponent,
) = WithConstrainedWidth {
    if (currentOS.isDesktop) {
        DesktopAuthContent(signUp.desktop)
    } else {
        MobileAuthContent(signUp.mobile)
    }
}
