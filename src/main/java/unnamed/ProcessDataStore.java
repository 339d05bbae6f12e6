/*
 * Declares a named store of String-keyed ProcessData maps that supports load, save, merge, remove
 * and reset.
 */
package unnamed;

import java.util.Map;

public interface ProcessDataStore {
    void reset();

    boolean save(Map<String, ProcessData> map);

    String getName();

    boolean remove(Map<String, ProcessData> map);

    Map<String, ProcessData> load();

    Map<String, ProcessData> merge(Map<String, ProcessData> map);
}
