/*
 * Serializable type with no fields or methods of its own.
 */
package unnamed;

import java.io.Serializable;

public final class ChannelDescription implements Serializable {
}
