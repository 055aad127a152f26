/*
 * Lays out the loaded domain screen for medium widths, with the domain's tab items in a bottom
 * navigation bar and the domain's child content in a Scaffold above it. One keyboard-open state
 * drives two things: while the keyboard is open, the bar is left out and the content's bottom
 * padding is set to zero.
 */
package application.shared.ui.main.domain.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import application.presentation.main.domain.DomainComponent
import application.presentation.main.domain.DomainModel
import application.presentation.main.domain.tutorial.TutorialKey
import application.shared.ui.main.domain.DomainChildren
import application.shared.ui.main.domain.tutorial.tutorial
import application.shared.ui.util.compose.map

@Composable
fun MediumLayout(
    domain: DomainComponent,
    model: DomainModel.Loaded,
) {
    TabNavigationMedium(domain) {
        NavigationBarItems(domain, model)
    }
}

@Composable
private fun TabNavigationMedium(
    component: DomainComponent,
    navigationBar: @Composable RowScope.() -> Unit,
) {
    // Reading this state once keeps the bar and the padding switching in the same frame.
    val isKeyboardOpen by rememberKeyboardOpenState()

    // The bottom padding is zeroed only while the bar is hidden, so no empty gap stays above the
    // keyboard.
    Scaffold(
        bottomBar = {
            if (!isKeyboardOpen) {
                // Tags the bar as the tutorial target for the START step.
                NavigationBar(
                    modifier = Modifier.tutorial(TutorialKey.START),
                ) { navigationBar() }
            }
        },
        content = { scaffoldPadding ->
            Box(
                modifier = Modifier
                    .padding(scaffoldPadding.map(bottom = { if (isKeyboardOpen) 0.dp else this })),
                contentAlignment = Alignment.TopStart,
            ) {
                DomainChildren(component)
            }
        }
    )
}
