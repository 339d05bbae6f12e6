/*
 * Defines a fixed set of code values, each paired with a requirement level of REQUIRED,
 * RECOMMENDED or OPTIONAL and handed to the superclass, which exposes the string as value.
 * fromValue is the lookup path: it compares the given string against each predefined constant in
 * declaration order and returns the first match, or else builds a new code with no requirement
 * level. Both constructors are private, so instances come only from the constants here and from
 * fromValue.
 */
package unnamed;

public final class getUserFeedbackCode extends EdgeProgressUpdateOuterClassEdgeProgressUpdatefor {
    /**
     * REQUIRED_S is the only constant at the REQUIRED level, RECOMMENDED_I and RECOMMENDED_G are
     * the two at RECOMMENDED, and the other thirteen are OPTIONAL. Only six constants are public
     * final; code outside this class can reach the private ones only through fromValue.
     */
    private static getUserFeedbackCode REQUIRED_S = new getUserFeedbackCode("", EdgeVideoOuterClassEdgeVideofor.REQUIRED);
    private static getUserFeedbackCode OPTIONAL_Q = new getUserFeedbackCode("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);
    private static getUserFeedbackCode OPTIONAL_P = new getUserFeedbackCode("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);
    public static final getUserFeedbackCode RECOMMENDED_I = new getUserFeedbackCode("", EdgeVideoOuterClassEdgeVideofor.RECOMMENDED);
    public static final getUserFeedbackCode OPTIONAL_F = new getUserFeedbackCode("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);
    public static final getUserFeedbackCode OPTIONAL_J = new getUserFeedbackCode("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);
    private static getUserFeedbackCode RECOMMENDED_G = new getUserFeedbackCode("", EdgeVideoOuterClassEdgeVideofor.RECOMMENDED);
    private static getUserFeedbackCode OPTIONAL_H = new getUserFeedbackCode("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);
    private static getUserFeedbackCode OPTIONAL_M = new getUserFeedbackCode("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);
    private static getUserFeedbackCode OPTIONAL_N = new getUserFeedbackCode("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);
    public static final getUserFeedbackCode OPTIONAL_E = new getUserFeedbackCode("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);
    public static final getUserFeedbackCode OPTIONAL_B = new getUserFeedbackCode("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);
    public static final getUserFeedbackCode OPTIONAL_C = new getUserFeedbackCode("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);
    private static getUserFeedbackCode OPTIONAL_L = new getUserFeedbackCode("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);
    private static getUserFeedbackCode OPTIONAL_K = new getUserFeedbackCode("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);
    private static getUserFeedbackCode OPTIONAL_O = new getUserFeedbackCode("", EdgeVideoOuterClassEdgeVideofor.OPTIONAL);

    private getUserFeedbackCode(String str, EdgeVideoOuterClassEdgeVideofor requirement) {
        super(str, requirement);
    }

    /**
     * Used only by fromValue for strings that match no constant, so such codes carry a null
     * requirement level.
     */
    private getUserFeedbackCode(String str) {
        super(str, null);
    }

    /** Returns the predefined code whose value matches, or a new code with no requirement level. */
    public static getUserFeedbackCode fromValue(String str) {
        // equals is called on the argument, so a null str throws NullPointerException before any
        // constant is compared. Because the first match returns at once, if two constants held
        // equal values the one declared earlier would always be returned and the later one never
        // could be.
        getUserFeedbackCode requiredS = REQUIRED_S;
        if (str.equals(requiredS.value)) {
            return requiredS;
        }
        getUserFeedbackCode optionalQ = OPTIONAL_Q;
        if (str.equals(optionalQ.value)) {
            return optionalQ;
        }
        getUserFeedbackCode optionalP = OPTIONAL_P;
        if (str.equals(optionalP.value)) {
            return optionalP;
        }
        getUserFeedbackCode recommendedI = RECOMMENDED_I;
        if (str.equals(recommendedI.value)) {
            return recommendedI;
        }
        getUserFeedbackCode optionalF = OPTIONAL_F;
        if (str.equals(optionalF.value)) {
            return optionalF;
        }
        getUserFeedbackCode optionalJ = OPTIONAL_J;
        if (str.equals(optionalJ.value)) {
            return optionalJ;
        }
        getUserFeedbackCode recommendedG = RECOMMENDED_G;
        if (str.equals(recommendedG.value)) {
            return recommendedG;
        }
        getUserFeedbackCode optionalH = OPTIONAL_H;
        if (str.equals(optionalH.value)) {
            return optionalH;
        }
        getUserFeedbackCode optionalM = OPTIONAL_M;
        if (str.equals(optionalM.value)) {
            return optionalM;
        }
        getUserFeedbackCode optionalN = OPTIONAL_N;
        if (str.equals(optionalN.value)) {
            return optionalN;
        }
        getUserFeedbackCode optionalE = OPTIONAL_E;
        if (str.equals(optionalE.value)) {
            return optionalE;
        }
        getUserFeedbackCode optionalB = OPTIONAL_B;
        if (str.equals(optionalB.value)) {
            return optionalB;
        }
        getUserFeedbackCode optionalC = OPTIONAL_C;
        if (str.equals(optionalC.value)) {
            return optionalC;
        }
        getUserFeedbackCode optionalL = OPTIONAL_L;
        if (str.equals(optionalL.value)) {
            return optionalL;
        }
        getUserFeedbackCode optionalK = OPTIONAL_K;
        if (str.equals(optionalK.value)) {
            return optionalK;
        }
        getUserFeedbackCode optionalO = OPTIONAL_O;
        if (str.equals(optionalO.value)) {
            return optionalO;
        }
        // Reached only when no constant matches; a fresh instance is built on every such call, so
        // two lookups of the same unknown string give two distinct objects.
        return new getUserFeedbackCode(str);
    }
}
