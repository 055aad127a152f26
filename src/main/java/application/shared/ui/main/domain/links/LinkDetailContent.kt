/*
 * Renders the detail screen for one link, showing a loading indicator until the component's
 * observed model reaches its loaded state. The loaded view stacks the link's header info, a bar of
 * action buttons and a timeline of the link's events, in that order. User actions are passed to
 * LinkDetailComponent callbacks, and the only state held locally is whether the QR code sheet is
 * visible. Which buttons the bar holds depends on the current OS and on a user setting read from a
 * composition local.
 */
package application.shared.ui.main.domain.links

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BookmarkAdd
import androidx.compose.material.icons.filled.BookmarkRemove
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.QrCode2
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import application.core.links.Link
import application.core.links.LinkEvent
import application.core.util.takeWithEllipsis
import application.presentation.main.domain.links.LinkDetailComponent
import application.presentation.main.domain.links.LinkDetailModel
import application.shared.ui.LocalUserSettingsSubComponent
import application.shared.ui.composables.BodyLarge
import application.shared.ui.composables.BodyMedium
import application.shared.ui.composables.HeadlineMedium
import application.shared.ui.composables.LinkIcon
import application.shared.ui.composables.Loading
import application.shared.ui.composables.UrlQrCodeBottomSheet
import application.shared.ui.main.composables.IconButtonBarDeleteItem
import application.shared.ui.main.composables.IconButtonBarInfoSheetItem
import application.shared.ui.main.composables.IconButtonsBar
import application.shared.ui.main.composables.IconButtonsBarItem
import application.shared.ui.theme.SpacerLevel2
import application.shared.ui.theme.link
import application.shared.ui.theme.sizes
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.LocalViewportSizeInfo
import application.shared.ui.util.compose.ViewportWidthClass
import application.shared.ui.util.compose.strings
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import shared.system.os.currentOS
import shared.system.os.isMobile

@Composable
fun LinkDetailContent(linkDetail: LinkDetailComponent) {
    // subscribeAsState recomposes this function whenever the component publishes a new model, and
    // the when covers both model states, so no else branch is needed.
    when (val state = linkDetail.model.subscribeAsState().value) {
        LinkDetailModel.Loading -> Loading()
        is LinkDetailModel.Loaded -> LinkDetailView(linkDetail, state)
    }
}

@Composable
private fun LinkDetailView(linkDetail: LinkDetailComponent, model: LinkDetailModel.Loaded) {
    val link = model.link
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LinkDetailInfo(linkDetail, link, model.events)
        SpacerLevel2()
        // The second spacer doubles the gap between the header info and the action bar.
        SpacerLevel2()
        LinkActionButtons(linkDetail, link)
        LinkDetailTimeline(model.events)
    }
}

@Composable
private fun LinkDetailInfo(
    linkDetail: LinkDetailComponent,
    link: Link,
    events: List<LinkEvent>,
) {
    // Title and URL share one limit per width class, so a 300-character URL on a Compact viewport
    // is passed to takeWithEllipsis with 128, and with 512 on an Expanded one.
    val (titleMaxLength, urlMaxLength) =
        when (LocalViewportSizeInfo.current.widthClass) {
            ViewportWidthClass.Compact -> 128 to 128
            ViewportWidthClass.Medium -> 256 to 256
            ViewportWidthClass.Expanded -> 512 to 512
        }

    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        // A null title falls back to the generic localized link label, and weight(1f) gives the
        // headline the remaining row width so the icon stays at the end of the row.
        val title = link.title?.takeWithEllipsis(titleMaxLength) ?: strings.main.links.link
        HeadlineMedium(title, Modifier.weight(1f))
        val iconModifier = Modifier.padding(start = 0.dp, top = MaterialTheme.spacing.level2, end = MaterialTheme.spacing.level1, bottom = 0.dp)
        LinkIcon(link.iconUrl, link.contentType, iconModifier.size(MaterialTheme.sizes.largeIcon))
    }
    link.contentType?.let { contentType ->
        BodyMedium(contentType)
    }
    // Opening the link reports the first event in the list, so this click expects events to be
    // non-empty; first() throws on an empty list.
    val modifier = Modifier.clickable { linkDetail.onOpenLinkClicked(link, events.first()) }
    BodyLarge(
        link.url.takeWithEllipsis(urlMaxLength),
        modifier = modifier,
        color = MaterialTheme.colorScheme.link,
    )
}

@Composable
private fun LinkActionButtons(linkDetail: LinkDetailComponent, link: Link) {
    val modifier = Modifier.fillMaxWidth()
    // The list is rebuilt on each recomposition, and the order of the add calls fixes the button
    // order: bookmark, copy, share, QR code, stored info, then delete.
    val actionButtons = mutableListOf<IconButtonsBarItem>()

    // The icon and its description both follow isBookmarked, so the button shows the action a
    // click performs: remove when the link is bookmarked, add when it is not.
    val bookmarkIcon =
        if (link.isBookmarked) Icons.Default.BookmarkRemove
        else Icons.Default.BookmarkAdd
    val bookmarkIconDescription =
        if (link.isBookmarked) strings.main.links.removeBookmark
        else strings.main.links.addBookmark
    actionButtons.add(
        IconButtonsBarItem(
            icon = bookmarkIcon,
            contentDescription = bookmarkIconDescription,
            onClick = { linkDetail.onToggleBookmarkedClicked(link) }
        )
    )

    actionButtons.add(
        IconButtonsBarItem(
            icon = Icons.Filled.ContentCopy,
            contentDescription = strings.copy,
            onClick = { linkDetail.onCopyLinkClicked(link.url) },
        )
    )

    // The share button is added only on mobile platforms, so desktop bars have one button fewer.
    if (currentOS.isMobile) {
        actionButtons.add(
            IconButtonsBarItem(
                icon = Icons.Outlined.Share,
                contentDescription = strings.share,
                onClick = { linkDetail.onShareButtonClicked(link.url) },
            )
        )
    }

    // remember keeps the flag across recompositions. A click both notifies the component and opens
    // the sheet, and the sheet's dismiss callback sets the flag back to false.
    var showQrCodeDialog by remember { mutableStateOf(false) }
    actionButtons.add(
        IconButtonsBarItem(
            icon = Icons.Filled.QrCode2,
            contentDescription = strings.qrCode.qrCode,
            onClick = {
                linkDetail.onQrCodeButtonClicked(link.url)
                showQrCodeDialog = true
            },
        )
    )

    if (showQrCodeDialog) {
        UrlQrCodeBottomSheet(link.url) {
            showQrCodeDialog = false
        }
    }

    val settings by LocalUserSettingsSubComponent.current.settings.subscribeAsState()
    // With the generalStoredInfo setting off, no stored-information button is added to the bar.
    if (settings.generalStoredInfo) {
        val stored = link.getStoredInformation()
        actionButtons.add(IconButtonBarInfoSheetItem(strings.storedInformation, stored))
    }

    // The delete item receives a confirmation message, and the link is passed to onDeleteClicked
    // from its onConfirm callback.
    actionButtons.add(
        IconButtonBarDeleteItem(
            confirmMessage = strings.main.links.deleteConfirm,
            onConfirm = { linkDetail.onDeleteClicked(link) },
        )
    )

    IconButtonsBar(modifier, actionButtons)
}

/**
 * Builds one "name: value" line per field; string templates render null fields as the text "null",
 * so a link without a title shows "title: null".
 */
private fun Link.getStoredInformation(): String =
    buildString {
        appendLine("id: $id")
        appendLine("url: $url")
        appendLine("title: $title")
        appendLine("iconUrl: $iconUrl")
        appendLine("contentType: $contentType")
        appendLine("isBookmarked: $isBookmarked")
    }
