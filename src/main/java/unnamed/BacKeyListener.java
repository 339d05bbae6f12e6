/*
 * Marker interface that adds no members to the JMRTD access key spec.
 */
package unnamed;

import org.jmrtd.AccessKeySpec;

public interface BacKeyListener extends AccessKeySpec {
}
