package com.pelmelin.core.utils

/**
 * Errors that may occur when handling a server session.
 */
enum class SessionError {
    /**
     * Could not commit the session to the server.
     */
    COMMIT,

    /**
     * Could not retrieve the session from the server.
     */
    RETRIEVE,

    /**
     * Could not download images from the server.
     */
    DOWNLOAD_IMAGES
}
