/*
 * Function1 that casts its argument to MappedItem and returns it unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class EnumListMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return (MappedItem) obj;
    }
}
