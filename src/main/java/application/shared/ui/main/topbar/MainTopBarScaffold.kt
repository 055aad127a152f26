/*
 * Wraps screen content in a Material 3 Scaffold whose top bar is MainTopBar, padded by the theme's
 * top app bar spacing. The same hasBack state and onBack callback go both to MainTopBar and to a
 * pointer handler on the whole scaffold, so the pointer back button also calls onBack. Content is
 * padded by the scaffold insets plus pane spacing, with bottom padding forced to zero.
 */
package application.shared.ui.main.topbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

import application.presentation.main.MainComponent
import application.shared.ui.theme.bottom
import application.shared.ui.theme.plusPaneSpacing
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.isBackButtonPressed

/**
 * The default hasBack is a derived state that stays false, so callers that omit it get no pointer
 * back handling.
 */
@Composable
fun MainTopBarScaffold(
    main: MainComponent,
    title: String,
    hasBack: State<Boolean> = derivedStateOf { false },
    onBack: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Reading hasBack.value here ties the choice of modifier to that state during composition.
    Scaffold(
        modifier = if (hasBack.value) {
            // Calls onBack whenever a pointer event reports the back button.
            Modifier.pointerInput(hasBack.value) {
                // Keying pointerInput on hasBack.value restarts this loop when the value changes;
                // the loop only stops when its coroutine is cancelled.
                awaitPointerEventScope {
                    while (true) {
                        val event = awaitPointerEvent()
                        // onBack runs for every matching event, not only the first one.
                        if (event.isBackButtonPressed()) onBack()
                    }
                }
            }
        } else {
            // Without a back target, no pointer handler is attached.
            Modifier
        },
        topBar = {
            Box(
                modifier = Modifier.padding(MaterialTheme.spacing.topAppBarPadding),
                contentAlignment = Alignment.TopStart,
            ) {
                MainTopBar(
                    main = main,
                    title = title,
                    hasBack = hasBack,
                    onBack = onBack,
                )
            }
        },
        content = { scaffoldPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        scaffoldPadding.plusPaneSpacing().bottom(0.dp)
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // The content is placed at the top start of a box that fills the padded scaffold
                // area.
                content()
            }
        },
    )
}
