package application.shared.ui.composables

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import application.shared.ui.theme.link

/**
 * A utility class for creating and handles clickable links in text.
 */
object AnnotatedClickable {
    /**
     * Displays text with embedded clickable links.
     *
     * @param text The full text to be displayed.
     * @param links A list of links to be highlighted within the text. A link should be a [Link] which represents the highlighted text, the URL, and an optional [onClick] handler.
     *
     * @throws AnnotatedClickableTextException If a provided highlighted text is not found in the full text.
     */
    @Composable
    fun Text(
        text: String,
        links: List<Link>,
        modifier: Modifier = Modifier,
        style: TextStyle =
            MaterialTheme.typography.bodyLarge.copy(
                color = MaterialTheme.colorScheme.onBackground,
            ),
    ) {
        // Links are matched in list order, so they must be listed in the order they appear in the
        // text. Each one matches the first occurrence of its text after the previous link.
        val texts =
            if (links.isEmpty()) {
                // With no links, the whole text becomes one plain fragment.
                listOf(TextFragment(text))
            } else {
                buildList {
                    var cursor = 0

                    links.forEachIndexed { index, link ->
                        val startIndex = text.indexOf(link.text, cursor)

                        // Thrown when a link's text does not occur in the rest of the full text.
                        if (startIndex == -1) throw AnnotatedClickableTextException("Highlighted text mismatch")

                        // This fragment may be empty when a link starts right at the cursor.
                        // Appending it adds nothing.
                        add(TextFragment(text.substring(cursor, startIndex)))

                        add(
                            TextFragment(
                                text = link.text,
                                tag = link.text + "_TAG",
                                url = link.url,
                                onClick = { link.onClick?.invoke(link.url) },
                            ),
                        )

                        // For example, "Read terms now" with the link "terms" gives the fragments
                        // "Read ", "terms" and " now".
                        cursor = startIndex + link.text.length

                        // Trailing text is only added after the last link. Text between links
                        // comes from the next link's leading substring.
                        if (index == links.lastIndex && cursor < text.length) {
                            add(TextFragment(text.substring(cursor, text.length)))
                        }
                    }
                }
            }

        val annotatedString =
            buildAnnotatedString {
                texts.forEach { text ->
                    when {
                        // Only link fragments carry both a tag and a url. Everything else is
                        // appended unstyled.
                        text.tag == null || text.url == null -> {
                            append(text.text)
                        }
                        else -> {
                            val styles = TextLinkStyles(SpanStyle(color = MaterialTheme.colorScheme.link))
                            // If the link's onClick is null, the text is still styled as a link
                            // but clicking it does nothing.
                            val listener = remember(text) { LinkInteractionListener { text.onClick?.invoke(text.url) } }
                            withLink(LinkAnnotation.Clickable(text.tag, styles, listener)) {
                                append(text.text)
                            }
                        }
                    }
                }
            }

        Text(
            text = annotatedString,
            modifier = modifier,
            style = style,
        )
    }

    /**
     * The onClick handler receives this link's url.
     */
    data class Link(
        val text: String,
        val url: String,
        val onClick: ((url: String) -> Unit)?,
    )

    /**
     * A fragment with a null tag or url is rendered as plain text.
     */
    private data class TextFragment(
        val text: String,
        val tag: String? = null,
        val url: String? = null,
        val onClick: ((url: String) -> Unit)? = null,
    )
}
