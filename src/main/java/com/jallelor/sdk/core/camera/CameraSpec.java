package com.jallelor.sdk.core.camera;

/**
 * One camera of the device as the camera lists hold it (Camera1Spec, Camera2Spec); the lists look
 * cameras up by their lens facing.
 */
public interface CameraSpec {

    LensFacing getLensFacing();
}
