/*
 * Supplies the text shown at each tutorial step and turns a TutorialKey into the
 * TutorialExplanationInfo that carries that step's content and placement. Each text is a top-level
 * composable lambda that renders one or more LabelMedium labels from the shared tutorial strings.
 * The interface keeps the content and alignments as plain properties, while width and orientation
 * have composable getters. The factory at the end picks one implementation per key with an
 * exhaustive when.
 */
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
 * The two labels appear in call order, with the begin text above the skip text, so swapping the
 * calls swaps them on screen.
 */
internal val startExplanationText: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2),
        horizontalAlignment = Alignment.Start
    ) {
        LabelMedium(strings.main.tutorial.startBegin)
        LabelMedium(strings.main.tutorial.startSkip)
    }
}

/**
 * This and the later single-label lambdas have no Column, so each renders just one string with
 * LabelMedium's default styling.
 */
internal val linksNavExplanationText: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.linksNav)
}

internal val linksIncomingExplanationText: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.linksIncoming)
}

internal val linksBookmarksExplanationText: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.linksBookmarks)
}

internal val linksHistoryExplanationText: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.linksHistory)
}

internal val linksOpenExplanationText: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.linksOpen)
}

internal val targetsNavExplanationText: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.targetsNav)
}

internal val targetsAllExplanationText: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.targetsAll)
}

internal val targetsEnabledExplanationText: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.targetsEnabled)
}

internal val targetsDisabledExplanationText: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.targetsDisabled)
}

internal val rulesNavExplanationText: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.rulesNav)
}

internal val rulesAllExplanationText: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.rulesAll)
}

internal val rulesEnabledExplanationText: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.rulesEnabled)
}

internal val rulesDisabledExplanationText: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.rulesDisabled)
}

internal val rulesAddExplanationText: @Composable () -> Unit = {
    LabelMedium(strings.main.tutorial.rulesAdd)
}

/**
 * Like startExplanationText, this stacks several labels. spacedBy puts level2 gaps only between
 * them, not before the first or after the last, and Alignment.Start lines them up at the start
 * edge.
 */
internal val topBarExplanationText: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2),
        horizontalAlignment = Alignment.Start
    ) {
        // The last, restart and have-fun texts appear top to bottom in this order.
        LabelMedium(strings.main.tutorial.topBarLast)
        LabelMedium(strings.main.tutorial.topBarRestart)
        // Only this closing label is bold; the two above keep LabelMedium's default weight.
        LabelMedium(strings.main.tutorial.topBarHaveFun, fontWeight = FontWeight.Bold)
    }
}

sealed interface TutorialExplanationInfo {

    /**
     * This is the body drawn inside the explanation. It is held as a lambda, so it composes only
     * when the caller invokes it.
     */
    val content: @Composable () -> Unit

    /**
     * The two alignments are plain values, so they can be read outside composition, unlike width
     * and orientation.
     */
    val horizontalAlignment: Alignment.Horizontal
    val verticalAlignment: Alignment.Vertical

    val width: Dp
        @Composable get
    /**
     * Like width, orientation can only be read during composition. It yields one of the four
     * TutorialOrientation sides.
     */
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
    // The when is used as the function's value and has no else branch, so every key must be
    // covered for the code to compile. Each call builds a new instance.
    TutorialKey.START -> StartExplanationInfo()
    TutorialKey.LINKS_NAV -> LinksNavExplanationInfo()
    TutorialKey.LINKS_INCOMING -> LinksIncomingExplanationInfo()
    TutorialKey.LINKS_BOOKMARKS -> LinksBookmarksExplanationInfo()
    TutorialKey.LINKS_HISTORY -> LinksHistoryExplanationInfo()
    TutorialKey.LINKS_OPEN -> LinksOpenExplanationInfo()
    TutorialKey.TARGETS_NAV -> TargetsNavExplanationInfo()
    TutorialKey.TARGETS_ALL -> TargetsAllExplanationInfo()
    TutorialKey.TARGETS_ENABLED -> TargetsEnabledExplanationInfo()
    TutorialKey.TARGETS_DISABLED -> TargetsDisabledExplanationInfo()
    TutorialKey.RULES_NAV -> RulesNavExplanationInfo()
    TutorialKey.RULES_ALL -> RulesAllExplanationInfo()
    TutorialKey.RULES_ENABLED -> RulesEnabledExplanationInfo()
    TutorialKey.RULES_DISABLED -> RulesDisabledExplanationInfo()
    TutorialKey.RULES_ADD -> RulesAddExplanationInfo()
    TutorialKey.TOP_BAR -> TopBarExplanationInfo()
}
