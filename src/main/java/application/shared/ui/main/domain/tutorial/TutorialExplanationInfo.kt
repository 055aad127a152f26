package application.shared.ui.main.domain.tutorial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight

import application.shared.ui.composables.LabelMedium
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.strings
import androidx.compose.ui.unit.Dp
import application.presentation.main.domain.tutorial.TutorialKey

/**
 * The begin line always comes before the skip line, with a level2 theme gap between them.
 */
internal val lambda1: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2),
        horizontalAlignment = Alignment.Start
    ) {
        LabelMedium(strings.main.tutorial.startBegin)
        LabelMedium(strings.main.tutorial.startSkip)
    }
}

/**
 * Each of these vals holds one lambda, and the string is read only when that lambda is composed.
 */
internal val lambda2: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.linksNav)
}

internal val lambda3: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.linksIncoming)
}

internal val lambda4: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.linksBookmarks)
}

internal val lambda5: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.linksHistory)
}

internal val lambda6: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.linksOpen)
}

internal val lambda7: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.targetsNav)
}

internal val lambda8: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.targetsAll)
}

internal val lambda9: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.targetsEnabled)
}

internal val lambda10: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.targetsDisabled)
}

internal val lambda11: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.rulesNav)
}

internal val lambda12: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.rulesAll)
}

internal val lambda13: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.rulesEnabled)
}

internal val lambda14: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.rulesDisabled)
}

internal val lambda15: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.rulesAdd)
}

/**
 * Like lambda1, this stacks several labels. spacedBy puts level2 gaps only between them, not
 * before the first or after the last, and Alignment.Start lines them up at the start edge.
 */
internal val lambda16: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2),
        horizontalAlignment = Alignment.Start
    ) {
        LabelMedium(strings.main.tutorial.topBarLast)
        LabelMedium(strings.main.tutorial.topBarRestart)
        // Only this closing line is bold, which sets it apart from the two plain lines above it in
        // the same column.
        LabelMedium(strings.main.tutorial.topBarHaveFun, fontWeight = FontWeight.Bold)
    }
}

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

/**
 * The side of the revealed element that the explanation balloon stands on.
 */
enum class TutorialOrientation {
    Top,
    Bottom,
    Start,
    End,
}

/**
 * The explanation of each tutorial step, with its text and placement.
 */
fun TutorialExplanationInfo(key: TutorialKey): TutorialExplanationInfo = when (key) {
    TutorialKey.START -> TutorialExplanationInfo1()
    TutorialKey.LINKS_NAV -> TutorialExplanationInfo2()
    TutorialKey.LINKS_INCOMING -> TutorialExplanationInfo3()
    TutorialKey.LINKS_BOOKMARKS -> TutorialExplanationInfo4()
    TutorialKey.LINKS_HISTORY -> TutorialExplanationInfo5()
    TutorialKey.LINKS_OPEN -> TutorialExplanationInfo6()
    TutorialKey.TARGETS_NAV -> TutorialExplanationInfo7()
    TutorialKey.TARGETS_ALL -> TutorialExplanationInfo8()
    TutorialKey.TARGETS_ENABLED -> TutorialExplanationInfo9()
    TutorialKey.TARGETS_DISABLED -> TutorialExplanationInfo10()
    TutorialKey.RULES_NAV -> TutorialExplanationInfo11()
    TutorialKey.RULES_ALL -> TutorialExplanationInfo12()
    TutorialKey.RULES_ENABLED -> TutorialExplanationInfo13()
    TutorialKey.RULES_DISABLED -> TutorialExplanationInfo14()
    TutorialKey.RULES_ADD -> TutorialExplanationInfo15()
    TutorialKey.TOP_BAR -> TutorialExplanationInfo16()
}
