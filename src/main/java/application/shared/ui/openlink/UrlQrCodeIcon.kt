/*
 * Draws the QrCode2 icon on the button that opens the link's QR code; the operator invoke lets
 * callers write UrlQrCodeIcon().
 */
package application.shared.ui.openlink

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCode2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.strings

/**
 * QR code icon, labelled by the qrCode entry nested inside the qrCode string group.
 */
internal object UrlQrCodeIcon {
    @Composable
    operator fun invoke() {
        Icon(Icons.Filled.QrCode2, strings.qrCode.qrCode)
    }
}
