package ee.talrolor.tse.v11;

import ee.talrolor.tse.v11.inter.WallClock;
import ee.talrolor.tse.v11.inter.cryptolib.KeyGenerationOp;
import ee.talrolor.tse.v11.inter.cryptolib.RandomGenerationOp;
import ee.talrolor.tse.v11.inter.cryptolib.dto.InterfaceKeyGenerationParams;
import ee.talrolor.tse.v11.inter.cryptolib.dto.KeyGenerationResult;
import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;
import ee.talrolor.tse.v11.inter.dto.InterfaceKeyCreationParams;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.GenerateKeysResp;
import ee.talrolor.tse.v11.inter.listener.GenerateKeysListener;
import ee.talrolor.tse.v11.internal.inter.ListenerAccess;
import ee.talrolor.tse.v11.internal.inter.ResourceAccess;
import ee.talrolor.tse.v11.internal.log.Log;
import ee.talrolor.tse.v11.inter.error.TseErrorCodes;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * One run of createTseKeyPair: keyCount key tasks and (with a positive loop count) one PRNG test
 * task on the executor. Each finished task is reported as progress; the first failure ends the
 * run (the executor is shut down and the generated keys are dropped); when all tasks are done the
 * keys go to the key manager's memory and their references to the listener.
 */
class KeyGenerationManager {
    final Log log = Log.getInstance(this);
    String tag;
    KeyManagerKeyGenerationCallback callback;
    int keyCount;
    long generationStartTime;
    long generationEndTime;
    int prngTestLoopCount;
    ListenerAccess listenerAccess;
    ExecutorService executor;

    private final ArrayList<KeyGenerationResult> results = new ArrayList<>();
    private int finishedTasks;
    private boolean failed;

    void generateKey(KeyGenerationOp keyGenerationOp, ResourceAccess resourceAccess, InterfaceKeyCreationParams params,
            WallClock clock) {
        KeyGenerationResult result;
        try {
            result = keyGenerationOp.generateTseKeyPair(toGenerationParams(resourceAccess, params));
        } catch (Exception e) {
            log.e("generateKey", e);
            onTaskFinished(clock, resourceAccess, null, e, null);
            return;
        }
        onTaskFinished(clock, resourceAccess, result, null, null);
    }

    void runPrngTests(RandomGenerationOp randomGenerationOp, WallClock clock, ResourceAccess resourceAccess) {
        TestResult[] testResults;
        try {
            testResults = randomGenerationOp.testCSPRNGQuality(prngTestLoopCount);
            callback.storeLastPrngTestResults(testResults);
        } catch (Exception e) {
            log.e("runPrngTests", e);
            onTaskFinished(clock, resourceAccess, null, e, null);
            return;
        }
        onTaskFinished(clock, resourceAccess, null, null, testResults);
    }

    /**
     * A key task gives a result or an exception; the PRNG task gives its test results, which fail
     * the run (1048) when a test failed and the properties don't suppress that.
     */
    synchronized void onTaskFinished(WallClock clock, ResourceAccess resourceAccess, KeyGenerationResult result,
            Exception exception, TestResult[] testResults) {
        if (failed) {
            return;
        }
        finishedTasks++;
        if (result != null) {
            results.add(result);
        }
        TseError error = null;
        if (exception != null) {
            error = callback.errorFrom(exception);
        } else if (testResults != null) {
            final TestResult[] finalResults = testResults;
            listenerAccess.notifyUI(() -> {
                GenerateKeysListener listener = listenerAccess.getListener(tag, false, GenerateKeysListener.class);
                if (listener != null) {
                    listener.onGenerateKeysPRNGTestUpdate(tag, finalResults);
                }
            });
            if (hasFailures(testResults) && !resourceAccess.getPropertiesManager().getPropPRNGTestSuppressFailure()) {
                error = callback.errorFrom(TseErrorCodes.ERROR_CODE_PRNG_TESTS_FAILED, "The PRNG quality tests failed");
                error.setPRNGTestResults(testResults);
            }
        }
        if (error != null) {
            failed = true;
            results.clear();
            if (executor != null) {
                executor.shutdownNow();
            }
            final TseError finalError = error;
            listenerAccess.notifyUI(() -> listenerAccess.notifyError(tag,
                    listenerAccess.getListener(tag, true, GenerateKeysListener.class), finalError));
            return;
        }
        int totalTasks = keyCount + (prngTestLoopCount > 0 ? 1 : 0);
        final int done = finishedTasks;
        listenerAccess.notifyUI(() -> {
            GenerateKeysListener listener = listenerAccess.getListener(tag, false, GenerateKeysListener.class);
            if (listener != null) {
                listener.onGenerateKeysProgress(tag, done, totalTasks);
            }
        });
        if (finishedTasks >= totalTasks) {
            generationEndTime = clock.currentTimeMillis();
            if (executor != null) {
                executor.shutdown();
            }
            final ArrayList<KeyGenerationResult> finished = new ArrayList<>(results);
            listenerAccess.notifyUI(() -> notifyKeysGenerated(finished));
        }
    }

    /** Hands the keys (none for a null list) to the key manager and their references to the listener. */
    void notifyKeysGenerated(ArrayList<KeyGenerationResult> generated) {
        ArrayList<String> references = generated != null ? callback.addGeneratedKeys(generated) : new ArrayList<>();
        GenerateKeysListener listener = listenerAccess.getListener(tag, true, GenerateKeysListener.class);
        if (listener != null) {
            listener.onGenerateKeysSuccess(tag, new GenerateKeysResp(tag, references, generationEndTime - generationStartTime));
        }
    }

    private static boolean hasFailures(TestResult[] testResults) {
        for (TestResult testResult : testResults) {
            if (testResult.getFailCount() > 0) {
                return true;
            }
        }
        return false;
    }

    private static InterfaceKeyGenerationParams toGenerationParams(ResourceAccess resourceAccess,
            InterfaceKeyCreationParams params) {
        if (params instanceof InterfaceKeyCreationParams.TseLegacy) {
            return new InterfaceKeyGenerationParams.TseLegacy(((InterfaceKeyCreationParams.TseLegacy) params).getKeySizeBits(),
                    TseImpl.E);
        }
        return new InterfaceKeyGenerationParams.NistFips186Dash5(resourceAccess.getPropertiesManager().getPropTseKeyLengthBits(),
                TseImpl.E);
    }
}
