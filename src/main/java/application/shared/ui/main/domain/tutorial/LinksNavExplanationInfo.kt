/*
 * Gives the links navigation tutorial step its placement. The End and Top alignments are stored,
 * and the width and orientation both switch through OnDomainLayout.
 */
package application.shared.ui.main.domain.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import application.shared.ui.main.domain.OnDomainLayout

/**
 * Anchored to the top end corner rather than centred, so both alignments are stored constants.
 */
class LinksNavExplanationInfo : TutorialExplanationInfo {

    override val content: @Composable () -> Unit = linksNavExplanationText

    /**
     * These are stored fields, unlike the getters in the centred steps, but each read gives the
     * same value either way.
     */
    override val horizontalAlignment: Alignment.Horizontal = Alignment.End
    override val verticalAlignment: Alignment.Vertical = Alignment.Top

    /**
     * smallWidth on small layouts and largeWidth on large ones. These pair with the Top and End
     * orientations below.
     */
    override val width: Dp
        @Composable
        get() = OnDomainLayout(
            navigationBar = { TutorialExplanationSizes.smallWidth },
            navigationRail = { TutorialExplanationSizes.largeWidth }
        )

    /**
     * Switches together with width: the navigation bar branch gives Top with smallWidth, and the
     * rail branch gives End with largeWidth.
     */
    override val orientation: TutorialOrientation
        @Composable
        get() = OnDomainLayout(
            navigationBar = { TutorialOrientation.Top },
            navigationRail = { TutorialOrientation.End }
        )
}
