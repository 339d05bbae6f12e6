package nl.galtatia.ocr.engine.mrz;

import android.graphics.Bitmap;

import nl.galtatia.ocr.engine.OCRResult;

/**
 * The data of one machine readable zone: its text (which assumptions and merges may change field by field),
 * the zone it came from, and, when the zone is an {@link OCRResult}, the recogniser's score per character.
 * Subclasses name the fields of one layout.
 */
public abstract class MRZData {

    private static final int[] WEIGHTS = {7, 3, 1};

    private MachineReadableZone machineReadableZone;
    private final char[][] lines;
    private float[][] scores;

    public MRZData(MachineReadableZone machineReadableZone) {
        this(machineReadableZone, false);
    }

    public MRZData(MachineReadableZone machineReadableZone, boolean enableAssumptions) {
        this.machineReadableZone = machineReadableZone;
        String[] zoneLines = machineReadableZone.getLines();
        lines = new char[zoneLines.length][];
        for (int i = 0; i < zoneLines.length; i++) {
            lines[i] = zoneLines[i].toCharArray();
        }
        if (machineReadableZone instanceof OCRResult) {
            float[][] zoneScores = ((OCRResult) machineReadableZone).getScores();
            if (zoneScores != null) {
                scores = new float[zoneScores.length][];
                for (int i = 0; i < zoneScores.length; i++) {
                    scores[i] = zoneScores[i].clone();
                }
            }
        }
        if (enableAssumptions) {
            doAssumptions();
        }
    }

    public MachineReadableZone getMachineReadableZone() {
        return machineReadableZone;
    }

    public String[] getLines() {
        String[] result = new String[lines.length];
        for (int i = 0; i < lines.length; i++) {
            result[i] = new String(lines[i]);
        }
        return result;
    }

    /** A name for a check that passed only under a rule of one issuer; null when none did. */
    public String getCustomValidator() {
        return null;
    }

    protected String getField(MRZField field) {
        return new String(lines[field.getLine()], field.getOffset(), field.getLength());
    }

    protected void setField(String value, MRZField field) {
        setField(value, field, false);
    }

    /** Writes value into the field; with padWithFiller a shorter value is filled up with '<'. */
    protected void setField(String value, MRZField field, boolean padWithFiller) {
        StringBuilder text = new StringBuilder(value);
        while (padWithFiller && text.length() < field.getLength()) {
            text.append('<');
        }
        if (text.length() != field.getLength()) {
            throw new IllegalArgumentException("Value of length " + value.length() + " does not fit a field of length "
                    + field.getLength());
        }
        text.getChars(0, field.getLength(), lines[field.getLine()], field.getOffset());
    }

    protected Bitmap getBitmapFromField(MRZField field) {
        return machineReadableZone.getCrop(field.getOffset(), field.getLine(), field.getLength(), 1);
    }

    /** ICAO 9303 check digit: weights 7, 3, 1 over the characters ('<' = 0, A-Z = 10-35), modulo 10. */
    protected boolean isCorrectCheckDigit(String data, String checkDigit) {
        if (data == null || checkDigit == null || checkDigit.length() != 1 || !Character.isDigit(checkDigit.charAt(0))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            int value;
            if (c >= '0' && c <= '9') {
                value = c - '0';
            } else if (c >= 'A' && c <= 'Z') {
                value = c - 'A' + 10;
            } else if (c == '<') {
                value = 0;
            } else {
                return false;
            }
            sum += value * WEIGHTS[i % 3];
        }
        return sum % 10 == checkDigit.charAt(0) - '0';
    }

    /** The scores of the field's characters, or null when the zone came without scores. */
    public float[] getScores(MRZField field) {
        if (scores == null) {
            return null;
        }
        float[] result = new float[field.getLength()];
        System.arraycopy(scores[field.getLine()], field.getOffset(), result, 0, field.getLength());
        return result;
    }

    protected void setScores(float[] fieldScores, MRZField field) {
        if (scores == null) {
            // a zone without scores counts every character as read with certainty
            scores = new float[lines.length][];
            for (int i = 0; i < lines.length; i++) {
                scores[i] = new float[lines[i].length];
                java.util.Arrays.fill(scores[i], 1.0F);
            }
        }
        System.arraycopy(fieldScores, 0, scores[field.getLine()], field.getOffset(), field.getLength());
    }

    /** True when no character of the field scored below {@link OCRResult#DEFAULT_MIN_HIGH_SCORE}. */
    protected boolean isScoreHigh(MRZField field) {
        float[] fieldScores = getScores(field);
        if (fieldScores != null) {
            for (float score : fieldScores) {
                if (score < OCRResult.DEFAULT_MIN_HIGH_SCORE) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The other data's field is better when it was read with a higher average score. */
    protected boolean isNewFieldResultBetter(MRZData mrzData, MRZField field) {
        float[] newScores = mrzData.getScores(field);
        return newScores != null && averageScore(newScores, null) > averageScore(getScores(field), null);
    }

    /**
     * For a value with its own check digit: a correct check digit wins over an incorrect one, then a correct
     * composite check digit, then the higher average score of value and digit together.
     */
    protected boolean isNewFieldResultBetter(MRZData mrzData, MRZField field, MRZField checkDigitField,
                                             boolean compositeCorrect, boolean newCompositeCorrect) {
        boolean correct = isCorrectCheckDigit(getField(field), getField(checkDigitField));
        boolean newCorrect = isCorrectCheckDigit(mrzData.getField(field), mrzData.getField(checkDigitField));
        if (correct != newCorrect) {
            return newCorrect;
        }
        if (compositeCorrect != newCompositeCorrect) {
            return newCompositeCorrect;
        }
        float[] newScores = mrzData.getScores(field);
        float[] newDigitScores = mrzData.getScores(checkDigitField);
        return newScores != null && newDigitScores != null
                && averageScore(newScores, newDigitScores) > averageScore(getScores(field), getScores(checkDigitField));
    }

    /** For the composite check digit itself: a correct one wins, then the higher score. */
    protected boolean isNewFieldResultBetter(MRZData mrzData, MRZField field, boolean compositeCorrect,
                                             boolean newCompositeCorrect) {
        if (compositeCorrect != newCompositeCorrect) {
            return newCompositeCorrect;
        }
        return isNewFieldResultBetter(mrzData, field);
    }

    private static float averageScore(float[] first, float[] second) {
        if (first == null) {
            return 1.0F;
        }
        float sum = 0;
        int count = 0;
        for (float[] part : new float[][]{first, second == null ? new float[0] : second}) {
            for (float score : part) {
                sum += score;
                count++;
            }
        }
        return count == 0 ? 1.0F : sum / count;
    }

    /** True when every character is a digit (or, with allowFiller, '<'). */
    protected boolean isNumeric(String value, boolean allowFiller) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (!(c >= '0' && c <= '9') && !(allowFiller && c == '<')) {
                return false;
            }
        }
        return true;
    }

    /** Reads letters that the recogniser confuses with digits as those digits. */
    protected String interpretAsNumeric(String value, boolean allowFiller) {
        StringBuilder result = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case 'O': case 'Q': case 'D': c = '0'; break;
                case 'I': case 'L': c = '1'; break;
                case 'Z': c = '2'; break;
                case 'S': c = '5'; break;
                case 'G': c = '6'; break;
                case 'B': c = '8'; break;
                case '<': c = allowFiller ? '<' : '0'; break;
                default: break;
            }
            result.append(c);
        }
        return result.toString();
    }

    /** True when the fields that {@link #doAssumptions()} rewrites hold what the layout allows. */
    public boolean assumptionsCorrect() {
        return true;
    }

    /** Rewrites fields whose kind the layout fixes (digits in dates and check digits). */
    public void doAssumptions() {
    }

    /** Takes over the fields of another read of the same document that are better; true if any was taken. */
    public boolean merge(MRZData mrzData) {
        return false;
    }

    /** The images come from the other data's zone from now on. */
    protected void replaceMachineReadableZone(MRZData mrzData) {
        this.machineReadableZone = mrzData.machineReadableZone;
    }

    @Override
    public String toString() {
        return String.join("\n", getLines());
    }
}
