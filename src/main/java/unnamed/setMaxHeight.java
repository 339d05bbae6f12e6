/*
 * Contract for checking a list of strings, reporting failure by throwing
 * UnspecifiedConstraintsElement.
 */
package unnamed;

import java.util.List;

public interface setMaxHeight {
     void validate(List<String> list) throws UnspecifiedConstraintsElement;
}
