/*
 * Shows the loaded domain inside a TabNavRail, with its tab items stacked in a column.
 */
package application.shared.ui.main.domain.nav

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

import application.presentation.main.domain.DomainComponent
import application.presentation.main.domain.DomainModel

@Composable
internal fun CompactLandscapeLayout(
    domain: DomainComponent,
    model: DomainModel.Loaded
) {
    TabNavRail(domain) {
        // Arrangement.Top packs the items at the top of the rail rather than spreading them out.
        Column(verticalArrangement = Arrangement.Top) {
            TabNavRailItems(
                domain = domain,
                model = model
            )
        }
    }
}
