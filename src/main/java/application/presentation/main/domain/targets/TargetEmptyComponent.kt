package application.presentation.main.domain.targets

import com.arkivanov.decompose.ComponentContext

/**
 * The detail pane beside the list while no target is selected.
 */
class TargetEmptyComponent(componentContext: ComponentContext) : ComponentContext by componentContext
