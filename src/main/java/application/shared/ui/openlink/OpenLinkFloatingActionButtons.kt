/*
 * Shows a column of small floating buttons for the loaded link and the QR code sheet they can
 * open. Copy, bookmark and QR actions are handed to BaseOpenLinkComponent. The component is told
 * when the QR code is shown, while the sheet's visibility stays in local state.
 */
package application.shared.ui.openlink

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import application.presentation.openlink.BaseOpenLinkComponent
import application.presentation.openlink.OpenLinkModel
import application.shared.ui.composables.UrlQrCodeBottomSheet
import application.shared.ui.theme.spacing
import shared.system.os.currentOS
import shared.system.os.isMobile

/**
 * Bookmark and QR code buttons for the link (and share, where the system shares); they hide while
 * the list is scrolled away from its start.
 */
@Composable
fun OpenLinkFloatingActionButtons(
    lazyListState: LazyListState,
    openLink: BaseOpenLinkComponent,
    model: OpenLinkModel.Loaded,
) {
    // This is remembered before the early return, so the flag survives frames in which the buttons
    // are hidden. A sheet left open when the list scrolls away disappears and comes back once the
    // list returns to its start.
    var showQrCode by remember { mutableStateOf(false) }
    if (lazyListState.canScrollBackward) return

    Column(
        horizontalAlignment = Alignment.End,
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2),
    ) {
        // The share button only appears on mobile systems; on a desktop the column holds just the
        // QR code and bookmark buttons.
        if (currentOS.isMobile) {
            SmallFloatingActionButton(onClick = { openLink.onUrlCopyClicked() }, content = ComposableSingletonsOpenLinkFloatingActionButtonsKt.shareUrlIcon)
        }
        // The local flag is set before the component is notified, so the sheet opens on the next
        // recomposition whatever onQrCodeDisplayed does.
        SmallFloatingActionButton(
            onClick = { showQrCode = true; openLink.onQrCodeDisplayed() },
            content = ComposableSingletonsOpenLinkFloatingActionButtonsKt.urlQrCodeIcon,
        )
        SmallFloatingActionButton(onClick = { openLink.onBookmarkClicked() }, content = ComposableSingletonsOpenLinkFloatingActionButtonsKt.addBookmarkIcon)
    }

    if (showQrCode) {
        // Dismissing the sheet only clears the local flag; the component is not called back.
        UrlQrCodeBottomSheet(model.url) { showQrCode = false }
    }
}
