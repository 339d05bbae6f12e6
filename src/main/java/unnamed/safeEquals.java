/*
 * Puts a reflected field into ReflectionCache.entries[0] and rethrows any failure unchanged,
 * whether checked or not.
 */
package unnamed;

public class safeEquals {
    public static int fallbackValue = 9;

    public static void initLookupTable() {
        try {
            ReflectionCache.entries[0] = Class.forName("safeEquals").getDeclaredField("");
        } catch (Throwable th) {
            // rethrow never returns; its RuntimeException return type only lets this line be
            // written as a throw statement.
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
