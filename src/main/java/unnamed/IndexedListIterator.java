package unnamed;

import java.util.NoSuchElementException;

/**
 * A list iterator over the positions {@code 0..size} that reads each element by its index.
 */

abstract class IndexedListIterator extends BaseListIterator {
    private final int size;
    private int index;

    protected IndexedListIterator(final int size, final int index) {
        IndexChecks.checkPositionIndex(index, size, "index");
        this.size = size;
        this.index = index;
    }

    /**
     * 检查是否还有更多元素
     *
     * @return 如果还有更多元素，则为{@code true}
     */
    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    /**
     * 检查是否还有上一个元素
     *
     * @return 如果有上一个元素，则为 {@code true}
     */
    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    /**
     * @return 下一个元素的下标
     */
    @Override
    public final int nextIndex() {
        return this.index;
    }

    /**
     * @return 上一个元素的下标
     */
    @Override
    public final int previousIndex() {
        return this.index - 1;
    }

    /**
     * @return 下一个元素
     * @throws NoSuchElementException 如果没有更多元素
     */
    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            return this.getElement(this.index++);
        }
    }

    /**
     * @return 上一个元素
     * @throws NoSuchElementException 如果没有更多元素
     */
    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        } else {
            return this.getElement(--this.index);
        }
    }

    /**
     * 返回指定下标的元素
     *
     * @param index 元素的下标
     * @return 此列表中的指定下标的元素
     */
    protected abstract Object getElement(final int index);
}
