/*
 * Callback interface with one method that receives a single string result.
 */
package unnamed;

public interface ResultCallback {
    void onResult(String result);
}
