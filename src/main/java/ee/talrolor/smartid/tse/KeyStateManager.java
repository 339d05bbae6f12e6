/*
 * Runs the background jobs that move a key's stored state through client-second-part submission,
 * signing and clone-detection refresh, with at most one running job per key state id. The public
 * entry points build a ProtoKeyState (carrying a fresh retransmit nonce and, for signing, a
 * KTK-encrypted signature share) and hand it to queue. queue then starts a KeyStateRunnable on the
 * executor, first retries a different stored active state, or parks the request in a FIFO queue.
 * When a runnable reports completion its id leaves the in-progress set, and the first queued entry
 * whose id is free is either started or failed through its listener. keyLock guards key and
 * stored-state reads and stateLock guards the in-progress set and queue; where this class holds
 * both, it takes keyLock first.
 */
package ee.talrolor.smartid.tse;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;

import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.cryptolib.inter.CryptoOp;
import ee.talrolor.smartid.cryptolib.inter.EncodingOp;
import ee.talrolor.smartid.cryptolib.inter.RandomGenerationOp;
import ee.talrolor.smartid.cryptolib.inter.SigningOp;
import ee.talrolor.smartid.tse.dto.KTKPublicKey;
import ee.talrolor.smartid.tse.dto.Key;
import ee.talrolor.smartid.tse.dto.KeyState;
import ee.talrolor.smartid.tse.dto.KeyStateMeta;
import ee.talrolor.smartid.tse.dto.KeyStateQueue;
import ee.talrolor.smartid.tse.dto.ProtoKeyState;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.CheckLocalPendingStateResp;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.RefreshCloneDetectionResp;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.SubmitClientSecondPartResp;
import ee.talrolor.smartid.tse.inter.CheckLocalPendingStateListener;
import ee.talrolor.smartid.tse.inter.ConfirmTransactionListener;
import ee.talrolor.smartid.tse.inter.ExternalResourceAccess;
import ee.talrolor.smartid.tse.inter.KeyManagerAccess;
import ee.talrolor.smartid.tse.inter.ListenerAccess;
import ee.talrolor.smartid.tse.inter.LogAccess;
import ee.talrolor.smartid.tse.inter.RefreshCloneDetectionListener;
import ee.talrolor.smartid.tse.inter.ResourceAccess;
import ee.talrolor.smartid.tse.inter.StateWorkerJobListener;
import ee.talrolor.smartid.tse.inter.SubmitClientSecondPartListener;
import ee.talrolor.smartid.tse.inter.TSEListener;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.tse.network.TSEAPI;
import ee.talrolor.smartid.tse.util.KeyStateRunnable;
import ee.talrolor.smartid.tse.util.Log;
import ee.talrolor.smartid.tse.util.Util;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Package-private and final; callers outside tests reach the single shared instance through
 * getInstance, while each test instance keeps its own locks, queue and in-progress set.
 */
final class KeyStateManager {


    /**
     * These four are package-visible and are set once in the constructor; log is bound to this
     * instance through Log.getInstance.
     */
    final LogAccess log;
    final ListenerAccess listenerAccess;
    final KeyManagerAccess keyManagerAccess;
    final WallClock wallClock;

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-constructed manager.
     */
    private static volatile KeyStateManager instance;
    private final ResourceAccess resourceAccess;
    private final ee.talrolor.smartid.tse.network.TSEAPI.TSEAPIService apiService;
    /**
     * Runs every KeyStateRunnable; for the shared instance it is a fixed pool of two threads, so
     * at most two key states are processed at the same moment.
     */
    private final Executor executor;
    /**
     * Used for the retry alarms armed when a key is temporarily locked or when re-queueing a state
     * fails with a StorageException.
     */
    private final SmartIdTSE.TSEAlarmAccess alarmAccess;

    private final SigningOp signingOp;
    private final EncodingOp encodingOp;
    private final RandomGenerationOp randomGenerationOp;

    private final CryptoOp cryptoOp;
    private final ExternalResourceAccess externalResourceAccess;

    /**
     * Held by the public operations and the periodic scans while they read keys and stored states
     * and build the next request, so two such operations never interleave for the same key.
     */
    final java.lang.Object keyLock = new java.lang.Object();

    /**
     * Ids of key states whose runnable has been submitted and not yet reported completion. A plain
     * HashSet, so every read and write goes through stateLock.
     */
    private final HashSet<String> keyStateIdsInProgress = new HashSet<String>();
    /**
     * FIFO of requests that arrived while their key state id was busy; each entry keeps the tag,
     * extras and listener needed to start it later. Every iteration in this class also holds
     * stateLock.
     */
    private final ConcurrentLinkedQueue<KeyStateQueue> keyStateQueue =
            new ConcurrentLinkedQueue<KeyStateQueue>();

    /**
     * Guards keyStateIdsInProgress, keyStateQueue and the start decision. Java monitors are
     * reentrant, so queue can call enqueueKeyState, resolveQueuedKeyState and startKeyState while
     * already holding it.
     */
    private final Object stateLock = new Object();
    /**
     * Partial wake lock that keeps the CPU running while a key state job is active; it is null
     * when no PowerManager was available.
     */
    private final PowerManager.WakeLock wakeLock;
    /**
     * Optional observer of job start, completion, queueing and dequeueing; each call into it is
     * guarded so that its exceptions cannot break the queue bookkeeping.
     */
    private StateWorkerJobListener jobListener;

    private KeyStateManager(Executor executor, ResourceAccess resourceAccess,
                            ee.talrolor.smartid.tse.network.TSEAPI.TSEAPIService apiService, ListenerAccess listenerAccess,
                            KeyManagerAccess keyManagerAccess, SmartIdTSE.TSEAlarmAccess alarmAccess, SigningOp signingOp,
                            EncodingOp encodingOp, RandomGenerationOp randomGenerationOp, CryptoOp cryptoOp,
                            ExternalResourceAccess externalResourceAccess, WallClock wallClock) {
        this.log = ee.talrolor.smartid.tse.util.Log.getInstance(this);
        this.resourceAccess = resourceAccess;
        this.apiService = apiService;
        this.executor = executor;
        this.listenerAccess = listenerAccess;
        this.keyManagerAccess = keyManagerAccess;
        this.alarmAccess = alarmAccess;
        this.signingOp = signingOp;
        this.encodingOp = encodingOp;
        this.randomGenerationOp = randomGenerationOp;
        this.cryptoOp = cryptoOp;
        this.externalResourceAccess = externalResourceAccess;
        this.wallClock = wallClock;

        // The application context is needed only to reach the PowerManager; resourceAccess must
        // already be able to return it at construction time.
        final Context context = resourceAccess.getApplicationContext();
        final PowerManager powerManager = ((PowerManager) context.getSystemService(Context.POWER_SERVICE));
        // If the system service lookup returns null, wakeLock stays null and every later acquire
        // and release passes that null to Util.
        this.wakeLock = powerManager != null ?
                powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                        "ee.talrolor.smartid.WAKELOCK_KEY_STATE_WORKER") : null;
    }

    public static KeyStateManager getInstance(ResourceAccess resourceAccess,
                                              ee.talrolor.smartid.tse.network.TSEAPI.TSEAPIService apiService,
                                              ListenerAccess listenerAccess, KeyManagerAccess keyManagerAccess,
                                              SmartIdTSE.TSEAlarmAccess alarmAccess, SigningOp signingOp,
                                              EncodingOp encodingOp, RandomGenerationOp randomGenerationOp,
                                              CryptoOp cryptoOp, ExternalResourceAccess externalResourceAccess,
                                              WallClock wallClock) {
        // First unsynchronized check avoids taking the class monitor once the instance exists; the
        // second check inside the monitor stops two racing first callers from each building a
        // manager.
        if (instance == null) {
            synchronized (KeyStateManager.class) {
                if (instance == null) {
                    // Only the arguments of the very first call are used; later calls with
                    // different collaborators still receive the instance built from the first set.
                    instance = new KeyStateManager(Executors.newFixedThreadPool(2), resourceAccess,
                                                   apiService, listenerAccess, keyManagerAccess,
                                                   alarmAccess, signingOp, encodingOp,
                                                   randomGenerationOp, cryptoOp,
                                                   externalResourceAccess, wallClock);
                }
            }
        }

        return instance;
    }

    /**
     * Only use this for unit testing !
     *
     * @param executor                the {@link Executor} to use for the job runnables
     * @param resourceAccess          the {@link ResourceAccess}
     * @param apiService              the {@link ee.talrolor.smartid.tse.network.TSEAPI.TSEAPIService}
     * @param listenerAccess          the {@link ListenerAccess}
     * @param keyManagerAccess        the {@link KeyManagerAccess}
     * @param alarmAccess             the {@link SmartIdTSE.TSEAlarmAccess}
     * @param signingOp               the {@link SigningOp}
     * @param encodingOp              the {@link EncodingOp}
     * @param randomGenerationOp      the {@link RandomGenerationOp}
     * @param cryptoOp                the {@link CryptoOp}
     * @param externalResourceAccess  the {@link ExternalResourceAccess}
     * @param wallClock               the {@link WallClock}
     * @return a new {@link KeyStateManager} instance
     */
    public static KeyStateManager createNewInstanceForUnitTest(Executor executor, ResourceAccess resourceAccess,
                                                               ee.talrolor.smartid.tse.network.TSEAPI.TSEAPIService apiService,
                                                               ListenerAccess listenerAccess, KeyManagerAccess keyManagerAccess,
                                                               SmartIdTSE.TSEAlarmAccess alarmAccess, SigningOp signingOp,
                                                               EncodingOp encodingOp, RandomGenerationOp randomGenerationOp,
                                                               CryptoOp cryptoOp,
                                                               ExternalResourceAccess externalResourceAccess,
                                                               WallClock wallClock) {
        // Bypasses the shared instance field entirely, so the caller-supplied executor (for
        // example a synchronous one) runs the jobs and the singleton is left untouched.
        return new KeyStateManager(executor, resourceAccess, apiService, listenerAccess,
                                   keyManagerAccess, alarmAccess, signingOp, encodingOp,
                                   randomGenerationOp, cryptoOp, externalResourceAccess, wallClock);
    }

    /**
     * Submits one KeyStateRunnable for keyState unless that id is already running. Callers must
     * have decided beforehand that starting is allowed; this method only guards against a
     * duplicate id and clears identical queued copies.
     */
    private void startKeyState(final String tag, final ProtoKeyState keyState, final Bundle extras, final TSEListener listener) {
        synchronized (stateLock) {
            // The wake lock is requested before the duplicate check, with a bound of 300000 passed
            // to Util; the release happens in onJobCompleted of the job accepted below.
            ee.talrolor.smartid.tse.util.Util.acquireWakeLock(wakeLock, 300000L);

            // Second line of defence: queue and resolveQueuedKeyState normally check the
            // in-progress set first, but a direct duplicate call for a running id is logged and
            // dropped here with no listener notification.
            if (!isKeyStateInProgress(keyState.getId())) {
                log.d("startKeyState - accepted a new job: " + keyState);
                // Marked before the runnable is submitted, still under stateLock, so any request
                // for the same id arriving in between sees it as busy and is queued instead of
                // started twice.
                markKeyStateInProgress(keyState.getId());
                // System-initiated retries pass a null tag, so no listener is registered for them;
                // the runnable then has no tagged listener to report to.
                if (!TextUtils.isEmpty(tag)) {
                    listenerAccess.setListener(tag, listener);
                }
                // Identical queued requests are dropped because the same state is about to run
                // now; leaving them would replay it after this job completes.
                dequeueKeyState(keyState);

                // The inner StateWorkerJobListener is how the runnable reports back; only start
                // and completion carry logic, and completion is what frees the id and drives the
                // queue.
                KeyStateRunnable runnable =
                        new KeyStateRunnable(keyState, tag, resourceAccess, externalResourceAccess,
                                             apiService, new StateWorkerJobListener() {

                            @Override
                            public void onJobStarted(String jobId) {
                                // Exceptions from the external jobListener are logged and
                                // swallowed so that a faulty observer cannot abort the runnable's
                                // start.
                                try {
                                    if (jobListener != null) {
                                        jobListener.onJobStarted(jobId);
                                    }
                                } catch (Exception e) {
                                    log.e("startKeyState - onJobStarted", e);
                                }
                            }

                            @Override
                            public void onJobCompleted(String jobId) {
                                // Completion is reported from the runnable's side, so stateLock is
                                // taken here to update the in-progress set and queue atomically
                                // with respect to new queue calls.
                                synchronized (stateLock) {
                                    try {
                                        // The id must leave the in-progress set before
                                        // handleQueuedKeyState runs; otherwise a queued request
                                        // for this same key would still look busy and would never
                                        // be picked up.
                                        removeFromInProgress(jobId);

                                        try {
                                            if (jobListener != null) {
                                                jobListener.onJobCompleted(jobId);
                                            }
                                        } catch (Exception e) {
                                            log.e("startKeyState - onJobStarted", e);
                                        }

                                        // Starts at most one queued request per completion, the
                                        // first whose id is now free; a request that fails to
                                        // resolve makes handleQueuedKeyState try the next one.
                                        handleQueuedKeyState();
                                    } catch (Exception e) {
                                        log.e("startKeyState - onJobCompleted", e);
                                    } finally {
                                        // In finally so the wake lock taken for this job is
                                        // released even if the queue handling or the observer
                                        // throws.
                                        ee.talrolor.smartid.tse.util.Util.releaseWakeLock(wakeLock);
                                    }
                                }
                            }

                            // Left empty: queued and dequeued notifications reach jobListener
                            // directly from enqueueKeyState, dequeueKeyState and
                            // handleQueuedKeyState.
                            @Override
                            public void onJobQueued(String jobId) {
                            }

                            @Override
                            public void onJobDequeued(String jobId) {
                            }
                        }, listenerAccess, keyManagerAccess, alarmAccess, wallClock, extras);

                // Execution order across different ids depends on the executor; only same-id
                // exclusion is enforced by this class.
                executor.execute(runnable);
            } else {
                // Reached when startKeyState is called for an id that is still running; the
                // request is not queued and its listener receives nothing.
                log.e("startKeyState - rejecting a new startKeyState call " +
                              "for a job already in progress: " + keyState);
            }
        }
    }

    /**
     * Removes every queued entry equal to state (a full equals, not just the same id), notifying
     * jobListener for each one removed.
     */
    private void dequeueKeyState(ProtoKeyState state) {
        synchronized (stateLock) {
            // Fast exit when nothing is queued, which is the common case when a key has no
            // backlog.
            if (keyStateQueue.size() == 0) {
                return;
            }

            // Removing from a ConcurrentLinkedQueue while iterating it is allowed; its weakly
            // consistent iterator does not throw ConcurrentModificationException.
            for (KeyStateQueue queuedKeyState : keyStateQueue) {
                // Entries for the same id but with different content survive, so a different later
                // request for the key still runs after this one.
                if (queuedKeyState != null && state.equals(queuedKeyState.getState())) {
                    log.w("dequeueKeyStateIfNeeded - same job is also queued, clearing the queue!");

                    if (jobListener != null) {
                        jobListener.onJobDequeued(queuedKeyState.getState().getId());
                    }

                    keyStateQueue.remove(queuedKeyState);
                }

            }
        }
    }

    /**
     * Puts a request at the tail of the queue when its id is busy, or hands it straight to
     * resolveQueuedKeyState when it is not.
     */
    private void enqueueKeyState(final String tag, final ProtoKeyState keyState, final Bundle extras,
                                 final TSEListener listener) {
        // A null state has no id to queue under; it is logged and dropped without notifying the
        // listener.
        if (keyState == null) {
            log.e("queueKeyState: failed, state should not be null!");
            return;
        }

        // Move to queue
        synchronized (stateLock) {
            // Re-checked under stateLock because the running job may have completed between the
            // caller's check and this point; in that case the request goes straight to
            // resolveQueuedKeyState.
            if (isKeyStateInProgress(keyState.getId())) {
                KeyStateQueue queued = new KeyStateQueue(keyState, tag, extras, listener);
                // Appended at the tail, so requests for the same key are handled in arrival order;
                // the logged size includes the entry just added.
                keyStateQueue.add(queued);
                log.d("queueKeyState: Queued (" + keyStateQueue.size() + ") " + queued);

                // The observer is optional and guarded; a throwing observer still leaves the entry
                // queued.
                try {
                    if (jobListener != null) {
                        jobListener.onJobQueued(keyState.getId());
                    }
                } catch (Throwable thr) {
                    log.e("queueKeyState", thr);
                }
            } else {
                // Nothing in progress for this KeyState, can start right away
                log.d("queueKeyState: We can already start with " + keyState);
                // Routed through resolveQueuedKeyState rather than startKeyState so an active
                // stored state blocks the new request exactly as it would after dequeueing.
                resolveQueuedKeyState(tag, keyState, extras, listener);
            }
        }
    }

    /**
     * Check if some state is queued for the given KeyState ID.
     *
     * @param keyStateId {@link String} the KeyState ID to check
     * @return <code>true</code> if it is queued, <code>false</code> otherwise
     */
    public final boolean isKeyStateQueued(String keyStateId) {
        // Empty or null ids never match, so a request with an empty id is never reported as
        // queued.
        if (TextUtils.isEmpty(keyStateId)) {
            return false;
        }

        synchronized (stateLock) {
            // Linear scan of the whole queue under stateLock; the queue holds at most the pending
            // requests, so its length tracks the backlog.
            for (KeyStateQueue queued : keyStateQueue) {
                if (TextUtils.equals(queued.getState().getId(), keyStateId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Get the current size of the KeyState queue.
     *
     * @return {@link Integer} the size of the KeyState queue
     */
    public final int getKeyStateQueueSize() {
        // Read under stateLock so the size is consistent with any add or remove currently running
        // under the same lock.
        synchronized (stateLock) {
            return keyStateQueue.size();
        }
    }

    /**
     * Get the current size of the KeyState in progress queue. (prefer using {@link
     * #isKeyStateInProgress(String)} if you need the specific key state id)
     *
     * @return {@link Integer} the size of the KeyState in progress queue
     */
    public final int getKeyStateInProgressSize() {
        // Counts ids, not jobs: at most one job per key state id is ever in the set.
        synchronized (stateLock) {
            return keyStateIdsInProgress.size();
        }
    }

    /**
     * Picks the oldest queued request whose id is not running, removes it and resolves it. Called
     * after each job completion and after a queued request is refused.
     */
    private void handleQueuedKeyState() {
        synchronized (stateLock) {
            // Nothing waiting means the just-finished job was the last one; no further work is
            // triggered.
            if (getKeyStateQueueSize() == 0) {
                log.d("handleQueuedKeyState: queue is empty, we are done");
                return;
            }

            KeyStateQueue start = null;
            // Scans in FIFO order and stops at the first free id, so a busy key at the head does
            // not block requests for other keys behind it.
            for (KeyStateQueue kState : keyStateQueue) {
                if (!isKeyStateInProgress(kState.getState().getId())) {
                    start = kState;
                    log.d("handleQueuedKeyState: State " + start + " can be processed now, continuing ..");
                    break;
                } else {
                    log.d("handleQueuedKeyState: State " + kState + " still in progress");
                }
            }

            // Every queued request belongs to a still-running id; each of those jobs will call
            // back into this method when it completes.
            if (start == null) {
                log.d("handleQueuedKeyState - Didn't find any states to start, aborting ..");
                return;
            }

            // Removed before resolving, so a resolve that fails and recurses into
            // handleQueuedKeyState cannot pick the same entry again.
            keyStateQueue.remove(start);

            final ProtoKeyState state = start.getState();
            final TSEListener listener = start.getListener();
            final String tag = start.getTag();
            final Bundle extras = start.getExtras();

            // The dequeued notification fires whether the request is later started or refused.
            try {
                if (jobListener != null) {
                    jobListener.onJobDequeued(state.getId());
                }
            } catch (Throwable thr) {
                log.e("handleQueuedKeyState", thr);
            }

            log.d("handleQueuedKeyState starting " + state + " (remaining in queue: " +
                          keyStateQueue.size() + ")");
            // Either starts the request or fails its listener and moves on to the next queued one,
            // so one refused entry does not stall the backlog.
            resolveQueuedKeyState(tag, state, extras, listener);
        }
    }

    /**
     * Used internally to properly start or not a queued KeyState.
     */
    private void resolveQueuedKeyState(final String tag, final ProtoKeyState keyState,
                                       final Bundle extras, final TSEListener listener) {
        // Starts a request only if the stored state for its id is no longer active. If a previous
        // operation is still unresolved, the new request is failed instead, because two operations
        // cannot be pending on one key state.
        synchronized (stateLock) {
            // If it's not in active state anymore, we can start it, otherwise we will need
            // to tell the caller that it can't be started :)
            ProtoKeyState current = keyManagerAccess.getKeyStateById(keyState.getId());
            // Re-reads the stored state now rather than trusting the state seen when the request
            // was queued; a job that just finished may have resolved it.
            if (current != null && current.isInActiveState()) {
                KeyStateMeta currentMeta =
                        keyManagerAccess.getKeyStateMetaByKeyStateId(keyState.getId());

                log.d("resolveQueuedKeyState: State " + current + " didn't resolve, " +
                              "we can't do anything with the new one, " +
                              "aborting " + keyState);
                // Fails with error code 1012 and a message saying the previous state did not
                // resolve.
                TSEError error = TSEError.from(wallClock, 1012L,
                                               resourceAccess.getApplicationContext().getString(
                                                       R.string.err_invalid_transaction_state_previous_didnt_resolve));
                // The extra is 1 when the stored meta's last error type equals 1 and 0 otherwise,
                // including when there is no meta.
                boolean wasFromTransaction = currentMeta != null &&
                        currentMeta.getLastErrorType() == 1;
                error.createOrGetExtras()
                        .putInt("ee.talrolor.smartid.EXTRA_INVALID_TRANSACTION_STATE_SOURCE",
                                wasFromTransaction ? 1 : 0);

                // The listener is told first; handleQueuedKeyState then gives the next free queued
                // request its chance under the same lock.
                notifyListenerFailed(listener, tag, error);
                handleQueuedKeyState();
            } else {
                // Either is idle or doesn't exist yet, we can start a new one
                log.d("resolveQueuedKeyState: We can start with " + keyState);
                // No stored state or an idle one: the request starts immediately, which marks its
                // id in progress before this lock is released.
                startKeyState(tag, keyState, extras, listener);
            }
        }
    }

    /**
     * Posts the failure to the main looper and dispatches it to the matching listener interface. A
     * null listener or null error is silently ignored, and listener types other than the three
     * checked receive nothing.
     */
    private void notifyListenerFailed(final TSEListener listener, final String tag,
                                      final TSEError error) {
        if (listener != null) {
            if (error != null) {
                // Always delivered asynchronously on the main thread, so callers never receive the
                // failure callback on their own thread before this method returns.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The first matching interface wins; a listener implementing several of
                        // them only receives the submit-client-second-part callback.
                        if (listener instanceof SubmitClientSecondPartListener) {
                            ((SubmitClientSecondPartListener) listener).onSubmitClientSecondPartFailed(tag, error);
                        } else if (listener instanceof RefreshCloneDetectionListener) {
                            ((RefreshCloneDetectionListener) listener).onRefreshCloneDetectionFailed(tag, error);
                        } else if (listener instanceof ConfirmTransactionListener) {
                            ((ConfirmTransactionListener) listener).onConfirmTransactionFailed(tag, error);
                        }
                    }
                });
            }
        }
    }

    /**
     * Used by confirmTransaction, which builds its own failure runnables instead of going through
     * notifyListenerFailed.
     */
    private void notifyUI(Runnable runnable) {
        listenerAccess.notifyUI(runnable);
    }

    /**
     * Empty ids are ignored; since markKeyStateInProgress ignores them too, add and remove stay
     * symmetric.
     */
    private void removeFromInProgress(String jobId) {
        if (TextUtils.isEmpty(jobId)) {
            return;
        }

        synchronized (stateLock) {
            keyStateIdsInProgress.remove(jobId);
        }
    }

    /**
     * An empty id is never recorded, so states without an id never block or queue later requests
     * for themselves.
     */
    private void markKeyStateInProgress(String keyStateId) {
        if (TextUtils.isEmpty(keyStateId)) {
            return;
        }

        synchronized (stateLock) {
            keyStateIdsInProgress.add(keyStateId);
        }
    }

    /**
     * Check if any key state is in progress at the time of this call.
     *
     * @return true if any key state is in progress, false otherwise.
     */
    public final boolean isAnyKeyStateInProgress() {
        // Any id counts, whichever key it belongs to; returns false only when the set is empty.
        synchronized (stateLock) {
            return keyStateIdsInProgress.size() > 0;
        }
    }

    /**
     * Check if a key state is in progress given the {@code keyStateId}.
     *
     * @param keyStateId {@link String} the key state id to check for.
     * @return true if the key state id is in progress, false otherwise.
     */
    public final boolean isKeyStateInProgress(String keyStateId) {
        // Empty or null ids are reported as not in progress without taking the lock.
        if (TextUtils.isEmpty(keyStateId)) {
            return false;
        } else {
            synchronized (stateLock) {
                return keyStateIdsInProgress.contains(keyStateId);
            }
        }
    }

    /**
     * Before start processing KeyState we will check if we need to queue it or not.
     * Only one KeyState for a given key is processed at a time.
     *
     * @param tag {@link String} the tag to use for this state
     * @param keyState {@link ProtoKeyState} the key state to process
     * @param extras {@link Bundle} the bundle with extra info to process
     * @param listener {@link TSEListener} the listener to dispatch events on with the results
     */
    public final void queue(final String tag,
                            final ProtoKeyState keyState,
                            final Bundle extras,
                            final TSEListener listener) throws StorageException {
        // The whole routing decision runs under stateLock, so the in-progress check and the
        // resulting start or enqueue cannot be split by a completing job.
        synchronized (stateLock) {
            // Callers must pass a freshly built ProtoKeyState or one from ProtoKeyState.retryFrom;
            // a stored KeyState instance is refused with a non-retriable 1012 error.
            if (keyState instanceof KeyState) {
                log.e("queue -  A KeyState object was given instead of ProtoKeyState, aborting ..");
                notifyListenerFailed(listener, tag,
                                     TSEError.from(wallClock, 1012L,
                                                   resourceAccess.getApplicationContext()
                                                           .getString(R.string.err_invalid_transaction_state_2,
                                                                      keyState.getHumanReadableNameForType(),
                                                                      keyState.getHumanReadableNameForOperationOrigin()))
                                             .asNonRetriable(true));
                return;
            }

            // The stored state for the same id must already exist; the request is checked against
            // it to decide between starting, retrying and queueing.
            KeyState current = keyManagerAccess.getKeyStateById(keyState.getId());
            // Without a stored state the request cannot be validated, so it is failed as
            // non-retriable rather than started.
            if (current == null) {
                log.e("queue - Existing KeyState is missing, aborting!");
                notifyListenerFailed(listener, tag, TSEError.from(wallClock, 1012L,
                                                                  resourceAccess.getApplicationContext()
                                                                          .getString(R.string.err_invalid_transaction_state))
                                             .asNonRetriable(true));
                return;
            }

            // Three cases follow: a running job means queue; nothing running and stored state idle
            // means start now; nothing running but stored state active means retry first.
            final boolean inProgress = isKeyStateInProgress(keyState.getId());
            final boolean activeState = current.isInActiveState();
            if (inProgress) {
                log.d("queue - Existing one is in progress, need to queue the new state");
                enqueueKeyState(tag, keyState, extras, listener);
            } else if (!inProgress && !activeState) {
                // Since we have an idle state, we can start right away
                log.d("queue - Existing state is idle and nothing in progress, starting the new state " +
                              keyState.getHumanReadableNameForType());
                // The stored state is idle and no job holds the id, so the new request is started
                // directly.
                startKeyState(tag, keyState, extras, listener);
            } else if (!inProgress && activeState) {
                // If the incoming state is the same as the stored one, restart it; otherwise
                // retry the stored one first and queue the incoming one
                if (current.isRetriableByProto(keyState)) {
                    // isRetriableByProto means the incoming request is a retry of the stored
                    // active state, so the incoming object is simply started again.
                    log.d("queue - We already have this exact state in storage, " +
                                  "re-starting this " + current.getHumanReadableNameForType()
                                  + " one");
                    startKeyState(tag, keyState, extras, listener);
                } else {
                    // A different operation is pending for this key; retryFrom rebuilds a request
                    // from the stored state so that one is resolved first.
                    ProtoKeyState request = ProtoKeyState.retryFrom(current);
                    // The retry runs with no tag and no listener; only the incoming request keeps
                    // the caller's listener.
                    startKeyState(null, request, extras, null);
                    // startKeyState has just marked the id in progress, so enqueueKeyState sees it
                    // busy and queues the new request behind the retry; it resolves after the
                    // retry completes.
                    enqueueKeyState(tag, keyState, extras, listener);
                    log.d("queue - We have a different previous state (" +
                                  current.getHumanReadableNameForType() + "), starting " +
                                  "that, queuing the new one (" +
                                  keyState.getHumanReadableNameForType() + ")");
                }
            }
        }
    }

    /**
     * Start the process to submit the client second part.
     *
     * @param tag {@link String} the tag to use
     * @param keyId {@link String} the key id
     * @param accountUUID {@link String} the user account UUID
     * @param keyType {@link String} the type of the key
     * @param clientSecondPart {@link String} the client second part
     * @param extras {@link Bundle} the extra data bundle to use
     * @param listener {@link SubmitClientSecondPartListener} the listener to dispatch the call results
     */
    public final void submitClientSecondPart(final String tag, final String keyId, final String accountUUID,
                                             final String keyType, final String clientSecondPart,
                                             final Bundle extras,
                                             final SubmitClientSecondPartListener listener) {
        // Registers the listener on the caller's thread before any background work, so it is in
        // place before a result can be produced.
        log.d("submitClientSecondPart - " + tag);
        listenerAccess.setListener(tag, listener);

        // The nonce generation and storage calls run on a new thread; all results reach the
        // listener asynchronously.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // keyLock is taken before queue takes stateLock, matching the order used by the
                // other entry points.
                synchronized (keyLock) {
                    Key key = keyManagerAccess.getKey(keyId);
                    // Unknown key ids fail with code 1011 before any nonce is generated.
                    if (key == null) {
                        notifyListenerFailed(listener, tag, TSEError.from(wallClock, 1011L,
                                                                          resourceAccess.getApplicationContext()
                                                                                  .getString(R.string.err_no_such_key_found)));
                        return;
                    }

                    String nonce;
                    try {
                        // A fresh nonce per request; any failure is reported with code 1009 and
                        // nothing is queued.
                        nonce = generateRetransmitNonce();
                    } catch (Exception e) {
                        notifyListenerFailed(listener, tag, TSEError.from(wallClock, 1009L,
                                                                          resourceAccess.getApplicationContext()
                                                                                  .getString(R.string.err_text_failed_to_generate_the_retransmit_nonce),
                                                                          e));
                        return;
                    }

                    // The key state id is looked up from the key id; the new request takes that
                    // id, so it serializes with other operations on the same key.
                    String keyStateId = resourceAccess.getKeyStateIdByKeyId(keyId);
                    ProtoKeyState keyState = ProtoKeyState.forSubmitClientSecondPart(
                            keyStateId, keyId, accountUUID, keyType, nonce, clientSecondPart);
                    try {
                        // queue can still refuse the request (stored state missing or the object
                        // is a KeyState); those failures reach the listener through
                        // notifyListenerFailed.
                        queue(tag, keyState, extras, listener);
                    } catch (StorageException e) {
                        log.e("submitClientSecondPart", e);
                        // A StorageException from the stored-state lookup is converted by
                        // TSEError.from using the application context.
                        notifyListenerFailed(listener, tag,
                                             TSEError.from(resourceAccess.getApplicationContext(), wallClock, e));
                    }
                }
            }
        }).start();
    }

    /**
     * Start the confirm transaction operation based on the provided details.
     *
     * @param tag {@link String} the tag to use
     * @param keyId {@link String} the key id
     * @param keyType {@link String} the key type
     * @param accountUUID {@link String} the user account id
     * @param transactionUUID {@link String} the transaction UUID
     * @param hashType {@link String} the hash type
     * @param hash {@link String} the hash
     * @param dtbs {@link String} the data to be signed
     * @param extras {@link Bundle} the extra data bundle to use
     * @param listener {@link ConfirmTransactionListener} the listener to use
     */
    public final void confirmTransaction(final String tag, final String keyId,
                                         final String keyType, final String accountUUID,
                                         final String transactionUUID, final String hashType,
                                         final String hash, final String dtbs,
                                         final Bundle extras,
                                         final ConfirmTransactionListener listener) {
        // Unlike submitClientSecondPart this runs on the caller's thread: signing, encryption and
        // queueing happen synchronously while keyLock is held.
        log.d("confirmTransaction");

        synchronized (keyLock) {
            log.d("confirmTransaction - keyType: " + keyType);
            // Each failure below is posted through notifyUI and returns early, so nothing is
            // queued unless every step succeeds.
            Key key = keyManagerAccess.getKey(keyId);
            if (key == null) {
                notifyUI(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onConfirmTransactionFailed(tag, TSEError.from(wallClock,
                                                                                   1011L,
                                                                                   resourceAccess.getApplicationContext()
                                                                                           .getString(R.string.err_no_such_key_found)));
                        }
                    }
                });

                return;
            }

            // The KTK public key is chosen by the key's SZ id; without one the signature share
            // cannot be encrypted, so the call fails with code 1043.
            KTKPublicKey ktk = resourceAccess.getPreferredSZKTKPublicKey(key.getSZId());
            if (ktk == null) {
                notifyUI(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onConfirmTransactionFailed(tag, TSEError.from(wallClock,
                                                                                   1043L,
                                                                                   resourceAccess.getApplicationContext()
                                                                                           .getString(R.string.err_no_such_ktk_found)));
                        }
                    }
                });

                return;
            }

            final String signature;
            try {
                // Computes this client's signature share from the key's private exponent share and
                // modulus over dtbs, with the given hash type and hash.
                signature = signingOp.sign(key.getD1Prime(), key.getN1(), key.getCompositeModulusBits(), dtbs, hashType, hash);
            } catch (final CryptoRuntimeException crE) {
                log.e("confirmTransaction", crE);
                notifyUI(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            String message;
                            long code;
                            // 103: invalid signature hash type
                            if (crE.getErrorCode() == 103) {
                                // Error code 103 from the crypto layer becomes TSE code 1010; any
                                // other crypto error code becomes 1009 with a generic message.
                                message = resourceAccess.getApplicationContext()
                                        .getString(R.string.err_invalid_signature_hash_type);
                                code = 1010L;
                            } else {
                                message = resourceAccess.getApplicationContext()
                                        .getString(R.string.err_unknown);
                                code = 1009L;
                            }

                            listener.onConfirmTransactionFailed(tag, TSEError.from(wallClock,
                                                                                   code,
                                                                                   message,
                                                                                   crE));
                        }
                    }
                });

                return;
            } catch (final Exception e) {
                // Non-crypto failures during signing are also reported with code 1009, but with
                // the signing-failure message.
                log.e("confirmTransaction", e);
                notifyUI(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onConfirmTransactionFailed(tag, TSEError.from(wallClock,
                                                                                   1009L,
                                                                                   resourceAccess.getApplicationContext()
                                                                                           .getString(R.string.err_signing_failure),
                                                                                   e));
                        }
                    }
                });

                return;
            }

            final String nonce;
            try {
                // The nonce is generated only after signing succeeds, so a failed signature never
                // consumes one.
                nonce = generateRetransmitNonce();
            } catch (final Exception cE) {
                notifyUI(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onConfirmTransactionFailed(tag, TSEError.from(wallClock,
                                                                                   1009L,
                                                                                   resourceAccess.getApplicationContext()
                                                                                           .getString(R.string.err_text_failed_to_generate_the_retransmit_nonce),
                                                                                   cE));
                        }
                    }
                });

                return;
            }

            // Encrypt the signature share against the KTK
            final String cipherText;
            try {
                // The raw signature share is wrapped in a JWE for the KTK and labelled
                // CLIENTSIGNATURESHARE; only the ciphertext goes into the key state.
                cipherText = Util.encryptToKTKEncryptedJWE(ktk, cryptoOp, signature,
                                                           "CLIENTSIGNATURESHARE",
                                                           key.getKeySize());
            } catch (final CryptoRuntimeException crE) {
                log.e("confirmTransaction", crE);
                notifyUI(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onConfirmTransactionFailed(tag,
                                                                TSEError.from(wallClock,
                                                                              1018L,
                                                                              resourceAccess.getApplicationContext()
                                                                                      .getString(R.string.err_failed_to_encrypt_the_signature),
                                                                              crE));
                        }
                    }
                });

                return;
            }

            // Queue the sign state
            String keyStateId = resourceAccess.getKeyStateIdByKeyId(keyId);
            // Built with the transaction UUID, ciphertext, hash type and hash, and the key state
            // id looked up for this key.
            ProtoKeyState keyState = ProtoKeyState.forSign(
                    keyStateId, keyId, accountUUID, keyType, nonce, transactionUUID, cipherText,
                    hashType, hash);

            try {
                // Routed through queue like every other operation, so a pending operation on the
                // same key is resolved or queued ahead of this signature.
                queue(tag, keyState, extras, listener);
            } catch (final StorageException e) {
                log.e("confirmTransaction", e);
                notifyUI(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onConfirmTransactionFailed(tag,
                                                                TSEError.from(resourceAccess.getApplicationContext(),
                                                                              wallClock, e));
                        }
                    }
                });
            }
        }
    }

    /**
     * Create the application nonce used to be able to retry the failed requests.
     *
     * @return {@link String} a freshly generated nonce string
     * @throws Exception in case any crypto error occurs
     */
    final String generateRetransmitNonce() throws Exception {
        // The random nonce is wrapped in a BigInteger and encoded as Base64; any exception reaches
        // the caller, which turns it into a 1009 failure.
        return encodingOp.encodeDecimalToBase64(new BigInteger(randomGenerationOp.generateRandomNonce()));
    }

    /**
     * Scans every known key and, if at least one idle unlocked key is due, queues a
     * clone-detection refresh for every idle unlocked key found in the scan, not only the due
     * ones.
     */
    final void updateCloneDetection(Bundle extras) {
        synchronized (keyLock) {
            try {
                ArrayList<String> keyIds = externalResourceAccess.getKeyIds();
                // No key ids means nothing to refresh; the scan ends without queueing anything.
                if (keyIds == null || keyIds.size() == 0) {
                    log.d("updateCloneDetection - no need, no key ids found ..");
                    return;
                }

                log.d("updateCloneDetection - starting ..");

                boolean attempt = false;

                // Filled by shouldRefreshCloneDetection with a refresh state for every idle
                // unlocked key, whether or not that key is due yet.
                ArrayList<ProtoKeyState> keyStateList = new ArrayList<ProtoKeyState>();
                for (String keyId : keyIds) {
                    Key key = keyManagerAccess.getKey(keyId);
                    // Ids without a stored key are skipped rather than failing the whole scan.
                    if (key == null) {
                        continue;
                    }

                    KeyState keyState = keyManagerAccess.getKeyStateByKeyId(keyId);
                    KeyStateMeta keyStateMeta = keyManagerAccess.getKeyStateMetaByKeyStateId(
                            resourceAccess.getKeyStateIdByKeyId(keyId));

                    // attempt becomes true if any key is due. Example: two idle unlocked keys, one
                    // at 95% of the interval and one at 10%, are both queued because the first one
                    // is due.
                    if (shouldRefreshCloneDetection(keyStateList, keyState, keyStateMeta)) {
                        attempt = true;
                    }
                }

                // No key was due, so the states collected in keyStateList are discarded.
                if (!attempt) {
                    log.d("updateCloneDetection - no need for updateCloneDetection");
                    return;
                }

                // At least one key is due for a refresh, queue all created states
                for (ProtoKeyState s : keyStateList) {
                    // The tag combines the clone-detection prefix with the key state id, and the
                    // system listener only logs the outcome.
                    queue("ee.talrolor.smartid.TAG_REFRESH_CLONE_DETECTION_KEYSTATE_ID_" + s.getId(),
                          s, extras, createSystemListener(s));
                    log.d("updateCloneDetection - key type " + s.getKeyType() + " is in idle state for accountUUID " +
                                  s.getAccountUUID() + ", checking for refresh clone detection");
                }
            } catch (Exception e) {
                // Any exception, including a StorageException from one queue call, ends the scan;
                // states later in the list are not queued in that run.
                log.e("updateCloneDetection", e);
            }
        }
    }

    /**
     * Adds a clone detection state to the list for an idle, unlocked key state.
     *
     * @return true if the refresh clone detection interval has (nearly) passed, false otherwise.
     */
    private boolean shouldRefreshCloneDetection(ArrayList<ProtoKeyState> keyStateList, KeyState keyState, KeyStateMeta keyStateMeta)
            throws StorageException {
        // Classifies one key by active state and lock, appending a refresh request for idle
        // unlocked keys and arming an alarm for temporarily locked ones. Returns true only when an
        // idle unlocked key's refresh interval has nearly elapsed.
        boolean attempt = false;

        synchronized (keyLock) {
            log.d("updateCloneDetection called for: " + keyState);

            // Idle and not locked: the only branch that adds a state and can return true.
            if (keyState != null &&
                    !keyState.isInActiveState() &&
                    keyStateMeta != null &&
                    !keyStateMeta.isKeyLocked(wallClock)) {
                // It can be synced since no lock is in place
                long startedIn = wallClock.currentTimeMillis() - keyStateMeta.getTimestamp();
                // Due at 90% of the interval. Example: interval 1000000 ms gives 1000000 -
                // (int)(1000000/10.0) = 900000, so a meta timestamp 900000 ms old or older returns
                // true.
                long shouldStartRefreshIn = resourceAccess.getRefreshCloneDetectionInterval() -
                        (int) (resourceAccess.getRefreshCloneDetectionInterval() / 10.0);
                attempt = startedIn >= shouldStartRefreshIn;
                log.d("updateCloneDetection - shouldRefreshCloneDetection: " + attempt);

                // The state is built even when attempt is false, so a caller that queues every
                // listed state refreshes this key regardless of timing.
                ProtoKeyState state = createCloneDetectionState(keyState.getId(), keyState.getKeyId(),
                                                                keyState.getAccountUUID(),
                                                                keyState.getKeyType());
                if (state != null) {
                    log.d("updateCloneDetection - created a refreshCloneDetection state for " +
                                  state);

                    keyStateList.add(state);
                } else {
                    // Nonce generation failed, so createCloneDetectionState returned null; the key
                    // is left out of the list but attempt keeps its value.
                    log.e("updateCloneDetection - failed to create a KeyStateOld for clone detection!");
                }
            } else if (keyState != null &&
                    !keyState.isInActiveState() &&
                    keyStateMeta != null &&
                    keyStateMeta.isKeyLocked(wallClock)) {
                // Permanently locked keys get no alarm and no state.
                if (keyStateMeta.isKeyLockedPermanently()) {
                    log.d("updateCloneDetection - key " + keyState.getKeyType() + " for " +
                                  keyState.getAccountUUID() + " is perma locked or CSR signing " +
                                  "has not been completed, skipping ..");
                } else {
                    long duration = keyStateMeta.getKeyLockRemainingDuration(wallClock);
                    // An alarm fires 5000 ms after the lock ends only if that is sooner than the
                    // interval. Example: 60000 ms remaining and an interval of 86400000 ms
                    // schedules the alarm in 65000 ms.
                    if (duration + 5000L < resourceAccess.getRefreshCloneDetectionInterval()) {
                        // Schedule a retry shortly after the lock ends
                        scheduleRefreshCloneDetectionAlarm(keyState.getId(),
                                                           duration + 5000L);
                        log.d("updateCloneDetection - key " + keyState.getKeyType() + " for " +
                                      keyState.getAccountUUID() + " is temp locked for " +
                                      duration + "ms, scheduling as a retry ..");
                    } else {
                        log.d("updateCloneDetection - key " + keyState.getKeyType() + " for " +
                                      keyState.getAccountUUID() + " is temp locked for " +
                                      duration + "ms, skipping ..");
                    }
                }
            } else if (keyState != null &&
                    keyState.isInActiveState() &&
                    keyStateMeta != null &&
                    !keyStateMeta.isKeyLocked(wallClock)) {
                // An active state is left alone because an operation is still pending on that key;
                // a refresh would only be refused.
                log.d("updateCloneDetection - key " + keyState.getKeyType() + " for " +
                              keyState.getAccountUUID() + " is in active state for " + keyState.getHumanReadableNameForType() +
                              ", skipping ..");
            } else if (keyState != null &&
                    keyState.isInActiveState() &&
                    keyStateMeta != null &&
                    keyStateMeta.isKeyLocked(wallClock)) {
                // Active and locked: skipped for the same reason, with no alarm armed.
                log.d("updateCloneDetection - key " + keyState.getKeyType() + " for " +
                              keyState.getAccountUUID() + " is in active state for " + keyState.getHumanReadableNameForType()
                              + " and locked, skipping ..");
            } else {
                // This shouldn't happen
                log.wtf("updateCloneDetection - Something is very wrong, we missed the state " +
                                keyState + ", meta: " + keyStateMeta);
            }
        }

        // The locked and active branches never change attempt, so they always return false.
        return attempt;
    }

    /**
     * Schedules an alarm to refresh clone detection for a single {@link KeyState} after the given
     * delay.
     *
     * @param keyStateId the KeyState ID
     * @param delayMs the delay in milliseconds
     */
    private void scheduleRefreshCloneDetectionAlarm(String keyStateId, long delayMs)
            throws StorageException {
        // One alarm per key: the action name has the key state id appended, so alarms for
        // different keys stay separate.
        log.d("setRefreshCloneDetectionSingleKeyAlarm");

        alarmAccess.scheduleAlarmFor("ee.talrolor.smartid.ACTION_REFRESH_CLONE_DETECTION_SINGLE_KEY" + keyStateId,
                                     delayMs, keyStateId);
    }

    /**
     * Returns null instead of throwing when the nonce cannot be generated, so callers can skip
     * that key and carry on with the others.
     */
    private ProtoKeyState createCloneDetectionState(String keyStateId, String keyId,
                                                    String accountUUID, String keyType) {
        String nonce;
        try {
            nonce = generateRetransmitNonce();
        } catch (Exception e) {
            return null;
        }
        return ProtoKeyState.forCloneDetection(keyStateId, keyId,
                                               accountUUID, keyType, nonce);
    }

    /**
     * Single-key refresh used when one key's alarm fires. Unlike updateCloneDetection it ignores
     * the due check and queues the refresh whenever the key is idle and unlocked.
     */
    final void updateCloneDetectionForKeyState(String keyStateId, Bundle extras) throws StorageException {
        KeyState keyState = keyManagerAccess.getKeyStateById(keyStateId);
        // An active or missing state cannot be refreshed; the call is logged and ignored.
        if (keyState != null && !keyState.isInActiveState()) {
            KeyStateMeta keyStateMeta = keyManagerAccess.getKeyStateMetaByKeyStateId(keyStateId);
            ArrayList<ProtoKeyState> keyStateList = new ArrayList<ProtoKeyState>();
            // The result is not needed here, every created state gets queued
            shouldRefreshCloneDetection(keyStateList, keyState, keyStateMeta);
            // The list stays empty when the key is locked or the nonce failed; a temporary lock
            // has already re-armed an alarm inside shouldRefreshCloneDetection.
            if (keyStateList.size() > 0) {
                for (ProtoKeyState state : keyStateList) {
                    log.d("updateCloneDetection - triggering clone detection for " + state);
                    queue("ee.talrolor.smartid.TAG_REFRESH_CLONE_DETECTION_KEYSTATE_ID_" + keyState.getId(),
                          state, extras, createSystemListener(state));
                }
            } else {
                log.d("updateCloneDetection - No clone detection was triggered for " + keyState.getId());
            }
            return;
        }
        log.w("updateCloneDetection - KeyState is null or in an active state, aborting!");
    }

    /**
     * Checks all key states and tries to resolve the ones in an active state.
     */
    final void checkAllKeyStates(final Bundle extras) {
        // Walks every known key and re-queues a retry of each active state that is unlocked, not
        // running and not queued. For temporarily locked ones it arms a solve alarm instead.
        synchronized (keyLock) {
            try {
                ArrayList<String> keyIds = externalResourceAccess.getKeyIds();
                // Without key ids there is nothing to resolve.
                if (keyIds == null || keyIds.size() == 0) {
                    log.d("checkKeyStates - no need, no keyIds found ..");
                    return;
                }

                log.d("checkKeyStates - starting ..");

                boolean attempt = false;

                for (String keyId : keyIds) {
                    Key key = keyManagerAccess.getKey(keyId);
                    if (key == null) {
                        continue;
                    }

                    KeyState keyState = keyManagerAccess.getKeyStateByKeyId(keyId);
                    KeyStateMeta meta = keyManagerAccess.getKeyStateMetaByKeyStateId(
                            resourceAccess.getKeyStateIdByKeyId(keyId));
                    // Only active states are considered; idle keys need no resolution and are
                    // passed over silently.
                    if (keyState != null && keyState.isInActiveState()) {
                        // meta is dereferenced here without a null check; an exception from it is
                        // caught by the outer catch, which ends the scan for the remaining keys.
                        if (!meta.isKeyLocked(wallClock) &&
                                !isKeyStateInProgress(keyState.getId()) && !isKeyStateQueued(keyState.getId())) {
                            log.d("checkKeyStates - key " + keyId + ", we will try to " +
                                          "resolve ..");

                            // The retry uses the system tag and system listener for its type; for
                            // a sign state both are null, so its outcome reaches no listener.
                            queue(createSystemListenerTag(keyState), ProtoKeyState.retryFrom(keyState),
                                  extras, createSystemListener(keyState));
                            attempt = true;
                        } else if (meta.isKeyLocked(wallClock) &&
                                !isKeyStateInProgress(keyState.getId()) &&
                                !isKeyStateQueued(keyState.getId())) {
                            // A remaining duration of -1 is treated like a permanent lock, so no
                            // alarm is set.
                            if (!meta.isKeyLockedPermanently() &&
                                    meta.getKeyLockRemainingDuration(wallClock) != -1) {
                                log.d("checkKeyStates - key " + keyId + " is in active state, " +
                                              "but temp locked, setting a new alarm ..");

                                // The alarm fires 5000 ms after the lock's remaining duration,
                                // when the retry can be allowed again.
                                alarmAccess.setKeyStateSolveAlarm(keyState.getId(),
                                                                  meta.getKeyLockRemainingDuration(wallClock) + 5000L);
                            } else {
                                log.d("checkKeyStates - key " + keyId + " is in active state, but perma locked, skipping ..");
                            }
                        } else {
                            // A running or queued job for this key will resolve it, so nothing
                            // more is added.
                            log.d("checkKeyStates - key " + keyId + " is in active state, " +
                                          "already in progress, we will do nothing ..");
                        }
                    }
                }

                if (!attempt) {
                    log.d("checkKeyStates - no need resolve any KeyStates ..");
                }
            } catch (Exception e) {
                log.e("checkKeyStates", e);
            }
        }
    }

    /**
     * Create a tag for the type of {@link KeyState}.
     */
    private String createSystemListenerTag(ProtoKeyState keyState) {
        // Derives the listener interface from what the stored state is doing; any other active
        // type leaves cl null and the tag null.
        Class<? extends TSEListener> cl = null;

        if (keyState.isActiveSubmitClientSecondPart()) {
            cl = SubmitClientSecondPartListener.class;
        } else if (keyState.isActiveCloneDetection()) {
            cl = RefreshCloneDetectionListener.class;
        }

        // Passes a null pending tag, so only the type-derived tags apply.
        return createSystemListenerTagIfNeeded(null, keyState.getKeyId(), cl);
    }

    /**
     * Create a TSEListener implementation based on the type of the {@link ProtoKeyState} object
     * provided.
     *
     * @param keyState {@link ProtoKeyState} the key state to use for checking the type
     * @return {@link TSEListener} implementation based on the state
     */
    private TSEListener createSystemListener(final ProtoKeyState keyState) {
        // Builds the listener that carries a system-initiated retry's outcome.
        // Submit-client-second-part results are forwarded to externalResourceAccess,
        // clone-detection results are only logged, and any other state gets null.
        if (keyState.isActiveSubmitClientSecondPart()) {
            log.d("createSystemListenerForAlarmListener: Created a SubmitClientSecondPartListener" +
                          " for KeyState " + keyState.getId());
            return new SubmitClientSecondPartListener() {
                @Override
                public void onSubmitClientSecondPartSuccess(String tag, SubmitClientSecondPartResp resp) {
                    externalResourceAccess.onSubmitClientSecondPartSuccess(tag, resp);
                }

                @Override
                public void onSubmitClientSecondPartFailed(String tag, TSEError error) {
                    // The key id is attached to the error so the receiver can tell which key the
                    // failure belongs to.
                    externalResourceAccess.onSubmitClientSecondPartFailed(tag,
                                                                          error.withKeyId(keyState.getKeyId()));
                }
            };
        } else if (keyState.isActiveCloneDetection()) {
            log.d("createSystemListenerForAlarmListener: Created a RefreshCloneDetectionListener " +
                          "for KeyState " + keyState.getId());
            return new RefreshCloneDetectionListener() {

                @Override
                public void onRefreshCloneDetectionSuccess(String tag, RefreshCloneDetectionResp resp) {
                    // Success and failure of a background refresh are only logged; no caller is
                    // waiting for them.
                    log.d("updateKeyStates - onRefreshCloneDetectionSuccess: " + resp);
                }

                @Override
                public void onRefreshCloneDetectionFailed(String tag, TSEError error) {
                    log.e("updateKeyStates - onRefreshCloneDetectionFailed: " + tag +
                                  ", error: " + error);
                }
            };
        }

        // For example a sign state: it gets no system listener, so a system-started retry of it
        // reports to nobody.
        return null;
    }

    /**
     * Wraps or supplies a listener so externalResourceAccess also learns of
     * submit-client-second-part outcomes. Non-null listeners of other types are returned
     * unchanged, and a null listener with no type stays null.
     */
    @SuppressWarnings("unchecked")
    final <T extends TSEListener> T chainSystemListener(final String keyId, T current, Class<? extends TSEListener> type) {
        if (current == null && type != null) {
            // Compared by exact canonical name, so only the interface class itself matches, not an
            // implementing class.
            if (type.getCanonicalName().equals(SubmitClientSecondPartListener.class.getCanonicalName())) {
                log.d("chainSystemListenerIfNeeded: Created a SubmitClientSecondPartListener");
                return (T) new SubmitClientSecondPartListener() {
                    @Override
                    public void onSubmitClientSecondPartSuccess(String tag, SubmitClientSecondPartResp resp) {
                        externalResourceAccess.onSubmitClientSecondPartSuccess(tag, resp);
                    }

                    @Override
                    public void onSubmitClientSecondPartFailed(String tag, TSEError error) {
                        externalResourceAccess.onSubmitClientSecondPartFailed(tag,
                                                                              error.withKeyId(keyId));
                    }
                };
            }
        } else if (current instanceof SubmitClientSecondPartListener) {
            // The caller's listener is called first, then externalResourceAccess, for both success
            // and failure.
            log.d("chainSystemListenerIfNeeded: Chained a SubmitClientSecondPartListener");
            final T c = current;
            return (T) new SubmitClientSecondPartListener() {
                @Override
                public void onSubmitClientSecondPartSuccess(String tag, SubmitClientSecondPartResp resp) {
                    // Errors from the given listener must not stop our own listener
                    try {
                        ((SubmitClientSecondPartListener) c).onSubmitClientSecondPartSuccess(tag, resp);
                    } catch (Exception e) {
                        // An exception from the caller's success callback is logged at debug level
                        // and the system callback still runs.
                        log.d("chainSystemListenerIfNeeded", e);
                    }

                    // Our listener
                    externalResourceAccess.onSubmitClientSecondPartSuccess(tag, resp);
                }

                @Override
                public void onSubmitClientSecondPartFailed(String tag, TSEError error) {
                    // Errors from the given listener must not stop our own listener
                    try {
                        ((SubmitClientSecondPartListener) c).onSubmitClientSecondPartFailed(tag, error);
                    } catch (Exception e) {
                        log.d("chainSystemListenerIfNeeded", e);
                        // The failure is forwarded to externalResourceAccess here and the method
                        // returns, so the system callback runs exactly once even when the caller's
                        // callback throws.
                        externalResourceAccess.onSubmitClientSecondPartFailed(tag, error.withKeyId(keyId));
                        return;
                    }

                    // Our listener
                    externalResourceAccess.onSubmitClientSecondPartFailed(tag, error.withKeyId(keyId));
                }
            };
        }

        // Any other listener type passes through unchanged and does not notify
        // externalResourceAccess.
        return current;
    }

    /**
     * Returns the given tag when it is non-empty; otherwise it derives a tag from the listener
     * type, and null when the type is null or unrecognised.
     */
    final String createSystemListenerTagIfNeeded(String pendingOtpTag, String keyId, Class<? extends TSEListener> type) {
        String tag = pendingOtpTag;
        // An explicit tag always wins over a derived one, whatever the type.
        if (!TextUtils.isEmpty(tag)) {
            return tag;
        } else if (type != null) {
            // Submit-client-second-part tags use their own prefix followed by the key id, so two
            // keys never share a tag.
            if (TextUtils.equals(type.getCanonicalName(), SubmitClientSecondPartListener.class.getCanonicalName())) {
                log.d("createSystemListenerTagIfNeeded: Created a tag for " +
                              "SubmitClientSecondPartListener");
                return "ee.talrolor.smartid.TAG_SUBMIT_CLIENT_SECOND_PART_" + keyId;
            }
        }

        // Clone-detection tags reuse the refresh prefix with the keyId argument appended.
        if (type != null &&
                TextUtils.equals(type.getCanonicalName(), RefreshCloneDetectionListener.class.getCanonicalName())) {
            log.d("createSystemListenerTagIfNeeded: Created a tag for " +
                          "RefreshCloneDetectionListener");
            return "ee.talrolor.smartid.TAG_REFRESH_CLONE_DETECTION_KEYSTATE_ID_" + keyId;
        } else {
            // Without a tag, startKeyState registers no listener for the request.
            return null;
        }
    }

    /**
     * Single-key resolve used when that key's solve alarm fires: re-queues a retry of the stored
     * active state with the system tag and listener.
     */
    final void checkKeyState(String keyStateId, Bundle extras) {
        synchronized (keyLock) {
            KeyState keyState = keyManagerAccess.getKeyStateById(keyStateId);
            // The state may already have been resolved or removed by the time the alarm fires;
            // such calls are logged and ignored.
            if (keyState == null || !keyState.isInActiveState()) {
                log.w("checkKeyState invalid call for " + keyState);
                return;
            }

            log.d("checkKeyState called for " + keyState);
            try {
                // queue may still queue this retry behind a running job or start it at once,
                // depending on the in-progress set.
                queue(createSystemListenerTag(keyState), ProtoKeyState.retryFrom(keyState),
                      extras, createSystemListener(keyState));
            } catch (StorageException e) {
                log.e("checkKeyState ", e);
                KeyStateMeta meta = keyManagerAccess.getKeyStateMetaByKeyStateId(keyStateId);

                // If the stored state could not be read, the solve alarm is re-armed from the
                // state and its meta so the retry happens later.
                alarmAccess.setKeyStateSolveAlarm(keyState, meta);
            }
        }
    }

    /**
     * Registers the listener under tag, computes the pending state on a new thread, then posts the
     * result to the listener through notifyUI; a null listener gets no callback.
     */
    public final void checkLocalPendingState(final String tag, final String keyId, final CheckLocalPendingStateListener listener) {
        listenerAccess.setListener(tag, listener);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Takes keyLock inside getLocalPendingState, so the answer reflects a consistent
                // stored state.
                CheckLocalPendingStateResp resp = getLocalPendingState(tag, keyId);
                if (listener != null) {
                    listenerAccess.notifyUI(new CheckLocalPendingStateListenerTask(listener, resp));
                }
            }
        }).start();
    }

    /**
     * Reports which operation is pending for a key: signing takes precedence over
     * client-second-part submission, and anything else, including no stored state, reports none.
     */
    final CheckLocalPendingStateResp getLocalPendingState(String tag, final String keyId) {
        synchronized (keyLock) {
            KeyState keyState = keyManagerAccess.getKeyStateByKeyId(keyId);
            boolean hasStateConfirmTransaction = keyState != null && keyState.isActiveSign();
            boolean hasStateSubmitClientSecondPart =
                    keyState != null && keyState.isActiveSubmitClientSecondPart();

            // The transaction UUID is included only for a pending signature; for the other two
            // answers it is null.
            return new CheckLocalPendingStateResp(
                    tag, keyId, hasStateConfirmTransaction ? "confirmTransaction" :
                    hasStateSubmitClientSecondPart ? "submitClientSecondPart" :
                            "none",
                    hasStateConfirmTransaction ? keyState.getTransactionUUID() : null);
        }
    }

    /**
     * Retry the local pending state transaction using the new {@link TSEListener}.
     *
     * @param tag {@link String} the tag to use
     * @param keyId {@link String} the key id
     * @param listener {@link TSEListener} listener to be used
     */
    public final void retryLocalPendingState(final String tag, final String keyId, final TSEListener listener) {
        // Retries the stored pending operation of a key with a new caller listener on a new
        // thread. It is refused unless the stored state is active, has a last error and its key is
        // not locked.
        log.d("retryLocalPendingState - tag: " + tag + ", listener: " + listener);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // keyLock keeps the checks below and the queue call consistent with other
                // operations on the same key.
                synchronized (keyLock) {
                    final Key key = keyManagerAccess.getKey(keyId);
                    if (key == null) {
                        log.e("retryLocalPendingState - no such key found");
                        notifyListenerFailed(listener, tag, TSEError.from(wallClock,
                                                                          1011L,
                                                                          resourceAccess.getApplicationContext().getString(R.string.err_no_such_key_found)));
                        return;
                    }

                    // A known key without a stored state cannot be retried; the failure is
                    // non-retriable with code 1012.
                    KeyState cachedKeyState = keyManagerAccess.getKeyStateByKeyId(keyId);
                    if (cachedKeyState == null) {
                        log.e("retryLocalPendingState - something went wrong with status " +
                                      "retrieval, aborting ..");
                        notifyListenerFailed(listener, tag, TSEError.from(wallClock,
                                                                          1012L,
                                                                          resourceAccess.getApplicationContext().getString(R.string.err_invalid_transaction_state))
                                                     .asNonRetriable(true));
                        return;
                    }
                    KeyStateMeta stateMeta = keyManagerAccess.getKeyStateMetaByKeyStateId(cachedKeyState.getId());

                    // A null last error means there is no failed attempt to retry; locked or idle
                    // states are refused too, all with non-retriable 1012 errors.
                    if (cachedKeyState.getLastError() == null ||
                            stateMeta.isKeyLocked(wallClock) ||
                            !cachedKeyState.isInActiveState()) {
                        log.e("retryLocalPendingState - rejecting retry, either not in active " +
                                      "state (any more) or locked, or the lastError is invalid");
                        notifyListenerFailed(listener, tag, TSEError.from(wallClock,
                                                                          1012L,
                                                                          resourceAccess.getApplicationContext().getString(R.string.err_invalid_transaction_state))
                                                     .asNonRetriable(true));
                        return;
                    }

                    // Attempt to complete/retry this local pending state
                    try {
                        // Null extras are passed, and the listener is chained so a
                        // submit-client-second-part retry also notifies externalResourceAccess
                        // while other listener types are passed through.
                        queue(tag,
                              ProtoKeyState.retryFrom(cachedKeyState), null,
                              chainSystemListener(keyId, listener, listener != null ? listener.getClass() : null));
                    } catch (StorageException e) {
                        log.e("retryLocalPendingState - failed!", e);
                        notifyListenerFailed(listener, tag,
                                             TSEError.from(resourceAccess.getApplicationContext(), wallClock, e));
                    }
                }
            }
        }).start();
    }

    /**
     * Replaces any previous observer; it is read by the job callbacks and the queue methods the
     * next time they run.
     */
    public final void setListener(StateWorkerJobListener jobListener) {
        this.jobListener = jobListener;
    }
}
