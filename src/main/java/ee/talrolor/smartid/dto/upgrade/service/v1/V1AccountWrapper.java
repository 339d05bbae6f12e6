/*
 * Serializable wrapper that takes an account UUID in its constructor and shows it only through
 * toString, since it has no getter.
 */
package ee.talrolor.smartid.dto.upgrade.service.v1;

import java.io.Serializable;

public class V1AccountWrapper implements Serializable {
    private static final long serialVersionUID = -4372000559897568174L;

    private String accountUUID;

    /**
     * The value is stored as given, and a null prints as null.
     */
    public V1AccountWrapper(String accountUUID) {
        this.accountUUID = accountUUID;
    }

    @Override
    public String toString() {
        return "V1AccountWrapper{" +
                "accountUUID='" + accountUUID + '\'' +
                '}';
    }

}
