/*
 * A getVersionManager subclass. Its constructor passes the thread, the serializable value, the
 * exception type filter and the success handler and response to the superclass. It keeps a second
 * handler and response in its own private fields.
 */
package unnamed;

import java.io.Serializable;

import net.sf.scuba.smartcards.ResponseAPDU;

public final class ConfirmRPRequestForDeviceLinkListener extends getVersionManager {
    private onSubmitClientSecondPartSuccess handler;
    private ResponseAPDU response;

    public ConfirmRPRequestForDeviceLinkListener(Object thread, Serializable serializable, int exceptionTypeFilter, onSubmitClientSecondPartSuccess handler, ResponseAPDU response, onSubmitClientSecondPartSuccess successHandler, ResponseAPDU successResponse) {
        // The superclass receives the success pair, not the handler and response stored below.
        super(thread, serializable, exceptionTypeFilter, successHandler, successResponse);
        this.handler = handler;
        this.response = response;
    }
}
