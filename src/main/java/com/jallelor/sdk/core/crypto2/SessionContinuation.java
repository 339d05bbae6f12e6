package com.jallelor.sdk.core.crypto2;

public final class SessionContinuation {
    public static int continuationFiller() {
        return android.os.Process.myPid();
    }

    public static int getThreadId() {
        return android.os.Process.myTid();
    }
}
