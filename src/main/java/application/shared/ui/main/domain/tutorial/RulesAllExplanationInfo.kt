/*
 * Supplies the placement of the all-rules tutorial step. Content, alignment and orientation never
 * vary, and only the width getter consults OnDomainLayout.
 */
package application.shared.ui.main.domain.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import application.shared.ui.main.domain.OnDomainLayout

/**
 * Centred and Bottom-oriented. Its placement matches the other filter steps of links, targets and
 * rules; only the content differs.
 */
class RulesAllExplanationInfo : TutorialExplanationInfo {

    /**
     * Bound to the shared rulesAllExplanationText lambda when the instance is built.
     */
    override val content: @Composable () -> Unit = rulesAllExplanationText

    override val horizontalAlignment: Alignment.Horizontal
        get() = Alignment.CenterHorizontally
    override val verticalAlignment: Alignment.Vertical
        get() = Alignment.CenterVertically

    /**
     * smallWidth on small layouts and mediumWidth on large ones, with the same Bottom orientation
     * on both.
     */
    override val width: Dp
        @Composable
        get() = OnDomainLayout(
            navigationBar = { TutorialExplanationSizes.smallWidth },
            navigationRail = { TutorialExplanationSizes.mediumWidth }
        )

    /**
     * Still a composable getter, so like width it must be read during composition, though it
     * always yields Bottom.
     */
    override val orientation: TutorialOrientation
        @Composable
        get() = TutorialOrientation.Bottom
}
