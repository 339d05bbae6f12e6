package com.jallelor.sdk.core.crypto2

import java.io.File

/**
 * Neither method returns a value or changes its arguments.
 */
object FileValidator {
    // Only reads the path; the result is not used.
    @JvmStatic
    fun validateFile(file: File, content: String) {
        file.absolutePath
    }

    // Only reads the length; the result is not used.
    @JvmStatic
    fun validateBytes(bytes: ByteArray) {
        bytes.size
    }
}
