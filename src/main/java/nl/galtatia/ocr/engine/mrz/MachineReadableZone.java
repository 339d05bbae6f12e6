package nl.galtatia.ocr.engine.mrz;

import android.graphics.Bitmap;

/**
 * The text of a machine readable zone as the OCR engine (or another reader) gives it: lines of equal width,
 * with the images it was read from.
 */
public interface MachineReadableZone {

    int getLineCount();

    int getLineWidth();

    String[] getLines();

    Bitmap getVIZImage();

    Bitmap getMRZBitmap();

    /** The image of a block of character cells: columns [column, column + columns), lines [row, row + rows). */
    Bitmap getCrop(int column, int row, int columns, int rows);
}
