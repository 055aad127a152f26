/*
 * Runs the onboarding as a pager. A Decompose pages navigation holds every OnboardingPage in enum
 * order, starting on the first, and builds one OnboardingPageComponent per page. A page's Next
 * calls back into next, which either selects the following page or, on the last page, calls
 * onFinished. Swipes come in through onPageSelected. The sign-in and sign-up callbacks pass
 * unchanged to every page.
 */
package application.presentation.main.onboarding

import application.core.Services
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.pages.ChildPages
import com.arkivanov.decompose.router.pages.Pages
import com.arkivanov.decompose.router.pages.PagesNavigation
import com.arkivanov.decompose.router.pages.childPages
import com.arkivanov.decompose.router.pages.select
import com.arkivanov.decompose.value.Value
import kotlin.coroutines.CoroutineContext

/**
 * The onboarding, shown on the first start and from help: its pages one after the other; Next on
 * the last page calls [onFinished]. Sign in and up are the parent's screens ([onSignInClicked],
 * [onSignUpClicked]).
 */
class OnboardingComponent(
    componentContext: ComponentContext,
    services: Services,
    mainContext: CoroutineContext,
    private val onFinished: () -> Unit,
    onSignInClicked: () -> Unit,
    onSignUpClicked: () -> Unit,
) : ComponentContext by componentContext {
    /**
     * The only source of page changes: swipes and Next both select through it, so the pager's
     * selection lives in one place.
     */
    private val navigation = PagesNavigation<OnboardingPage>()

    /**
     * With the serializer, Decompose can save and restore the page list and selection with the
     * component's state. initialPages is used only when nothing was saved.
     */
    val pages: Value<ChildPages<OnboardingPage, OnboardingPageComponent>> = childPages(
        source = navigation,
        serializer = OnboardingPage.serializer(),
        initialPages = { Pages(OnboardingPage.entries, selectedIndex = 0) },
    ) { page, context ->
        OnboardingPageComponent(context, services, page, mainContext, { next(page) }, onSignInClicked, onSignUpClicked)
    }

    /** Shows the page at [index], as a swipe does. */
    fun onPageSelected(index: Int) = navigation.select(index)

    private fun next(page: OnboardingPage) {
        // Page ordinals must match indices in entries. Next on BROWSER (0) selects index 1. Next
        // on SUBSCRIBE (1, the last index) calls onFinished.
        if (page.ordinal == OnboardingPage.entries.lastIndex) onFinished() else navigation.select(page.ordinal + 1)
    }
}
