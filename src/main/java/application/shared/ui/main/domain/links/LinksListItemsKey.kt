/*
 * Turns a per-item key function into one that takes a list index.
 */
package application.shared.ui.main.domain.links

internal class LinksListItemsKey<T>(
    private val key: (T) -> Any,
    private val items: List<T>
): (Int) -> Any {

    override fun invoke(index: Int): Any {
        return key(items[index])
    }

}
