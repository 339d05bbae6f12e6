/*
 * Turns an Integer index from a success callback into the matching DeviceNFCLocation and passes it
 * to the wrapped handler. A null index, or one that no entry carries, is passed on as null, so the
 * wrapped handler is called exactly once on every path.
 */
package unnamed;

import java.util.Iterator;

import nl.galtatia.mrtd.util.SuccessHandler;
import nl.galtatia.nfclocation.DeviceNFCLocation;

public final class TransactionInteraction implements SuccessHandler {
    private SuccessHandler callback;

    @Override
    public final void onSuccess(Object Invoker) {
        DeviceNFCLocation preferredLocation;
        // The argument must be an Integer or null; any other type fails this cast before the
        // handler is reached.
        Number value = (Number) (Integer) Invoker;

        SuccessHandler callback = this.callback;

        if (value != null) {
            DeviceNFCLocation.Companion companion = DeviceNFCLocation.Companion;

            int index = value.intValue();

            Iterator<DeviceNFCLocation> iterator = DeviceNFCLocation.getEntries().iterator();
            // Scans entries in the order getEntries gives and stops at the first whose index
            // equals the value; for 3, the first entry reporting index 3 is sent and the method
            // returns.
            while (iterator.hasNext()) {
                DeviceNFCLocation element = iterator.next();
                if (element.getIndex$base_nfc_release() == index) {
                    preferredLocation = element;
                    SuccessHandler callback2 = callback;
                    callback2.onSuccess(preferredLocation);
                    return;
                }
            }
            preferredLocation = null;
        } else {
            preferredLocation = null;
        }

        SuccessHandler callback2 = callback;
        callback2.onSuccess(preferredLocation);
    }

    public TransactionInteraction(SuccessHandler callback) {
        this.callback = callback;
    }
}
