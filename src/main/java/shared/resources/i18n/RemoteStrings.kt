package shared.resources.i18n

/**
 * The texts about the user's other installations: links sent and received between them.
 */
data class RemoteStrings(
    val receivedLinkFrom: (String) -> String = { "Link received from $it" },
    val sendFailed: (String) -> String = { "Unable to send the link to $it." },
)
