/*
 * Turns a per-item content-type function into one that takes a list index.
 */
package application.shared.ui.main.domain.links

internal class LinksListItemsContentType<T>(
    private val contentType:(T) -> Any?,
    private val items: List<T>
): (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }

}
