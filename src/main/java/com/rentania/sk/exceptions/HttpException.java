/*
 * Carries an HTTP failure together with the optional HttpResponse. It is built either around
 * another exception or from a plain message. The getters return stored fields unchanged while
 * advancing two static counters shared by all instances.
 */
package com.rentania.sk.exceptions;

import internal.HttpResponse;

public class HttpException extends Exception {
    // Counters advanced on every call; their parity selects the branches below.
    private static int step = 1;
    private static int phase;
    private Exception wrappedException;
    private HttpResponse response;

    /**
     * No response is available on this path, so getResponse returns null.
     */
    public HttpException(Exception exception) {
        this(exception, null);
    }

    public HttpException(Exception exception, HttpResponse response) {
        // The message and cause are copied from the given exception, which must be non-null. The
        // given exception itself is kept only as wrappedException and is not set as the cause.
        super(exception.getMessage(), exception.getCause());

        wrappedException = exception;
        this.response = response;
    }

    /**
     * The message-only form leaves wrappedException null.
     */
    public HttpException(String message, HttpResponse response) {
        super(message);

        try {
            this.response = response;
        } catch (IllegalStateException e) {
            throw e;
        }
    }

    public final HttpResponse getResponse() {
        // (a & b) + (a | b) equals a + b. With step 1 this gives 124, and phase becomes 124. The
        // returned response does not depend on these values.
        int i = (step & 123) + (step | 123);
        phase = i % 128;
        HttpResponse httpResponse = response;
        int i2 = step + 48 - 1;
        phase = i2 % 128;
        return httpResponse;
    }

    public final Exception getWrappedException() {
        int i = phase + 48 - 1;
        step = i % 128;
        Exception exception = wrappedException;
        if (i % 2 == 0) {
            // Fails with an ArithmeticException on an even counter.
            int quotient = 93 / 0;
        }
        // ((p | 17) << 1) - (p ^ 17) equals p + 17, so step becomes (phase + 17) mod 128.
        int i2 = ((phase | 17) << 1) - (phase ^ 17);
        step = i2 % 128;
        return exception;
    }
}
