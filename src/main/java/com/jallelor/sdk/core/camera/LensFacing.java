package com.jallelor.sdk.core.camera;

/**
 * The direction a camera's lens faces. No file names a facing: the camera lists and records only
 * pass facings on and compare them by reference.
 */
public enum LensFacing {
}
