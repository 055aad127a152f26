package application.shared.ui.main.composables

import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Icon buttons bar item model.
 */
data class IconButtonsBarItem(
    val icon: ImageVector,
    val contentDescription: String,
    val iconButtonColors: @Composable () -> IconButtonColors = { IconButtonDefaults.filledTonalIconButtonColors() },
    val onClick: () -> Unit,
)
