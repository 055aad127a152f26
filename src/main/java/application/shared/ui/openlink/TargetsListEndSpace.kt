/*
 * Adds extra scroll room at the end of the targets list, called as TargetsListEndSpace().
 */
package application.shared.ui.openlink

import androidx.compose.runtime.Composable

import application.shared.ui.composables.ExtraScrollSpace

/**
 * Emits only ExtraScrollSpace and takes no parameters, so one instance serves everywhere.
 */
internal object TargetsListEndSpace {
    @Composable
    operator fun invoke() {
        ExtraScrollSpace()
    }
}
