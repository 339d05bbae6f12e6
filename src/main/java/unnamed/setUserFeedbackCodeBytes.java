/*
 * Defines a fixed set of shared instances, each pairing a string value with a requirement level
 * (REQUIRED, OPTIONAL or RECOMMENDED from EdgeVideoOuterClassEdgeVideofor), and passes both to the
 * EdgeProgressUpdateOuterClassEdgeProgressUpdatefor superclass. fromValue turns a string back into
 * an instance by comparing it with each constant's value in declaration order and returning the
 * first match. A string that matches no constant gets a fresh instance with no requirement level,
 * built by the private one-argument constructor. Callers therefore cannot rely on identity
 * comparison for such values.
 */
package unnamed;

public final class setUserFeedbackCodeBytes extends EdgeProgressUpdateOuterClassEdgeProgressUpdatefor {

  /**
   * Marked deprecated but still checked first by fromValue, so it is returned ahead of any later
   * constant that carries an equal value.
   */
  @Deprecated
  public static final setUserFeedbackCodeBytes REQUIRED_LEGACY = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.REQUIRED);

  @Deprecated
  public static final setUserFeedbackCodeBytes OPTIONAL_LEGACY = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);

  public static final setUserFeedbackCodeBytes OPTIONAL_G = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);

  public static final setUserFeedbackCodeBytes OPTIONAL_J = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);

  public static final setUserFeedbackCodeBytes OPTIONAL_F = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);

  /**
   * The private constants below cannot be reached by name from outside, but fromValue still hands
   * one out when a string matches its value before any earlier constant matches.
   */
  private static setUserFeedbackCodeBytes RECOMMENDED_I = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.RECOMMENDED);

  private static setUserFeedbackCodeBytes OPTIONAL_K = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);

  private static setUserFeedbackCodeBytes RECOMMENDED_N = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.RECOMMENDED);

  public static final setUserFeedbackCodeBytes RECOMMENDED_DIR = new setUserFeedbackCodeBytes("dir", EdgeVideoOuterClassEdgeVideofor.RECOMMENDED);

  private static setUserFeedbackCodeBytes RECOMMENDED_P = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.RECOMMENDED);

  private static setUserFeedbackCodeBytes RECOMMENDED_R = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.RECOMMENDED);

  private static setUserFeedbackCodeBytes OPTIONAL_U = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);

  private static setUserFeedbackCodeBytes RECOMMENDED_Y = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.RECOMMENDED);

  private static setUserFeedbackCodeBytes OPTIONAL_L = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);

  private static setUserFeedbackCodeBytes OPTIONAL_Q = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);

  private static setUserFeedbackCodeBytes OPTIONAL_S = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);

  private static setUserFeedbackCodeBytes OPTIONAL_T = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);

  private static setUserFeedbackCodeBytes OPTIONAL_H = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);

  private static setUserFeedbackCodeBytes OPTIONAL_M = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);

  private static setUserFeedbackCodeBytes OPTIONAL_O = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);

  private static setUserFeedbackCodeBytes OPTIONAL_W = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);

  private static setUserFeedbackCodeBytes OPTIONAL_X = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);

  private static setUserFeedbackCodeBytes OPTIONAL_V = new setUserFeedbackCodeBytes("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);

  /**
   * Stores the value and requirement level in the superclass; it is private, so outside code gets
   * instances only from the constants or from fromValue.
   */
  private setUserFeedbackCodeBytes(String value, EdgeVideoOuterClassEdgeVideofor requirement) {
    super(value, requirement);
  }

  /**
   * Used only by fromValue for unrecognised strings; the requirement level is passed as null, so
   * code that reads it on such an instance must allow for null.
   */
  private setUserFeedbackCodeBytes(String value) {
    super(value, null);
  }

  /**
   * Linear scan in declaration order, with exact, case-sensitive matching as String.equals gives.
   * Each comparison calls equals on the argument, so a null argument throws NullPointerException
   * before any constant is checked.
   */
  public static setUserFeedbackCodeBytes fromValue(String value) {
    if (value.equals(REQUIRED_LEGACY.value)) {
      return REQUIRED_LEGACY;
    }
    if (value.equals(OPTIONAL_LEGACY.value)) {
      return OPTIONAL_LEGACY;
    }
    if (value.equals(OPTIONAL_G.value)) {
      return OPTIONAL_G;
    }
    if (value.equals(OPTIONAL_J.value)) {
      return OPTIONAL_J;
    }
    if (value.equals(OPTIONAL_F.value)) {
      return OPTIONAL_F;
    }
    if (value.equals(RECOMMENDED_I.value)) {
      return RECOMMENDED_I;
    }
    if (value.equals(OPTIONAL_K.value)) {
      return OPTIONAL_K;
    }
    if (value.equals(RECOMMENDED_N.value)) {
      return RECOMMENDED_N;
    }
    if (value.equals(RECOMMENDED_DIR.value)) {
      return RECOMMENDED_DIR;
    }
    if (value.equals(RECOMMENDED_P.value)) {
      return RECOMMENDED_P;
    }
    if (value.equals(RECOMMENDED_R.value)) {
      return RECOMMENDED_R;
    }
    if (value.equals(OPTIONAL_U.value)) {
      return OPTIONAL_U;
    }
    if (value.equals(RECOMMENDED_Y.value)) {
      return RECOMMENDED_Y;
    }
    if (value.equals(OPTIONAL_L.value)) {
      return OPTIONAL_L;
    }
    if (value.equals(OPTIONAL_Q.value)) {
      return OPTIONAL_Q;
    }
    if (value.equals(OPTIONAL_S.value)) {
      return OPTIONAL_S;
    }
    if (value.equals(OPTIONAL_T.value)) {
      return OPTIONAL_T;
    }
    if (value.equals(OPTIONAL_H.value)) {
      return OPTIONAL_H;
    }
    if (value.equals(OPTIONAL_M.value)) {
      return OPTIONAL_M;
    }
    if (value.equals(OPTIONAL_O.value)) {
      return OPTIONAL_O;
    }
    if (value.equals(OPTIONAL_W.value)) {
      return OPTIONAL_W;
    }
    if (value.equals(OPTIONAL_X.value)) {
      return OPTIONAL_X;
    }
    if (value.equals(OPTIONAL_V.value)) {
      return OPTIONAL_V;
    }
    // No constant matched, so a new instance is allocated on every call; two lookups of the same
    // unknown string return distinct objects.
    return new setUserFeedbackCodeBytes(value);
  }
}
