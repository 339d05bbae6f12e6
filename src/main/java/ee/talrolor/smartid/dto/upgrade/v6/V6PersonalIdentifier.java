/*
 * Maps a pre-v6 government ID onto a v6 personal identifier under the ETSI_PNO scheme, with the
 * country as issuer and the code as value.
 */
package ee.talrolor.smartid.dto.upgrade.v6;

import android.text.TextUtils;

import java.io.Serializable;

public class V6PersonalIdentifier implements Serializable {
	public static final String PERSONAL_IDENTIFIER_SCHEME_ETSI_PNO = "ETSI_PNO";

	public String value;
	public String issuer;
	public String scheme;
	public String personSemanticID;
	private static final long serialVersionUID = -6741255815027212128L;

	public static V6PersonalIdentifier fromPreV6( PreV6GovID preV6GovID ) {
		V6PersonalIdentifier v6PersonalIdentifier = new V6PersonalIdentifier();
		String country = preV6GovID.country;
		v6PersonalIdentifier.issuer = country;
		v6PersonalIdentifier.value = preV6GovID.code;
		// This is the same text as PERSONAL_IDENTIFIER_SCHEME_ETSI_PNO.
		v6PersonalIdentifier.scheme = "ETSI_PNO";
		// semantic ID is only built when both country and code are present
		if ( !TextUtils.isEmpty( country ) ) {
			if ( !TextUtils.isEmpty( preV6GovID.code ) ) {
				StringBuilder sb = new StringBuilder();
				sb.append( "PNO" ).append( preV6GovID.country );
				// For example, country EE and code 123 produce PNOEE-123.
				v6PersonalIdentifier.personSemanticID = sb.append( "-" ).append( preV6GovID.code ).toString();
			}
		}
		return v6PersonalIdentifier;
	}
}
