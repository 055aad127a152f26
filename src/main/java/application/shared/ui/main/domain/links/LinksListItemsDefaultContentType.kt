package application.shared.ui.main.domain.links

// Default content type for the lazy list items: yields no value for any item.
internal object LinksListItemsDefaultContentType : (Any?) -> Any? {

    /**
     * Returns null for every item, so no item is given a value.
     */
    override fun invoke(
            item: Any?
    ): Any? = null

}
