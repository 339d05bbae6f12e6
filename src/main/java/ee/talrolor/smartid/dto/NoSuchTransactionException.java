/*
 * Checked IOException subclass for a transaction that cannot be found. It carries a
 * caller-supplied numeric error code and, optionally, the transaction UUID.
 */
package ee.talrolor.smartid.dto;

import java.io.IOException;

/**
 * Exception for a transaction that does not exist.
 */
public class NoSuchTransactionException
		extends IOException {

	private static final long serialVersionUID = -4445289149291157534L;

	private final long errorCode;
	/**
	 * Package-private and final; it stays null when the two-argument constructor is used.
	 */
	final String transactionUuid;

	public NoSuchTransactionException(final long errorCode,
	                                  final String message) {
		super(message);
		transactionUuid = null;
		this.errorCode = errorCode;
	}

	public NoSuchTransactionException(final long errorCode,
	                                  final String message,
	                                  final String transactionUuid) {
		super(message);
		this.errorCode = errorCode;
		this.transactionUuid = transactionUuid;
	}

	public long getErrorCode() {
		return errorCode;
	}

	public String getTransactionUuid() {
		return transactionUuid;
	}

	@Override
	public String toString() {
		// Prints the code and UUID; with the two-argument constructor the UUID shows as null, for
		// example errorCode=7transactionUUID=null.
		return "NoSuchTransactionException{"
				+ "errorCode=" + errorCode
				+ "transactionUUID=" + transactionUuid
				+ "} "
				+ super.toString();
	}
}
