package application.shared.ui.main.domain.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

interface TutorialExplanationInfo {

    val content: @Composable () -> Unit

    /**
     * Like width, this getter is composable, so it is readable only during composition.
     */
    val orientation: TutorialOrientation
        @Composable get

    val horizontalAlignment: Alignment.Horizontal
    val verticalAlignment: Alignment.Vertical

    val width: Float
        @Composable get
}
