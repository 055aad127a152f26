package application.presentation.main.domain.links

import com.arkivanov.decompose.ComponentContext

/**
 * The detail pane while no link is selected.
 */
class LinkEmptyComponent(componentContext: ComponentContext) : ComponentContext by componentContext
