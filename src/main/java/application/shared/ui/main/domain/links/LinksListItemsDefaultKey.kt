package application.shared.ui.main.domain.links

// Default provider for the lazy list items: yields no value for any item.
internal object LinksListItemsDefaultKey : (Any?) -> Any? {

    /**
     * Returns null for every item, so no item is given a value.
     */
    override fun invoke(
            item: Any?
    ): Any? = null

}
