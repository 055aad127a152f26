/*
 * Thrown by AnnotatedClickable.Text when a link's text is not found after the previous link.
 */
package application.shared.ui.composables

internal class AnnotatedClickableTextException(message: String) : Exception(message)
