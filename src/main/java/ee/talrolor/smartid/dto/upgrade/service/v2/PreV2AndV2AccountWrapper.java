/*
 * Serializable holder of one account UUID, which the constructor sets and which is read back
 * through getAccountUUID or toString.
 */
package ee.talrolor.smartid.dto.upgrade.service.v2;

import java.io.Serializable;

/**
 * Wrapper that holds just account UUID from Pre V2 & V2
 */
public class PreV2AndV2AccountWrapper implements Serializable {
    private static final long serialVersionUID = -4372000559897568174L;

    private String accountUUID;

    /**
     * There is no check, so a null or empty UUID is stored and returned unchanged.
     */
    public PreV2AndV2AccountWrapper(String accountUUID) {
        this.accountUUID = accountUUID;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    @Override
    public String toString() {
        return "PreV2AndV2AccountWrapper{" +
                "accountUUID='" + accountUUID + '\'' +
                '}';
    }

}
