/*
 * Shows a centered horizontal row of three device pictures (phone, desktop, tablet), each picked
 * in a dark or light variant by the theme's dark flag. Every picture sits in a box of the same
 * super large icon size, so the three slots stay equal and evenly spaced even though the pictures
 * inside are drawn at different sizes. The gap between slots comes from the theme's level4
 * spacing.
 */
package application.shared.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import application.shared.generated.resources.Res
import application.shared.generated.resources.desktop_dark
import application.shared.generated.resources.desktop_light
import application.shared.generated.resources.phone_dark
import application.shared.generated.resources.phone_light
import application.shared.generated.resources.tablet_dark
import application.shared.generated.resources.tablet_light
import application.shared.ui.theme.LocalIsDark
import application.shared.ui.theme.sizes
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.getStrings

import org.jetbrains.compose.resources.painterResource

@Composable
fun ExchangeLinksBetweenDevices() {
    // The dark flag is read once from a composition local, so a theme change recomposes this row
    // and swaps all three drawables together.
    val isDarkTheme = LocalIsDark.current
    val strings = getStrings()

    Row(
        horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level4, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed-size box keeps each slot the same width whatever the picture size, and centers
        // the picture inside it.
        Box(
            modifier = Modifier
                .size(MaterialTheme.sizes.superLargeIcon),
            contentAlignment = Alignment.Center
        ) {
            // The phone is drawn at the large icon size, smaller than its box.
            Image(
                painter = painterResource(
                    if (isDarkTheme) Res.drawable.phone_dark else Res.drawable.phone_light
                ),
                contentDescription = strings.main.settings.mobile,
                modifier = Modifier
                    .size(MaterialTheme.sizes.largeIcon)
            )
        }

        Box(
            modifier = Modifier.size(MaterialTheme.sizes.superLargeIcon),
            contentAlignment = Alignment.Center,
        ) {
            // The desktop is drawn at the super large size, so it fills its box.
            Image(
                painter = painterResource(
                    if (isDarkTheme) Res.drawable.desktop_dark else Res.drawable.desktop_light
                ),
                contentDescription = strings.main.settings.desktop,
                modifier = Modifier
                    .size(MaterialTheme.sizes.superLargeIcon)
            )
        }

        Box(
            modifier = Modifier.size(MaterialTheme.sizes.superLargeIcon),
            contentAlignment = Alignment.Center,
        ) {
            // The tablet is drawn at the extra large size, and it uses the same mobile description
            // string as the phone.
            Image(
                painter = painterResource(
                    if (isDarkTheme) Res.drawable.tablet_dark else Res.drawable.tablet_light
                ),
                contentDescription = strings.main.settings.mobile,
                modifier = Modifier
                    .size(MaterialTheme.sizes.extraLargeIcon)
            )
        }
    }
}
