/*
 * Builds lookup tables that turn enum ordinals into small case numbers. DocumentType ICAO_MRTD and
 * EU_EDL map to 1 and 2, and AccessControlOption BAC_ONLY and PACE_ONLY map to 1 and 2. Any
 * ordinal not listed stays 0.
 */
package unnamed;

import nl.galtatia.mrtd.model.DocumentType;
import nl.galtatia.nfcjmrtd.MRTDReadRequestBuilder;

public abstract class KeyTypeSwitches {
	public static final int[] $SwitchMap$nl$galtatia$mrtd$model$DocumentType;
	public static final int[] $SwitchMap$nl$galtatia$nfcjmrtd$MRTDReadRequestBuilder$AccessControlOption;

	static {
		// The table is sized by values().length so that every ordinal of the enum at run time has
		// a slot.
		int[] documentTypes = new int[DocumentType.values().length];
		try {
			// Each assignment sits in its own try block. If a constant is absent from the enum at
			// run time, the NoSuchFieldError leaves only that slot at 0 and the rest of the table
			// is still filled.
			documentTypes[DocumentType.ICAO_MRTD.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			documentTypes[DocumentType.EU_EDL.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$nl$galtatia$mrtd$model$DocumentType = documentTypes;
		int[] accessControlOptions = new int[MRTDReadRequestBuilder.AccessControlOption.values().length];
		try {
			accessControlOptions[MRTDReadRequestBuilder.AccessControlOption.BAC_ONLY.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			accessControlOptions[MRTDReadRequestBuilder.AccessControlOption.PACE_ONLY.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$nl$galtatia$nfcjmrtd$MRTDReadRequestBuilder$AccessControlOption = accessControlOptions;
	}
}
