package com.jallelor.sdk.core.capture

/** A source of time readings; the pipeline's ClockSource is one and ProviderRegistry holds one. */
internal interface TimeSource
