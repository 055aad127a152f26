/*
 * Draws the desktop sign-in pane from the DesktopAuthComponent's model. The model Value is
 * subscribed as Compose state, so each change recomposes the column. The when then picks what to
 * show: signed out with an optional error and a retry; requesting or waiting with a progress
 * indicator and cancel; or the signed-in greeting. Buttons call the component's handlers directly.
 */
package application.shared.ui.main.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import application.presentation.main.account.DesktopAuthComponent
import application.presentation.main.account.DesktopAuthModel
import application.shared.ui.composables.BodyMedium
import application.shared.ui.composables.HeadlineMedium
import application.shared.ui.composables.LabelMedium
import application.shared.ui.composables.LoadingIcon
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.strings

import com.arkivanov.decompose.extensions.compose.subscribeAsState

/**
 * The desktop sign-in: while the user approves the code in the browser, the code, the page's
 * address and a cancel button; after a failure the error and a button to try again.
 */
@Composable
fun DesktopAuthContent(auth: DesktopAuthComponent) {
    Column(
        Modifier.fillMaxWidth(),
        Arrangement.spacedBy(MaterialTheme.spacing.level2),
        Alignment.CenterHorizontally,
    ) {
        // Every model kind has its own branch, and the column's spacing applies between whatever
        // that branch emits.
        when (val model = auth.model.subscribeAsState().value) {
            is DesktopAuthModel.SignedOut -> {
                model.error?.let { error ->
                    Text(error, color = MaterialTheme.colorScheme.error)
                }
                // The retry label follows the component's signUp flag, so one pane serves both
                // sign-in and sign-up.
                OutlinedButton(onClick = auth::retryButtonClicked) {
                    Text(if (auth.signUp) strings.main.signUp.signUp else strings.main.signIn.signIn)
                }
            }

            DesktopAuthModel.Requesting -> {
                LoadingIcon()
                // Requesting and Waiting share the same cancel button content.
                OutlinedButton(onClick = auth::cancelButtonClicked, content = ComposableSingletonsDesktopAuthContentKt.cancelButtonContent)
            }

            is DesktopAuthModel.Waiting -> {
                LoadingIcon()
                LabelMedium(strings.main.signIn.waitAuth)
                // The code the user enters on the verification page, at headline size.
                HeadlineMedium(model.userCode)
                // Makes the page address text selectable, so it can be copied.
                SelectionContainer {
                    BodyMedium(strings.main.signIn.openPage(model.verificationUrl), textAlign = TextAlign.Center)
                }
                OutlinedButton(onClick = auth::cancelButtonClicked, content = ComposableSingletonsDesktopAuthContentKt.cancelButtonContent)
            }

            is DesktopAuthModel.SignedIn -> Text("${strings.main.signIn.welcome} ${model.principal.name}!")
        }
    }
}
