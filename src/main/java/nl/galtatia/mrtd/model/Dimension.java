package nl.galtatia.mrtd.model;

import java.io.Serializable;

/**
 * A width and height in pixels (camera preview and picture sizes, screen resolution, an image's size). Both are
 * boxed, so null means not set. Equal sizes are equal, as the camera records' equals and their sets of sizes need.
 */
public class Dimension implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer width;
    private Integer height;

    public Integer getWidth() {
        return width;
    }
    public void setWidth(Integer width) {
        this.width = width;
    }
    public Integer getHeight() {
        return height;
    }
    public void setHeight(Integer height) {
        this.height = height;
    }
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((width == null) ? 0 : width.hashCode());
        result = prime * result + ((height == null) ? 0 : height.hashCode());
        return result;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        Dimension other = (Dimension) obj;
        return (width == null ? other.width == null : width.equals(other.width))
                && (height == null ? other.height == null : height.equals(other.height));
    }
}
