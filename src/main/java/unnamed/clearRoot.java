/*
 * Interface for registering setRootBytes entries and listing the children under a path.
 */
package unnamed;

import java.util.List;

public interface clearRoot {
   void register(setRootBytes entry);

   List<String> listChildren(String path);
}
