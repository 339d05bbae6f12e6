/*
 * Adds title, subtitle and value matching to displayable, selectable, identifiable items.
 */
package unnamed

interface SelectionItem<T> : DisplayableItem, SelectableItem, IdentifiableItem {

    fun getTitle(): String

    fun getSubtitle(): String

    fun matches(value: Any?): Boolean
}
