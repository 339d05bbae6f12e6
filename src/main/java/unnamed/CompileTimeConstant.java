/*
 * A view helper base class that copies its own visibility and elevation onto the sibling views it
 * references, but only when its XML asks for it. loadAttributes sets two flags from the styled
 * attributes. onAttachedToWindow then applies them once to each referenced view found in a
 * MediaSessionCompatToken parent. Later setVisibility and setElevation calls, and attachment to a
 * parent, go through updateReferencedViews and applyToReferencedViews, which come from the verify
 * superclass chain.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import d.MediaSessionCompatToken;

public abstract class CompileTimeConstant extends verify {
    /**
     * Set only by loadAttributes and never reset, so once an attribute has been seen the flag
     * stays true for this instance.
     */
    private boolean applyElevation;
    private boolean applyVisibility;

    public CompileTimeConstant(Context context) {
        super(context);
    }

    public CompileTimeConstant(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompileTimeConstant(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty here; subclasses can override it to react to the helper and the two int values.
     */
    public void onLayoutChanged(ofInstance helper, int i, int i2) {
    }

    @Override // unnamed.verify
    public void loadAttributes(AttributeSet attributeSet) {
        super.loadAttributes(attributeSet);
        // Views built in code pass null attributes, so both flags stay false and
        // onAttachedToWindow copies nothing.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, getFinalizeReferentMethod.read.helperAttrs);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                // Only the presence of the attribute is checked; its value is not read.
                if (index == getFinalizeReferentMethod.read.helperAttrs_applyVisibility) {
                    this.applyVisibility = true;
                } else if (index == getFinalizeReferentMethod.read.helperAttrs_applyElevation) {
                    this.applyElevation = true;
                }
            }
            // Recycling returns the TypedArray to the framework, so it must come after every index
            // has been read.
            obtainStyledAttributes.recycle();
        }
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.applyVisibility || this.applyElevation) {
            ViewParent parent = getParent();
            // With any other parent type nothing is copied, even when a flag is set.
            if (parent instanceof MediaSessionCompatToken) {
                MediaSessionCompatToken mediaSessionCompatToken = (MediaSessionCompatToken) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // Only the first referencedCount ids are valid, so the loop is bounded by the
                // count rather than the array length.
                for (int i = 0; i < this.referencedCount; i++) {
                    int i2 = this.referencedIds[i];
                    View viewById = mediaSessionCompatToken.getViewById(i2);
                    // Ids with no matching view in the parent are skipped.
                    if (viewById != null) {
                        if (this.applyVisibility) {
                            viewById.setVisibility(visibility);
                        }
                        // Elevation is added to the target's existing translationZ rather than
                        // replacing it: elevation 4 on a view at translationZ 2 gives 6. Zero or
                        // negative elevation is ignored.
                        if (this.applyElevation && elevation > 0.0f) {
                            viewById.setTranslationZ(viewById.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override // android.view.View
    public void setVisibility(int i) {
        super.setVisibility(i);
        // Re-syncs the referenced views after every visibility change, not only at attach time.
        updateReferencedViews();
    }

    @Override // android.view.View
    public void setElevation(float f) {
        super.setElevation(f);
        updateReferencedViews();
    }

    @Override // unnamed.verify
    protected final void onParentAttached(MediaSessionCompatToken mediaSessionCompatToken) {
        applyToReferencedViews(mediaSessionCompatToken);
    }
}
