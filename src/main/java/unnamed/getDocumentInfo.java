/*
 * IOException subtype that can carry a detail message or none.
 */
package unnamed;

import java.io.IOException;

public final class getDocumentInfo extends IOException {

    public getDocumentInfo() {
    }

    public getDocumentInfo(String message) {
        super(message);
    }
}
