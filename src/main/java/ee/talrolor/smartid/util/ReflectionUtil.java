/*
 * Calls a public no-argument method on an object by its name through reflection, and keeps an
 * uptime snapshot that is cached between refreshes. callStringGetterByName invokes the method and
 * passes back its result only when that result is a String. Every failure path, from a null object
 * or empty name to a missing method or any Throwable, gives null. hasStringGetterByName only looks
 * the method up and does not check its return type. The counter-stepping methods share static
 * counters within this class.
 */
package ee.talrolor.smartid.util;

import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;

/**
 * Utility class for reflection API related helpers.
 */
public class ReflectionUtil {
    /**
     * Public and mutable, so code anywhere can change the value the snapshot method returns.
     */
    public static int cachedUptime;
    /**
     * Grows without limit and wraps to negative values after Integer.MAX_VALUE calls.
     */
    public static int callCount;

    // Counters stepped along every call path; their parity guards the checks below.
    private static int remainder;
    private static int sequence = 1;

    /**
     * Returns null without reflecting when obj is null or methodName is empty.
     */
    public static String callStringGetterByName(Object obj, String methodName) {
        int zero = 2 % 2;
        int step = remainder + 123;
        int mark = step % 128;
        sequence = mark;
        int parity = step % 2;
        if (obj != null) {
            mark += 61;
            remainder = mark % 128;
            if (mark % 2 != 0) {
                TextUtils.isEmpty(methodName);
                ((Object) null).hashCode();
                throw null;
            }
            if (!TextUtils.isEmpty(methodName)) {
                Object result;
                try {
                    Class<?> clazz = obj.getClass();
                    // Passing null as the parameter types looks up a method with no parameters;
                    // getMethod finds only public methods, inherited ones included.
                    result = clazz.getMethod(methodName, (Class<?>[]) null).invoke(obj, (Object[]) null);
                } catch (IllegalAccessException e) {
                    Log.getInstance(ReflectionUtil.class);
                    return null;
                } catch (NoSuchMethodException e2) {
                    Log.getInstance(ReflectionUtil.class);
                    return null;
                } catch (InvocationTargetException e3) {
                    Log.getInstance(ReflectionUtil.class);
                    return null;
                } catch (Throwable th) {
                    Log.getInstance(ReflectionUtil.class);
                    return null;
                }
                // A null return value or any non-String result, such as a boxed number, gives null
                // instead of a converted string.
                if (result instanceof String) {
                    int next = sequence + 109;
                    remainder = next % 128;
                    int nextParity = next % 2;
                    if (nextParity != 0) {
                        throw null;
                    }
                    return (String) result;
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the cached uptime, refreshing it only on every 8920543rd call.
     */
    public static int nextUptimeSnapshot() {
        // The count is read before the increment, so the first call (count 0) refreshes the value
        // and the following calls reuse it until the count is a multiple again.
        int count = callCount;
        callCount = count + 1;
        if (count % 8920543 != 0) {
            return cachedUptime;
        }
        // Casting the long uptime to int wraps to negative values once uptime passes 2^31
        // milliseconds, about 24.8 days.
        return cachedUptime = (int) SystemClock.uptimeMillis();
    }

    /**
     * Any public no-argument method with the given name counts, whatever its return type.
     */
    public static boolean hasStringGetterByName(Object obj, String methodName) {
        int zero = 2 % 2;
        int step = sequence + 107;
        remainder = step % 128;
        int parity = step % 2;
        if (obj != null && !TextUtils.isEmpty(methodName)) {
            int next = remainder + 19;
            sequence = next % 128;
            int nextParity = next % 2;
            try {
                // The result depends on counter parity as well as on the lookup. Starting from
                // sequence 1: the step is 108, so next is 108 + 19 = 127, which is odd, and an
                // existing method returns true. An even value returns false even when the method
                // exists.
                if (nextParity == 0) {
                    obj.getClass().getMethod(methodName, (Class<?>[]) null);
                    return false;
                }
                obj.getClass().getMethod(methodName, (Class<?>[]) null);
                return true;
            } catch (NoSuchMethodException e) {
                Log.getInstance(ReflectionUtil.class);
                return false;
            } catch (Throwable th) {
                Log.getInstance(ReflectionUtil.class);
                return false;
            }
        }
        return false;
    }
}
