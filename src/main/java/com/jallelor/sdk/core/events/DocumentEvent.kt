package com.jallelor.sdk.core.events

/** A document event among the frame processor's events; no caller reads a member of it. */
interface DocumentEvent
