package application.presentation.main.domain.rules

import com.arkivanov.decompose.ComponentContext

/**
 * The detail pane while no rule is open, beside the list on a wide window.
 */
class RuleEmptyComponent(componentContext: ComponentContext) : ComponentContext by componentContext
