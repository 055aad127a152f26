package application.shared.ui.util.compose

import androidx.compose.runtime.Composable
import shared.resources.i18n.Strings

/**
 * The current texts, as [strings] gives them, for the callers that ask in function form.
 */
@Composable
fun getStrings(): Strings = strings
