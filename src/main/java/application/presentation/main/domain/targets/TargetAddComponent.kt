/*
 * Holds only the parent's close callback, which back runs so that the parent can dismiss this
 * pane.
 */
package application.presentation.main.domain.targets

import com.arkivanov.decompose.ComponentContext

/**
 * The add-target form; it only goes back, as the form has no fields yet.
 */
class TargetAddComponent(
    componentContext: ComponentContext,
    private val onClose: () -> Unit,
) : ComponentContext by componentContext {
    fun onBackClicked() = onClose()
}
