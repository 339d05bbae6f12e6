/*
 * Declares a Bounded opener that begins a session for a timestamp and flag, resuming a
 * Continuation with a RangeRecord list.
 */
package com.jallelor.sdk.core.frame;

import java.util.List;

import com.jallelor.sdk.core.geometry2.Bounded;
import com.jallelor.sdk.core.defaults.RangeRecord;

import kotlin.coroutines.Continuation;

public interface SessionOpener extends Bounded {
   Object beginSession(long timestamp, boolean flag, Continuation<? super List<RangeRecord>> continuation);
}
