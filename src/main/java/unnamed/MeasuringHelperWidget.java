/*
 * Measures child widgets with the Measurement.Measurer supplied by the parent WidgetContainer. One
 * Measure object is reused: it is filled with size behaviours and dimensions, passed to the
 * measurer, and its results are copied back onto the widget. This makes every measure call share
 * that object's state.
 */
package unnamed;

public class MeasuringHelperWidget extends ChildWidgetHelper {

  public int maxWidthFixed = 0;
  public int minWidthFixed = 0;
  public int maxHeightFixed = 0;
  public int minHeightFixed = 0;
  public int horizontalChainStyle = 0;
  public int verticalChainStyle = 0;
  public int horizontalPadding = 0;
  public int verticalPadding = 0;

  public boolean needsSolving = false;
  public int baselineOffset = 0;
  public int measureCount = 0;

  // Reusable/dispensable instances
  private Measurement.Measure measurer = new Measurement.Measure();
  /**
   * Cached from the parent by solveChildConstraints on first use and kept for later calls.
   */
  private Measurement.Measurer solver = null;

  public MeasuringHelperWidget() {    }

  public void setMeasuredBounds(int l, int t, int r, int b) {}

  protected final void solveChildConstraints(LayoutWidget cst, LayoutWidget.SizeBehavior hstart, int hlocation, LayoutWidget.SizeBehavior vstart, int vlocation) {
    // The measurer is fetched from the parent lazily, only while none is cached yet.
    while (solver == null && getParent() != null) {
      solver = ((WidgetContainer) getParent()).getMeasurer();
    }

    // The caller's behaviours and dimensions go into the shared Measure. After measure() runs,
    // width, height and baseline are read back from it.
    measurer.horizontalBehavior = hstart;
    measurer.verticalBehavior = vstart;
    measurer.horizontalDimension = hlocation;
    measurer.verticalDimension = vlocation;
    solver.measure(cst, measurer);
    cst.setWidth(measurer.measuredWidth);
    cst.setHeight(measurer.measuredHeight);
    cst.setBaselineDistance(measurer.measuredBaseline);
    cst.setHasBaseline(measurer.measuredHasBaseline);
  }

  @Override
  public final void resetAnchors() {
    // Marks every non-null child slot as needing measurement. Null slots are skipped.
    for (int i = 0; i < widgetsCount; i++) {
      LayoutWidget child = widgets[i];
      if (child != null) {
        child.needsMeasure = true;
      }
    }
  }

  /**
   * Returns false without measuring anything when there is no parent or the parent supplies no
   * measurer. Otherwise it measures the qualifying children and returns true.
   */
  protected final boolean applyChainConstraints() {
    Measurement.Measurer sl = null;
    if (parent != null) {
      sl = ((WidgetContainer) parent).getMeasurer();
    }
    if (sl == null) {
      return false;
    }
    for (int i = 0; i < widgetsCount; i++) {
      LayoutWidget child = widgets[i];
      if (child == null) {
        continue; // guard against missing widgets
      }
      if (child instanceof NonMeasuredWidget) {
        continue;
      }
      LayoutWidget.SizeBehavior horizontal = child.getSizeBehavior(0);
      LayoutWidget.SizeBehavior vertical = child.getSizeBehavior(1);
      // A child is skipped only when both axes are MATCH_CONSTRAINT and neither match mode is 1.
      // For example, horizontal MATCH_CONSTRAINT with mode 0 and vertical FIXED still gets
      // measured.
      if (horizontal != LayoutWidget.SizeBehavior.MATCH_CONSTRAINT || child.horizontalMatchMode == 1
          || vertical != LayoutWidget.SizeBehavior.MATCH_CONSTRAINT || child.verticalMatchMode == 1) {
        // An axis left as MATCH_CONSTRAINT is measured as WRAP_CONTENT, so the measurer gets a
        // concrete behaviour.
        if (horizontal == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT) {
          horizontal = LayoutWidget.SizeBehavior.WRAP_CONTENT;
        }
        if (vertical == LayoutWidget.SizeBehavior.MATCH_CONSTRAINT) {
          vertical = LayoutWidget.SizeBehavior.WRAP_CONTENT;
        }
        measurer.horizontalBehavior = horizontal;
        measurer.verticalBehavior = vertical;
        // The child's current size is passed as the dimension for both axes.
        measurer.horizontalDimension = child.getWidth();
        measurer.verticalDimension = child.getHeight();
        sl.measure(child, measurer);
        child.setWidth(measurer.measuredWidth);
        child.setHeight(measurer.measuredHeight);
        child.setBaselineDistance(measurer.measuredBaseline);
        child.setHasBaseline(measurer.measuredHasBaseline);
      }
    }
    return true;
  }
}
