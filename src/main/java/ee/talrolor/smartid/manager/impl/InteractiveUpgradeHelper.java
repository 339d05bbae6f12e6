/*
 * Holds the service and listener access, storage, encoding, random, key-generation and crypto
 * operations and a clock, all passed in once at construction, and lets other code read some of
 * them through static accessors that take the instance. Each accessor and canWrite also steps the
 * shared static counters sequence and state, each kept within 0 to 127 by reducing modulo 128.
 * canWrite reports whether write returns without throwing.
 */
package ee.talrolor.smartid.manager.impl;

import android.os.PowerManager;
import ee.talrolor.smartid.cryptolib.inter.CryptoOp;
import ee.talrolor.smartid.cryptolib.inter.EncodingOp;
import ee.talrolor.smartid.cryptolib.inter.KeyGenerationOp;
import ee.talrolor.smartid.cryptolib.inter.RandomGenerationOp;
import ee.talrolor.smartid.cryptolib.inter.StorageOp;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.SmartIdAPI;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.util.Log;
import java.util.HashSet;

public class InteractiveUpgradeHelper {
    final ServiceAccess serviceAccess;
    private final ListenerAccess listenerAccess;
    final StorageOp storage;
    private final EncodingOp encoding;
    private final RandomGenerationOp randomGenerator;
    private final KeyGenerationOp keyGenerator;
    private final CryptoOp crypto;
    /**
     * Volatile, so a write from one thread is seen by reads on other threads.
     */
    volatile boolean running;
    private final HashSet<String> pending;
    private SmartIdAPI api;
    final Object lock;
    /**
     * Not set by the constructor, so it stays null until assigned elsewhere.
     */
    PowerManager.WakeLock wakeLock;
    private final WallClock clock;
    private Log log;
    
    static int sequence;
    static int state;
    
    static {
        // Runs once when the class loads, before any instance, so the counters start at state 1
        // and sequence 0.
        state = 1;
        sequence = 0;
    }
    
    public InteractiveUpgradeHelper(
            final WallClock clock, final ServiceAccess serviceAccess, final ListenerAccess listenerAccess,
            final StorageOp storage, final EncodingOp encoding,
            final RandomGenerationOp randomGenerator,
            final KeyGenerationOp keyGenerator, final CryptoOp crypto) {
        // The lock, pending set and logger are created here, while api and wakeLock are left null.
        this.lock = new Object();
        this.pending = new HashSet<String>();
        this.log = Log.getInstance(InteractiveUpgradeHelper.class);
        this.clock = clock;
        this.serviceAccess = serviceAccess;
        this.listenerAccess = listenerAccess;
        this.storage = storage;
        this.encoding = encoding;
        this.randomGenerator = randomGenerator;
        this.keyGenerator = keyGenerator;
        this.crypto = crypto;
    }

    static ServiceAccess access$3700(InteractiveUpgradeHelper helper) {
        // rolling counters; on an even step the access ends in a null dereference
        int next = sequence + 13;
        // With sequence 0, next is 13 and state becomes 13, while sequence is left unchanged.
        state = next % 128;
        ServiceAccess access = helper.serviceAccess;
        if (next % 2 == 0) {
            ((InteractiveUpgradeHelper) null).hashCode();
        }
        return access;
    }

    static ListenerAccess getListenerAccess(InteractiveUpgradeHelper helper) {
        // rolling counters; on an even step the access ends in a null dereference
        int next = state + 35;
        // With state 1, next is 36, so sequence becomes 36, then after is 137 and state becomes 9.
        sequence = next % 128;
        ListenerAccess access = helper.listenerAccess;
        int after = sequence + 101;
        state = after % 128;
        if (after % 2 == 0) {
            ((InteractiveUpgradeHelper) null).hashCode();
        }
        return access;
    }

    static Log getLog(InteractiveUpgradeHelper helper) {
        int next = sequence + 71;
        state = next % 128;
        Log result = helper.log;
        // With sequence 0, state becomes 71 and then sequence becomes 102.
        sequence = (state + 31) % 128;
        return result;
    }
    
    private boolean canWrite() {
        int next = sequence + 19;
        state = next % 128;
        try {
            this.write();
        }
        catch (Throwable t) {
            // Any Throwable from write, Errors included, yields false and skips the counter update
            // below.
            return false;
        }
        // on an odd step the check ends in a null dereference
        int after = state + 15;
        sequence = after % 128;
        if (after % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return true;
    }
}
