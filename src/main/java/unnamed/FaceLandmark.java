/*
 * Immutable record of an int landmark type and its PointF position; toString formats both fields
 * through a ToStringHelper named FaceLandmark.
 */
package unnamed;

import android.graphics.PointF;

public final class FaceLandmark {
  private final int type;
  public final PointF position;

  @Override
  public final String toString() {
    ToStringHelper helper = ToStringHelpers.forName("FaceLandmark");
    helper.add("type", this.type);
    helper.addObject("position", this.position);
    return helper.toString();
  }

  FaceLandmark(int type, PointF position) {
    this.type = type;
    this.position = position;
  }
}
