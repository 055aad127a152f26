/*
 * Keeps the help page addresses in one object: compile-time constants for the fixed pages, and a
 * function that appends a version as the last path segment of the release notes address, so each
 * release has its own page.
 */
package application.presentation.main.help

/**
 * The addresses of the program's own help pages. The program has no site of its own yet, so these
 * are neutral placeholders in one place, to be replaced once it has one.
 */
object HelpUrls {
    const val helpCenter = "https://example.org/help"
    const val contactUs = "https://example.org/contact"
    const val privacyPolicy = "https://example.org/privacy"
    const val termsAndConditions = "https://example.org/terms"
    const val troubleshootingGuide = "https://example.org/help/troubleshooting"
    const val faq = "https://example.org/help/faq"

    /** The release notes page of [version]. */
    fun releaseNotes(version: String): String = "https://example.org/releases/$version"
}
