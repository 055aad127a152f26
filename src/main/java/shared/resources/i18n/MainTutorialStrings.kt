package shared.resources.i18n

/**
 * The domain tutorial's explanations, one for each step.
 */
data class MainTutorialStrings(
    val tutorial: String = "Tutorial",
    val startBegin: String = "Welcome! This short tour shows where everything is.",
    val startSkip: String = "Skip it at any time; you can restart it from Help.",
    val linksNav: String = "Links: every link you opened, received or bookmarked.",
    val linksIncoming: String = "Incoming: links sent to this device from your other devices.",
    val linksBookmarks: String = "Bookmarks: the links you keep.",
    val linksHistory: String = "History: every link you opened here.",
    val linksOpen: String = "Open a link: paste or type one and choose where it opens.",
    val targetsNav: String = "Targets: the browsers that open your links.",
    val targetsAll: String = "All targets, enabled or not.",
    val targetsEnabled: String = "Enabled targets are offered when a link opens.",
    val targetsDisabled: String = "Disabled targets are never offered.",
    val rulesNav: String = "Rules: which targets come first for which links.",
    val rulesAll: String = "All rules, enabled or not.",
    val rulesEnabled: String = "Enabled rules are applied to every link.",
    val rulesDisabled: String = "Disabled rules are kept but not applied.",
    val rulesAdd: String = "Add a rule: match links by keywords or a regex, and targets likewise.",
    val topBarLast: String = "Search, account, settings and help are up here.",
    val topBarRestart: String = "The tour can be restarted from Help.",
    val topBarHaveFun: String = "Have fun!",
)
