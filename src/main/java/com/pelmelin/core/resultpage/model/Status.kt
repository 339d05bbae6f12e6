package com.pelmelin.core.resultpage.model

/**
 * Status of a Result Page item.
 */

enum class Status {
    /**
     * NONE is declared first, so it has ordinal zero.
     */
    NONE,
    SUCCESS,
    WARNING,
    ERROR
}
