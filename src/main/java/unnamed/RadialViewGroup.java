/*
 * Android view group that inflates a fixed layout, paints itself with a structureVersion drawable
 * whose four corners use a 0.5 fractional size, and places its children on circles around a center
 * child by writing circle constraints. Adding or removing a child schedules updateLayoutParams on
 * the view's handler, folding repeated requests into one post, while onFinishInflate and setRadius
 * call it directly. The radius comes from the styled attribute at index 0, and setBackgroundColor
 * changes the drawable's fill.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import d.MediaSessionCompatToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadialViewGroup extends MediaSessionCompatToken {
    /**
     * Background drawable. Its drawableState.fillColor is written directly, and onStateChange is
     * then called so the new fill takes effect.
     */
    private structureVersion shapeDrawable;
    /**
     * Base ring radius in pixels; children of level 2 use a ring about 66% of this size.
     */
    private int radius;
    /**
     * Created once so the same instance can be removed and posted again, leaving at most one
     * pending layout pass of it on the handler.
     */
    private final Runnable layoutRunnable;

    public RadialViewGroup(Context context) {
        this(context, null);
    }

    public RadialViewGroup(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RadialViewGroup(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Inflated with this as the root, so the layout's views become children at once. Their
        // addView calls run before layoutRunnable is assigned, but getHandler() returns null while
        // the view is detached, so nothing is posted then.
        LayoutInflater.from(context).inflate(com.smart_id.R.layout.material_radial_view_group, this);
        this.shapeDrawable = new structureVersion();
        FractionalCornerSize cornerSize = new FractionalCornerSize(0.5f);
        // The builder starts from the drawable's current shape model, so only the four corners
        // change.
        ShapeModel.IconCompatParcelizer builder = new ShapeModel.IconCompatParcelizer(this.shapeDrawable.drawableState.shapeModel);
        builder.topLeftCorner = cornerSize;
        builder.topRightCorner = cornerSize;
        builder.bottomRightCorner = cornerSize;
        builder.bottomLeftCorner = cornerSize;
        this.shapeDrawable.setShapeAppearanceModel(new ShapeModel(builder, (byte) 0));
        // -1 is 0xFFFFFFFF, opaque white, which is the initial fill.
        ColorStateList fillColor = ColorStateList.valueOf(-1);
        // The comparison is by reference, so the update is skipped only when this exact
        // ColorStateList object is already set.
        if (this.shapeDrawable.drawableState.fillColor != fillColor) {
            this.shapeDrawable.drawableState.fillColor = fillColor;
            this.shapeDrawable.onStateChange(this.shapeDrawable.getState());
        }
        ViewCompat.setBackground(this, this.shapeDrawable);
        // Read with defStyleAttr i and no default style resource; index 0 holds the radius, and
        // the radius is 0 when the attribute is absent.
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, Styleables.RemoteActionCompatParcelizer.RADIAL_VIEW_GROUP, i, 0);
        this.radius = attributes.getDimensionPixelSize(0, 0);
        this.layoutRunnable = new Runnable() {
            @Override
            public void run() {
                RadialViewGroup.this.updateLayoutParams();
            }
        };
        // Recycled only after the radius has been read, because the array must not be used after
        // recycling.
        attributes.recycle();
    }

    @Override
    public void setBackgroundColor(int i) {
        ColorStateList fillColor = ColorStateList.valueOf(i);
        if (this.shapeDrawable.drawableState.fillColor != fillColor) {
            this.shapeDrawable.drawableState.fillColor = fillColor;
            this.shapeDrawable.onStateChange(this.shapeDrawable.getState());
        }
    }

    @Override
    public void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, i, layoutParams);
        // A child without an id (-1 is View.NO_ID) gets a generated one, because
        // updateLayoutParams looks up each child's constraint by view id.
        if (view.getId() == -1) {
            view.setId(ViewCompat.generateViewId());
        }
        // Removing before posting lets a burst of adds or removes trigger a single layout update
        // on a later handler turn.
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(this.layoutRunnable);
            handler.post(this.layoutRunnable);
        }
    }

    @Override
    public void onViewRemoved(View view) {
        // Removal reschedules in the same way, so the remaining children on that level are spread
        // out again.
        super.onViewRemoved(view);
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(this.layoutRunnable);
            handler.post(this.layoutRunnable);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from XML exist by this point, so positions are set at once instead of waiting
        // for a post.
        updateLayoutParams();
    }

    /**
     * Places the children on circles around the center view, spread evenly by angle;
     * children of level 2 use a smaller radius.
     */
    public void updateLayoutParams() {
        // Constraint set filled from this layout by cloneFrom, edited per child, and applied back
        // to the layout at the end.
        getInheritableThreadLocalsField constraints = new getInheritableThreadLocalsField();
        constraints.cloneFrom(this);
        Map<Integer, List<View>> hashMap = new HashMap<>();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            // The center view and children tagged "skip" are left in place; every other child is
            // grouped by its material_clock_level tag.
            if (childAt.getId() != com.smart_id.R.id.circle_center && !"skip".equals(childAt.getTag())) {
                Integer num = (Integer) childAt.getTag(com.smart_id.R.id.material_clock_level);
                // A child with no level tag is treated as level 1.
                if (num == null) {
                    num = 1;
                }
                if (!hashMap.containsKey(num)) {
                    hashMap.put(num, new ArrayList<>());
                }
                hashMap.get(num).add(childAt);
            }
        }
        // Each level is laid out on its own, so the iteration order of the HashMap has no effect
        // on the result.
        for (Map.Entry<Integer, List<View>> entry : hashMap.entrySet()) {
            List<View> value = entry.getValue();
            // Level 2 uses Math.round(radius * 0.66f): a radius of 100 gives 66 and a radius of
            // 101 gives 67. Every other level uses the full radius.
            int levelRadius = entry.getKey().intValue() == 2 ? Math.round(this.radius * 0.66f) : this.radius;
            // The angle restarts at 0 for each level, so every ring has a child at 0 degrees.
            float angle = 0.0f;
            for (View view : value) {
                getInheritableThreadLocalsField.write constraint = constraints.constraintFor(view.getId());
                constraint.layout.circleCenterId = com.smart_id.R.id.circle_center;
                constraint.layout.circleRadius = levelRadius;
                constraint.layout.circleAngle = angle;
                // The step is 360 divided by the level's child count, in child order: 4 children
                // land at 0, 90, 180 and 270 degrees, and 3 land at 0, 120 and 240.
                angle += 360.0f / ((float) value.size());
            }
        }
        constraints.applyTo(this);
    }

    public void setRadius(int i) {
        // Positions are recomputed immediately rather than posted to the handler.
        this.radius = i;
        updateLayoutParams();
    }

    public final int getRadius() {
        return this.radius;
    }
}
