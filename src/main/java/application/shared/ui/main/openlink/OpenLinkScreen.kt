/*
 * Passes the given OpenLinkMainComponent unchanged to OpenLinkView, adding no layout or state of
 * its own.
 */
package application.shared.ui.main.openlink

import androidx.compose.runtime.Composable
import application.presentation.main.openlink.OpenLinkMainComponent
import application.shared.ui.openlink.OpenLinkView

@Composable
internal fun OpenLinkScreen(openLink: OpenLinkMainComponent) {
    OpenLinkView(openLink)
}
