package application.shared.ui.util.decompose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.SaveableStateHolder

/**
 * Detects a removed details key between compositions and discards its saveable state holder entry.
 */
@Composable
fun SaveableStateHolder.OldDetailsKeyRemoved(selectedDetailsKey: Any?) {
    var lastDetailsKey by remember { mutableStateOf(selectedDetailsKey) }

    // Only act when the selected key changes
    if (selectedDetailsKey == lastDetailsKey) return

    // Takes the previous key and records the new one in the same step.
    val keyToRemove = lastDetailsKey.also { lastDetailsKey = selectedDetailsKey }

    // A null previous key has no saved state to discard.
    if (keyToRemove == null) return

    // Keyed on the removed key, so removeState runs once, after composition.
    DisposableEffect(keyToRemove) {
        removeState(key = keyToRemove)

        onDispose {}
    }
}
