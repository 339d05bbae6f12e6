/*
 * Serializable identity record holding a government ID, surname and given name, set only through
 * its constructor.
 */
package ee.talrolor.smartid.dto.upgrade.v6;

import java.io.Serializable;

public class PreV6IdentityData implements Serializable {

    private static final long serialVersionUID = 4638977505348409528L;

    PreV6GovID govID;
    String surname;
    String givenName;

    /**
     * Stores the given references as they are, with no null checks.
     */
    public PreV6IdentityData(PreV6GovID govID, String surname, String givenName) {
        super();
        this.govID = govID;
        this.surname = surname;
        this.givenName = givenName;
    }
}
