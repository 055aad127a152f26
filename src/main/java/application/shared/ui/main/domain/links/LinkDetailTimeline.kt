/*
 * Draws a link's recorded events as a vertical timeline. LinkDetailTimeline passes the events to a
 * JetLime column and, for each event, draws a date and time label beside the line and a row with a
 * pictogram and a text description. The description comes from describe(), which maps each payload
 * variant to a localized string. That same string is shown as text and also given to
 * LinkEventPictogram as the content description, so assistive tools read what is displayed.
 * LinkEventPictogram picks a visual for each variant and draws it through LinkEventIcon (a vector
 * tinted with the theme's link color) or LinkEventDrawable (an app drawable at small icon size).
 */
package application.shared.ui.main.domain.links

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BookmarkAdd
import androidx.compose.material.icons.outlined.BookmarkRemove
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.MoveToInbox
import androidx.compose.material.icons.outlined.Outbox
import androidx.compose.material.icons.outlined.QrCode2
import androidx.compose.material.icons.outlined.QuestionMark
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.WebStories
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign

import application.core.links.LinkEvent
import application.core.links.LinkEventPayload
import application.shared.generated.resources.Res
import application.shared.generated.resources.icon_vector
import application.shared.ui.composables.BodyMedium
import application.shared.ui.composables.LabelMedium
import application.shared.ui.theme.link
import application.shared.ui.theme.sizes
import application.shared.ui.theme.spacing
import application.shared.ui.util.compose.format
import application.shared.ui.util.compose.strings

import com.pushpal.jetlime.ItemsList
import com.pushpal.jetlime.JetLimeColumn
import com.pushpal.jetlime.JetLimeDefaults
import com.pushpal.jetlime.JetLimeEventDefaults
import com.pushpal.jetlime.JetLimeExtendedEvent

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
internal fun LinkDetailTimeline(events: List<LinkEvent>) {
    // The state is created here instead of inside the column so the effect below can drive its
    // scroll position.
    val listState = rememberLazyListState()
    // Scroll back to the first event whenever the list changes.
    LaunchedEffect(events) {
        // LaunchedEffect restarts only when the new events value is not equal to the previous key,
        // so an equal list with the same contents does not scroll back.
        listState.scrollToItem(0)
    }
    // Items are keyed by each event's id, so ids are expected to be unique within the list.
    JetLimeColumn(
        itemsList = ItemsList(events),
        modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = MaterialTheme.spacing.level2),
        style = JetLimeDefaults.columnStyle(
            itemSpacing = MaterialTheme.spacing.level6,
            lineBrush = JetLimeDefaults.lineSolidBrush(
                color = MaterialTheme.colorScheme.link
            )
        ),
        listState = listState,
        key = { _, item -> item.id }
    ) { index, event, position ->
        val eventModifier = Modifier.padding(
            top = if (index == 0) MaterialTheme.spacing.level10 else MaterialTheme.spacing.level0,
            bottom = if (index == events.lastIndex) MaterialTheme.spacing.level10 else MaterialTheme.spacing.level0
        )
        // Only the first and last events get extra outer padding and an animated point. With a
        // single event, index 0 is also lastIndex, so that event gets both paddings and the
        // animation.
        val pointAnimation = if (index == 0 || index == events.lastIndex) {
            JetLimeEventDefaults.pointAnimation()
        } else {
            null
        }
        // The point's pointColor is transparent, while its fill and stroke use the link color,
        // matching the connecting line. The timestamp on the side is capped at level24 wide and
        // aligned to the end so it sits against the line.
        JetLimeExtendedEvent(
            modifier = eventModifier,
            style = JetLimeEventDefaults.eventStyle(
                position = position,
                pointColor = Color.Transparent,
                pointFillColor = MaterialTheme.colorScheme.link,
                pointAnimation = pointAnimation,
                pointStrokeColor = MaterialTheme.colorScheme.link
            ),
            additionalContent = {
                LabelMedium(
                    text = event.recordedAt.date.format() + "\n" + event.recordedAt.time.format(),
                    modifier = Modifier
                        .padding(
                            end = MaterialTheme.spacing.level2
                        ),
                    textAlign = TextAlign.End
                )
            },
            additionalContentMaxWidth = MaterialTheme.spacing.level24
        ) {
            // The top padding is half of level1, and the row's children are centred vertically
            // with level2 gaps.
            Row(
                modifier = Modifier
                    .padding(top = MaterialTheme.spacing.level1 / 2),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.level2)
            ) {
                // Describing the event once lets the same text serve as both the visible label and
                // the icon's content description.
                val description = event.payload.describe()
                LinkEventPictogram(
                    payload = event.payload,
                    description = description
                )
                BodyMedium(description)
            }
        }
    }
}

@Composable
private fun LinkEventPictogram(
    payload: LinkEventPayload,
    description: String
) {
    when (payload) {
        // Only OpenedLocally uses the app's own drawable; every other variant uses a Material
        // outlined icon.
        LinkEventPayload.OpenedLocally -> {
            LinkEventDrawable(
                resource = Res.drawable.icon_vector,
                description = description
            )
        }
        LinkEventPayload.AddedToBookmarks -> {
            LinkEventIcon(
                imageVector = Icons.Outlined.BookmarkAdd,
                description = description
            )
        }
        LinkEventPayload.RemovedFromBookmarks -> {
            LinkEventIcon(
                imageVector = Icons.Outlined.BookmarkRemove,
                description = description
            )
        }
        LinkEventPayload.CopiedToClipboard -> {
            LinkEventIcon(
                imageVector = Icons.Outlined.ContentCopy,
                description = description
            )
        }
        LinkEventPayload.SharedWithSystem -> {
            LinkEventIcon(
                imageVector = Icons.Outlined.Share,
                description = description
            )
        }
        LinkEventPayload.DisplayedQrCode -> {
            LinkEventIcon(
                imageVector = Icons.Outlined.QrCode2,
                description = description
            )
        }
        is LinkEventPayload.OpenedInLocalTarget -> {
            // OpenedInLocalTarget and OpenedInLocalTargetDirectly share the WebStories icon, so
            // the timeline shows no visual difference between them.
            LinkEventIcon(
                imageVector = Icons.Outlined.WebStories,
                description = description
            )
        }
        is LinkEventPayload.OpenedInLocalTargetDirectly -> {
            LinkEventIcon(
                imageVector = Icons.Outlined.WebStories,
                description = description
            )
        }
        is LinkEventPayload.SentToRemoteInstallation -> {
            // Both outgoing variants share the Outbox icon; their descriptions are what tell them
            // apart.
            LinkEventIcon(
                imageVector = Icons.Outlined.Outbox,
                description = description
            )
        }
        is LinkEventPayload.SentToRemoteTarget -> {
            LinkEventIcon(
                imageVector = Icons.Outlined.Outbox,
                description = description
            )
        }
        LinkEventPayload.ReceivedFromRemoteInstallation -> {
            // Both incoming variants share the MoveToInbox icon. Only the WithTarget variant
            // carries a target name, and that name appears in its text only.
            LinkEventIcon(
                imageVector = Icons.Outlined.MoveToInbox,
                description = description
            )
        }
        is LinkEventPayload.ReceivedFromRemoteInstallationWithTarget -> {
            LinkEventIcon(
                imageVector = Icons.Outlined.MoveToInbox,
                description = description
            )
        }
        LinkEventPayload.Unknown -> {
            // Unknown payloads still get a visible row with a question mark, so they are not
            // dropped from the timeline.
            LinkEventIcon(
                imageVector = Icons.Outlined.QuestionMark,
                description = description
            )
        }
    }
}

@Composable
private fun LinkEventIcon(
    imageVector: ImageVector,
    description: String
) {
    // The tint uses the same link color as the timeline line and points.
    Icon(
        imageVector = imageVector,
        contentDescription = description,
        tint = MaterialTheme.colorScheme.link
    )
}

@Composable
private fun LinkEventDrawable(
    resource: DrawableResource,
    description: String
) {
    // This uses Image rather than Icon, so the drawable keeps its own colors. The explicit size
    // keeps it in line with the vector icons instead of using the painter's intrinsic size.
    Image(
        painter = painterResource(
            resource = resource
        ),
        contentDescription = description,
        modifier = Modifier.size(MaterialTheme.sizes.smallIcon)
    )
}

@Composable
private fun LinkEventPayload.describe(): String {
    // describe() is composable because it reads strings, so it can only be called during
    // composition.
    val timeline = strings.main.links.timeline
    // This when is an expression with no else branch, so every payload variant must be listed.
    // Adding a variant stops compilation until it gets a string here.
    return when (this) {
        LinkEventPayload.OpenedLocally -> timeline.openedLocally
        LinkEventPayload.AddedToBookmarks -> timeline.addedToBookmarks
        LinkEventPayload.RemovedFromBookmarks -> timeline.removedFromBookmarks
        // The clipboard text comes from the shared top-level strings, not the timeline section.
        LinkEventPayload.CopiedToClipboard -> strings.copiedToClipboard
        LinkEventPayload.SharedWithSystem -> timeline.sharedWithSystem
        LinkEventPayload.DisplayedQrCode -> timeline.displayedQrCode
        is LinkEventPayload.OpenedInLocalTarget -> {
            // The target name is passed to a formatting function. A payload with targetName "Work"
            // gets openedInLocalTarget("Work").
            timeline.openedInLocalTarget(targetName)
        }
        is LinkEventPayload.OpenedInLocalTargetDirectly -> {
            // The direct variant produces exactly the same text as the non-direct one.
            timeline.openedInLocalTarget(targetName)
        }
        is LinkEventPayload.SentToRemoteInstallation -> {
            timeline.sentToInstallation(installationName)
        }
        is LinkEventPayload.SentToRemoteTarget -> {
            // The remote-target text takes both names, installation first and target second.
            timeline.sentToTarget(installationName, targetName)
        }
        LinkEventPayload.ReceivedFromRemoteInstallation -> {
            timeline.receivedFromRemote
        }
        is LinkEventPayload.ReceivedFromRemoteInstallationWithTarget -> {
            // Unlike the plain ReceivedFromRemoteInstallation case, this text includes the target
            // name.
            timeline.receivedFromRemoteWithTarget(targetName)
        }
        LinkEventPayload.Unknown -> timeline.unknown
    }
}
