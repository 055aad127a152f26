/*
 * Draws the outlined QuestionAnswer Material icon, with the faq string from getStrings().main.help
 * as the description that accessibility services read. Callers write FaqIcon().
 */
package application.shared.ui.main.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.QuestionAnswer
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.getStrings

internal object FaqIcon {
    @Composable
    operator fun invoke() =
        Icon(
            imageVector = Icons.Outlined.QuestionAnswer,
            contentDescription = getStrings().main.help.faq,
        )
}
