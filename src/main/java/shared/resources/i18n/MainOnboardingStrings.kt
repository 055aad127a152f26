package shared.resources.i18n

/**
 * The texts of the onboarding.
 */
data class MainOnboardingStrings(
    val onboarding: String = "Onboarding",
)
