package com.jallelor.sdk.core.events;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.jallelor.sdk.core.values.Token;

import kotlin.reflect.KClass;

public interface EventDispatcher {
    void dispatch(Token token);

    /**
     * Keyed by the message class; a HashMap holds at most one callback per key and iterates in no fixed
     * order.
     */
    HashMap<KClass<? extends Token>, Function1<Token, Unit>> getListeners();
}
