package shared.resources.i18n

/**
 * The texts of a link's timeline events; those with arguments take the names they tell of.
 */
data class MainLinksTimelineStrings(
    val openedLocally: String = "Opened on this device",
    val addedToBookmarks: String = "Added to bookmarks",
    val removedFromBookmarks: String = "Removed from bookmarks",
    val sharedWithSystem: String = "Shared",
    val displayedQrCode: String = "Shown as QR code",
    val openedInLocalTarget: (String) -> String = { "Opened in $it" },
    val sentToInstallation: (String) -> String = { "Sent to $it" },
    val sentToTarget: (String, String) -> String = { installation, target -> "Sent to $target on $installation" },
    val receivedFromRemote: String = "Received from another device",
    val receivedFromRemoteWithTarget: (String) -> String = { "Received for $it" },
    val unknown: String = "Unknown event",
)
