/*
 * Holds OCR settings (scale mode, focus mode, diligence, whether the default correctness criterion
 * is used, and a set of allowed sizes) as a mutable bean on top of the timestamp base. Equality
 * and hashing combine the inherited timestamp check with these five fields, and treat a null
 * allowed-size set and an empty one as the same value.
 */
package nl.galtatia.mrtd.model;

import java.util.Set;

public class OCRConfiguration extends Timestamped<OCRConfiguration> {

	private static final long serialVersionUID = 1L;
	
	private String scaleMode;	
	private String focusMode;
	private Integer diligence;
	private Boolean defaultCorrectnessCriterionUsed;
	private Set<Dimension> allowedSizes;
	
	public OCRConfiguration() {
		// Passes its own class to the base so that getTypeParameterClassField reports
		// OCRConfiguration.
		super(OCRConfiguration.class);
	}
	
	public void setScaleMode(String scaleMode) {
		this.scaleMode = scaleMode;
	}
	
	public void setFocusMode(String focusMode) {
		this.focusMode = focusMode;
	}
	
	public void setDiligence(Integer diligence) {
		this.diligence = diligence;
	}
	
	public void setDefaultCorrectnessCriterionUsed(
			Boolean defaultCorrectnessCriterionUsed) {
		this.defaultCorrectnessCriterionUsed = defaultCorrectnessCriterionUsed;
	}
	
	/**
	 * Stores the caller's set itself, so later changes to that set show through this object and
	 * alter its hash.
	 */
	public void setAllowedSizes(Set<Dimension> allowedSizes) {
		this.allowedSizes = allowedSizes;
	}

	public String getScaleMode() {
		return scaleMode;
	}

	public String getFocusMode() {
		return focusMode;
	}

	public Integer getDiligence() {
		return diligence;
	}

	public Boolean getDefaultCorrectnessCriterionUsed() {
		return defaultCorrectnessCriterionUsed;
	}

	public Set<Dimension> getAllowedSizes() {
		return allowedSizes;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// The base check rejects null, a different runtime class and a differing timestamp, so obj
		// is known to be non-null before getClass is called below.
		if (!super.equals(obj)) {
			return false;
		}
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		OCRConfiguration other = (OCRConfiguration) obj;
		// A null set and an empty set count as equal: for example, null against an empty HashSet
		// passes this block, while null against a set holding one Dimension fails.
		if (this.allowedSizes != null && !this.allowedSizes.isEmpty()) {
			if (other.allowedSizes == null || other.allowedSizes.isEmpty()) {
				return false;
			}
			if (!this.allowedSizes.equals(other.allowedSizes)) {
				return false;
			}
		} else if (other.allowedSizes != null && !other.allowedSizes.isEmpty()) {
			return false;
		}
		if (this.defaultCorrectnessCriterionUsed == null) {
			if (other.defaultCorrectnessCriterionUsed != null) {
				return false;
			}
		} else if (!this.defaultCorrectnessCriterionUsed.equals(
				other.defaultCorrectnessCriterionUsed)) {
			return false;
		}
		if (this.diligence == null) {
			if (other.diligence != null) {
				return false;
			}
		} else if (!this.diligence.equals(other.diligence)) {
			return false;
		}
		if (this.focusMode == null) {
			if (other.focusMode != null) {
				return false;
			}
		} else if (!this.focusMode.equals(other.focusMode)) {
			return false;
		}
		if (this.scaleMode == null) {
			if (other.scaleMode != null) {
				return false;
			}
		} else if (!this.scaleMode.equals(other.scaleMode)) {
			return false;
		}
		return true;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		// Starts from the base hash of the timestamp. The allowed sizes count as 0 when null or
		// empty, matching equals, so two configurations that are equal under that rule also hash
		// alike.
		int result = super.hashCode();
		result = prime * result + 
				((allowedSizes == null || allowedSizes.isEmpty()) ? 
						0 : allowedSizes.hashCode());
		result = prime * result + ((defaultCorrectnessCriterionUsed == null) ? 
				0 : defaultCorrectnessCriterionUsed.hashCode());
		result = prime * result + 
				((diligence == null) ? 0 : diligence.hashCode());
		result = prime * result + 
				((focusMode == null) ? 0 : focusMode.hashCode());
		result = prime * result + 
				((scaleMode == null) ? 0 : scaleMode.hashCode());
		return result;
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Prints only the five fields declared here; the inherited timestamp is left out.
		builder.append("OCRConfiguration [allowedSizes=");
		builder.append(this.allowedSizes);
		builder.append(", defaultCorrectnessCriterionUsed=");
		builder.append(this.defaultCorrectnessCriterionUsed);
		builder.append(", diligence=");
		builder.append(this.diligence);
		builder.append(", focusMode=");
		builder.append(this.focusMode);
		builder.append(", scaleMode=");
		builder.append(this.scaleMode);
		builder.append("]");
		return builder.toString();
	}
}
