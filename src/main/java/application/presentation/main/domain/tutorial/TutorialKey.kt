/*
 * Lists the tutorial steps; their declaration order is the reveal order, so inserting or moving an
 * entry changes which step comes next.
 */
package application.presentation.main.domain.tutorial

/**
 * The elements of the domain screen that the tutorial reveals, in the order it reveals them.
 */
enum class TutorialKey {
    START,
    LINKS_NAV,
    LINKS_INCOMING,
    LINKS_BOOKMARKS,
    LINKS_HISTORY,
    LINKS_OPEN,
    TARGETS_NAV,
    TARGETS_ALL,
    TARGETS_ENABLED,
    TARGETS_DISABLED,
    RULES_NAV,
    RULES_ALL,
    RULES_ENABLED,
    RULES_DISABLED,
    RULES_ADD,
    TOP_BAR,
}
