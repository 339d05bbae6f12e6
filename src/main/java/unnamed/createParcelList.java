/*
 * Holds a single public, mutable Set field, null until something assigns it.
 */
package unnamed;

import java.util.Set;

public final class createParcelList
{
    public Set items;
}
