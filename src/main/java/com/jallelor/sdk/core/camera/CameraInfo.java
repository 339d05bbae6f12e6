package com.jallelor.sdk.core.camera;

/** What the opened camera tells of itself; the session's ready state and camera-info flow carry it. */
public class CameraInfo {
}
