/*
 * Collects (integer position, float value) points in any order and turns them into a Spline. add
 * appends to two parallel arrays that double when full. build sorts both arrays by position in
 * place, drops repeated positions, scales positions by 0.01 and stores the result of Spline.create
 * in spline. build may be called again after more adds.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;

public abstract class CurveBuilder {
    private int[] keys = new int[10];
    private float[] values = new float[10];
    private int count;

    public Spline spline;
    public String label;

    @Override
    public String toString() {
        String ret = label;
        NumberFormat format = new DecimalFormat("##.##");
        for (int i = 0; i < count; i++) {
            ret += "[" + keys[i] + " , " + format.format(values[i]) + "] ";
        }
        return ret;
    }

    public void add(int position, float value) {
        if (keys.length < count + 1) {
            // Capacity doubles, e.g. the eleventh point turns 10 slots into 20.
            keys = Arrays.copyOf(keys, keys.length << 1);
            values = Arrays.copyOf(values, values.length << 1);
        }
        keys[count] = position;
        values[count] = value;
        count++;
    }

    /**
     * Does nothing when no points were added, so any earlier spline stays in place.
     */
    public void build(int splineType) {
        if (count == 0)
            return;
        int[] arr = keys;
        float[] values = this.values;
        int start = 0;
        int end = count - 1;
        int top = 0;
        // An explicit stack of (end, start) pairs replaces recursion; start is pushed last so it
        // is popped first.
        int[] stack = new int[arr.length + 10];
        stack[top++] = end;
        stack[top++] = start;
        while (top > 0) {
            start = stack[--top];
            end = stack[--top];
            if (start < end) {
                // Lomuto partition around the last key in the range; every swap moves the value
                // with its key so pairs stay matched.
                int pivot = arr[end];
                int i = start;
                int j = i;
                while (j < end) {
                    if (arr[j] <= pivot) {
                        int temp1 = arr[i];
                        arr[i] = arr[j];
                        arr[j] = temp1;
                        float tmp1 = values[i];
                        values[i] = values[j];
                        values[j] = tmp1;
                        i++;
                    }
                    j++;
                }
                int temp1 = arr[i];
                arr[i] = arr[end];
                arr[end] = temp1;
                float tmp1 = values[i];
                values[i] = values[end];
                values[end] = tmp1;
                // Pushes the left part [start, i-1] and the right part [i+1, end]; ranges with
                // start >= end are popped and dropped.
                stack[top++] = i - 1;
                stack[top++] = start;
                stack[top++] = end;
                stack[top++] = i + 1;
            }
        }
        // Keys are now ascending. Distinct keys size the output, e.g. keys 0, 50, 50, 100 give 3.
        int distinct = 1;
        for (int k = 1; k < count; k++) {
            if (keys[k - 1] != keys[k])
                distinct++;
        }
        final double[] time = new double[distinct];
        double[][] yPoint = new double[distinct][1];
        int distinctIdx = 0;
        for (int k = 0; k < count; k++) {
            // Only the first sorted entry of each key is kept. The sort does not keep insertion
            // order among equal keys, so which duplicate value survives follows the partitioning.
            if (k > 0 && keys[k] == keys[k - 1]) {
                continue;
            }
            // Position 50 becomes time 0.5, position 100 becomes 1.0.
            time[distinctIdx] = (keys[k] * .01d);
            yPoint[distinctIdx][0] = values[k];
            distinctIdx++;
        }
        spline = Spline.create(splineType, time, yPoint);
    }
}
