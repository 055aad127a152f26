/*
 * Gives the top bar tutorial step its placement: aligned to End and centred vertically, through
 * getters that return constants.
 */
package application.shared.ui.main.domain.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

/**
 * Fixed placement on every layout: aligned to End, largeWidth wide and oriented Bottom, so it
 * needs no OnDomainLayout.
 */
class TopBarExplanationInfo : TutorialExplanationInfo {

    override val content: @Composable () -> Unit = topBarExplanationText

    /**
     * Stored, while the vertical alignment is a getter; both are constant.
     */
    override val horizontalAlignment: Alignment.Horizontal = Alignment.End
    override val verticalAlignment: Alignment.Vertical
        get() = Alignment.CenterVertically

    /**
     * This composable getter returns a constant, yet it can still be read only from composable
     * code.
     */
    override val width: Dp
        @Composable
        get() = TutorialExplanationSizes.largeWidth

    override val orientation: TutorialOrientation
        @Composable
        get() = TutorialOrientation.Bottom
}
