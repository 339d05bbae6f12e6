/*
 * Scrolls a ListView and reports whether it can move further in a given direction. A positive
 * amount means toward later items, a negative one toward earlier items, and zero never counts as
 * scrollable.
 */
package unnamed;

import android.widget.ListView;

public final class ListViewScroller extends ViewScroller {

    private final ListView listView;

    public ListViewScroller(ListView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public final void scrollBy(int i) {
        this.listView.scrollListBy(i);
    }

    @Override
    public final boolean canScroll(int i) {
        ListView listView = this.listView;
        int count = listView.getCount();
        // An empty adapter can never scroll, in either direction.
        if (count == 0) {
            return false;
        }
        int childCount = listView.getChildCount();
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        if (i > 0) {
            // When no rows are laid out but the count is positive, the first test is true and
            // short-circuits, so getChildAt(-1) is never reached. For example, with count 20,
            // first position 15 and 5 children, 20 is not below 20, so the last child's bottom
            // edge decides.
            return firstVisiblePosition + childCount < count || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight();
        }
        if (i < 0) {
            // Negative i is possible unless the first item is fully shown or no rows are laid out yet.
            return firstVisiblePosition > 0 || (childCount > 0 && listView.getChildAt(0).getTop() < 0);
        }
        return false;
    }
}
