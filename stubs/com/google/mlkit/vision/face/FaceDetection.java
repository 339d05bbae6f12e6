package com.google.mlkit.vision.face;

/**
 * Stand-in for ML Kit's face detection entry point (com.google.mlkit:face-detection, which the registry does not serve).
 * The project only looks it up by name (ReflectionUtils.CLASS_FACE_DETECTION, in ReadIDUI's check of a VIZ flow's
 * dependencies) and calls none of its members, so it has none.
 */
public final class FaceDetection {
    private FaceDetection() {
    }
}
