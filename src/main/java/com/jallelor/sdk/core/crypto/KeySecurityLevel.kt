package com.jallelor.sdk.core.crypto

enum class KeySecurityLevel {
    HARDWARE,
    SOFTWARE
}
