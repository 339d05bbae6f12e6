package com.jallelor.sdk.core.frame

/** An effect shown on the capture screen; Route.Segments carries a list of them. */
sealed class LaEffect
