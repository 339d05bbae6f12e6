/*
 * Holds the same ten nullable camera fields as VIZCamera, but is built on Timestamped and passes
 * its own class to that superclass's constructor. Its accessors are plain: they store and return
 * the given references without copying or checking them. It declares no equals, hashCode or
 * toString of its own, so those come from the superclass chain.
 */
package nl.galtatia.mrtd.model.mrzocr;

import java.util.Set;

import nl.galtatia.mrtd.model.Dimension;
import nl.galtatia.mrtd.model.Timestamped;

public class Camera extends Timestamped<Camera> {

    /**
     * Fixed so serialized forms are matched by this value instead of a UID computed from the class
     * shape.
     */
    private static final long serialVersionUID = 1L;

    private Float brightness;
    private Float frameRate;
    private Dimension pictureSize;
    private Boolean portrait;
    private Integer previewRotation;
    private Dimension previewSize;
    private Set<String> supportedFocusModes;
    private Set<Dimension> supportedPictureSizes;
    private Set<Dimension> supportedPreviewSizes;
    private Boolean torchUsed;

    /**
     * Hands Camera.class to the Timestamped constructor; every field starts null until a setter is
     * called.
     */
    public Camera() {
        super(Camera.class);
    }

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

    /**
     * Keeps the caller's set by reference, so later changes to it change this object.
     */
    public void setSupportedFocusModes(Set<String> supportedFocusModes) {
        this.supportedFocusModes = supportedFocusModes;
    }

    public Set<Dimension> getSupportedPictureSizes() {
        return supportedPictureSizes;
    }

    public void setSupportedPictureSizes(Set<Dimension> supportedPictureSizes) {
        this.supportedPictureSizes = supportedPictureSizes;
    }

    /**
     * Returns the stored set itself, not a copy, and null if it was never set.
     */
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

}
