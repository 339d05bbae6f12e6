package com.jallelor.sdk.core.frame

/** A screen's state flags, held as Screen2.state. */
interface FlagTriple
