/*
 * Serializable holder of one account UUID string, read through its getter and printed by toString.
 */
package ee.talrolor.smartid.dto.upgrade.service.v1;

import java.io.Serializable;

public class PreV1Account implements Serializable {
    private static final long serialVersionUID = 1854380050311250511L;

    /**
     * Nothing in this class assigns it, so a new instance returns null.
     */
    private String accountUUID;

    public String getAccountUUID() {
        return accountUUID;
    }

    @Override
    public String toString() {
        return "PreV1Account{" +
                "accountUUID='" + accountUUID + '\'' +
                '}';
    }

}
