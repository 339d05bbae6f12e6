package com.jallelor.sdk.core.camera

/** The camera API in use: camera1 (ONE) or camera2 (TWO). */
enum class CameraApi {
    ONE,
    TWO
}
