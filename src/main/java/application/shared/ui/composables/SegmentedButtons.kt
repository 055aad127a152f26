/*
 * Builds segmented buttons. SegmentedButtons draws an outlined, pill-shaped row marked as a
 * selectable group. Each SegmentedButtonItem takes an equal share of the width, fills with the
 * indicator colour when selected, and sets the content colour its label inherits. Both read
 * SegmentedButtonsDefaults for colours, minimum height and outline. The caller holds the
 * selection; items only report clicks.
 */
package application.shared.ui.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role

/**
 * The colours of a segmented button row, by selection.
 */
data class SegmentedButtonColors(
    val selectedTextColor: Color,
    val selectedIconColor: Color,
    val unselectedTextColor: Color,
    val unselectedIconColor: Color,
    val indicatorColor: Color,
    val outlineColor: Color,
)

/**
 * A row of segments of which one is selected, such as the list filters.
 */
@Composable
fun SegmentedButtons(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    val colors = SegmentedButtonsDefaults.colors()
    /**
     * RoundedCornerShape(50) rounds each corner by half the shorter side, so the ends form a full
     * pill. selectableGroup lets accessibility services treat the segments as one set.
     */
    Row(
        modifier = modifier
            .heightIn(min = SegmentedButtonsDefaults.minimumHeight)
            .border(SegmentedButtonsDefaults.outlineThickness, colors.outlineColor, RoundedCornerShape(50))
            .selectableGroup(),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/**
 * One segment; the selected one is filled with the indicator colour.
 */
@Composable
fun RowScope.SegmentedButtonItem(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit,
) {
    val colors = SegmentedButtonsDefaults.colors()
    // weight(1f) splits the row evenly, so three items each get a third. selectable with Role.Tab
    // makes the whole segment clickable and reports its selected state to accessibility services.
    Surface(
        modifier = modifier
            .weight(1f)
            .heightIn(min = SegmentedButtonsDefaults.minimumHeight)
            .selectable(selected = selected, onClick = onClick, role = Role.Tab),
        shape = RoundedCornerShape(50),
        color = if (selected) colors.indicatorColor else Color.Transparent,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The label reads LocalContentColor, so text inside it takes the selected or
            // unselected colour without being passed one.
            CompositionLocalProvider(LocalContentColor provides if (selected) colors.selectedTextColor else colors.unselectedTextColor) {
                label()
            }
        }
    }
}

/**
 * The standard segment label: one line in labelLarge, so every segment keeps the same height.
 */
@Composable
fun SegmentedButtonLabel(text: String) {
    Text(text = text, style = MaterialTheme.typography.labelLarge, maxLines = 1)
}
