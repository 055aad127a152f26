/*
 * Shows the mobile sign-in area as a full-width, centered column that changes with the component's
 * model. If signed out, it shows an optional error and a sign-in button. While signing in, it
 * shows a loading indicator and a wait label. Once signed in, it shows a welcome line with the
 * principal's name. The model is observed through subscribeAsState, so each new model value
 * redraws the column.
 */
package application.shared.ui.main.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import application.presentation.main.account.MobileAuthComponent
import application.presentation.main.account.MobileAuthModel
import application.shared.ui.composables.LabelMedium
import application.shared.ui.composables.LoadingIcon
import application.shared.ui.main.composables.SignInButton
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.strings

import com.arkivanov.decompose.extensions.compose.subscribeAsState

@Composable
fun MobileAuthContent(auth: MobileAuthComponent) {
    Column(
        Modifier.fillMaxWidth(),
        Arrangement.spacedBy(MaterialTheme.spacing.level2),
        Alignment.CenterHorizontally,
    ) {
        when (val model = auth.model.subscribeAsState().value) {
            is MobileAuthModel.SignedOut -> {
                // The error text appears above the button only when the signed-out model carries a
                // non-null error.
                model.error?.let { error ->
                    Text(error, color = MaterialTheme.colorScheme.error)
                }

                // Clicks go straight to the component through a bound function reference.
                SignInButton(onSignInButtonClicked = auth::signInButtonClicked)
            }
            // SigningIn is matched by equality rather than by type, so this branch compares
            // against that single value.
            MobileAuthModel.SigningIn -> {
                LoadingIcon()
                LabelMedium(strings.main.signIn.waitAuth)
            }
            is MobileAuthModel.SignedIn -> Text("${strings.main.signIn.welcome} ${model.principal.name}!")
        }
    }
}
