/*
 * Renders the onboarding flow as swipeable pages, each driven by its own page component. Every
 * page subscribes to that component's model and shows a spinner until it is loaded, then picks the
 * browser or the subscribe layout from the page's enum value. The browser page also reads the root
 * component's model from a composition local, and the subscribe page collects the page's sign-in
 * state. Both layouts stack a weighted, centred content column above a button row, and every
 * button forwards its click to the page or root component.
 */
package application.shared.ui.main.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import application.presentation.RootModel
import application.presentation.main.onboarding.OnboardingComponent
import application.presentation.main.onboarding.OnboardingModel
import application.presentation.main.onboarding.OnboardingPage
import application.presentation.main.onboarding.OnboardingPageComponent
import application.shared.ui.LocalRootComponent
import application.shared.ui.composables.ApplicationIcon
import application.shared.ui.composables.BodyLarge
import application.shared.ui.composables.ExchangeLinksBetweenDevices
import application.shared.ui.composables.HeadlineMedium
import application.shared.ui.composables.Loading
import application.shared.ui.composables.TargetIcon
import application.shared.ui.theme.SpacerLevel2
import application.shared.ui.theme.sizes
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.getStrings

import com.arkivanov.decompose.extensions.compose.pages.ChildPages
import com.arkivanov.decompose.extensions.compose.pages.PagesScrollAnimation
import com.arkivanov.decompose.extensions.compose.subscribeAsState

import shared.oidc.OidcState

@Composable
public fun OnboardingContent(onBoarding: OnboardingComponent) {
    // Subscribing turns the pages value into Compose state, so ChildPages recomposes when the
    // selected page changes; swipes are reported back through onPageSelected.
    val pages by onBoarding.pages.subscribeAsState()
    ChildPages(
        pages = pages,
        onPageSelected = onBoarding::onPageSelected,
        scrollAnimation = PagesScrollAnimation.Default,
        pageContent = ComposableSingletonsOnboardingContentKt.pageContent
    )
}

@Composable
internal fun PageContent(page: OnboardingPageComponent) {
    val model by page.model.subscribeAsState()
    Column(
        modifier = Modifier.fillMaxSize().padding(MaterialTheme.spacing.level6),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Capturing the model in m lets the Loaded branch use it smart-cast; while it is Loading,
        // no page-specific content is built at all.
        when (val m = model) {
            OnboardingModel.Loading -> Loading()
            is OnboardingModel.Loaded -> {
                // Only BROWSER and SUBSCRIBE have layouts, so a new OnboardingPage value needs its
                // own branch here before its content can show.
                when (page.page) {
                    OnboardingPage.BROWSER -> OnboardingBrowser(page, m)
                    OnboardingPage.SUBSCRIBE -> OnboardingSubscribe(page, m)
                }
            }
        }
    }
}

@Composable
private fun ColumnScope.OnboardingBrowser(page: OnboardingPageComponent, model: OnboardingModel.Loaded) {
    // The root component, not the page, knows the default-browser status, so its model decides
    // which buttons this page offers.
    val root = LocalRootComponent.current
    val rootModel by root.model.subscribeAsState()
    OnboardingColumn {
        HeadlineMedium(text = getStrings().main.onboarding.browserWelcome, textAlign = TextAlign.Center)
        ApplicationIcon(size = MaterialTheme.sizes.superLargeIcon)
        BodyLarge(text = getStrings().main.onboarding.browserAsDefault, textAlign = TextAlign.Center)
        BodyLarge(text = getStrings().main.onboarding.browserPick, textAlign = TextAlign.Center)
        FlowRow {
            model.targetsDistinctByIcon.forEach { target ->
                TargetIcon(target)
            }
        }
        BodyLarge(text = getStrings().main.onboarding.browserMore, textAlign = TextAlign.Center)
    }
    OnboardingButtons {
        // Until the root model loads, the button row holds a spinner instead of buttons, so the
        // user cannot advance yet.
        when (val model = rootModel) {
            RootModel.Loading -> Loading()
            is RootModel.Loaded -> {
                // A lone Next appears when the app already is the default browser or cannot become
                // it. Example: isDefaultBrowser false and isCanBeSetDefaultBrowser true gives
                // Later plus the set-as-default button.
                if (model.isDefaultBrowser || model.isCanBeSetDefaultBrowser.not()) {
                    // With SpaceBetween in the row, this spacer takes the start slot, pushing the
                    // single Next button to the end edge.
                    SpacerLevel2()
                    OnboardingButton(text = getStrings().next) {
                        page.onNextPageClicked()
                    }
                } else {
                    OnboardingButton(text = getStrings().later, colors = ButtonDefaults.outlinedButtonColors()) {
                        page.onNextPageClicked()
                    }
                    OnboardingButton(text = getStrings().main.settings.generalSetAsDefaultBrowser) {
                        // Advancing is handed to the root as a callback, so this page moves on
                        // only when the root invokes it after its request.
                        root.onRequestSetAsDefaultBrowser { page.onNextPageClicked() }
                    }
                }
            }
        }
    }
}

@Composable
private fun ColumnScope.OnboardingSubscribe(page: OnboardingPageComponent, model: OnboardingModel.Loaded) {
    // collectAsState without an initial value reads a StateFlow, so the current sign-in state is
    // shown on first composition.
    val oidcState by page.oidcState.collectAsState()
    OnboardingColumn {
        HeadlineMedium(text = getStrings().main.onboarding.exchangeTitle, textAlign = TextAlign.Center)
        ExchangeLinksBetweenDevices()
        // With no progress value, the bar is indeterminate; it spans 65% of the column width.
        LinearProgressIndicator(Modifier.fillMaxWidth(.65f), strokeCap = ProgressIndicatorDefaults.LinearStrokeCap)
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level4, Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.Center
        ) {
            model.targetsDistinctByIcon.forEach { target ->
                TargetIcon(target)
            }
        }
        BodyLarge(text = getStrings().main.onboarding.exchangeAccount, textAlign = TextAlign.Center)
    }
    OnboardingButtons {
        // A signed-in user only gets Next, while a signed-out user gets Later, sign in and sign
        // up, spread across the row.
        when (val state = oidcState) {
            is OidcState.SignedIn -> {
                SpacerLevel2()
                OnboardingButton(text = getStrings().next) {
                    page.onNextPageClicked()
                }
            }

            OidcState.SignedOut -> {
                OnboardingButton(text = getStrings().later, colors = ButtonDefaults.outlinedButtonColors()) {
                    page.onNextPageClicked()
                }
                // Elevated colours set sign-in apart from the filled sign-up button and the
                // outlined Later button.
                OnboardingButton(text = getStrings().main.signIn.signIn, colors = ButtonDefaults.elevatedButtonColors()) {
                    page.onSignInClicked()
                }
                OnboardingButton(text = getStrings().main.signUp.signUp) {
                    page.onSignUpClicked()
                }
            }
        }
    }
}

@Composable
private fun ColumnScope.OnboardingColumn(content: @Composable () -> Unit) {
    // weight(1f), available through the ColumnScope receiver, gives this column all height left
    // after the button row, keeping the buttons at the bottom.
    Column(
        modifier = Modifier.fillMaxSize().weight(1f),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level4, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
    }
}

@Composable
private fun ColumnScope.OnboardingButtons(content: @Composable () -> Unit) {
    // SpaceBetween places the first button at the start, the last at the end and any middle one
    // evenly between them.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        content()
    }
}

/**
 * No caller in this file passes enabled, so every onboarding button here stays enabled, with
 * filled colours unless a caller overrides them.
 */
@Composable
internal fun OnboardingButton(
    text: String,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    onClick: () -> Unit
) = Button(onClick = onClick, enabled = enabled, colors = colors) {
    Text(text = text, textAlign = TextAlign.Center)
}
