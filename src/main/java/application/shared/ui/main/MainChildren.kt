/*
 * Renders the main component's child stack, choosing a screen composable for each child type and
 * fading between screens. Seven of the nine child types are wrapped in WithTopBar, which passes a
 * title, a back handler and a back-enabled state to MainTopBarScaffold. Onboarding and domain
 * children are drawn without that top bar. The help child builds its own back handler, which
 * checks the help component's nested stack before falling back to main.onBackClicked.
 */
package application.shared.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

import application.presentation.main.MainComponent
import application.shared.ui.main.account.AccountContent
import application.shared.ui.main.account.SignInContent
import application.shared.ui.main.account.SignUpContent
import application.shared.ui.main.domain.DomainContent
import application.shared.ui.main.help.HelpScreen
import application.shared.ui.main.onboarding.OnboardingContent
import application.shared.ui.main.openlink.OpenLinkScreen
import application.shared.ui.main.search.SearchScreen
import application.shared.ui.main.settings.SettingsScreen
import application.shared.ui.main.topbar.MainTopBarScaffold
import application.shared.ui.util.compose.strings

import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.arkivanov.decompose.value.operator.map

@Composable
fun MainChildren(main: MainComponent) {
    // Children observes main.childStack and recomposes when it changes, and stackAnimation(fade())
    // cross-fades the outgoing child into the incoming one.
    Children(
        stack = main.childStack,
        animation = stackAnimation(fade())
    ) {
        // The smart cast on child gives each branch its typed component to hand to the matching
        // screen.
        when (val child = it.instance) {
            is MainComponent.Child.Onboarding -> OnboardingContent(child.component)
            is MainComponent.Child.SignIn -> WithTopBar(main, strings.main.signIn.signIn) {
                SignInContent(child.component)
            }

            is MainComponent.Child.SignUp -> WithTopBar(main, strings.main.signUp.signUp) {
                SignUpContent(child.component)
            }

            is MainComponent.Child.Account -> WithTopBar(
                main,
                strings.main.account.account
            ) {
                AccountContent(child.component)
            }

            is MainComponent.Child.Domain -> DomainContent(child.component)
            is MainComponent.Child.Search -> WithTopBar(main, strings.main.search.search) {
                SearchScreen(child.component)
            }

            is MainComponent.Child.Settings -> WithTopBar(main, strings.main.settings.settings) {
                SettingsScreen(child.component)
            }

            is MainComponent.Child.Help -> {
                // Go back inside the help stack first, leave the screen only when it has no back stack
                val onBack: () -> Unit = remember(child, main) {
                    {
                        // map builds a derived Value that is read at once, so the check runs when
                        // back is clicked, not during composition. For example, one help back
                        // entry means navigateBack, and an empty help back stack means
                        // main.onBackClicked.
                        if (child.component.childStack.map { stack -> stack.backStack.isNotEmpty() }.value)
                            child.component.navigateBack()
                        else
                            main.onBackClicked()
                    }
                }
                WithTopBar(main, strings.main.help.help, onBack = onBack) {
                    HelpScreen(child.component)
                }
            }

            is MainComponent.Child.OpenLink -> {
                WithTopBar(main, strings.openLink.openLink) {
                    OpenLinkScreen(child.component)
                }
            }
        }
    }
}

/**
 * The default onBack is remembered per main, so recomposition keeps the same lambda unless main
 * changes.
 */
@Composable
private fun WithTopBar(
    main: MainComponent,
    title: String,
    onBack: () -> Unit = remember(main) { { main.onBackClicked() } },
    content: @Composable () -> Unit
) {
    // The lambda always returns true, so every wrapped screen reports that back navigation is
    // possible.
    val canNavigateBack = remember {
        { true }
    }
    // The arguments are passed by position: component, title, back-enabled state, back handler,
    // then content.
    MainTopBarScaffold(
        main,
        title,
        derivedStateOf(canNavigateBack),
        onBack,
        content
    )
}
