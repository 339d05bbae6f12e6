/*
 * Contract for reading, storing and clearing a list field held at a given offset within a message
 * object.
 */
package unnamed;

import java.util.List;

interface ListFieldAccessor {
  <L> List<L> getList(Object message, long offset);
  <L> void putList(Object message, Object list, long offset);
  void clearList(Object message, long offset);
}
