/*
 * Draws one tutorial step as a speech balloon inside a reveal overlay, chosen by a tutorial key.
 * TutorialExplanationInfo(key) supplies the orientation, alignments, width and body content. The
 * orientation sets both where the balloon is placed in the overlay and which side its arrow is on,
 * so the two always agree. The balloon stacks the key's content above a row of Skip and Next
 * buttons, which call the caller's callbacks. The private button helper draws each button as a
 * clickable surface using outlined-button colors.
 */
package application.shared.ui.main.domain.tutorial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import application.presentation.main.domain.tutorial.TutorialKey
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.strings
import com.svenjacobs.reveal.RevealOverlayArrangement
import com.svenjacobs.reveal.RevealOverlayScope
import com.svenjacobs.reveal.shapes.balloon.Arrow
import com.svenjacobs.reveal.shapes.balloon.Balloon

/**
 * Declared on RevealOverlayScope so the Modifier.align overloads taking a RevealOverlayArrangement
 * resolve inside the body.
 */
@Composable
fun RevealOverlayScope.TutorialExplanation(
    key: TutorialKey,
    onSkip: () -> Unit,
    onNext: () -> Unit
) {
    // Rebuilt from key on every recomposition; every placement, arrow, width and content choice
    // below reads from it.
    val info = TutorialExplanationInfo(key)

    // Top and Bottom placements pair with the horizontal alignment and Start and End with the
    // vertical one, because the balloon slides along the edge it sits on; for example, Top puts
    // the balloon above the item and positions it left-to-right by info.horizontalAlignment.
    val modifier = when (info.orientation) {
        TutorialOrientation.Top -> Modifier.align(
            RevealOverlayArrangement.Top,
            info.horizontalAlignment,
        )

        TutorialOrientation.Bottom -> Modifier.align(
            RevealOverlayArrangement.Bottom,
            info.horizontalAlignment,
        )

        TutorialOrientation.Start -> Modifier.align(
            RevealOverlayArrangement.Start,
            info.verticalAlignment,
        )

        TutorialOrientation.End -> Modifier.align(
            RevealOverlayArrangement.End,
            info.verticalAlignment,
        )
    }

    // The arrow sits on the balloon side that faces the revealed item.
    val shape = when (info.orientation) {
        // A Top balloon sits above the item, so its arrow points down from the bottom edge, using
        // the same alignment as the placement modifier so arrow and balloon offsets line up.
        TutorialOrientation.Top -> Arrow.bottom(
            horizontal = info.horizontalAlignment,
        )

        TutorialOrientation.Bottom -> Arrow.top(
            horizontal = info.horizontalAlignment,
        )

        TutorialOrientation.Start -> Arrow.end(
            vertical = info.verticalAlignment,
        )

        TutorialOrientation.End -> Arrow.start(
            vertical = info.verticalAlignment,
        )
    }

    // The balloon and the inner Surface share secondaryContainer so the arrow and body read as one
    // shape, and the Surface supplies onSecondaryContainer as content color for the text and
    // buttons.
    Balloon(
        arrow = shape,
        backgroundColor = MaterialTheme.colorScheme.secondaryContainer,
        modifier = modifier
    ) {
        Surface(
            color = MaterialTheme.colorScheme.secondaryContainer,
            contentColor = MaterialTheme.colorScheme.onSecondaryContainer
        ) {
            // The fixed width from info is what makes the content text wrap.
            Column(
                modifier = Modifier
                    .width(info.width),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Zero bottom padding keeps the content close to the button row, which adds its
                // own vertical padding.
                Box(
                    modifier = Modifier.padding(
                        top = MaterialTheme.spacing.level2,
                        start = MaterialTheme.spacing.level2,
                        end = MaterialTheme.spacing.level2,
                        bottom = MaterialTheme.spacing.level0,
                    ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    info.content()
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = MaterialTheme.spacing.level1,
                            horizontal = MaterialTheme.spacing.level1
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Skip is drawn at half opacity, and SpaceBetween pushes it to the start edge
                    // and Next to the end edge.
                    TutorialExplanationButton(
                        text = strings.skip,
                        onClick = onSkip,
                        modifier = Modifier.alpha(alpha = 0.5f),
                    )
                    TutorialExplanationButton(
                        text = strings.next,
                        onClick = onNext,
                    )
                }
            }
        }
    }
}

@Composable
private fun TutorialExplanationButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Only the outlined-button colors are reused and no border is drawn; enabled chooses between
    // the normal and the disabled color pair, and both callers leave it true.
    val colors = ButtonDefaults.outlinedButtonColors()
    // The clickable Surface handles taps, the Button role is set through semantics, and the level6
    // height is repeated on the inner Box so the label centers across the full height.
    Surface(
        onClick = onClick,
        modifier = modifier
            .semantics { role = Role.Button }
            .height(MaterialTheme.spacing.level6),
        enabled = enabled,
        shape = MaterialTheme.shapes.extraSmall,
        color = if (enabled) colors.containerColor else colors.disabledContainerColor,
        contentColor = if (enabled) colors.contentColor else colors.disabledContentColor,
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = MaterialTheme.spacing.level1)
                .height(MaterialTheme.spacing.level6),
            contentAlignment = Alignment.Center
        ) {
            // The label is uppercased at render time, so the skip and next strings show in
            // capitals whatever their stored case.
            Text(
                text = text.uppercase(),
                style = MaterialTheme.typography.labelSmall,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }
}
