/*
 * Parses a state-set XML block into states keyed by id, each state holding variants with optional
 * size bounds, and resolves a requested state id to a constraint set or layout id. The constructor
 * reads the default state id from the root tag's attributes, then walks the parser. Each State tag
 * creates an entry in states, and each Variant tag attaches to the most recent State. Parsing
 * stops at the StateSet end tag or at the end of the document, and parser errors end it silently,
 * keeping whatever was already parsed. resolveStateId picks the first variant whose bounds match,
 * otherwise the state's own id.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;
import android.util.Xml;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class CompatibleWith {
    /**
     * Keyed by each State's id attribute; a later State with the same id replaces the earlier
     * entry through SparseArray.put.
     */
    public SparseArray<read> states;
    private int currentStateId;
    private int defaultStateId;
    private startFinalizer layoutDescription;
    private int variantId;

    /**
     * One Variant element: an optional target constraint set or layout id, plus optional width and
     * height bounds where NaN means no bound.
     */
    public static final class IconCompatParcelizer {
        public int constraintSetId;
        private boolean isLayout;
        private float maxHeight;
        private float maxWidth;
        private float minHeight;
        private float minWidth;

        /**
         * Every bound starts as NaN and the target as -1. Only attributes present on the tag
         * override these defaults, because the TypedArray index count covers set attributes alone.
         */
        IconCompatParcelizer(Context context, XmlPullParser xmlPullParser) {
            constraintSetId = -1;
            minWidth = Float.NaN;
            maxWidth = Float.NaN;
            minHeight = Float.NaN;
            maxHeight = Float.NaN;
            isLayout = false;
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlPullParser), getFinalizeReferentMethod.read.js);
            int indexCount = obtainStyledAttributes.getIndexCount();
            int i = 0;
            while (i < indexCount) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == getFinalizeReferentMethod.read.jq) {
                    constraintSetId = obtainStyledAttributes.getResourceId(index, constraintSetId);
                    // The resource type name decides isLayout, which is set true only when the
                    // target id is a layout resource; the getResourceName result is not used.
                    String resourceTypeName = context.getResources().getResourceTypeName(constraintSetId);
                    context.getResources().getResourceName(constraintSetId);
                    if ("layout".equals(resourceTypeName)) {
                        isLayout = true;
                    }
                } else if (index == getFinalizeReferentMethod.read.jx) {
                    minWidth = obtainStyledAttributes.getDimension(index, minWidth);
                } else if (index == getFinalizeReferentMethod.read.ju) {
                    maxWidth = obtainStyledAttributes.getDimension(index, maxWidth);
                } else if (index == getFinalizeReferentMethod.read.jy) {
                    minHeight = obtainStyledAttributes.getDimension(index, minHeight);
                } else if (index == getFinalizeReferentMethod.read.jv) {
                    maxHeight = obtainStyledAttributes.getDimension(index, maxHeight);
                }
                i++;
            }
            // The TypedArray is recycled only after every index has been read, and no value is
            // taken from it afterwards.
            obtainStyledAttributes.recycle();
        }

        // The bounds are always checked against -1 regardless of the arguments.
        public final boolean matches(float f, float f2) {
            // A max bound passes only when it is NaN or at most -1, and a min bound only when it
            // is NaN or at least -1. Example: maxWidth 100 fails while minWidth 50 passes, and a
            // variant with no bounds always matches.
            if (!(Float.isNaN(maxHeight) || -1.0f >= maxHeight)) {
                return false;
            }
            if (!(Float.isNaN(maxWidth) || -1.0f >= maxWidth)) {
                return false;
            }
            if (Float.isNaN(minHeight) || -1.0f <= minHeight) {
                return Float.isNaN(minWidth) || -1.0f <= minWidth;
            } else {
                return false;
            }
        }
    }

    /**
     * One State element: its id, its own constraint set or layout id, and the Variants parsed
     * after it, kept in document order.
     */
    public static final class read {
        public ArrayList<IconCompatParcelizer> variants = new ArrayList();
        /**
         * Stays -1 until the State's target attribute is read; resolveStateId falls back to it
         * when no variant matches a specific id.
         */
        public int stateId;
        private boolean isLayout;
        /**
         * Used as the key in states; it stays 0 when the tag has no id attribute.
         */
        int id;

        read(Context context, XmlPullParser xmlPullParser) {
            stateId = -1;
            isLayout = false;
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlPullParser), getFinalizeReferentMethod.read.iP);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == getFinalizeReferentMethod.read.iT) {
                    this.id = obtainStyledAttributes.getResourceId(index, this.id);
                } else if (index == getFinalizeReferentMethod.read.iS) {
                    this.stateId = obtainStyledAttributes.getResourceId(index, this.stateId);
                    String resourceTypeName = context.getResources().getResourceTypeName(this.stateId);
                    context.getResources().getResourceName(this.stateId);
                    if ("layout".equals(resourceTypeName)) {
                        this.isLayout = true;
                    }
                }
            }
            obtainStyledAttributes.recycle();
        }

        /**
         * Returns the index of the first variant in list order whose bounds match, or -1 when none
         * matches or the list is empty.
         */
        public final int findMatchingVariant() {
            for (int i = 0; i < this.variants.size(); i++) {
                if (this.variants.get(i).matches(-1.0f, -1.0f)) {
                    return i;
                }
            }
            return -1;
        }
    }

    public CompatibleWith(Context context, XmlPullParser xmlPullParser) {
        this.defaultStateId = -1;
        this.currentStateId = -1;
        this.variantId = -1;
        this.states = new SparseArray();
        this.layoutDescription = null;
        // Only the default state attribute is read from the root tag's attributes here.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlPullParser), getFinalizeReferentMethod.read.iM);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == getFinalizeReferentMethod.read.iQ) {
                this.defaultStateId = obtainStyledAttributes.getResourceId(index, this.defaultStateId);
            }
        }
        obtainStyledAttributes.recycle();
        // Parser exceptions are caught and dropped, so a malformed document keeps the states read
        // before the error.
        try {
            read currentState = null;
            // Event types: 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG.
            for (int eventType = xmlPullParser.getEventType(); eventType != 1; eventType = xmlPullParser.next()) {
                // Tag names are switched on their hash code and then confirmed with equals, so a
                // different name with the same hash is ignored.
                if (eventType == 2) {
                    String name = xmlPullParser.getName();
                    switch (name.hashCode()) {
                        case 80204913:
                            if (name.equals("State")) {
                                // Each State becomes the target for the Variant tags that follow
                                // it, until the next State tag.
                                currentState = new read(context, xmlPullParser);
                                this.states.put(currentState.id, currentState);
                            }
                            break;
                        case 1301459538:
                            // LayoutDescription and StateSet start tags are recognized and
                            // otherwise ignored.
                            name.equals("LayoutDescription");
                            break;
                        case 1382829617:
                            name.equals("StateSet");
                            break;
                        case 1901439077:
                            if (name.equals("Variant")) {
                                IconCompatParcelizer variant = new IconCompatParcelizer(context, xmlPullParser);
                                // A Variant that appears before any State is parsed but not stored
                                // anywhere.
                                if (currentState != null) {
                                    currentState.variants.add(variant);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                } else if (eventType == 3 && "StateSet".equals(xmlPullParser.getName())) {
                    // The method returns without advancing, so the parser is left on the StateSet
                    // end tag.
                    return;
                }
            }
        } catch (XmlPullParserException | IOException unused) {
        }
    }

    /**
     * Resolves a state id to the id to apply; a missing state gives -1.
     */
    public final int resolveStateId(int i) {
        // A request of -1 takes valueAt(0), the entry with the smallest key. A matching variant
        // gives its constraintSetId, and when no variant matches the result is -1, not the state's
        // stateId.
        if (-1 == i) {
            read state;
            if (i == -1) {
                state = this.states.valueAt(0);
            } else {
                state = this.states.get(this.currentStateId);
            }
            if (state == null) {
                return -1;
            }
            // variantId is set to -1 in the constructor and not reassigned anywhere in this class,
            // so the first test short-circuits and findMatchingVariant decides.
            if (this.variantId == -1 || !state.variants.get(-1).matches(-1.0f, -1.0f)) {
                int variantIndex = state.findMatchingVariant();
                if (-1 != variantIndex) {
                    if (variantIndex == -1) {
                        return state.stateId;
                    }
                    return state.variants.get(variantIndex).constraintSetId;
                }
            }
            return -1;
        }
        // Any other id looks up its own state. Example: id 5 with variants [maxWidth 100, no
        // bounds] returns the second variant's constraintSetId, and with no matching variant it
        // returns stateId.
        read state2 = this.states.get(i);
        if (state2 == null) {
            return -1;
        }
        i = state2.findMatchingVariant();
        if (i == -1) {
            return state2.stateId;
        }
        return state2.variants.get(i).constraintSetId;
    }
}
