package application.shared.ui.main.domain.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

/**
 * Placement data for one tutorial explanation: the content shown, how it is aligned, how wide it
 * is, and which side it is oriented towards.
 */
sealed interface TutorialExplanationInfo {

    val content: @Composable () -> Unit

    val horizontalAlignment: Alignment.Horizontal
    val verticalAlignment: Alignment.Vertical

    /**
     * These getters are composable so that implementations can vary them by layout. Read them only
     * during composition; the alignments can be read anywhere.
     */
    val width: Dp
        @Composable get
    val orientation: TutorialOrientation
        @Composable get
}
