/*
 * Draws the auto-mirrored outlined contact-support icon, which flips in right-to-left layouts,
 * with the contact-us string as its accessibility description.
 */
package application.shared.ui.main.help

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ContactSupport
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.strings

@Composable
internal fun ContactUsIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Outlined.ContactSupport,
        contentDescription = strings.main.help.contactUs,
    )
}
