/*
 * Renders the account screen from the state that the account component publishes. The composable
 * subscribes to the component's model and recomposes whenever it changes. While the user is signed
 * out it shows only a loading indicator. Once signed in it shows the principal's name beside a
 * sign-out button, the app user id, and one of two club messages chosen by the membership flag.
 * The only thing the screen sends back to the component is the sign-out click.
 */
package application.shared.ui.main.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Login
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import application.core.account.AccountState
import application.presentation.main.account.AccountComponent
import application.shared.ui.composables.HeadlineMedium
import application.shared.ui.composables.HeadlineSmall
import application.shared.ui.composables.LabelMedium
import application.shared.ui.composables.Loading
import application.shared.ui.composables.WithConstrainedWidth
import application.shared.ui.theme.SpacerLevel2
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.strings
import com.arkivanov.decompose.extensions.compose.subscribeAsState

@Composable
fun AccountContent(account: AccountComponent) {
    // subscribeAsState turns the component's observable value into Compose State, so the `by`
    // delegate reads the latest model and triggers recomposition when it changes.
    val model by account.model.subscribeAsState()
    // The model is copied into the local `current` because a delegated property cannot be
    // smart-cast, and the SignedIn branch needs the cast to reach principal, data and
    // isMemberOfTheClub.
    when (val current = model) {
        // No sign-in controls are drawn here, so a signed-out model leaves the screen on the
        // loading indicator.
        AccountState.SignedOut -> {
            Loading()
        }

        is AccountState.SignedIn -> {
            WithConstrainedWidth {
                Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2), horizontalAlignment = Alignment.Start) {

                    // SpaceBetween places the name at the start edge and the sign-out button at
                    // the end edge of the full-width row.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        HeadlineMedium(current.principal.name)

                        // The click goes straight to the component as a method reference, so the
                        // screen itself never changes the account state.
                        OutlinedButton(
                            onClick = account::signOutButtonClicked,
                            content = {
                                Icon(
                                    imageVector = Icons.AutoMirrored.Outlined.Login,
                                    contentDescription = strings.main.account.signOut
                                )

                                Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))

                                Text(text = strings.main.account.signOut)
                            }
                        )
                    }

                    // This label text is a literal and is not read from the localized strings
                    // table.
                    LabelMedium("AppUserID = ${current.data.appUserId}")

                    SpacerLevel2()

                    // The two club messages are mutually exclusive, and the Boolean on the
                    // signed-in state picks which one is shown.
                    if (current.isMemberOfTheClub) {
                        ClubMemberContent()
                    } else {
                        NotClubMemberContent()
                    }
                }
            }
        }
    }
}

@Composable
private fun ClubMemberContent() {
    HeadlineSmall("You are member of the Flechette club!")
}

@Composable
private fun NotClubMemberContent() {
    HeadlineSmall("Complete your Flechette club membership by starting a subscription.")
}
