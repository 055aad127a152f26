/*
 * True only for a native AWT mouse press of button 4 or 6; anything else gives false.
 */
package application.shared.ui.util.compose

import androidx.compose.ui.input.pointer.PointerEvent

import java.awt.event.MouseEvent

fun PointerEvent.isBackButtonPressed(): Boolean {
  with(nativeEvent as? MouseEvent) { return this?.id == MouseEvent.MOUSE_PRESSED && (this.button == 4 || this.button == 6) }
}
