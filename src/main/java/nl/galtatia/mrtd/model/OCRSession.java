/*
 * Holds a recognised MRZ as its type, its text and an optional image. withMRZ checks them on
 * creation, and copy duplicates the session within the package.
 */
package nl.galtatia.mrtd.model;

import java.io.Serializable;

public class OCRSession implements Serializable {
	private static final long serialVersionUID = -1L;

	private MRZType mrzType;
	private String mrz;
	private Image mrzImage;

	public static OCRSession withMRZ(MRZType mrzType, String mrz, Image mrzImage) {
		if (mrzType == null) throw new NullPointerException("Type should not be null.");
		if (mrz == null) throw new NullPointerException("The mrz should not be null.");
		// The length check sees the text with every newline removed and outer whitespace trimmed,
		// while the stored mrz keeps its original newlines.
		if (!mrzType.hasProperLength(mrz.replace("\n", "").trim())) {
			throw new IllegalArgumentException("MRZ type " + mrzType.name() + "Should be " + mrzType.length
				+ " long excluding " + (mrzType.numberOfLines - 1) + " newlines");
		}

		final OCRSession ocrSession = new OCRSession();
		ocrSession.mrzType = mrzType;
		ocrSession.mrz = mrz;
		ocrSession.mrzImage = mrzImage;
		return ocrSession;
	}

	/**
	 * The new session shares the same Image reference rather than a duplicate.
	 */
	OCRSession copy() {
		OCRSession ocrSession = new OCRSession();
		ocrSession.mrzType = mrzType;
		ocrSession.mrz = mrz;
		ocrSession.mrzImage = mrzImage;
		return ocrSession;
	}

	public MRZType getMRZType() {
		return mrzType;
	}

	public Image getMRZImage() {
		return mrzImage;
	}

	public String getMRZ() {
		return mrz;
	}
}
