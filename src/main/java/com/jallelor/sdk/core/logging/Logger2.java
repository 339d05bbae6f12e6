package com.jallelor.sdk.core.logging;

/** Where the SDK's log lines go: LogFacade writes through it. */
public interface Logger2 {
    void error(String logTag, String message, Throwable throwable);

    void warn(String logTag, String message);

    void info(String logTag, String message);
}
