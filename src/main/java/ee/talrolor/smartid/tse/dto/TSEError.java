/*
 * Converts failures from the network, storage, crypto and JSON-RPC layers into TSEError values.
 * Each value carries a numeric code, a localized message, an optional stack-trace string and
 * extras stored under string keys. Errors are recreated from a Parcel through CREATOR. Most from
 * overloads start from a blank error and then set the inherited code, message and trace fields
 * directly. The asNonRetriable and withKeyId methods add entries to the extras and return the same
 * object, so they can be chained onto a from call.
 */
package ee.talrolor.smartid.tse.dto;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.tse.R;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.tse.util.Util;

import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.security.GeneralSecurityException;

import javax.net.ssl.SSLException;
import java.security.cert.CertificateException;

public class TSEError extends BaseError {
	
	public static final Parcelable.Creator<TSEError> CREATOR = new Parcelable.Creator<TSEError>() {
		@Override
		public TSEError createFromParcel(Parcel in) {
			return new TSEError(in);
		}

		@Override
		public TSEError[] newArray(int size) {
			return new TSEError[size];
		}
	};

	/**
	 * Passes extras and trace to the parent in the opposite order to this method's own parameters.
	 * When no clock is given, the timestamp falls back to System.currentTimeMillis().
	 */
	private TSEError(WallClock wallClock, long code, String msg, String trace, Bundle extras) {
		super(code, msg, extras, trace, wallClock != null ? wallClock.currentTimeMillis() : System.currentTimeMillis());
	}

	protected TSEError(Parcel in) {
		super(in);
	}

	public static TSEError from(WallClock wallClock, long code, String translatedMessage) {
		return new TSEError(wallClock, code, translatedMessage, null, null);
	}

	public static TSEError from(WallClock wallClock, long code, String translatedMessage, Throwable e) {
		return new TSEError(wallClock, code, translatedMessage, Util.toString(e), null);
	}

	public static TSEError from(WallClock wallClock, long code, String message, String trace, Bundle extras) {
		return new TSEError(wallClock, code, message, trace, extras);
	}

	/**
	 * A JSON-RPC error wins over a throwable when both are given; with neither, the result has
	 * code 0 and a null message.
	 */
	public static TSEError from(Context context, WallClock wallClock, RPCError rpcError, Throwable e) {
		if (rpcError != null) {
			return from(wallClock, rpcError);
		} else if (e != null) {
			return from(context, wallClock, e);
		} else {
			return new TSEError(wallClock, 0, null, null, null);
		}
	}

	/**
	 * Branch order matters because several checked types are subclasses of later ones.
	 * SSLException, UnknownServiceException, UnknownHostException, ProtocolException,
	 * MalformedURLException and SocketTimeoutException are all IOExceptions, and
	 * CertificateException is a GeneralSecurityException. Moving the IOException or
	 * GeneralSecurityException branch earlier would hide their specific codes. Only the first
	 * matching branch applies, and the trace is filled afterwards in every case.
	 */
	public static TSEError from(Context context, WallClock wallClock, Throwable e) {
		TSEError error = new TSEError(wallClock, 0, null, null, null);

		if (e instanceof AuthorizationRequiredException) {
			error.code = 1015L;
			error.message = context.getString(R.string.err_invalid_or_missing_authorization);
		} else if (e instanceof ClientTooOldException) {
			error.code = 1100L;
			error.message = context.getString(R.string.err_client_too_old);
		} else if (e instanceof SystemUnderMaintenanceException) {
			error.code = 1101L;
			error.message = context.getString(R.string.err_system_under_maintenance);
		} else if (e instanceof SSLException
				|| e instanceof UnknownServiceException) {
			error.code = 1017L;
			error.message = context.getString(R.string.err_ssl_exception);
		} else if (e instanceof UnknownHostException) {
			error.code = 1038L;
			error.message = context.getString(R.string.err_failed_to_resolve_the_hostname_exception);
		} else if (e instanceof CertificateException) {
			error.code = 1039L;
			error.message = context.getString(R.string.err_certificate_exception);
		} else if (e instanceof ProtocolException) {
			error.code = 1040L;
			error.message = context.getString(R.string.err_protocol_exception);
		} else if (e instanceof MalformedURLException) {
			error.code = 1041L;
			error.message = context.getString(R.string.err_malformed_url_exception);
		} else if (e instanceof GeneralSecurityException) {
			error.code = 1042L;
			error.message = context.getString(R.string.err_general_security_exception);
		} else if (e instanceof InvalidResponseIdException) {
			error.code = 1003L;
			error.message = context.getString(R.string.err_server_response_id_invalid);
		} else if (e instanceof InvalidResponseResultException) {
			error.code = 1004L;
			error.message = context.getString(R.string.err_server_response_invalid);
		} else if (e instanceof SocketTimeoutException) {
			error.code = 1001L;
			error.message = context.getString(R.string.err_server_response_timeout);
		} else if (e instanceof HttpErrorCodeResponseException) {
			int httpStatusCode = ((HttpErrorCodeResponseException) e).getServerResponseCode();
			error.code = 1035L;
			error.message = context.getString(R.string.err_server_response_non_200_OK_X,
					String.valueOf(httpStatusCode));
			// Besides being formatted into the message, the status is stored as an int extra; for
			// a 503 response, code becomes 1035 and the extra holds 503.
			error.createOrGetExtras().putInt("ee.talrolor.smartid.EXTRA_SERVER_HTTP_RESPONSE_CODE", httpStatusCode);
		} else if (e instanceof StorageException
				&& ((StorageException) e).getErrorCode() == 1) {
			error.code = 1028L;
			error.message = context.getString(R.string.err_failed_to_write_to_storage);
		} else if (e instanceof StorageException
				&& ((StorageException) e).getErrorCode() == 2) {
			error.code = 1029L;
			error.message = context.getString(R.string.err_failed_to_read_from_storage);
		} else if (e instanceof PRNGTestsFailedException) {
			PRNGTestsFailedException prngTestsFailedException = (PRNGTestsFailedException) e;
			error.code = prngTestsFailedException.getCode();
			error.message = e.getMessage();
			error.createOrGetExtras().putSerializable("ee.talrolor.smartid.EXTRA_KEY_PRNG_TEST_RESULTS",
					prngTestsFailedException.getTestResults());
		} else if (e instanceof IOException) {
			error.code = 1000L;
			error.message = context.getString(R.string.err_network_connection);
		} else if (e instanceof CryptoRuntimeException) {
			CryptoRuntimeException cryptoRuntimeException = (CryptoRuntimeException) e;

			// Two crypto codes are remapped and any other passes through unchanged: 115 becomes
			// 1037, 104 becomes 1018, while for example 120 stays 120.
			if (cryptoRuntimeException.getErrorCode() == 115) {
				error.code = 1037L;
			} else if (cryptoRuntimeException.getErrorCode() == 104) {
				error.code = 1018L;
			} else {
				error.code = cryptoRuntimeException.getErrorCode();
			}

			error.message = e.getMessage();
		} else {
			// Catch-all, also taken when e is null. The throwable's own message is preferred, and
			// the localized unknown-error text is used when that message is null or empty.
			error.code = 0L;
			error.message = (e != null && !TextUtils.isEmpty(e.getMessage()))
					? e.getMessage()
					: context.getString(R.string.err_unknown);
		}

		error.trace = Util.toString(e);

		return error;
	}
	
	/**
	 * rpcError must be non-null, since its code and message are read without a check.
	 */
	public static TSEError from(WallClock wallClock, RPCError rpcError) {
		TSEError error = new TSEError(wallClock, 0, null, null, null);
		error.code = rpcError.getCode();
		error.message = rpcError.getMessage();

		if (rpcError.getData() != null
				&& rpcError.getData().getKeyStatusInfo() != null) {
			error.createOrGetExtras().putSerializable("ee.talrolor.smartid.EXTRA_KEY_STATUS_INFO",
					rpcError.getData().getKeyStatusInfo());
		}

		// The raw error data is stored only when the parsed data object is present and the raw
		// text is non-empty.
		if (rpcError.getData() != null
				&& !TextUtils.isEmpty(rpcError.getDataRaw())) {
			error.createOrGetExtras().putString("ee.talrolor.smartid.EXTRA_RAW_ERROR_DATA",
					rpcError.getDataRaw());
		}

		return error;
	}

	public static TSEError from(WallClock wallClock, long code, String translatedMessage,
								Serializable attachedData, String dataKey) {
		TSEError error = new TSEError(wallClock, 0, null, null, null);
		error.code = code;
		error.message = translatedMessage;

		// If the key is empty or the data is null, the data is dropped and the error carries only
		// code and message.
		if (!TextUtils.isEmpty(dataKey) && attachedData != null) {
			error.createOrGetExtras().putSerializable(dataKey, attachedData);
		}

		return error;
	}

	/**
	 * Mark an error as non re-triable
	 */
	public TSEError asNonRetriable(boolean nonRetriable) {
		// Calling this again overwrites the previous value under the same key.
		createOrGetExtras().putBoolean("ee.talrolor.smartid.EXTRA_IS_NON_RETRIABLE", nonRetriable);
		return this;
	}

	public TSEError withKeyId(String keyId) {
		createOrGetExtras().putString("ee.talrolor.smartid.EXTRA_KEY_ID", keyId);
		return this;
	}

	@Override
	public String toString() {
		return "TSEError{} " + super.toString();
	}
}
