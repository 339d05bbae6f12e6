/*
 * Declares a Bounded requester that fetches a list of RangeRecord for a timestamp through a
 * Continuation and reports integer progress for a timestamp.
 */
package com.jallelor.sdk.core.frame;

import java.util.List;

import com.jallelor.sdk.core.geometry2.Bounded;
import com.jallelor.sdk.core.defaults.RangeRecord;

import kotlin.coroutines.Continuation;

public interface PageRequester extends Bounded {
   Object requestPage(long timestamp, Continuation<? super List<RangeRecord>> continuation);

   void updateProgress(long timestamp, int progress);
}
