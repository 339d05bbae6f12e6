/*
 * Converts pre-v6 identity data into v6 form by copying the names and turning govID into a
 * V6PersonalIdentifier.
 */
package ee.talrolor.smartid.dto.upgrade.v6;

import java.io.Serializable;

public class V6IdentityData implements Serializable {
	public V6PersonalIdentifier id;
	public String surname;
	public String givenName;
	private static final long serialVersionUID = 4638977505348409528L;

	private V6IdentityData() {
	}

	static V6IdentityData fromPreV6( PreV6IdentityData preV6IdentityData) {
		V6IdentityData v6IdentityData = new V6IdentityData();
		// When govID is null, id stays null.
		if (preV6IdentityData.govID != null) {
			v6IdentityData.id = V6PersonalIdentifier.fromPreV6( preV6IdentityData.govID );
		}
		v6IdentityData.surname = preV6IdentityData.surname;
		v6IdentityData.givenName = preV6IdentityData.givenName;
		return v6IdentityData;
	}
}
