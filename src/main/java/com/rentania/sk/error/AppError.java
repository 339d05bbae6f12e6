package com.rentania.sk.error;

import core.OtpStatus;

/** An error of the app, named by its code. */
public class AppError {
    private final String code;

    public AppError(OtpStatus status) {
        this.code = status.name();
    }

    public String getCode() {
        return code;
    }
}
