/*
 * Tracks one rule in the rules repository by its id and writes each edit back through update;
 * deleting or going back calls onFinished.
 */
package application.presentation.main.domain.rules

import application.core.Services
import application.core.rules.Rule
import application.presentation.asValue
import application.presentation.componentScope
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import io.github.oshai.kotlinlogging.KotlinLogging
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.map

private val logger = KotlinLogging.logger {}

/**
 * One stored rule, edited as it changes; delete and Back leave ([onFinished]).
 */
class RuleDetailComponent(
    componentContext: ComponentContext,
    private val services: Services,
    private val ruleId: String,
    mainContext: CoroutineContext,
    private val onFinished: () -> Unit,
) : ComponentContext by componentContext {
    private val scope = componentScope(mainContext)

    /**
     * Started while the rule is in the list and Stopped once it is not, for example right after a
     * delete.
     */
    private fun modelOf(rules: List<Rule>): RuleDetailModel =
        rules.find { it.id == ruleId }?.let { RuleDetailModel.Started(it) } ?: RuleDetailModel.Stopped

    val model: Value<RuleDetailModel> = services.rulesRepository.rules
        .map(::modelOf)
        .asValue(modelOf(services.rulesRepository.rules.value), scope)

    fun onUpdate(rule: Rule) = services.rulesRepository.update(rule)

    fun onDeleteClicked(rule: Rule) {
        logger.info { "Deleting rule ${rule.id} '${rule.name}'" }
        services.rulesRepository.delete(rule.id)
        onFinished()
    }

    fun onBackClicked() = onFinished()
}
