package com.jallelor.sdk.core.frame.state

/** A capture state value the frame processor hands on after the document's crop. */
sealed class ValueSource {
    class Default(val value: Boolean) : ValueSource()

    object Empty : ValueSource()
}
