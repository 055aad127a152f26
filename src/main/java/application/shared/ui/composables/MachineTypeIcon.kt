/*
 * Maps each MachineType to an outlined Material icon and draws it with the given content
 * description.
 */
package application.shared.ui.composables

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Computer
import androidx.compose.material.icons.outlined.PhoneAndroid
import androidx.compose.material.icons.outlined.TabletAndroid
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import shared.data.MachineType

/**
 * The icon of an installation's kind of device.
 */
@Composable
fun MachineTypeIcon(targetType: MachineType, contentDescription: String) {
    // The when is used as an expression, so it must cover every MachineType. Adding a type without
    // an icon here stops compilation.
    Icon(
        imageVector = when (targetType) {
            MachineType.DESKTOP -> Icons.Outlined.Computer
            MachineType.PHONE -> Icons.Outlined.PhoneAndroid
            MachineType.TABLET -> Icons.Outlined.TabletAndroid
        },
        contentDescription = contentDescription,
    )
}
