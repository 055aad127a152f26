package application.presentation.main.domain

import application.core.Services
import application.core.storage.JsonFile
import application.presentation.asValue
import application.presentation.componentScope
import application.presentation.main.domain.tutorial.TutorialComponent
import application.presentation.main.domain.tutorial.TutorialKey
import application.presentation.main.domain.tutorial.TutorialState
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import kotlin.coroutines.CoroutineContext

/**
 * The domain screen: links, rules and targets, with its tutorial, whose progress is kept in the
 * configuration directory so that it shows on the first visit only.
 */
class DomainComponent(
    componentContext: ComponentContext,
    private val services: Services,
    mainContext: CoroutineContext,
) : ComponentContext by componentContext, TutorialComponent {
    private val scope = componentScope(mainContext)

    private val tutorial = JsonFile(
        services.applicationDirectories.configurationDir.resolve("tutorial.json"),
        TutorialState.serializer(),
    ) { TutorialState() }

    override val tutorialState: Value<TutorialState> = tutorial.state.asValue(scope)

    override fun onTutorialNext() {
        tutorial.update { state ->
            val next = TutorialKey.entries.getOrNull(state.currentKey.ordinal + 1)
            if (next == null) state.copy(isDone = true) else state.copy(currentKey = next)
        }
    }

    override fun onTutorialDone() {
        tutorial.update { it.copy(isDone = true) }
    }

    fun restartTutorial() {
        tutorial.update { TutorialState() }
    }
}
