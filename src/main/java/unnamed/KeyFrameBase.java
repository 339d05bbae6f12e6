/*
 * Base class for key frames that subclasses fill from layout attributes. It keeps a start and end
 * index, a label, a version and a map of custom attributes, and it supports copying.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

public abstract class KeyFrameBase {
    HashMap<String, CustomAttribute> attributes;
    /**
     * A value of -1 marks an index that has not been set.
     */
    int startIndex = -1;
    int endIndex = -1;
    String label = null;
    protected int version;

    abstract void readAttributes(Context context, AttributeSet attrs);

    abstract void collectNames(HashSet<String> set);

    public abstract KeyFrameBase copy();

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy(), so each subclass decides what a clone contains.
        return this.copy();
    }

    public void setIntAttributes(HashMap<String, Integer> map) {
    }

    public abstract void applyAttributes(HashMap<String, AttributeCurve> map);

    public KeyFrameBase copyFrom(KeyFrameBase stackTrace) {
        this.startIndex = stackTrace.startIndex;
        this.endIndex = stackTrace.endIndex;
        this.label = stackTrace.label;
        this.version = stackTrace.version;
        // The map is shared by reference, so later changes made through either frame show in both.
        this.attributes = stackTrace.attributes;
        return this;
    }
}
