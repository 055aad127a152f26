/*
 * Renders an outlined button labelled for Google sign-in in the theme's primary color, passing
 * each click to the caller's callback without starting sign-in itself.
 */
package application.shared.ui.main.composables

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun SignInButton(onSignInButtonClicked: () -> Unit) {
    OutlinedButton(
        onClick = onSignInButtonClicked
    ) {
        Text(
            text = "Sign in with Google",
            color = MaterialTheme.colorScheme.primary
        )
    }
}
