package application.shared.ui.main.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Article
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import application.shared.ui.util.compose.strings

/**
 * AutoMirrored flips the article icon in right-to-left layouts, and the description matches
 * TermsText.
 */
@Composable
fun TermsIcon() = Icon(
    imageVector = Icons.AutoMirrored.Outlined.Article,
    contentDescription = strings.main.help.terms,
)
