/*
 * Supplies the placement of the targets navigation tutorial step. Content and centred alignment
 * are constants, while the width and orientation each come from the navigation bar or rail branch
 * of OnDomainLayout.
 */
package application.shared.ui.main.domain.tutorial

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import application.shared.ui.main.domain.OnDomainLayout

/**
 * Centred explanation whose layout switch moves it from Top to End and widens it from smallWidth
 * to largeWidth.
 */
class TargetsNavExplanationInfo : TutorialExplanationInfo {

    /**
     * Refers to the shared targetsNavExplanationText lambda.
     */
    override val content: @Composable () -> Unit = targetsNavExplanationText

    override val horizontalAlignment: Alignment.Horizontal
        get() = Alignment.CenterHorizontally
    /**
     * The same constant on every read.
     */
    override val verticalAlignment: Alignment.Vertical
        get() = Alignment.CenterVertically

    /**
     * Must be read in composition; OnDomainLayout invokes only the branch for the current layout
     * and returns its size.
     */
    override val width: Dp
        @Composable
        get() = OnDomainLayout(
            navigationBar = { TutorialExplanationSizes.smallWidth },
            navigationRail = { TutorialExplanationSizes.largeWidth }
        )

    /**
     * Top on small layouts and End on large ones. This is the same pairing used by
     * StartExplanationInfo, LinksNavExplanationInfo and RulesNavExplanationInfo.
     */
    override val orientation: TutorialOrientation
        @Composable
        get() = OnDomainLayout(
            navigationBar = { TutorialOrientation.Top },
            navigationRail = { TutorialOrientation.End }
        )
}
