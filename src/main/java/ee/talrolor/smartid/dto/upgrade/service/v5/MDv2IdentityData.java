/*
 * Serializable holder of a government ID, a surname and a given name, stored in MDv2AccountState
 * as the identity data from registration. Every field stays null until its setter runs.
 */
package ee.talrolor.smartid.dto.upgrade.service.v5;

import java.io.Serializable;

public class MDv2IdentityData implements Serializable {
    private static final long serialVersionUID = 4638977505348409528L;

    private MDv2GovID govID;
    private String surname;
    private String givenName;

    public String getGivenName() {
        return givenName;
    }

    public MDv2GovID getGovID() {
        return govID;
    }

    public String getSurname() {
        return surname;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setGovID(MDv2GovID govID) {
        this.govID = govID;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    @Override
    public String toString() {
        // The nested govID is printed through MDv2GovID.toString, or as null when it is unset; the
        // name fields appear in single quotes.
        return "IdentityData{" +
                "govID=" + govID +
                ", surname='" + surname + '\'' +
                ", givenName='" + givenName + '\'' +
                '}';
    }
}
