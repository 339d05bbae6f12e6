/*
 * Gson TypeToken subclass whose type argument Integer can be read at run time. It also keeps a
 * reference to a SmartIdService.
 */
package ee.talrolor.smartid;

import com.google.gson.reflect.TypeToken;

class SmartIdService$2 extends TypeToken<Integer> {
    private SmartIdService outerService;

    SmartIdService$2(SmartIdService smartIdService) {
        this.outerService = smartIdService;
    }
}
