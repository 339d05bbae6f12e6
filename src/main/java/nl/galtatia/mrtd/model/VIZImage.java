package nl.galtatia.mrtd.model;

import java.io.Serializable;

/**
 * One page image of the VIZ part: how it was captured, its quality and features, the image itself and
 * what was read from it (MRZ by OCR, QR code).
 */
public class VIZImage implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String description;
	private final CaptureMode captureMode;
	private final QualityCriteria qualityCriteria;
	private final Features features;
	private final Image image;
	private final VIZOCRSession vizOCRSession;
	private final VIZQRCodeSession vizQRCodeSession;

	public VIZImage(String description, CaptureMode captureMode, QualityCriteria qualityCriteria, Features features,
			Image image, VIZOCRSession vizOCRSession, VIZQRCodeSession vizQRCodeSession) {
		this.description = description;
		this.captureMode = captureMode;
		this.qualityCriteria = qualityCriteria;
		this.features = features;
		this.image = image;
		this.vizOCRSession = vizOCRSession;
		this.vizQRCodeSession = vizQRCodeSession;
	}

	public String getDescription() {
		return description;
	}

	public CaptureMode getCaptureMode() {
		return captureMode;
	}

	public QualityCriteria getQualityCriteria() {
		return qualityCriteria;
	}

	public Features getFeatures() {
		return features;
	}

	public Image getImage() {
		return image;
	}

	public VIZOCRSession getVIZOCRSession() {
		return vizOCRSession;
	}

	public VIZQRCodeSession getVIZQRCodeSession() {
		return vizQRCodeSession;
	}
}
