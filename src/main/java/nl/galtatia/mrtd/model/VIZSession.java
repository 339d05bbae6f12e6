/*
 * Holds a front and a back Image. copy makes a new session that refers to the same two Image
 * objects, not duplicates of them.
 */
package nl.galtatia.mrtd.model;

import java.io.Serializable;

public class VIZSession implements Serializable {
	private static final long serialVersionUID = 1L;
	private Image frontImage;
	private Image backImage;

	public VIZSession copy() {
		VIZSession vizSession = new VIZSession();
		vizSession.setFrontImage(this.frontImage);
		vizSession.setBackImage(this.backImage);
		return vizSession;
	}

	public void setFrontImage(Image frontImage) {
		this.frontImage = frontImage;
	}

	public void setBackImage(Image backImage) {
		this.backImage = backImage;
	}

	public Image getFrontImage() {
		return frontImage;
	}

	public Image getBackImage() {
		return backImage;
	}
}
