/*
 * A content-type function that returns null for every item, whatever it is passed.
 */
package application.shared.ui.openlink

object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
