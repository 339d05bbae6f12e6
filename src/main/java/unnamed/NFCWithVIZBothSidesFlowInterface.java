/*
 * Holds a byte array with three integers and prints them, showing the array only by its length or
 * as (null).
 */
package unnamed;

public class NFCWithVIZBothSidesFlowInterface {
    public byte[] data;
    public int m;
    public int n;
    public int skipMSBP;

    @Override
    public String toString() {
        String str = data != null ? ("" + data.length) : "(null)";
        return "m=" + m + ", n=" + n + ", skipMSBP=" + skipMSBP + ", data.length=" + str;
    }
}
