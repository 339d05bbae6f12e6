/*
 * Generates a requested number of key shares on a small thread pool, optionally running a CSPRNG
 * quality test as one extra task, and reports progress and the final outcome to a listener through
 * the UI-posting hook. generateKeys records the request state and submits the tasks. Each task
 * hands its key, failure or test results to onWorkerResult, which collects them under locks and
 * decides when the request is finished. notifyCompletion then posts success or failure once, and
 * stopExecutor nulls the executor so that later results cannot report again.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.cryptolib.dto.TestResult;
import ee.talrolor.smartid.cryptolib.inter.KeyGenerationOp;
import ee.talrolor.smartid.cryptolib.inter.RandomGenerationOp;
import ee.talrolor.smartid.tse.dto.PRNGTestsFailedException;
import ee.talrolor.smartid.tse.inter.ListenerAccess;
import ee.talrolor.smartid.tse.inter.ResourceAccess;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.tse.util.Log;
import ee.talrolor.smartid.tse.util.Util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Handles one request at a time: each generateKeys call overwrites the shared request id, listener
 * and counters.
 */
final class KeyGenerationManager {
  /**
   * Collects finished key shares; it also serves as the lock for result handling and is handed to
   * the listener on success.
   */
  private final ArrayList<String[]> keys = new ArrayList<>();
  private final Log log = Log.getInstance(KeyGenerationManager.this);
  private volatile ExecutorService executor;
  private volatile int targetKeyCount;
  private volatile int prngTestLoopCount;
  private volatile TestResult[] testResults;
  private volatile long startTime;
  private volatile long endTime;
  private String requestId;
  private KeyGenerationWorkerListener listener;
  private ListenerAccess listenerAccess;

  public void generateKeys(
      final String requestId,
      final int keyCount,
      final int pqParam,
      final BigInteger modulus,
      final KeyGenerationOp keyGenerationOp,
      final RandomGenerationOp randomGenerationOp,
      final WallClock wallClock,
      final ListenerAccess listenerAccess,
      final ResourceAccess resourceAccess,
      final KeyGenerationWorkerListener listener) {
    this.requestId = requestId;
    this.listener = listener;
    // A negative count is treated as zero here, so the completion check in onWorkerResult still
    // works.
    targetKeyCount = Math.max(keyCount, 0);
    startTime = wallClock.currentTimeMillis();
    prngTestLoopCount = resourceAccess.getPRNGTestLoopCount();
    this.listenerAccess = listenerAccess;

    // With nothing to do, success is reported at once with an empty key list, and no executor is
    // created.
    if (keyCount <= 0 && prngTestLoopCount <= 0) {
      notifyCompletion(wallClock, null);
      return;
    }
    // One extra worker runs the PRNG tests; at most four workers are used.
    final int workerCount =
        (int) Math.min(keyCount + (prngTestLoopCount > 0 ? 1 : 0), 4.0);
    executor = Executors.newFixedThreadPool(workerCount);

    // Key generation.
    for (int keyNumber = 0; keyNumber < keyCount; ++keyNumber) {
      executor.execute(
          new Runnable() {
            @Override
            public void run() {
              String[] keyShare = null;
              Exception failure = null;
              try {
                keyShare = keyGenerationOp.generatePQAndCreateKeyShare(pqParam, modulus);
              } catch (Exception innerExc) {
                failure = innerExc;
              }
              // A key share and a failure are never both set, so the callback sees either a result
              // or an exception.
              onWorkerResult(wallClock, resourceAccess, keyShare, failure, null);
            }
          });
    }

    // PRNG tests (if needed).
    if (prngTestLoopCount > 0) {
      executor.execute(
          new Runnable() {
            @Override
            public void run() {
              if (prngTestLoopCount <= 0) {
                return;
              }
              TestResult[] testResults = null;
              try {
                testResults = randomGenerationOp.testCSPRNGQuality(prngTestLoopCount);
              } catch (Exception prngExc) {
                // Treat uncaught exceptions as failures.
                log.e("generateKeys - run", prngExc);
                // Each of the four FIPS 140-1 results is built with 0 and the whole loop count, so
                // any check on failed runs sees every run as failed.
                final int failedRunsCount = prngTestLoopCount;
                final TestResult monobit =
                    new TestResult("FIPS 140-1 Monobit test", 0, failedRunsCount);
                final TestResult poker =
                    new TestResult("FIPS 140-1 Poker test", 0, failedRunsCount);
                final TestResult runs =
                    new TestResult("FIPS 140-1 Runs test", 0, failedRunsCount);
                final TestResult longRuns =
                    new TestResult("FIPS 140-1 Long Runs test", 0, failedRunsCount);
                testResults = new TestResult[] {monobit, poker, runs, longRuns};
              }
              onWorkerResult(wallClock, resourceAccess, null, null, testResults);
            }
          });
    }

    log.d(
        "generateKeys called, key count: "
            + keyCount
            + ", prngTestsLoopCount: "
            + prngTestLoopCount
            + ", worker count: "
            + workerCount);
  }

  private void onWorkerResult(
      final WallClock wallClock,
      final ResourceAccess resourceAccess,
      final String[] key,
      final Exception exc,
      final TestResult[] testResults) {
    // The outer lock on keys serializes result handling; the inner lock on this guards the
    // executor null check against a second completion.
    synchronized (keys) {
      if (key != null && exc == null) {
        keys.add(key);
        log.d("onGenerationResult, keys size: " + keys.size());
        listenerAccess.notifyUI(
            new Runnable() {
              @Override
              public void run() {
                if (listener != null) {
                  // The size is read when the UI runs this task, so it can be larger than the size
                  // at the time of posting.
                  listener.onGenerateKeysProgress(getRequestId(), keys.size(), targetKeyCount);
                }
              }
            });
      }
      // Only the first set of test results is kept.
      if (testResults != null && this.testResults == null) {
        log.d("onGenerationResult, got test results: " + Arrays.toString(testResults));
        this.testResults = testResults;
      }
      synchronized (KeyGenerationManager.this) {
        if (executor == null) {
          // Completion has already been reported.
          return;
        }
        final boolean areKeysReady = keys.size() >= targetKeyCount;
        final boolean areTestResultsReady = this.testResults != null || prngTestLoopCount <= 0;
        // Any worker exception ends the request at once, without waiting for the remaining tasks.
        // For example, with a target of 3 and PRNG tests disabled, the third key completes the
        // request, because test results count as ready when the loop count is zero.
        if ((areKeysReady && areTestResultsReady) || exc != null) {
          Exception exceptionForListener = exc;
          // A worker exception takes precedence; otherwise failed PRNG tests become a failure
          // unless the resources say to suppress it.
          if (exc == null
              && !resourceAccess.getPRNGTestSuppressFailure()
              && Util.isOneOrMorePRNGTestsFailed(this.testResults)) {
            exceptionForListener =
                new PRNGTestsFailedException(
                    resourceAccess.getApplicationContext().getString(R.string.err_prng_tests_failed),
                    this.testResults);
          }
          notifyCompletion(wallClock, exceptionForListener);
          // Nulling the executor makes any later result return at the null check, after its key is
          // stored and its progress is posted.
          stopExecutor();
        }
      }
    }
  }

  private void notifyCompletion(final WallClock wallClock, final Exception exc) {
    endTime = wallClock.currentTimeMillis();
    listenerAccess.notifyUI(
        new Runnable() {
          @Override
          public void run() {
            if (listener != null) {
              if (exc != null) {
                listener.onGenerateKeysFailed(getRequestId(), exc);
              } else {
                listener.onGenerateKeysSuccess(
                    getRequestId(), keys, endTime - startTime, testResults);
              }
            }
            // Clearing the listener means progress tasks that are still queued on the UI do
            // nothing after the final callback.
            requestId = null;
            listener = null;
          }
        });
  }

  private String getRequestId() {
    return requestId;
  }

  private void stopExecutor() {
    if (executor == null) return;
    // shutdown lets tasks that are already queued run to the end; it only refuses new ones.
    executor.shutdown();
    executor = null;
  }

  /**
   * Receives progress and exactly one final success or failure per request; all calls arrive
   * through the UI hook.
   */
  public interface KeyGenerationWorkerListener {

    void onGenerateKeysProgress(String requestId, int completedCount, int totalCount);

    void onGenerateKeysSuccess(
        String requestId, ArrayList<String[]> keys, long duration,
        TestResult[] testResults);

    void onGenerateKeysFailed(String requestId, Exception exc);
  }
}
