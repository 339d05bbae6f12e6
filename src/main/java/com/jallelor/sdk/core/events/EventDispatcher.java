package com.jallelor.sdk.core.events;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.jallelor.sdk.core.values.Token;

import unnamed.EventKey;

public interface EventDispatcher {
    void dispatch(Token token);

    /**
     * Keyed by EventKey; a HashMap holds at most one callback per key and iterates in no fixed
     * order.
     */
    HashMap<EventKey<? extends Token>, Function1<Token, Unit>> getListeners();
}
