/*
 * Serializable pair of a country and a code, held by MDv2IdentityData as its govID. Both fields
 * start null and are set only through the setters.
 */
package ee.talrolor.smartid.dto.upgrade.service.v5;

import java.io.Serializable;

public class MDv2GovID implements Serializable {
    private static final long serialVersionUID = 4366697905179922104L;

    private String country;
    private String code;

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public String toString() {
        // Null fields print inside the quotes as 'null'.
        return "GovID{" +
                "country='" + country + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
