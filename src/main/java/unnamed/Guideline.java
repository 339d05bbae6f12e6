/*
 * A layout widget that acts as one guide line inside its parent, either horizontal (orientation 0,
 * top/bottom) or vertical (orientation 1, left/right). Its single anchor fills every anchor slot,
 * so every side lookup along its axis reaches the same line. applyConstraints places it in the
 * Solver from a resolved final value, a begin offset, an end offset or a percentage, tried in that
 * order. resolve then copies the solved position into the widget's frame, stretched across the
 * parent.
 */
package unnamed;

import java.util.HashMap;

public final class Guideline extends WidgetBase {
    public float guidePercent = -1f;
    public int guideBegin = -1;

    public int guideEnd = -1;
    private boolean useRelative = true;

    private int cachedMode = 0;
    // 0: horizontal guideline (top/bottom), 1: vertical guideline (left/right)
    public int orientation = 0;
    public Anchor anchor = horizontalAnchor;

    public boolean resolved;

    /**
     * Starts horizontal: anchorList and every entry of anchorSlots hold the same horizontal
     * anchor.
     */
    public Guideline() {
        anchorList.clear();
        anchorList.add(anchor);
        int anchorCount = anchorSlots.length;
        for (int k = 0; k < anchorCount; k++) {
            anchorSlots[k] = anchor;
        }
    }

    @Override
    public final void copyFrom(WidgetBase widget, HashMap<WidgetBase, WidgetBase> map) {
        super.copyFrom(widget, map);
        Guideline guideline = (Guideline) widget;
        guidePercent = guideline.guidePercent;
        guideBegin = guideline.guideBegin;
        guideEnd = guideline.guideEnd;
        useRelative = guideline.useRelative;
        // Goes through the setter so the anchor swap runs; when orientations already match it
        // returns early and keeps the current anchor.
        setOrientation(guideline.orientation);
    }

    public final void setOrientation(int i) {
        if (orientation == i) {
            return;
        }
        orientation = i;
        anchorList.clear();
        // Any value other than 1 is treated as horizontal.
        if (orientation == 1) {
            anchor = verticalAnchor;
        } else {
            anchor = horizontalAnchor;
        }
        anchorList.add(anchor);
        int anchorCount = anchorSlots.length;
        for (int k = 0; k < anchorCount; k++) {
            anchorSlots[k] = anchor;
        }
    }

    @Override
    public final Anchor getAnchorFor(Anchor.Side type) {
        switch (type) {
            case LEFT:
            case RIGHT:
                if (orientation == 1) {
                    return anchor;
                }
                return null;
            case TOP:
            case BOTTOM:
                if (orientation == 0) {
                    return anchor;
                }
                return null;
            default:
                return null;
        }
    }

    @Override
    public final boolean isResolved() {
        return resolved;
    }

    @Override
    public final boolean isPlaced() {
        return resolved;
    }

    @Override
    public final boolean isMeasured() {
        // A guide has no size of its own, so it always reports itself measured.
        return true;
    }

    @Override
    public final void applyConstraints(Solver solver, boolean optimize) {
        // The parent is cast to WidgetContainer; a guide without a parent adds nothing to the
        // solver.
        WidgetContainer container = (WidgetContainer) getParent();
        if (container == null) {
            return;
        }
        Anchor anchor1 = container.getAnchorFor(Anchor.Side.LEFT);
        Anchor anchor2 = container.getAnchorFor(Anchor.Side.RIGHT);
        WidgetBase parentWidget = parent;
        // These values suit a vertical guide: LEFT/RIGHT anchors and dimension index 0. The block
        // below switches to TOP/BOTTOM and index 1 for a horizontal guide.
        boolean parentWraps = parentWidget != null && parent.dimensionBehaviors[0] == DimensionBehaviour.WRAP_CONTENT;
        if (orientation == 0) {
            anchor1 = container.getAnchorFor(Anchor.Side.TOP);
            anchor2 = container.getAnchorFor(Anchor.Side.BOTTOM);
            parentWidget = parent;
            parentWraps = parentWidget != null && parent.dimensionBehaviors[1] == DimensionBehaviour.WRAP_CONTENT;
        }
        // A resolved final value wins over the offsets. It is fixed once, and resolved is cleared
        // so the next pass goes through the offset branches again.
        if (resolved && anchor.hasFinalValue()) {
            SolverVariable guideVar = solver.variableFor(anchor);
            solver.fixValue(guideVar, anchor.getFinalValue());
            if (guideBegin != -1) {
                if (parentWraps) {
                    solver.addGreaterThan(solver.variableFor(anchor2), guideVar, 0, 5);
                }
            } else if (guideEnd != -1 && parentWraps) {
                SolverVariable endVar = solver.variableFor(anchor2);
                solver.addGreaterThan(guideVar, solver.variableFor(anchor1), 0, 5);
                solver.addGreaterThan(endVar, guideVar, 0, 5);
            }
            resolved = false;
        } else if (guideBegin != -1) {
            SolverVariable guideVar = solver.variableFor(anchor);
            // guideBegin 16 ties the guide to the start anchor with offset 16.
            solver.addEquality(guideVar, solver.variableFor(anchor1), guideBegin, 8);
            if (parentWraps) {
                solver.addGreaterThan(solver.variableFor(anchor2), guideVar, 0, 5);
            }
        } else if (guideEnd != -1) {
            SolverVariable guideVar = solver.variableFor(anchor);
            SolverVariable endVar = solver.variableFor(anchor2);
            // The offset is negated: guideEnd 24 ties the guide to the end anchor with offset -24.
            solver.addEquality(guideVar, endVar, -guideEnd, 8);
            if (parentWraps) {
                // Only a wrapping parent gets these addGreaterThan relations; a parent of fixed
                // size relies on the equality alone.
                solver.addGreaterThan(guideVar, solver.variableFor(anchor1), 0, 5);
                solver.addGreaterThan(endVar, guideVar, 0, 5);
            }
        } else if (guidePercent != -1.0f) {
            SolverVariable guideVar = solver.variableFor(anchor);
            SolverVariable endVar = solver.variableFor(anchor2);
            float percent = guidePercent;
            // The row gets coefficient -1 for the guide and guidePercent for the far anchor, e.g.
            // 0.25 gives -1 and 0.25; the start anchor is not in the row.
            SolverRow row = solver.createRow();
            row.variables.put(guideVar, -1.0f);
            row.variables.put(endVar, percent);
            solver.addRow(row);
        }
    }

    @Override
    public final void resolve(boolean invert) {
        if (getParent() == null) {
            return;
        }
        // A vertical guide takes the value as x and spans the parent's height with width 0; a
        // horizontal one takes it as y and spans the parent's width.
        int wrapSize = Solver.resolvedValue(anchor);
        if (orientation == 1) {
            setX(wrapSize);
            setY(0);
            setHeight(getParent().getHeight());
            setWidth(0);
            return;
        }
        setX(0);
        setY(wrapSize);
        setWidth(getParent().getWidth());
        setHeight(0);
    }
}
