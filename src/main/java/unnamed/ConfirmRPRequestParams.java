/*
 * Samples a line over a flat byte grid: buildSamplePoints yields one point per x from start up to
 * total, moving y toward target by at most one unit per step, and sumSampledBytes adds the grid
 * bytes found at a range of those points.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ConfirmRPRequestParams {
    public static final int sumSampledBytes(ArrayList<CreateTransactionForDeviceLinkParams> points, int index, int count, int stride, byte[] array) {
        int sum = 0;
        // count is an exclusive end index into points, not a length.
        for (int i = index; i < count; i++) {
            CreateTransactionForDeviceLinkParams point = points.get(i);
            // Row-major index; a point outside the array is skipped instead of failing.
            int position = point.x * stride + point.y;
            if (position >= 0 && position < array.length) {
                // Adding 128 moves each signed byte into 0..255, so -128 adds 0 and 127 adds 255.
                sum += (array[position] + 128);
            }
        }
        return sum;
    }

    // Steps from start to total, emitting one point per step along a line from baseline towards target.
    public static final ArrayList<CreateTransactionForDeviceLinkParams> buildSamplePoints(int start, int baseline, int total, int target) {
        boolean flag;
        if (baseline > target)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        ArrayList arraylist = new ArrayList();
        int factorTemp;
        int firstValue = factorTemp = flag ? target : baseline;
        int doubleTotal = Math.abs(target - baseline) << 1;
        // With start 0, total 4, baseline 0 and target 2, this yields (0,0), (1,1), (2,1), (3,2);
        // if total is not above start, the list is empty.
        int errorAccumulator = doubleTotal - (total - start);
        for (int i = start; i < total; i++)
        {
            int sampleVal;
            if (flag)
                sampleVal = firstValue - (factorTemp - baseline);
            else
                sampleVal = factorTemp;
            arraylist.add(new CreateTransactionForDeviceLinkParams(i, sampleVal));
            if (errorAccumulator >= 0)
            {
                factorTemp++;
                errorAccumulator += doubleTotal - ((total - start) << 1);
            } else
            {
                errorAccumulator += doubleTotal;
            }
        }

        return arraylist;
    }
}
