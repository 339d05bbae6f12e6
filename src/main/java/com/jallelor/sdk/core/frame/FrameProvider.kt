package com.jallelor.sdk.core.frame

/**
 * What hands the session the camera's frames and readings (defaults.NfcReadController, the camera-to-session controller,
 * implements it); no file calls a member of it.
 */
interface FrameProvider
