/*
 * Declares a Bounded task whose single suspending method completes a Continuation with Unit.
 */
package com.jallelor.sdk.core.frame;

import com.jallelor.sdk.core.geometry2.Bounded;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface UnitTask extends Bounded {
   Object runUnitTask(Continuation<? super Unit> continuation);
}
