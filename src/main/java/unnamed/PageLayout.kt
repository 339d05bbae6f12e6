/*
 * Immutable layout summary of bounds, padding, page and chapter lists, page count, title and
 * level. The no-argument constructor gives nulls, zeros and empty lists, so both presence flags
 * come out false.
 */
package unnamed

import android.graphics.Rect

public class PageLayout : LayoutSummary {
	
	@JvmField
	public val bounds: Rect?
	@JvmField
	public val pageCount: Int
	@JvmField
	public val pages: List<*>
	@JvmField
	public val chapters: List<*>
	@JvmField
	public val padding: Rect?
	@JvmField
	public val title: String?
	@JvmField
	public val level: Int
	
	@JvmField
	public val hasBounds: Boolean
	@JvmField
	public val hasPadding: Boolean

	public constructor() : this(null, 0, emptyList<Any>(), emptyList<Any>(), null, null, 0)

	public constructor(bounds: Rect?, pageCount: Int, pages: List<*>, chapters: List<*>,
										 padding: Rect?, title: String?, level: Int) {
		this.bounds = bounds
		this.pageCount = pageCount
		this.pages = pages
		this.chapters = chapters
		this.padding = padding
		this.title = title
		this.level = level

		// The presence flags are fixed here from the nullness of bounds and padding, and hasBounds
		// and hasPadding return them.
		hasBounds = bounds != null
		hasPadding = padding != null
	}

	public override fun hasPadding(): Boolean {
		return hasPadding
	}

	public override fun pages(): List<*> {
		return pages
	}

	public override fun hasBounds(): Boolean {
		return hasBounds
	}
}
