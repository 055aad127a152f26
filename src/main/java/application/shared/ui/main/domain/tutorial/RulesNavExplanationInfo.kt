/*
 * Describes the placement of the rules navigation tutorial step: aligned to Start and centred
 * vertically, with its width and orientation both switching between the navigation bar and rail
 * branches of OnDomainLayout.
 */
package application.shared.ui.main.domain.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import application.shared.ui.main.domain.OnDomainLayout

/**
 * Implements TutorialExplanationInfo with no constructor arguments and no mutable state.
 */
class RulesNavExplanationInfo : TutorialExplanationInfo {

    /**
     * Holds the shared rulesNavExplanationText lambda.
     */
    override val content: @Composable () -> Unit = rulesNavExplanationText

    /**
     * This is stored rather than computed in a getter, but it always yields the same constant,
     * Start.
     */
    override val horizontalAlignment: Alignment.Horizontal = Alignment.Start
    /**
     * A getter, unlike the stored horizontal alignment above, and also constant.
     */
    override val verticalAlignment: Alignment.Vertical
        get() = Alignment.CenterVertically

    override val width: Dp
        @Composable
        get() = OnDomainLayout(
            navigationBar = { TutorialExplanationSizes.smallWidth },
            navigationRail = { TutorialExplanationSizes.largeWidth }
        )

    /**
     * Top on small layouts and End on large ones. The width switches at the same point, from
     * smallWidth to largeWidth.
     */
    override val orientation: TutorialOrientation
        @Composable
        get() = OnDomainLayout(
            navigationBar = { TutorialOrientation.Top },
            navigationRail = { TutorialOrientation.End },
        )
}
