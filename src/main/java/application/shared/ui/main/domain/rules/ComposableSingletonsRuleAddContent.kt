/*
 * Holds two row-scoped text lambdas, cancel and add, built once with the object and reading their
 * strings on each composition.
 */
package application.shared.ui.main.domain.rules

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.strings

object ComposableSingletonsRuleAddContentKt {
    /**
     * The RowScope receiver lets this fill a row-scoped content slot directly.
     */
    internal val cancelText: @Composable RowScope.() -> Unit = {
        Text(text = strings.cancel)
    }

    internal val addText: @Composable RowScope.() -> Unit = {
        Text(text = strings.main.rules.add)
    }
}
