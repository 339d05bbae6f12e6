/*
 * Converts between the nine row-major values of an android.graphics.Matrix and a 16-float
 * column-major 4x4 array. The 3x3's third row and column become the 4x4's fourth, and the z row
 * and column are left as identity. Both methods work in one caller array, which must hold at least
 * 16 floats.
 */
package unnamed;

import android.graphics.Matrix;

public final class MatrixLayoutConversion {
    public static final void expandTo4x4(float[] values, Matrix matrix) {
        matrix.getValues(values);
        // Snapshot all nine values first, because the writes below overwrite the same slots in
        // place; e.g. translate x (v2) ends up at index 12.
        float v0 = values[0];
        float v1 = values[1];
        float v2 = values[2];
        float v3 = values[3];
        float v4 = values[4];
        float v5 = values[5];
        float v6 = values[6];
        float v7 = values[7];
        float v8 = values[8];
        values[0] = v0;
        values[1] = v3;
        values[2] = 0.0F;
        values[3] = v6;
        values[4] = v1;
        values[5] = v4;
        values[6] = 0.0F;
        values[7] = v7;
        values[8] = 0.0F;
        values[9] = 0.0F;
        values[10] = 1.0F;
        values[11] = 0.0F;
        values[12] = v2;
        values[13] = v5;
        values[14] = 0.0F;
        values[15] = v8;
    }

    public static final void collapseFrom4x4(Matrix matrix, float[] values) {
        float v0 = values[0];
        float v1 = values[1];
        float v2 = values[2];
        float v3 = values[3];
        float v4 = values[4];
        float v5 = values[5];
        float v6 = values[6];
        float v7 = values[7];
        float v8 = values[8];
        float v12 = values[12];
        float v13 = values[13];
        float v15 = values[15];
        // Build the row-major 3x3 for setValues: index 2 takes the column-3 x entry (12) and index
        // 8 takes the corner (15); the z row and column are dropped.
        values[0] = v0;
        values[1] = v4;
        values[2] = v12;
        values[3] = v1;
        values[4] = v5;
        values[5] = v13;
        values[6] = v3;
        values[7] = v7;
        values[8] = v15;
        matrix.setValues(values);
        // Restore the first nine slots so the caller's 4x4 array reads the same after the call.
        values[0] = v0;
        values[1] = v1;
        values[2] = v2;
        values[3] = v3;
        values[4] = v4;
        values[5] = v5;
        values[6] = v6;
        values[7] = v7;
        values[8] = v8;
    }
}
