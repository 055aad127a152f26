/*
 * Holds the placement of the rule-adding tutorial step. Centred alignment comes from constant
 * getters, and OnDomainLayout picks both the width and the orientation from the navigation bar or
 * rail branch.
 */
package application.shared.ui.main.domain.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import application.shared.ui.main.domain.OnDomainLayout

/**
 * Centred editor explanation. Unlike most steps, both its orientation and its width depend on the
 * layout.
 */
class RulesAddExplanationInfo : TutorialExplanationInfo {

    /**
     * The same shared lambda is used by every instance of this class.
     */
    override val content: @Composable () -> Unit = rulesAddExplanationText

    override val horizontalAlignment: Alignment.Horizontal
        get() = Alignment.CenterHorizontally
    override val verticalAlignment: Alignment.Vertical
        get() = Alignment.CenterVertically

    override val width: Dp
        /**
         * Readable only in composition: a navigation bar layout gets smallWidth, and a navigation
         * rail layout gets mediumWidth.
         */
        @Composable
        get() = OnDomainLayout(
            navigationBar = { TutorialExplanationSizes.smallWidth },
            navigationRail = { TutorialExplanationSizes.mediumWidth }
        )

    /**
     * Start on small layouts and Top on large ones, the same as LinksOpenExplanationInfo.
     */
    override val orientation: TutorialOrientation
        @Composable
        get() = OnDomainLayout(
            navigationBar = { TutorialOrientation.Start },
            navigationRail = { TutorialOrientation.Top }
        )
}
