/*
 * Clears a held result, or fetches one for a Metrics2 through a suspending call.
 */
package com.jallelor.sdk.core.capture;

import com.jallelor.sdk.core.geometry2.Metrics2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface ResultFetcher {
    void clearResult();

    Object fetchResult(Metrics2 metrics2, Continuation<? super Unit> continuation);
}
