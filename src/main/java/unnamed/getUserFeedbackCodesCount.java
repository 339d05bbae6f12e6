/*
 * Result subtype whose only constructor passes the string up and fixes count at zero and
 * progressUpdate at null.
 */
package unnamed;

public final class getUserFeedbackCodesCount extends EdgeResultOuterClassEdgeResultfor {
    private final int count;
    private final EdgeProgressUpdateOuterClassEdgeProgressUpdatefor progressUpdate;

    public getUserFeedbackCodesCount(String str) {
        super(str);
        this.count = 0;
        this.progressUpdate = null;
    }
}
