/*
 * Lays out a domain screen as a Material3 Scaffold with a padded DomainTopBar on top and a
 * full-size body below. The same hasBack state and onBack callback drive both the top bar and a
 * pointer listener on the scaffold, so a back action from either place goes through one callback.
 */
package application.shared.ui.main.domain.topbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

import application.presentation.main.domain.DomainComponent
import application.shared.ui.theme.bottom
import application.shared.ui.theme.plusPaneSpacing
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.isBackButtonPressed

@Composable
fun DomainTopBarScaffold(
    domain: DomainComponent,
    title: String,
    hasBack: State<Boolean> = derivedStateOf { false },
    onBack: () -> Unit = {},
    content: @Composable() () -> Unit,
) {
    // The back mouse button navigates back while a back target exists
    val modifier =
        if (hasBack.value) {
            // Keying on hasBack.value restarts this listener whenever the flag changes; the
            // endless loop ends only when that coroutine is cancelled, and onBack runs for each
            // event that reports the back button.
            Modifier.pointerInput(hasBack.value) {
                awaitPointerEventScope {
                    while (true) {
                        val pointerEvent = awaitPointerEvent()
                        if (pointerEvent.isBackButtonPressed()) {
                            onBack()
                        }
                    }
                }
            }
        } else {
            // Without a back target, no pointer listener is installed.
            Modifier
        }
    Scaffold(
        modifier = modifier,
        topBar = {
            Box(
                Modifier.padding(MaterialTheme.spacing.topAppBarPadding),
            ) {
                DomainTopBar(domain, title, hasBack, onBack)
            }
        },
    ) { scaffoldPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(scaffoldPadding.plusPaneSpacing().bottom(0.dp)),
        ) {
            // The body is padded by the scaffold insets plus pane spacing, with bottom(0.dp)
            // applied.
            content()
        }
    }
}
