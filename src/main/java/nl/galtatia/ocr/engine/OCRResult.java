/*
 * Keeps one recognition result: equal-width text lines, an optional per-character score grid, a
 * list of located characters and two bitmaps. The constructor checks the shape and precomputes
 * whether every score clears DEFAULT_MIN_HIGH_SCORE, along with the mean score. getCrop maps a
 * rectangle of line and column positions through the character list to a pixel region of the
 * binary bitmap. Bitmap getters hand out mutable copies, and both bitmaps are transient, so they
 * are not serialized.
 */
package nl.galtatia.ocr.engine;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

import nl.galtatia.ocr.engine.mrz.MachineReadableZone;

@Deprecated
public final class OCRResult implements MachineReadableZone, Serializable {

    public static final float DEFAULT_MIN_HIGH_SCORE = 0.75F;
    private final String[] lines;
    private final float[][] scores;
    private final boolean isScoreHigh;
    private final float averageScore;
    private final List<PositionedCharacter> positionedCharacters;
    private final transient Bitmap binaryBitmap;
    private final transient Bitmap vizImage;

    public OCRResult(final String[] lines, float[][] scores, List<PositionedCharacter> positionedCharacters, Bitmap binaryBitmap,
                     Bitmap vizImage) {
        // The order of these checks matters: width is read from lines[0] only after the
        // empty-array check, and scores[i] is indexed only after the score row count has been
        // matched to the line count.
        if (lines.length == 0) {
            throw new IllegalArgumentException("lines and scores may not be empty!");
        }
        if (scores != null && lines.length != scores.length) {
            throw new IllegalArgumentException("lines and scores may not have different lengths!");
        }
        int width = lines[0].length();
        for (int i = 0; i < lines.length; i++) {
            if (lines[i].length() != width || (scores != null && scores[i].length != width)) {
                throw new IllegalArgumentException("All strings in lines and arrays in scores must have the same length!");
            }
        }
        this.lines = lines;
        this.scores = scores;
        // Without scores the result counts as high-scoring, with a mean of 1.0.
        this.isScoreHigh = (scores != null) ? isScoreHigh(scores) : true;
        this.averageScore = (scores != null) ? getAverageScore(scores) : 1.0F;
        this.positionedCharacters = positionedCharacters;
        this.binaryBitmap = binaryBitmap;
        this.vizImage = vizImage;
    }

    public final int getLineCount() {
        return lines.length;
    }

    public final int getLineWidth() {
        return lines[0].length();
    }

    public final Bitmap getMRZBitmap() {
        return getBinaryBitmap();
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                builder.append("\n");
            }
            builder.append(lines[i]);
        }
        return builder.toString();
    }

    @Deprecated
    private float getAverageScore(float[][] scores) {
        float sum = 0;
        int length = 0;
        for (float[] lineScores : scores) {
            for (float score : lineScores) {
                sum += score;
                length++;
            }
        }
        // Arithmetic mean over every cell: for example, scores {{0.5,1.0},{0.9,0.6}} give 3.0/4 =
        // 0.75. If the rows are empty, length stays 0 and the float division yields NaN.
        return sum / length;
    }

    @Deprecated
    private boolean isScoreHigh(float[][] scores) {
        for (float[] lineScores : scores) {
            for (float score : lineScores) {
                // A single score below 0.75 makes the result not high; a score of exactly 0.75
                // still passes.
                if (score < DEFAULT_MIN_HIGH_SCORE) {
                    return false;
                }
            }
        }
        return true;
    }

    public final Bitmap getBinaryBitmap() {
        if (binaryBitmap != null) {
            // Returns a mutable copy with the same config, so changes made through it leave the
            // stored bitmap untouched.
            return binaryBitmap.copy(binaryBitmap.getConfig(), true);
        }
        return null;
    }

    public final Bitmap getVIZImage() {
        if (vizImage != null) {
            return vizImage.copy(vizImage.getConfig(), true);
        }
        return null;
    }

    /**
     * x and y are a column and a line, and w and h are counts of columns and lines. The character
     * list is read as a row-major grid with one entry per position of each line. Returns null when
     * either the bitmap or the list is absent.
     */
    public final Bitmap getCrop(int x, int y, int w, int h) {
        if (binaryBitmap == null || positionedCharacters == null) {
            return null;
        }
        int len = lines[0].length();
        int yTo = y + h;
        int xTo = x + w;
        if (positionedCharacters.isEmpty()) {
            throw new IllegalArgumentException("Empty character list");
        }
        // Checks that the last cell read, at index (yTo-1)*len + xTo-1, lies within the list. For
        // example, with 44-character lines and x=0, y=1, w=9, h=1, the loop reads indices 44 to
        // 52, so the list must hold at least 53 entries.
        if ((yTo - 1) * len + (xTo) > positionedCharacters.size()) {
            throw new IllegalArgumentException("Out of bounds of the bitmap");
        }
        // The smallest x0 and y0 over all characters serve as the origin against which the crop
        // coordinates are shifted.
        int min_x0 = Integer.MAX_VALUE, min_y0 = Integer.MAX_VALUE;
        for (PositionedCharacter pc1 : positionedCharacters) {
            if (pc1 != null) {
                min_x0 = Math.min(min_x0, pc1.getX0());
                min_y0 = Math.min(min_y0, pc1.getY0());
            }
        }
        // Guard against a list that holds only null entries
        if (min_x0 == Integer.MAX_VALUE) {
            throw new IllegalStateException("Positioned character list only contains null objects");
        }
        int max_x1 = 0, max_y1 = 0;
        int min_x0b = Integer.MAX_VALUE, min_y0b = Integer.MAX_VALUE;
        for (int j = y; j < yTo; j++) {
            for (int i = x; i < xTo; i++) {
                PositionedCharacter pc2 = positionedCharacters.get(j * len + i);
                if (pc2 != null) {
                    min_x0b = Math.min(min_x0b, pc2.getX0());
                    min_y0b = Math.min(min_y0b, pc2.getY0());
                    max_x1 = Math.max(max_x1, pc2.getX1());
                    max_y1 = Math.max(max_y1, pc2.getY1());
                }
            }
        }
        // Create a 1x1 bitmap if field has no characters
        if (min_x0b == Integer.MAX_VALUE) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        // The offsets are the field's top-left corner minus that origin. Width and height run from
        // the field's smallest x0 and y0 to its largest x1 and y1.
        return Bitmap.createBitmap(binaryBitmap, min_x0b - min_x0, min_y0b - min_y0, max_x1 - min_x0b, max_y1 - min_y0b);
    }

    @Deprecated
    public final boolean isScoreHigh() {
        return isScoreHigh;
    }

    @Deprecated
    public final float[][] getScores() {
        return scores;
    }

    public final List<PositionedCharacter> getPositionedCharacters() {
        return positionedCharacters;
    }

    public final String[] getLines() {
        return lines;
    }

    public final float getAverageScore() {
        return this.averageScore;
    }
}
