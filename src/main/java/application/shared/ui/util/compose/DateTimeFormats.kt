/*
 * Formats kotlinx-datetime dates and times with the Unicode patterns taken from the current
 * composition's strings, so output follows whichever Strings is provided. The builder lambda is
 * remembered and keyed on the pattern, so a changed pattern rebuilds it on recomposition.
 */
package application.shared.ui.util.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.byUnicodePattern

@Composable
fun LocalDate.format(): String {
  val pattern = strings.dateTimeFormat.localDateUnicodePattern
  // Only the format builder is cached per pattern; the date itself is formatted on every call.
  val format = LocalDate.Format(remember<DateTimeFormatBuilder.WithDate.() -> Unit>(pattern) { { byUnicodePattern(pattern) } })
  return format(format)
}

@Composable
fun LocalTime.format(): String {
  val pattern = strings.dateTimeFormat.localTimeUnicodePattern
  // Same approach as the date variant, but with the time pattern and a WithTime builder, since a
  // LocalTime format takes only time fields.
  val format = LocalTime.Format(remember<DateTimeFormatBuilder.WithTime.() -> Unit>(pattern) { { byUnicodePattern(pattern) } })
  return format(format)
}
