package com.jallelor.sdk.core.camera

/** The parameters of the opened camera (CameraConfig implements it); a screen publishes them through its errorCode flow. */
interface CameraParams
