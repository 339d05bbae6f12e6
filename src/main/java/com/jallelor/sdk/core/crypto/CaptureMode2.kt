package com.jallelor.sdk.core.crypto

enum class CaptureMode2 {
    HARDWARE,
    SOFTWARE
}
