package shared.resources.i18n

/**
 * The targets screens' texts.
 */
data class MainTargetsStrings(
    val targets: String = "Targets",
    val add: String = "Add target",
    val name: String = "Name",
    val save: String = "Save",
    val filterAll: String = "All",
    val filterEnabled: String = "Enabled",
    val filterDisabled: String = "Disabled",
    val allNone: String = "No targets yet. Browsers installed on this device show up here.",
    val enabledNone: String = "No enabled targets.",
    val disabledNone: String = "No disabled targets.",
    val deleteConfirm: String = "The target will be removed from the list.",
    val deleteInstallConfirm: String = "The installation and its targets will be removed from the list.",
)
