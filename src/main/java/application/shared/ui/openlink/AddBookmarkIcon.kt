/*
 * Draws the filled bookmark-add icon; the operator invoke lets callers write AddBookmarkIcon() as
 * if it were a composable function.
 */
package application.shared.ui.openlink

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BookmarkAdd
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import application.shared.ui.util.compose.strings

/**
 * Bookmark-add icon, labelled with the main links addBookmark string instead of an openLink
 * string.
 */
internal object AddBookmarkIcon {
    @Composable
    operator fun invoke() {
        Icon(Icons.Filled.BookmarkAdd, strings.main.links.addBookmark)
    }
}
