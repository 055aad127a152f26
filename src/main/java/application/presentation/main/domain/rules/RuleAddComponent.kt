/*
 * Stores a new rule in the rules repository and leaves the form; Back leaves without storing.
 */
package application.presentation.main.domain.rules

import application.core.Services
import application.core.rules.Rule
import com.arkivanov.decompose.ComponentContext
import io.github.oshai.kotlinlogging.KotlinLogging

private val logger = KotlinLogging.logger {}

/**
 * The add-rule form's actions: Add stores the rule, both Add and Back leave ([onFinished]).
 */
class RuleAddComponent(
    componentContext: ComponentContext,
    private val services: Services,
    private val onFinished: () -> Unit,
) : ComponentContext by componentContext {
    fun onAddClicked(rule: Rule) {
        logger.info { "Adding rule ${rule.id} '${rule.name}'" }
        // The rule is stored before onFinished, so it is in the repository by the time the parent
        // leaves the form.
        services.rulesRepository.add(rule)
        onFinished()
    }

    fun onBackClicked() = onFinished()
}
