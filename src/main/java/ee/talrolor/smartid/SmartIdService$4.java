/*
 * Gson TypeToken subclass that captures Boolean, so Gson can see that target type at run time.
 */
package ee.talrolor.smartid;

import com.google.gson.reflect.TypeToken;

class SmartIdService$4 extends TypeToken<Boolean> {
}
