package com.jallelor.sdk.core.events.location

/** A location, as the frame processor's location collector takes it. */
class Coordinates(val latitude: Double, val longitude: Double)
