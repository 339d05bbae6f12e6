/*
 * Lookup tables that map enum constants to dense case numbers for switch statements. Each array is
 * sized to its enum's values() count and indexed by ordinal. Listed constants get numbers from 1
 * upward, and every other entry stays 0, which matches no case.
 */
package unnamed;

import com.pelmelin.core.configuration.InternalDocumentType;

import nl.galtatia.nfclocation.DocNFCLocation;

public abstract class SwitchMaps
{
	public static final int[] $SwitchMap$com$readid$core$results$DeviceNFCLocation;
	public static final int[] $SwitchMap$com$readid$core$configuration$InternalDocumentType;
	public static final int[] $SwitchMap$nl$galtatia$nfclocation$DocNFCLocation;

	static
	{
		// Device locations: the three BACK positions map to 1, 2 and 3 in order.
		int[] deviceLocations = new int[com.pelmelin.core.results.DeviceNFCLocation.values().length];
		// Catching NoSuchFieldError lets class initialization finish when the enum present at
		// runtime lacks a constant; that entry is simply skipped and stays 0.
		try {
			deviceLocations[com.pelmelin.core.results.DeviceNFCLocation.BACK_ABOVE_MIDDLE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			deviceLocations[com.pelmelin.core.results.DeviceNFCLocation.BACK_ABOVE_MIDDLE_RIGHT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			deviceLocations[com.pelmelin.core.results.DeviceNFCLocation.BACK_MIDDLE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$readid$core$results$DeviceNFCLocation = deviceLocations;
		// Document types map to 1 through 9; for example, documentTypes[PASSPORT.ordinal()]
		// becomes 7.
		int[] documentTypes = new int[InternalDocumentType.values().length];
		try {
			documentTypes[InternalDocumentType.IDENTITY_CARD_TD1.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			documentTypes[InternalDocumentType.IDENTITY_CARD_TD2.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			documentTypes[InternalDocumentType.IDENTITY_CARD.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			documentTypes[InternalDocumentType.EU_DRIVING_LICENCE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			documentTypes[InternalDocumentType.DRIVING_LICENCE.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			documentTypes[InternalDocumentType.CNIS.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			documentTypes[InternalDocumentType.PASSPORT.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			documentTypes[InternalDocumentType.MACHINE_READABLE_VISA_TYPE_A.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			documentTypes[InternalDocumentType.MACHINE_READABLE_VISA_TYPE_B.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$readid$core$configuration$InternalDocumentType = documentTypes;
		// Only PASSPORT_INNER_BACK_MIDDLE gets a case number; all other document locations stay 0.
		int[] docLocations = new int[DocNFCLocation.values().length];
		try {
			docLocations[DocNFCLocation.PASSPORT_INNER_BACK_MIDDLE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$nl$galtatia$nfclocation$DocNFCLocation = docLocations;
	}
}
