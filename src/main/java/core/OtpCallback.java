package core;

import com.rentania.sk.error.AppError;

/** Receives a read SMS code, or the error that kept it from being read. */
public interface OtpCallback {
    void onResult(AppError error, String code);
}
