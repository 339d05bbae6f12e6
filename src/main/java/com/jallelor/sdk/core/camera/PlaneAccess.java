package com.jallelor.sdk.core.camera;

/**
 * Read access to the planes of one 4:2:0 frame, as YuvFrame copies them and ImageWrapper serves
 * them from an Image.
 */
interface PlaneAccess {

    /** The planes in Image order: the ordinal is the plane index. */
    enum PlaneType {
        Y,
        U,
        V
    }

    int getPixelStride(PlaneType plane);

    int getRowStride(PlaneType plane);

    byte readByte(PlaneType plane, int where);

    void readBytes(PlaneType plane, int indexPlane, byte[] dst, int indexDst, int count);

    int getWidth();

    int getHeight();
}
