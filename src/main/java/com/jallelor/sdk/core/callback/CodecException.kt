package com.jallelor.sdk.core.callback

/** Thrown when a transport cannot encode or decode a message. */
class CodecException : Exception()
