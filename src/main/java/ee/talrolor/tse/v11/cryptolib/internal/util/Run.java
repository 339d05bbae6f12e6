/*
 * Holds one run of either a gap or a block, with its length and an occurrence count. Two runs are
 * equal when their type and length match, whatever their counts.
 */
package ee.talrolor.tse.v11.cryptolib.internal.util;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Run implements Serializable {

    public static final int TYPE_GAP = 0;
    public static final int TYPE_BLOCK = 1;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    @Type
    private int type;
    private long length;
    private int count;

    public Run(int type, long length, int count) {
        this.type = type;
        this.length = length;
        this.count = count;
    }

    public Run(boolean isBlock, long length, int count) {
        this(isBlock ? TYPE_BLOCK : TYPE_GAP, length, count);
    }

    public @Type int getType() {
        return type;
    }

    /**
     * Any type other than TYPE_GAP is labelled block, so getId(TYPE_BLOCK, 12) gives "block_12".
     */
    public static String getId(@Type int type, long length) {
        return (type == TYPE_GAP ? "gap" : "block") + "_" + length;
    }

    public static String getId(boolean isBlock, long length) {
        return getId(isBlock ? TYPE_BLOCK : TYPE_GAP, length);
    }

    public String getId() {
        return getId(type, length);
    }

    public long getLength() {
        return length;
    }

    public int getCount() {
        return count;
    }

    /**
     * Changes only count, so the id, equality and hash code of this run stay the same.
     */
    public void incrementCount() {
        count++;
    }

    @Override
    public boolean equals(Object o) {
        // Compares ids only, so count is ignored. An argument that is not a Run falls back to
        // identity comparison, which is false here.
        if (o instanceof Run) {
            return TextUtils.equals(getId(), ((Run) o).getId());
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public String toString() {
        return "Run{" +
                "type=" + type +
                ", length=" + length +
                ", count=" + count +
                '}';
    }
}
