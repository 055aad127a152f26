/*
 * Holds the tutorial position, starting at the first key and not done, and declares the interface
 * through which a component exposes that state and takes next and done.
 */
package application.presentation.main.domain.tutorial

import com.arkivanov.decompose.value.Value
import kotlinx.serialization.Serializable

/**
 * Where the user is in the domain tutorial.
 */
@Serializable
data class TutorialState(
    val currentKey: TutorialKey = TutorialKey.entries.first(),
    val isDone: Boolean = false,
)

/**
 * A component that walks the user through the tutorial.
 */
interface TutorialComponent {
    val tutorialState: Value<TutorialState>

    fun onTutorialNext()

    fun onTutorialDone()
}
