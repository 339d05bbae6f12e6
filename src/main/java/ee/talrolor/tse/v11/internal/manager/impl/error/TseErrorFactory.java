package ee.talrolor.tse.v11.internal.manager.impl.error;

import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.dto.AuthorizationRequiredException;
import ee.talrolor.tse.v11.inter.dto.ClientTooOldException;
import ee.talrolor.tse.v11.inter.dto.HttpErrorCodeResponseException;
import ee.talrolor.tse.v11.inter.dto.InvalidCompositeModulusOperation;
import ee.talrolor.tse.v11.inter.dto.InvalidResponseIdException;
import ee.talrolor.tse.v11.inter.dto.InvalidResponseResultException;
import ee.talrolor.tse.v11.inter.dto.NoSuchKeysException;
import ee.talrolor.tse.v11.inter.dto.SystemUnderMaintenanceException;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.jsonrpc.SecureZoneErrorExtras;
import ee.talrolor.tse.v11.internal.inter.ResourceAccess;
import ee.talrolor.tse.v11.internal.manager.inter.error.TseErrorAccess;
import ee.talrolor.tse.v11.internal.manager.inter.error.TseTechnicalErrorClassId;
import ee.talrolor.tse.v11.internal.manager.inter.error.TseTechnicalErrorComponentId;
import ee.talrolor.tse.v11.inter.error.TseErrorCodes;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;

/** Builds the TseErrors of one part of the TSE: code, message, trace, time and technical code. */
public class TseErrorFactory {
    private final ResourceAccess resourceAccess;
    private final TseTechnicalErrorComponentId componentId;
    private final TseTechnicalErrorClassId classId;

    public TseErrorFactory(ResourceAccess resourceAccess, TseTechnicalErrorComponentId componentId,
            TseTechnicalErrorClassId classId) {
        this.resourceAccess = resourceAccess;
        this.componentId = componentId;
        this.classId = classId;
    }

    public TseError from(long code, String message) {
        return create(code, message, null);
    }

    public TseError from(long code, String message, Throwable cause) {
        return create(code, message, cause);
    }

    /** The error object of a server answer, with the key status it carries. */
    public TseError from(SecureZoneErrorExtras extras) {
        if (extras == null) {
            return create(TseErrorCodes.ERROR_CODE_RESPONSE_INVALID, "The server answered with an error without details", null);
        }
        TseError error = create(extras.getCode(), extras.getMessage(), null);
        error.setKeyStatus(extras.getKeyStatus());
        error.setRawErrorData(extras.getRawErrorData());
        return error;
    }

    /** The code of a failure by its kind, the same way for every part of the TSE. */
    public TseError from(Throwable e) {
        long code;
        if (e instanceof AuthorizationRequiredException) {
            code = TseErrorCodes.ERROR_CODE_AUTHORIZATION_INVALID_OR_MISSING;
        } else if (e instanceof ClientTooOldException) {
            code = TseErrorCodes.ERROR_CODE_CLIENT_TOO_OLD;
        } else if (e instanceof SystemUnderMaintenanceException) {
            code = TseErrorCodes.ERROR_CODE_SYSTEM_UNDER_MAINTENANCE;
        } else if (e instanceof SSLPeerUnverifiedException) {
            code = 1063L;
        } else if (e instanceof SSLException) {
            code = TseErrorCodes.ERROR_CODE_SSL_EXCEPTION;
        } else if (e instanceof UnknownHostException) {
            code = TseErrorCodes.ERROR_UNKNOWN_HOST_EXCEPTION;
        } else if (e instanceof CertificateException) {
            code = TseErrorCodes.ERROR_CERTIFICATE_EXCEPTION;
        } else if (e instanceof ProtocolException) {
            code = TseErrorCodes.ERROR_PROTOCOL_EXCEPTION;
        } else if (e instanceof MalformedURLException) {
            code = TseErrorCodes.ERROR_MALFORMED_URL_EXCEPTION;
        } else if (e instanceof GeneralSecurityException) {
            code = TseErrorCodes.ERROR_GENERAL_SECURITY_EXCEPTION;
        } else if (e instanceof InvalidResponseIdException) {
            code = TseErrorCodes.ERROR_CODE_RESPONSE_ID_INVALID;
        } else if (e instanceof InvalidResponseResultException) {
            code = TseErrorCodes.ERROR_CODE_RESPONSE_INVALID;
        } else if (e instanceof SocketTimeoutException) {
            code = TseErrorCodes.ERROR_CODE_RESPONSE_TIMEOUT;
        } else if (e instanceof HttpErrorCodeResponseException) {
            TseError error = create(TseErrorCodes.ERROR_CODE_SERVER_RESPONDED_WITH_NON_200_OK_CODE, e.getMessage(), e);
            error.setHTTPResponseCode(((HttpErrorCodeResponseException) e).getServerResponseCode());
            return error;
        } else if (e instanceof StorageException) {
            code = ((StorageException) e).getErrorCode() == 2 ? TseErrorCodes.ERROR_CODE_STORAGE_READ_FAILED : TseErrorCodes.ERROR_CODE_STORAGE_WRITE_FAILED;
        } else if (e instanceof NoSuchKeysException) {
            code = ((NoSuchKeysException) e).getErrorCode();
        } else if (e instanceof InvalidCompositeModulusOperation) {
            code = ((InvalidCompositeModulusOperation) e).getErrorCode();
        } else if (e instanceof IOException) {
            code = TseErrorCodes.ERROR_CODE_NETWORK_FAILURE;
        } else if (e instanceof CryptoRuntimeException) {
            int cryptoCode = ((CryptoRuntimeException) e).getErrorCode();
            code = cryptoCode == 115 ? TseErrorCodes.ERROR_SERVER_UNSUPPORTED_RESPONSE_ENCODING : cryptoCode == 104 ? TseErrorCodes.ERROR_CODE_ENCRYPTION_DECRYPTION_FAILURE : cryptoCode;
        } else {
            code = TseErrorCodes.ERROR_CODE_UNKNOWN;
        }
        return create(code, e != null ? e.getMessage() : null, e);
    }

    private TseError create(long code, String message, Throwable cause) {
        TseErrorAccess access = resourceAccess.getTseErrorAccess();
        String technicalErrorCode = access.getTechnicalErrorCodeManager()
                .createTechnicalErrorCode(code, componentId, classId, 2);
        return new TseError(code, message, traceOf(cause), access.getClockAccess().currentTimeMillis(),
                technicalErrorCode);
    }

    private static String traceOf(Throwable cause) {
        if (cause == null) {
            return null;
        }
        StringWriter writer = new StringWriter();
        cause.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
