package nl.galtatia.mrtd.model;

import java.io.Serializable;

/**
 * The page images captured in the VIZ part of a session: front, back and a custom page.
 */
public class VIZImages implements Serializable {
	private static final long serialVersionUID = 1L;

	private VIZImage frontVizImage;
	private VIZImage backVizImage;
	private VIZImage customVizImage;

	public VIZImages(VIZImage frontVizImage, VIZImage backVizImage, VIZImage customVizImage) {
		this.frontVizImage = frontVizImage;
		this.backVizImage = backVizImage;
		this.customVizImage = customVizImage;
	}

	/** The images themselves do not change once captured, so the copy shares them. */
	public VIZImages copy() {
		return new VIZImages(frontVizImage, backVizImage, customVizImage);
	}

	public VIZImage getFrontVizImage() {
		return frontVizImage;
	}

	public void setFrontVizImage(VIZImage frontVizImage) {
		this.frontVizImage = frontVizImage;
	}

	public VIZImage getBackVizImage() {
		return backVizImage;
	}

	public void setBackVizImage(VIZImage backVizImage) {
		this.backVizImage = backVizImage;
	}

	public VIZImage getCustomVizImage() {
		return customVizImage;
	}

	public void setCustomVizImage(VIZImage customVizImage) {
		this.customVizImage = customVizImage;
	}
}
