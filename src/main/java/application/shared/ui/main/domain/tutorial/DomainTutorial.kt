/*
 * Runs a step-by-step tutorial overlay over domain content, driven by the component's
 * tutorialState. DomainTutorial shares its RevealState through a static composition local, and
 * content marks targets with Modifier.tutorial, so that modifier works only inside
 * DomainTutorial's content. Each state change either reveals the current key or hides the overlay.
 * Clicking the target, the overlay or next calls onTutorialNext, and skip calls onTutorialDone.
 */
package application.shared.ui.main.domain.tutorial

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import application.presentation.main.domain.DomainComponent
import application.presentation.main.domain.tutorial.TutorialKey
import application.shared.ui.theme.LocalIsDark

import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.svenjacobs.reveal.Reveal
import com.svenjacobs.reveal.RevealCanvasState
import com.svenjacobs.reveal.RevealShape
import com.svenjacobs.reveal.RevealState
import com.svenjacobs.reveal.rememberRevealState
import com.svenjacobs.reveal.revealable
import com.svenjacobs.reveal.effect.dim.DimRevealOverlayEffect

@Composable
fun DomainTutorial(domain: DomainComponent, content: @Composable () -> Unit) {
	val tutorialState by domain.tutorialState.subscribeAsState()

	val isDark: Boolean = LocalIsDark.current
	val canvasState: RevealCanvasState = LocalRevealCanvasState.current
	val revealState: RevealState = rememberRevealState()

	// The dim colour follows the theme and is rebuilt on every recomposition.
	val effect = DimRevealOverlayEffect(
		color = if (isDark)
			OverlayColors.dark
		else OverlayColors.light,
	)

	Reveal(
		revealCanvasState = canvasState,
		onRevealableClick = { domain.onTutorialNext() },
		onOverlayClick = { domain.onTutorialNext() },
		revealState = revealState,
		overlayEffect = effect,
		overlayContent = {
			TutorialExplanation(
				key = it as TutorialKey,
				onSkip = { domain.onTutorialDone() },
				onNext = { domain.onTutorialNext() },
			)
		},
	) {
		CompositionLocalProvider(
			LocalDomainTutorialRevealState provides revealState,
		) {
			content()
		}
	}

	// Reveal the current step when its target is on screen, otherwise hide the overlay
	LaunchedEffect(tutorialState) {
		if (!tutorialState.isDone) {
			// If the current step's target is not composed, the overlay stays hidden. This effect
			// reruns only when tutorialState changes, so a target that appears later is not
			// revealed until the next state update.
			if (revealState.containsRevealable(tutorialState.currentKey))
				revealState.reveal(tutorialState.currentKey)
			else revealState.hide()
		} else revealState.hide()
	}
}

@Composable
fun Modifier.tutorial(key: TutorialKey): Modifier =
	revealable(
		key,
		LocalDomainTutorialRevealState.current,
		RevealShape.RoundRect(4.dp),
		PaddingValues(8.dp),
		null
	)

/**
 * Using Modifier.tutorial outside DomainTutorial fails here at composition.
 */
private val LocalDomainTutorialRevealState: ProvidableCompositionLocal<RevealState> = staticCompositionLocalOf {
	error("CompositionLocal RevealState for Domain Tutorial not provided")
}
