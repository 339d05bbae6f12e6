/*
 * Carries one snapshot of camera settings and capabilities: brightness, frame rate, picture and
 * preview sizes, orientation, preview rotation, supported focus modes and sizes, and torch use.
 * Every field is a nullable wrapper or collection, so an unset value stays distinct from zero or
 * false. The setters store, and the getters return, the given references, including the sets, with
 * no copying or validation. equals, hashCode and toString each cover all ten fields, so two
 * instances compare equal only when every field matches.
 */
package nl.galtatia.mrtd.model;

import java.io.Serializable;
import java.util.Set;

public class VIZCamera implements Serializable {
    /**
     * Fixed at 1 so serialized data is matched against this value rather than against a UID
     * computed from the class shape, which would change with any edit to the fields.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A null here and in the other wrapper fields means "not set" and is handled as its own case
     * by equals and hashCode.
     */
    private Float brightness;
    private Float frameRate;
    private Dimension pictureSize;
    private Boolean portrait;
    private Integer previewRotation;
    private Dimension previewSize;
    /**
     * The three sets are held by reference, so a caller that mutates one after setting it also
     * changes this object's equals and hashCode results, which matters if the instance sits in a
     * hash-based collection.
     */
    private Set<String> supportedFocusModes;
    private Set<Dimension> supportedPictureSizes;
    private Set<Dimension> supportedPreviewSizes;
    private Boolean torchUsed;

    public Float getBrightness() {
        return brightness;
    }
    public void setBrightness(Float brightness) {
        this.brightness = brightness;
    }
    public Float getFrameRate() {
        return frameRate;
    }
    public void setFrameRate(Float frameRate) {
        this.frameRate = frameRate;
    }
    public Dimension getPictureSize() {
        return pictureSize;
    }
    public void setPictureSize(Dimension pictureSize) {
        this.pictureSize = pictureSize;
    }
    public Boolean getPortrait() {
        return portrait;
    }
    public void setPortrait(Boolean portrait) {
        this.portrait = portrait;
    }
    public Integer getPreviewRotation() {
        return previewRotation;
    }
    public void setPreviewRotation(Integer previewRotation) {
        this.previewRotation = previewRotation;
    }
    public Dimension getPreviewSize() {
        return previewSize;
    }
    public void setPreviewSize(Dimension previewSize) {
        this.previewSize = previewSize;
    }
    public Set<String> getSupportedFocusModes() {
        return supportedFocusModes;
    }
    public void setSupportedFocusModes(Set<String> supportedFocusModes) {
        this.supportedFocusModes = supportedFocusModes;
    }
    public Set<Dimension> getSupportedPictureSizes() {
        return supportedPictureSizes;
    }
    /**
     * Stores the caller's set itself; later changes to that set show through
     * getSupportedPictureSizes.
     */
    public void setSupportedPictureSizes(Set<Dimension> supportedPictureSizes) {
        this.supportedPictureSizes = supportedPictureSizes;
    }
    public Set<Dimension> getSupportedPreviewSizes() {
        return supportedPreviewSizes;
    }
    public void setSupportedPreviewSizes(Set<Dimension> supportedPreviewSizes) {
        this.supportedPreviewSizes = supportedPreviewSizes;
    }
    public Boolean getTorchUsed() {
        return torchUsed;
    }
    public void setTorchUsed(Boolean torchUsed) {
        this.torchUsed = torchUsed;
    }
    @Override
    public int hashCode() {
        // Folds the same ten fields, in the same order that equals compares them, as result = 31 *
        // result + fieldHash, with a null field adding 0, so equal instances produce equal hashes.
        // With every field null the value goes 1, 31, 961 and so on up to 31 to the tenth power,
        // wrapped into int range.
        final int prime = 31;
        int result = 1;
        // Float.hashCode works on the float's bit pattern, matching how Float.equals compares, so
        // 0.0f and -0.0f hash differently while NaN values hash alike.
        result = prime * result + ((brightness == null) ? 0 : brightness.hashCode());
        result = prime * result + ((frameRate == null) ? 0 : frameRate.hashCode());
        result = prime * result + ((pictureSize == null) ? 0 : pictureSize.hashCode());
        result = prime * result + ((portrait == null) ? 0 : portrait.hashCode());
        result = prime * result + ((previewRotation == null) ? 0 : previewRotation.hashCode());
        result = prime * result + ((previewSize == null) ? 0 : previewSize.hashCode());
        result = prime * result + ((supportedFocusModes == null) ? 0 : supportedFocusModes.hashCode());
        result = prime * result + ((supportedPictureSizes == null) ? 0 : supportedPictureSizes.hashCode());
        result = prime * result + ((supportedPreviewSizes == null) ? 0 : supportedPreviewSizes.hashCode());
        result = prime * result + ((torchUsed == null) ? 0 : torchUsed.hashCode());
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Uses getClass rather than instanceof, so an instance of any subclass is never equal to a
        // plain VIZCamera, which keeps equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        VIZCamera other = (VIZCamera) obj;
        // Each field follows the same null-aware check: two nulls match, null against non-null
        // fails, otherwise the field's own equals decides. For Float this compares bit patterns,
        // so 0.0f does not equal -0.0f.
        if (brightness == null) {
            if (other.brightness != null)
                return false;
        } else if (!brightness.equals(other.brightness))
            return false;
        if (frameRate == null) {
            if (other.frameRate != null)
                return false;
        } else if (!frameRate.equals(other.frameRate))
            return false;
        if (pictureSize == null) {
            if (other.pictureSize != null)
                return false;
        } else if (!pictureSize.equals(other.pictureSize))
            return false;
        if (portrait == null) {
            if (other.portrait != null)
                return false;
        } else if (!portrait.equals(other.portrait))
            return false;
        if (previewRotation == null) {
            if (other.previewRotation != null)
                return false;
        } else if (!previewRotation.equals(other.previewRotation))
            return false;
        if (previewSize == null) {
            if (other.previewSize != null)
                return false;
        } else if (!previewSize.equals(other.previewSize))
            return false;
        // Set.equals compares contents, so two sets holding the same modes are equal whatever
        // their implementation or iteration order.
        if (supportedFocusModes == null) {
            if (other.supportedFocusModes != null)
                return false;
        } else if (!supportedFocusModes.equals(other.supportedFocusModes))
            return false;
        if (supportedPictureSizes == null) {
            if (other.supportedPictureSizes != null)
                return false;
        } else if (!supportedPictureSizes.equals(other.supportedPictureSizes))
            return false;
        if (supportedPreviewSizes == null) {
            if (other.supportedPreviewSizes != null)
                return false;
        } else if (!supportedPreviewSizes.equals(other.supportedPreviewSizes))
            return false;
        if (torchUsed == null) {
            if (other.torchUsed != null)
                return false;
        } else if (!torchUsed.equals(other.torchUsed))
            return false;
        // Reached only when all ten fields have matched.
        return true;
    }
    @Override
    public String toString() {
        // Each field goes through string concatenation, so null fields print as "null" and the
        // sets use their own toString.
        return "VIZCamera [brightness=" + brightness + ", frameRate=" + frameRate + ", pictureSize=" + pictureSize
                + ", portrait=" + portrait + ", previewRotation=" + previewRotation + ", previewSize=" + previewSize
                + ", supportedFocusModes=" + supportedFocusModes + ", supportedPictureSizes=" + supportedPictureSizes + 
                ", supportedPreviewSizes=" + supportedPreviewSizes + ", torchUsed=" + torchUsed + "]";
    }
}
