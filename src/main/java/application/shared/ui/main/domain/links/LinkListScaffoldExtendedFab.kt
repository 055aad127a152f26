/*
 * Shows the extended open-link floating action button, and each click calls the component's
 * onOpenLinkClicked handler.
 */
package application.shared.ui.main.domain.links

import androidx.compose.runtime.Composable

import application.presentation.main.domain.links.LinksListComponent
import application.shared.ui.main.domain.nav.OpenLinkExtendedFAB

@Composable
internal fun LinkListScaffoldExtendedFab(
    linksList: LinksListComponent,
) {
    OpenLinkExtendedFAB(
        onClick = { linksList.onOpenLinkClicked() },
    )
}
