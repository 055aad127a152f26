/*
 * Provides the pager's page lambda for the onboarding screen.
 */
package application.shared.ui.main.onboarding

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import application.presentation.main.onboarding.OnboardingPageComponent

/**
 * A single object, so the lambda below is created once and reused for every page.
 */
@Suppress("unused")
object ComposableSingletonsOnboardingContentKt {
  /**
   * The page index is ignored; each page renders from its component alone.
   */
  internal val pageContent: @Composable PagerScope.(Int, OnboardingPageComponent) -> Unit = { _, component ->
    PageContent(component)
  }
}
