/*
 * Declares a Bounded starter with a plain start() and a suspending openSession returning
 * RangeRecord lists for a timestamp and flag.
 */
package com.jallelor.sdk.core.frame;

import java.util.List;

import com.jallelor.sdk.core.geometry2.Bounded;
import com.jallelor.sdk.core.defaults.RangeRecord;

import kotlin.coroutines.Continuation;

public interface SessionStarter extends Bounded {
   void start();

   Object openSession(long timestamp, boolean flag, Continuation<? super List<RangeRecord>> continuation);
}
