/*
 * Supplies the placement of the enabled-rules tutorial step as a TutorialExplanationInfo whose
 * only layout-dependent value is its width.
 */
package application.shared.ui.main.domain.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import application.shared.ui.main.domain.OnDomainLayout

/**
 * Same placement as LinksHistoryExplanationInfo, with its own content. Editing one class leaves
 * the other unchanged.
 */
class RulesEnabledExplanationInfo : TutorialExplanationInfo {

    /**
     * Points at the shared rulesEnabledExplanationText lambda.
     */
    override val content: @Composable () -> Unit = rulesEnabledExplanationText

    override val horizontalAlignment: Alignment.Horizontal
        get() = Alignment.CenterHorizontally
    override val verticalAlignment: Alignment.Vertical
        get() = Alignment.CenterVertically

    /**
     * smallWidth on small layouts and mediumWidth on large ones.
     */
    override val width: Dp
        /**
         * Resolved on each read within composition: OnDomainLayout returns smallWidth for the
         * navigation bar branch and mediumWidth for the rail branch.
         */
        @Composable
        get() = OnDomainLayout(
            navigationBar = { TutorialExplanationSizes.smallWidth },
            navigationRail = { TutorialExplanationSizes.mediumWidth }
        )

    /**
     * A constant Bottom, yet it can be read only from composable code.
     */
    override val orientation: TutorialOrientation
        @Composable
        get() = TutorialOrientation.Bottom
}
