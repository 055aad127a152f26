package application.core.platform

import java.awt.Toolkit
import java.awt.datatransfer.StringSelection
import shared.data.MachineType

/**
 * What the program knows of the machine and build it runs on.
 */
class Platform(
    val isDebug: Boolean,
    val applicationVersion: String,
    val machineName: String,
    val machineType: MachineType = MachineType.DESKTOP,
) {
    fun copyToClipboard(text: String) {
        Toolkit.getDefaultToolkit().systemClipboard.setContents(StringSelection(text), null)
    }
}
