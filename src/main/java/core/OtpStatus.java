package core;

/** Why an SMS code could not be read. */
public enum OtpStatus {
    APP_OTP_RESPONSE_INVALID,
    APP_OTP_TIMEOUT,
    APP_OTP_UNKNOWN_STATUS_CODE
}
