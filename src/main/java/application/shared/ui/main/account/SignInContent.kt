/*
 * Chooses the sign-in screen by operating system inside a width-constrained wrapper. Desktop
 * systems get the component's desktop part, and every other OS gets the mobile flow.
 */
package application.shared.ui.main.account

import androidx.compose.runtime.Composable

import application.presentation.main.account.SignInComponent
import application.shared.ui.composables.WithConstrainedWidth

import shared.system.os.currentOS
import shared.system.os.isDesktop

@Composable
fun SignInContent(
    signIn: SignInComponent,
) = WithConstrainedWidth {
    if (currentOS.isDesktop) {
        DesktopAuthContent(signIn.desktop)
    } else {
        MobileAuthContent(signIn.mobile)
    }
}
