/*
 * Extends ApiProto with accessors for an untyped item list and a single value.
 */
package unnamed;

import java.util.List;

public interface setVersion extends ApiProto {
  List<?> getItems();
  Object getValue();
}
