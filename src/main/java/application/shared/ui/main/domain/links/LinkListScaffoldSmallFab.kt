/*
 * Shows the small open-link floating action button, and each click calls the component's
 * onOpenLinkClicked handler.
 */
package application.shared.ui.main.domain.links

import androidx.compose.runtime.Composable

import application.presentation.main.domain.links.LinksListComponent
import application.shared.ui.main.domain.nav.OpenLinkSmallFAB

@Composable
internal fun LinkListScaffoldSmallFab(
    linksList: LinksListComponent,
) {
    OpenLinkSmallFAB(
        onClick = { linksList.onOpenLinkClicked() },
    )
}
