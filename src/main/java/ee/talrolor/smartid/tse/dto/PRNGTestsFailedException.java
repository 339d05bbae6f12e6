/*
 * IOException raised when random number generator tests fail, optionally carrying the individual
 * test results; getCode always reports the fixed code 1048.
 */
package ee.talrolor.smartid.tse.dto;

import ee.talrolor.smartid.cryptolib.dto.TestResult;

import java.io.IOException;

public class PRNGTestsFailedException extends IOException {

	private static final long serialVersionUID = 1874666735538577323L;

	private final TestResult[] testResults;

	public PRNGTestsFailedException() {
		super();
		// With this constructor, getTestResults returns null, so callers must handle a missing
		// result array.
		testResults = null;
	}

	public PRNGTestsFailedException(String detailMessage, TestResult[] testResults) {
		super(detailMessage);
		this.testResults = testResults;
	}

	public PRNGTestsFailedException(String detailMessage, Throwable throwable, TestResult[] testResults) {
		super(detailMessage, throwable);
		this.testResults = testResults;
	}

	public PRNGTestsFailedException(Throwable throwable, TestResult[] testResults) {
		super(throwable);
		this.testResults = testResults;
	}

	/**
	 * Returns the same array reference passed to the constructor, so changes made through it are
	 * seen by every holder.
	 */
	public TestResult[] getTestResults() {
		return testResults;
	}

	public long getCode() {
		return 1048L;
	}
}
