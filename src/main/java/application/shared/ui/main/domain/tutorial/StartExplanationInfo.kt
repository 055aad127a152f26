/*
 * Supplies the placement of the start tutorial step as an internal TutorialExplanationInfo.
 * Content, alignment and width are constants, and only the orientation goes through
 * OnDomainLayout.
 */
package application.shared.ui.main.domain.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import application.shared.ui.main.domain.OnDomainLayout

/**
 * Centred explanation whose width is largeWidth on every layout. Only its orientation changes with
 * the layout.
 */
internal class StartExplanationInfo : TutorialExplanationInfo {

    /**
     * Refers to the shared startExplanationText lambda.
     */
    override val content: @Composable () -> Unit = startExplanationText

    override val horizontalAlignment: Alignment.Horizontal
        get() = Alignment.CenterHorizontally

    override val verticalAlignment: Alignment.Vertical
        get() = Alignment.CenterVertically

    /**
     * This composable getter returns a constant, so it needs no OnDomainLayout call, yet it can
     * still be read only in composition.
     */
    override val width: Dp
        @Composable
        get() = TutorialExplanationSizes.largeWidth

    /**
     * Top on small layouts and End on large ones. This goes through OnDomainLayout, so it must be
     * read inside composition.
     */
    override val orientation: TutorialOrientation
        @Composable
        get() = OnDomainLayout(
            navigationBar = { TutorialOrientation.Top },
            navigationRail = { TutorialOrientation.End }
        )
}
