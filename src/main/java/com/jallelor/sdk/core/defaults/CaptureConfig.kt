package com.jallelor.sdk.core.defaults

/** The capture screen's configuration; a screen holds its entry as camera. */
class CaptureConfig {
    interface Entry
}
