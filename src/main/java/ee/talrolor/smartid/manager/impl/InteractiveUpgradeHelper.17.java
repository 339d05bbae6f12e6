/*
 * Runs an interactive MDv2 upgrade pass over stored upgrade state, then finishes service
 * initialisation. The static entry point loads the state and stops early if it is already 3.
 * Otherwise it marks the state 1, runs the upgrade and, on success, marks it 3, drops the upgrade
 * data and asks the service access whether another upgrade is pending. A pending upgrade gets a
 * new thread that runs the same entry point again. With none pending, init is flagged done,
 * post-init tasks run and alarm handlers are asked to refresh clone detection.
 */
package ee.talrolor.smartid.manager.impl;
import android.os.PowerManager;
import ee.talrolor.smartid.cryptolib.inter.KeyGenerationOp;
import ee.talrolor.smartid.cryptolib.inter.RandomGenerationOp;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.upgrade.InteractiveUpgradeState;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.PostInitManager;
import ee.talrolor.smartid.manager.inter.ServiceAlarmHandlerManager;
import ee.talrolor.smartid.network.SmartIdAPI;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.util.Log;
import java.util.HashSet;

public class InteractiveUpgradeHelper {

    static int MediaSessionCompat$ResultReceiverWrapper;
    static int ParcelableVolumeInfo = 1;

    private SmartIdAPI MediaBrowserCompat$MediaItem;
    /**
     * Set for the length of a pass and cleared in finally, so every exit path, including the early
     * returns, releases it.
     */
    volatile boolean MediaSessionCompat$Token;
    PowerManager.WakeLock RemoteActionCompatParcelizer;
    final Object MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver;
    /**
     * Emptied at the start of each pass that is not turned away as already running.
     */
    private final HashSet<String> MediaSessionCompat$QueueItem;
    private Log RatingCompat;
    private final WallClock MediaBrowserCompat$CustomActionResultReceiver;
    final ServiceAccess read;
    private final ListenerAccess write;
    private final RandomGenerationOp MediaDescriptionCompat;
    private final KeyGenerationOp MediaBrowserCompat$SearchResultReceiver;

    static void MediaBrowserCompat$MediaItem(final InteractiveUpgradeHelper helper) {
        // A caller arriving mid-pass is not queued; it gets the SearchResultReceiver call and
        // returns while the running pass goes on.
        if (helper.MediaSessionCompat$Token) {
            helper.RatingCompat.d("startMDv2Upgrade - upgrade already in progress, letting the caller know and waiting for the previous result ..");
            helper.MediaBrowserCompat$SearchResultReceiver();
            return;
        }

        helper.MediaSessionCompat$QueueItem.clear();

        InteractiveUpgradeState upgradeState = null;
        SmartIdError upgradeError;
        Thread nextPass = null;

        try {
            helper.MediaSessionCompat$Token = true;
            upgradeState = helper.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver();

            // Prevent reentrancy / re-upgrading
            if (upgradeState.getStateUpgradeToMDv2() != 3) {
                helper.MediaBrowserCompat$SearchResultReceiver();
                // Any stored value other than 3, for example 0 or 2, is overwritten with 1 before
                // the upgrade runs.
                upgradeState.setStateUpgradeToMDv2(1);
            } else {
                // Reached when the stored state is already 3; finally still clears the flag.
                helper.MediaDescriptionCompat();
                return;
            }

            helper.MediaBrowserCompat$CustomActionResultReceiver(upgradeState);
            helper.RatingCompat.d("startMDv2Upgrade - upgrading to MDv2 ..");
            // A null result means success; a non-null error skips every post-upgrade step and goes
            // to write with the state.
            upgradeError = helper.RemoteActionCompatParcelizer(upgradeState);
            helper.RatingCompat.d("startMDv2Upgrade - upgrade done");

            if (upgradeError == null) {
                upgradeState.setStateUpgradeToMDv2(3);
                upgradeState.removeAllMDv2UpgradeData();
                helper.MediaBrowserCompat$CustomActionResultReceiver(upgradeState);
                try {
                    if (helper.read.handleUpgrade().isUpgradePending()) {
                        final Thread thr = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                MediaBrowserCompat$MediaItem(helper);
                            }
                        });
                        // The thread is only created here and is started in finally after the flag
                        // is cleared. Started now, the new pass would see the flag still set and
                        // return at once.
                        nextPass = thr;
                        helper.RatingCompat.d("startMDv2Upgrade - storage upgrade finished, but we new need another interactive upgrade ..");
                        return;
                    }
                    helper.RatingCompat.d("startMDv2Upgrade - storage upgrade completed, no need for the next interactive upgrade, we are done");
                } catch (Throwable e) {
                    helper.RatingCompat.e("Post-interactive upgrade data upgrade failed!", e);
                    // A failed storage upgrade goes to the single-argument error overload rather
                    // than write, and init is not marked done.
                    helper.RemoteActionCompatParcelizer(SmartIdError.from(helper.read, e, "1", "7"));
                    return;
                }

                // Reached only when no further upgrade is pending.
                helper.read.setInitDone();

                PostInitManager postInitManager = helper.read.getPostInitManager();
                postInitManager.executePostInitServiceTasks();
                helper.MediaDescriptionCompat();

                try {
                    ServiceAlarmHandlerManager serviceAlarmHandlerManager = helper.read.getServiceAlarmHandlerManager();
                    serviceAlarmHandlerManager.notifyAlarmHandlers("ee.talrolor.smartid.ACTION_REFRESH_CLONE_DETECTION", null, true, false);
                } catch (Throwable e) {
                    helper.RatingCompat.e("startMDv2Upgrade", e);
                }
            } else {
                helper.write(upgradeState, upgradeError);
            }
        } catch (Throwable e) {
            helper.RatingCompat.e("startMDv2Upgrade", e);
            // The state is null only if loading it threw, so it is loaded again for the error
            // report; a second failure there escapes this method after finally runs.
            if (upgradeState == null) {
                upgradeState = helper.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver();
            }
            upgradeError = SmartIdError.from(helper.read, e, "1", "7");
            helper.write(upgradeState, upgradeError);
        } finally {
            helper.MediaSessionCompat$Token = false;
            if (nextPass != null) {
                nextPass.start();
            }
        }
    }

    /**
     * Callback that returns true when the given RPC response should be accepted.
     */
    interface ValidateResponseCallback {
        boolean isValidResponse(RPCResponse response);
    }

    /**
     * The two-argument constructor fills read and IconCompatParcelizer, while the three-argument
     * one fills read, MediaBrowserCompat$CustomActionResultReceiver and write; fields a
     * constructor does not set stay null.
     */
    class KTKPublicKeyWrapper {
        String read;
        String IconCompatParcelizer;
        String MediaBrowserCompat$CustomActionResultReceiver;
        String write;

        KTKPublicKeyWrapper(String read, String value) {
            this.read = read;
            IconCompatParcelizer = value;
        }

        KTKPublicKeyWrapper(String read, String value, String write) {
            this.read = read;
            MediaBrowserCompat$CustomActionResultReceiver = value;
            this.write = write;
        }
    }
}
