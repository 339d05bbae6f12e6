/*
 * Sets up process-wide application state: on a full start it registers a process lifecycle
 * observer, creates the shared writer, caches the default locale language and opens an empty queue
 * of ReadyReceiver objects. Callers queue receivers through addReceiver, and the first one queued
 * while not started hands a DeferredStartTask to AppSettings.execute. notifyReceivers, reached
 * through the static notifyReceiversOf, then applies the saved language, initializes Joda-Time,
 * creates the Api by reflection and calls back every queued receiver. After that, new receivers
 * are called at once. Listeners travel through the same queue, so they are attached only once the
 * Api exists.
 */
package com.rentania.sk;

import android.app.Application;
import android.content.Context;

import com.rentania.sk.api.Api;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import net.danlew.android.joda.JodaTimeInitializer;

import internal.AppSettings;
import internal.ForegroundStarts;
import internal.ReadyReceiver;
import internal.AppContext;
import internal.ProcessCheck;
import internal.ApiListener;
import internal.StartupStep;
import internal.AppInfo;
import internal.ApplicationMarker;
import internal.WriterHolder;
import internal.LocalizedContexts;
import internal.DebugLog;
import internal.DeferredStartTask;
import internal.ListenerRegistration;

public class MyApplication extends Application implements ApplicationMarker {

    /**
     * Byte table that decodeString walks; the entries at indexes 4, 8 and 16 also serve as decode
     * parameters in init and registerListener.
     */
    public static final byte[] encodedBytes = {};
    public static final int keyOffset = 106;

    // Counters that only steer the opaque branches below; those branches are never taken in normal flow.
    private static int flowStateA = 0;
    private static int flowStateB = 1;

    /**
     * Static cache of the current language: the default locale language from onCreate, replaced
     * from AppSettings in notifyReceivers or by setLanguage.
     */
    private static String language;

    /**
     * True while a deferred start task has been submitted but notifyReceivers has not yet run; it
     * keeps addReceiver from submitting a second task.
     */
    private boolean registered;

    /**
     * Set by notifyReceivers; once true, addReceiver calls receivers directly instead of queueing
     * them.
     */
    private boolean started;

    /**
     * Allocated only on the full onCreate path, so addReceiver and notifyReceivers rely on that
     * path having run.
     */
    private List<ReadyReceiver> receivers;

    /**
     * Stays null until init creates it, so getApi returns null before start.
     */
    private Api api;

    /**
     * Created lazily under the instance lock by getWriter.
     */
    private WriterHolder.write writer;

    /**
     * Returns the language code of the JVM default Locale at call time, such as "en" for en_US;
     * the counter updates around it do not change the result.
     */
    public static String readLocaleLanguage() {
        int state = flowStateB;
        int mixed = (state & 83) + (state | 83);
        flowStateA = mixed % 128;
        String result = Locale.getDefault().getLanguage();
        mixed = flowStateB + 6 - 1;
        flowStateA = mixed % 128;
        if (mixed % 2 != 0) {
            ((Object) null).hashCode();
        }
        return result;
    }

    @Override
    public void onCreate() {
        int state = flowStateA;
        int mixed = (state & 107) + (state | 107);
        flowStateB = mixed % 128;
        super.onCreate();
        // When ProcessCheck asks to skip, this returns before any setup below, leaving the flags,
        // queue and language unset.
        if (ProcessCheck.shouldSkipInit()) {
            return;
        }
        getApplicationContext();
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        state = flowStateB;
        mixed = ((state | 61) << 1) - (state ^ 61);
        flowStateA = mixed % 128;
        // Every process lifecycle event is forwarded to the static onLifecycleEvent, where only
        // ON_START has an effect.
        lifecycle.addObserver((LifecycleEventObserver) (saved, event) -> MyApplication.onLifecycleEvent(event));
        StartupStep.initialize();
        getWriter();
        mixed = flowStateA + 52 - 1;
        flowStateB = mixed % 128;
        DebugLog.d("MyApplication", "process started");
        // This default-locale value holds only until notifyReceivers replaces it with the language
        // stored in AppSettings.
        language = readLocaleLanguage();
        started = false;
        registered = false;
        receivers = new ArrayList<>();
        AppInfo.start();
        mixed = flowStateA + 122 - 1;
        flowStateB = mixed % 128;
        state = flowStateA;
        mixed = (state & 83) + (state | 83);
        flowStateB = mixed % 128;
    }

    /**
     * Counts foreground starts: only ON_START reaches ForegroundStarts.onStart, and every other
     * event passes through with no effect.
     */
    private static void checkStartEvent(Lifecycle.Event event) {
        int state = flowStateA;
        int mixed = ((state | 35) << 1) - (state ^ 35);
        flowStateB = mixed % 128;
        if (mixed % 2 == 0) {
            int unused = 99 / 0;
        }
        if (event == Lifecycle.Event.ON_START) {
            ForegroundStarts.onStart();
        }
        state = flowStateA;
        mixed = ((state | 99) << 1) - (state ^ 99);
        flowStateB = mixed % 128;
    }

    // Creates the Api reflectively on first use and passes three of its values on.
    private void init() {
        int state = flowStateA;
        int mixed = (state & 33) + (state | 33);
        flowStateB = mixed % 128;
        if (mixed % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        // Only the first call builds the Api; later calls keep the existing instance and skip
        // AppInfo as well.
        if (api == null) {
            state = flowStateA;
            mixed = (state & 25) + (state | 25);
            flowStateB = mixed % 128;
            if (mixed % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            String firstValue;
            String secondValue;
            String thirdValue;
            try {
                // The argument order matches parameterTypes below: this application as the
                // Context, then the tag string.
                Object[] createArgs = new Object[2];
                createArgs[1] = "TAG_";
                mixed = flowStateB + 26 - 1;
                flowStateA = mixed % 128;
                createArgs[0] = this;
                byte base = encodedBytes[8];
                byte count = (byte) (base - 1);
                // The same decode with the same arguments is repeated before each getter lookup,
                // so every lookup targets the same class.
                Class<?> apiClass = Class.forName(decodeString(base, count, (byte) (count - 1)));
                byte zero = 0;
                String factoryName = decodeString(zero, zero, zero);
                Class<?>[] parameterTypes = new Class<?>[2];
                mixed = flowStateA + 111;
                flowStateB = mixed % 128;
                parameterTypes[0] = Context.class;
                parameterTypes[1] = String.class;
                // The factory is invoked with a null receiver, so it must be a public static
                // method taking (Context, String).
                Method factory = apiClass.getMethod(factoryName, parameterTypes);
                mixed = flowStateA + 62 - 1;
                flowStateB = mixed % 128;
                Api created = (Api) factory.invoke(null, createArgs);
                state = flowStateA;
                mixed = (state ^ 121) + ((state & 121) << 1);
                flowStateB = mixed % 128;
                // The Api is stored before the getters run, so if a getter throws, later init
                // calls find api set and do not retry.
                api = created;
                mixed = flowStateB + 99;
                flowStateA = mixed % 128;
                byte firstBase = encodedBytes[8];
                byte firstCount = (byte) (firstBase - 2);
                Method firstGetter = Class.forName(decodeString(base, count, (byte) (count - 1)))
                        .getMethod(decodeString(firstBase, firstCount, firstCount), (Class<?>[]) null);
                state = flowStateB;
                mixed = (state & 5) + (state | 5);
                flowStateA = mixed % 128;
                // Each getter takes no arguments; a non-String result fails here with a
                // ClassCastException.
                firstValue = (String) firstGetter.invoke(created, (Object[]) null);
                Api current = api;
                mixed = flowStateA + 101;
                flowStateB = mixed % 128;
                Object secondResult = Class.forName(decodeString(base, count, (byte) (count - 1)))
                        .getMethod(decodeString((byte) -encodedBytes[4], zero, zero), (Class<?>[]) null)
                        .invoke(current, (Object[]) null);
                mixed = flowStateB + 60 - 1;
                flowStateA = mixed % 128;
                secondValue = (String) secondResult;
                Api target = api;
                if (mixed % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                byte thirdBase = encodedBytes[16];
                byte thirdCount = (byte) (thirdBase - 4);
                Method thirdGetter = Class.forName(decodeString(base, count, (byte) (count - 1)))
                        .getMethod(decodeString(thirdBase, thirdCount, thirdCount), (Class<?>[]) null);
                state = flowStateA;
                mixed = (state & 61) + (state | 61);
                flowStateB = mixed % 128;
                thirdValue = (String) thirdGetter.invoke(target, (Object[]) null);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                throw sneakyThrow(cause != null ? cause : t);
            }
            // The three values reach AppInfo only in the call that created the Api.
            AppInfo.setApiInfo(firstValue, secondValue, thirdValue);
            if (mixed % 2 == 0) {
                ((Object) null).hashCode();
            }
        }
        state = flowStateB;
        mixed = ((state | 87) << 1) - (state ^ 87);
        flowStateA = mixed % 128;
        if (mixed % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Handles three cases: before start, the first receiver is queued and a deferred start task is
     * submitted; later receivers before start are only queued; after start, the receiver's onReady
     * runs synchronously in the caller.
     */
    public final void addReceiver(ReadyReceiver receiver) {
        int state;
        int mixed = flowStateB + 20 - 1;
        flowStateA = mixed % 128;
        if (mixed % 2 != 0) {
            ((Object) null).hashCode();
        }
        if (!started) {
            receivers.add(receiver);
            if (registered) {
                mixed = flowStateB + 8 - 1;
                flowStateA = mixed % 128;
                return;
            }
            registered = true;
            DeferredStartTask task = new DeferredStartTask(this);
            mixed = flowStateA + 36 - 1;
            flowStateB = mixed % 128;
            AppSettings.execute(this, task);
            state = flowStateB;
            mixed = ((state | 37) << 1) - (state ^ 37);
            flowStateA = mixed % 128;
            return;
        }
        state = flowStateB;
        mixed = ((state | 69) << 1) - (state ^ 69);
        flowStateA = mixed % 128;
        receiver.onReady();
        if (mixed % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Order matters: the language and localized context are published first, then Joda-Time and
     * the Api are initialized, so receivers see a ready environment when onReady runs, in
     * insertion order.
     */
    private void notifyReceivers() {
        int state = flowStateA;
        int mixed = (state & 63) + (state | 63);
        flowStateB = mixed % 128;
        String s = AppSettings.getLanguage();
        language = s;
        Context context = LocalizedContexts.createLocalizedContext(this, s);
        if (mixed % 2 == 0) {
            int unused = 90 / 0;
        }
        AppContext.setContext(context);
        AppInitializer.getInstance(this).initializeComponent(JodaTimeInitializer.class);
        mixed = flowStateB + 37;
        flowStateA = mixed % 128;
        init();
        // Setting started before the loop means a receiver that calls addReceiver from onReady is
        // run at once, instead of being added to the list under iteration, which would throw
        // ConcurrentModificationException.
        started = true;
        state = flowStateB;
        mixed = (state & 13) + (state | 13);
        flowStateA = mixed % 128;
        // Clearing registered lets a later start cycle submit a new task if started is ever reset.
        registered = false;
        Iterator<ReadyReceiver> iterator = receivers.iterator();
        state = flowStateB;
        mixed = ((state | 63) << 1) - (state ^ 63);
        flowStateA = mixed % 128;
        if (mixed % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        while (iterator.hasNext()) {
            mixed = flowStateB + 27;
            flowStateA = mixed % 128;
            iterator.next().onReady();
            if (mixed % 2 != 0) {
                ((Object) null).hashCode();
            }
        }
        // The queue is emptied so that receivers are not notified a second time.
        receivers.clear();
    }

    /**
     * Calls a one-argument method taking ApiListener on the Api; it needs init to have set api,
     * because invoking an instance method with a null target throws NullPointerException, which
     * sneakyThrow rethrows.
     */
    private void registerListener(ApiListener listener) {
        int state = flowStateA;
        int mixed = (state & 35) + (state | 35);
        flowStateB = mixed % 128;
        Api target = api;
        state = flowStateB;
        mixed = ((state | 85) << 1) - (state ^ 85);
        flowStateA = mixed % 128;
        try {
            Object[] args = new Object[]{listener};
            byte base = encodedBytes[8];
            byte count = (byte) (base - 1);
            String className = decodeString(base, count, (byte) (count - 1));
            state = flowStateB;
            mixed = ((state | 73) << 1) - (state ^ 73);
            flowStateA = mixed % 128;
            Class<?> apiClass = Class.forName(className);
            byte methodBase = encodedBytes[16];
            byte methodCount = (byte) (methodBase - 4);
            String methodName = decodeString(methodBase, methodCount, methodCount);
            Class<?>[] parameterTypes = new Class<?>[1];
            parameterTypes[0] = ApiListener.class;
            apiClass.getMethod(methodName, parameterTypes).invoke(target, args);
        } catch (Throwable t) {
            Throwable cause = t.getCause();
            throw sneakyThrow(cause != null ? cause : t);
        }
        state = flowStateA;
        mixed = ((state | 121) << 1) - (state ^ 121);
        flowStateB = mixed % 128;
        mixed = flowStateB + 64 - 1;
        flowStateA = mixed % 128;
        if (mixed % 2 != 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * The listener is wrapped in a ListenerRegistration and queued like any receiver, so attaching
     * it waits for start.
     */
    public final void addListener(ApiListener listener) {
        addReceiver(new ListenerRegistration(this, listener));
        int state = flowStateA;
        int mixed = state + 16 - 1;
        flowStateB = mixed % 128;
    }

    /**
     * Returns the cached static value, which is null if onCreate never reached its setup.
     */
    public static String getLanguage() {
        int state = flowStateB;
        int mixed = (state & 107) + (state | 107);
        flowStateA = mixed % 128;
        String result = language;
        if (mixed % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        state = flowStateB;
        mixed = (state & 27) + (state | 27);
        flowStateA = mixed % 128;
        return result;
    }

    /**
     * Updates the cache and persists the value through AppSettings; the localized context is
     * rebuilt only in notifyReceivers.
     */
    public static void setLanguage(String s) {
        int mixed = flowStateB + 102 - 1;
        flowStateA = mixed % 128;
        language = s;
        AppSettings.setLanguage(s);
        if (mixed % 2 != 0) {
            int unused = 57 / 0;
        }
        mixed = flowStateB + 97;
        flowStateA = mixed % 128;
    }

    public final Api getApi() {
        int mixed = flowStateA + 84 - 1;
        flowStateB = mixed % 128;
        Api current = api;
        int state = flowStateB;
        mixed = (state & 117) + (state | 117);
        flowStateA = mixed % 128;
        if (mixed % 2 != 0) {
            ((Object) null).hashCode();
        }
        return current;
    }

    /**
     * Locking on the application instance ensures that concurrent first calls create a single
     * writer.
     */
    public final WriterHolder.write getWriter() {
        synchronized (this) {
            if (writer == null) {
                writer = new WriterHolder.write(this);
            }
            return writer;
        }
    }

    /**
     * Builds count * 27 + 1 bytes: the first is base + 97, and each following byte is the previous
     * value minus the next table entry plus 3, reading from index 4 - 3 * offset onward. With
     * count 1, for example, it yields 28 bytes and reads 27 entries. The deprecated String(byte[],
     * int) constructor with hibyte 0 maps each byte to a char in the range 0 to 255.
     */
    private static String decodeString(short base, byte count, byte offset) {
        byte[] data = encodedBytes;
        int length = count * 27 + 1;
        int index = 3 - offset * 3;
        int value = base + 97;
        byte[] out = new byte[length];
        int position = 0;
        if (data == null) {
            value = index + -length + 3;
        }
        while (true) {
            int next = position + 1;
            out[position] = (byte) value;
            if (next == length) {
                return new String(out, 0);
            }
            index++;
            byte delta = data[index];
            position = next;
            value = value + -delta + 3;
        }
    }

    /**
     * Static entry point that forwards to the private registerListener.
     */
    public static void registerListenerFor(MyApplication application, ApiListener listener) {
        int mixed = flowStateA + 96 - 1;
        flowStateB = mixed % 128;
        application.registerListener(listener);
        mixed = flowStateA + 79;
        flowStateB = mixed % 128;
    }

    /**
     * Static target of the lifecycle observer lambda registered in onCreate; it delegates to
     * checkStartEvent.
     */
    public static void onLifecycleEvent(Lifecycle.Event event) {
        int state = flowStateB;
        int mixed = (state & 39) + (state | 39);
        flowStateA = mixed % 128;
        checkStartEvent(event);
        if (mixed % 2 != 0) {
            ((Object) null).hashCode();
        }
        mixed = flowStateA + 1;
        flowStateB = mixed % 128;
        if (mixed % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Static entry point into the private notifyReceivers.
     */
    public static void notifyReceiversOf(MyApplication application) {
        int state = flowStateB;
        int mixed = (state ^ 59) + ((state & 59) << 1);
        flowStateA = mixed % 128;
        application.notifyReceivers();
        if (mixed % 2 != 0) {
            ((Object) null).hashCode();
        }
        state = flowStateA;
        mixed = (state ^ 47) + ((state & 47) << 1);
        flowStateB = mixed % 128;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so checked exceptions escape without a
        // throws clause; the declared return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
