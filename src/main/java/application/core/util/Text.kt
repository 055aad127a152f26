package application.core.util

/**
 * The first [maxLength] characters, with an ellipsis in place of the last one when cut.
 */
fun String.takeWithEllipsis(maxLength: Int): String =
    if (length <= maxLength) this else take(maxLength - 1) + "…"
