/*
 * Exposes static helpers over Android platform calls for notification channels and groups,
 * package, signing and install-source details, shortcuts, vibration, splash screens, process exit
 * records, keyguard, locales and window flags. About half the public methods call the platform
 * directly. The rest pack their arguments into an Object array and pass it, with a fixed key pair
 * and four values from OpaqueSource.next(), to dispatch_packageinfo_flags_of, whose switch
 * arithmetic picks a private helper or inline case that unpacks the array by position and makes
 * the platform call. Most methods also read one of the shared static fields counter and phase, add
 * a constant, store the sum modulo 128 in a field, and branch on its parity, so each call's path
 * depends on the calls made before it. Checked exceptions from PackageManager lookups leave
 * through sneakyThrow unwrapped, even though no method declares them.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.ApplicationExitInfo;
import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardDismissCallback;
import android.app.LocaleManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.pm.SigningInfo;
import android.location.LocationManager;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.LocaleList;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.Display;
import android.view.Window;
import android.window.SplashScreen;
import android.window.SplashScreenView;

import java.io.Serializable;
import java.util.List;

/**
 * Holds only static members and no instance state, so callers use it through the class name;
 * nothing here creates an instance.
 */
public final class flipVertical {
    // Control-flow counters; their parity drives branches that never do real work.
    private static int counter = 1;
    /**
     * Starts at 0 while counter starts at 1; every later write is a sum of non-negative values
     * taken modulo 128, so both fields stay within 0 to 127.
     */
    private static int phase = 0;

    // Opaque arithmetic that picks the target from key and keyOffset.
    public static Object dispatch_packageinfo_flags_of(int noise0, Object[] inputs, int key, int noise1, int noise2, int noise3, int keyOffset) {
        // By De Morgan's laws these masks reduce to maskA = key & ~noise3, maskB = (key &
        // keyOffset) | maskA, maskC = maskA | keyOffset and maskD = key & ~keyOffset; all products
        // and sums below are int arithmetic that wraps silently modulo 2^32 on overflow.
        int notKey = ~key;
        int maskA = ~(noise3 | notKey);
        int maskB = ~(~keyOffset | notKey) | maskA;
        int maskC = maskA | keyOffset;
        int maskD = ~(notKey | keyOffset);
        // linear mixes key, keyOffset and three of the noise values; its square and the square of
        // inner both feed the switch expression, so changing any coefficient here or below changes
        // which case a given key pair reaches.
        int linear = key + keyOffset + noise2 + 1577873432 * noise0 + 977123338 * noise1;
        int linearSquared = linear * linear;
        int inner = key * -1177406726 + 1326046462 + keyOffset * -1177405720 + maskB * 503 + maskC * -503 + maskD * 503 + noise2 * -1177406223
                + noise0 * 1546282648 + noise1 * -1884272278 + linearSquared * 70909952;
        Object result;
        // Any switch value outside 1 to 18 falls to default, which reads inputs[0] as a
        // SplashScreen and inputs[1] as an exit-animation listener. Every case reads inputs by
        // fixed position, so a caller's array must have the length and element types its target
        // expects, or a ClassCastException or ArrayIndexOutOfBoundsException results.
        switch (-1026819430 * key - 865599488 + -647756440 * keyOffset + maskB * 189531495 + -189531495 * maskC + 189531495 * maskD
                + -837287936 * noise2 + -767557632 * noise0 + 1290797056 * noise1 + -539361280 * linearSquared + inner * inner * 451280896) {
            case 1:
                result = setSound(inputs);
                break;
            case 2:
                result = readGroup(inputs);
                break;
            case 3:
                result = buildWaveform(inputs);
                break;
            case 4:
                result = castKeyguardDismissCallback(inputs);
                break;
            case 5:
                result = applyShowBadge(inputs);
                break;
            case 6:
                result = buildPackageInfoFlags(inputs);
                break;
            case 7:
                result = readApkContentsSigners(inputs);
                break;
            case 8:
                result = readLongVersionCode(inputs);
                break;
            case 9:
                result = readExternalStorageLegacy(inputs);
                break;
            case 10:
                {
                    // Handled inline instead of by a helper, with no parity branch, so it always
                    // returns the badge flag boxed as Boolean; from counter at 1, phase becomes 80
                    // and then 4, and the second write is the one kept.
                    NotificationChannel channel = (NotificationChannel) inputs[0];
                    int zero = 2 % 2;
                    int step = counter + 79;
                    phase = step % 128;
                    int parity = step % 2;
                    boolean canShowBadge = channel.canShowBadge();
                    int next = counter + 3;
                    phase = next % 128;
                    int nextParity = next % 2;
                    result = canShowBadge;
                    break;
                }
            case 11:
                result = applyDescription(inputs);
                break;
            case 12:
                result = removeView(inputs);
                break;
            case 13:
                result = registerNotificationChannel(inputs);
                break;
            case 14:
                result = readPackageInfo(inputs);
                break;
            case 15:
                result = readSigningCertificateHistory(inputs);
                break;
            case 16:
                result = castShortcutManager(inputs);
                break;
            case 17:
                result = buildResolveInfoFlags(inputs);
                break;
            case 18:
                {
                    // Also inline: the platform list is returned as is, with no copy. From counter
                    // at 1, phase is set to 18 and then to 22, and only the last write survives.
                    ShortcutManager manager = (ShortcutManager) inputs[0];
                    int zero = 2 % 2;
                    int step = counter + 17;
                    phase = step % 128;
                    int parity = step % 2;
                    result = manager.getManifestShortcuts();
                    int next = counter + 21;
                    phase = next % 128;
                    int nextParity = next % 2;
                    break;
                }
            default:
                // Reached for every switch value the cases above do not list, not only for one
                // chosen key.
                result = applyOnExitAnimationListener(inputs);
                break;
        }
        return result;
    }

    /**
     * Like every dispatcher-backed wrapper below, this builds the argument array, draws four
     * values from OpaqueSource.next() and hands over a fixed key and keyOffset pair that decides
     * which helper runs.
     */
    public static long getVersionCode(PackageInfo info) {
        Object[] args = {info};
        // Java evaluates arguments left to right, so the draws made here and in the call below
        // land as first to noise3, second to noise2, the third draw to noise0 and the fourth to
        // noise1.
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        // The helper boxes the long version code into a Long; a null or differently typed result
        // would make this cast and unboxing throw.
        return ((Long) dispatch_packageinfo_flags_of(OpaqueSource.next(), args, -1157082119, OpaqueSource.next(), second, first, 1157082127)).longValue();
    }

    /**
     * The cast happens inside the dispatched helper, so a value of the wrong type fails there with
     * ClassCastException, while null passes through unchanged.
     */
    public static KeyguardDismissCallback asKeyguardDismissCallback(Object value) {
        Object[] args = {value};
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        return (KeyguardDismissCallback) dispatch_packageinfo_flags_of(OpaqueSource.next(), args, -68484505, OpaqueSource.next(), second, first, 68484509);
    }

    /**
     * The platform getPackageInfo declares a checked NameNotFoundException; the helper rethrows it
     * through sneakyThrow, so it reaches this method's caller unwrapped even though no throws
     * clause names it.
     */
    public static PackageInfo getPackageInfo(PackageManager manager, String packageName, PackageManager.PackageInfoFlags flags) {
        Object[] args = {manager, packageName, flags};
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        return (PackageInfo) dispatch_packageinfo_flags_of(OpaqueSource.next(), args, -2009373515, OpaqueSource.next(), second, first, 2009373529);
    }

    /**
     * The long is autoboxed into a Long inside the array, and the helper reads it back through
     * Number.longValue(), so the flag bits reach PackageInfoFlags.of unchanged.
     */
    public static PackageManager.PackageInfoFlags of(long flags) {
        Object[] args = {flags};
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        return (PackageManager.PackageInfoFlags) dispatch_packageinfo_flags_of(OpaqueSource.next(), args, -827555890, OpaqueSource.next(), second, first, 827555896);
    }

    /**
     * Takes no input, so the helper ignores the empty array and derives the flag value from the
     * parity of phase, not from the caller.
     */
    public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
        Object[] args = new Object[0];
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        return (PackageManager.ResolveInfoFlags) dispatch_packageinfo_flags_of(OpaqueSource.next(), args, 392160324, OpaqueSource.next(), second, first, -392160307);
    }

    /**
     * Same pattern as asKeyguardDismissCallback: a ClassCastException on a wrong type, null
     * returned for null.
     */
    public static ShortcutManager asShortcutManager(Object value) {
        Object[] args = {value};
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        return (ShortcutManager) dispatch_packageinfo_flags_of(OpaqueSource.next(), args, -1702577449, OpaqueSource.next(), second, first, 1702577465);
    }

    /**
     * repeat is boxed to Integer here and read back as an int through Number.intValue(); the two
     * arrays are passed by reference to the platform waveform factory.
     */
    public static VibrationEffect createAmplitudeWaveform(long[] timings, int[] amplitudes, int repeat) {
        Object[] args = {timings, amplitudes, repeat};
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        return (VibrationEffect) dispatch_packageinfo_flags_of(OpaqueSource.next(), args, -1171703014, OpaqueSource.next(), second, first, 1171703017);
    }

    /**
     * The dispatcher's null result is discarded; the platform call on the channel is the only
     * effect.
     */
    public static void setChannelSound(NotificationChannel channel, Uri sound, AudioAttributes attributes) {
        Object[] args = {channel, sound, attributes};
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        dispatch_packageinfo_flags_of(OpaqueSource.next(), args, 1522180141, OpaqueSource.next(), second, first, -1522180140);
    }

    /**
     * Registers the channel through the dispatched helper and discards the null result; the same
     * holds for the other void wrappers that follow.
     */
    public static void createNotificationChannel(NotificationManager manager, NotificationChannel channel) {
        Object[] args = {manager, channel};
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        dispatch_packageinfo_flags_of(OpaqueSource.next(), args, 1213861333, OpaqueSource.next(), second, first, -1213861320);
    }

    public static void setOnExitAnimationListener(SplashScreen screen, SplashScreen.OnExitAnimationListener listener) {
        Object[] args = {screen, listener};
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        dispatch_packageinfo_flags_of(OpaqueSource.next(), args, -1497598959, OpaqueSource.next(), second, first, 1497598959);
    }

    public static void removeSplashScreenView(SplashScreenView view) {
        Object[] args = {view};
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        dispatch_packageinfo_flags_of(OpaqueSource.next(), args, -1591056516, OpaqueSource.next(), second, first, 1591056528);
    }

    /**
     * Returns the platform signer array from the dispatched helper after a cast to Signature[].
     */
    public static android.content.pm.Signature[] getApkContentsSigners(SigningInfo info) {
        Object[] args = {info};
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        return (android.content.pm.Signature[]) dispatch_packageinfo_flags_of(OpaqueSource.next(), args, -73280126, OpaqueSource.next(), second, first, 73280133);
    }

    public static void setDescription(NotificationChannel channel, String description) {
        Object[] args = {channel, description};
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        dispatch_packageinfo_flags_of(OpaqueSource.next(), args, -1307907073, OpaqueSource.next(), second, first, 1307907084);
    }

    /**
     * The helper returns a boxed Boolean; this cast and the auto-unboxing on return would throw on
     * null or another type.
     */
    public static boolean isExternalStorageLegacy() {
        Object[] args = new Object[0];
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        return (Boolean) dispatch_packageinfo_flags_of(OpaqueSource.next(), args, 1342254534, OpaqueSource.next(), second, first, -1342254525);
    }

    /**
     * Dispatched to the inline case that reads canShowBadge, the only boolean wrapper here whose
     * target has no parity branch.
     */
    public static boolean canShowBadge(NotificationChannel channel) {
        Object[] args = {channel};
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        return (Boolean) dispatch_packageinfo_flags_of(OpaqueSource.next(), args, 202833609, OpaqueSource.next(), second, first, -202833599);
    }

    public static android.content.pm.Signature[] getSigningCertificateHistory(SigningInfo info) {
        Object[] args = {info};
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        return (android.content.pm.Signature[]) dispatch_packageinfo_flags_of(OpaqueSource.next(), args, 754997749, OpaqueSource.next(), second, first, -754997734);
    }

    public static String getGroup(NotificationChannel channel) {
        Object[] args = {channel};
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        return (String) dispatch_packageinfo_flags_of(OpaqueSource.next(), args, -1224287661, OpaqueSource.next(), second, first, 1224287663);
    }

    /**
     * Returns the raw List of the platform's manifest shortcuts, typed without a generic
     * parameter.
     */
    public static List getManifestShortcuts(ShortcutManager manager) {
        Object[] args = {manager};
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        return (List) dispatch_packageinfo_flags_of(OpaqueSource.next(), args, -802939684, OpaqueSource.next(), second, first, 802939702);
    }

    /**
     * The boolean is autoboxed into the array, and the helper unboxes it again with a Boolean
     * cast.
     */
    public static void setShowBadge(NotificationChannel channel, boolean showBadge) {
        Object[] args = {channel, showBadge};
        int first = OpaqueSource.next();
        int second = OpaqueSource.next();
        dispatch_packageinfo_flags_of(OpaqueSource.next(), args, 1793450911, OpaqueSource.next(), second, first, -1793450906);
    }

    /**
     * A local copy shadows the field, so both steps start from the same counter value. From
     * counter at 1, phase becomes 104 and then 56, which is even, so the class literal is
     * returned.
     */
    public static Class shortcutManagerClass() {
        int zero = 2 % 2;
        int counter = flipVertical.counter;
        int step = counter + 103;
        phase = step % 128;
        int parity = step % 2;
        int next = counter + 55;
        phase = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return ShortcutManager.class;
    }

    /**
     * Dispatcher helper whose array must hold a channel, a sound Uri and AudioAttributes in that
     * order. The platform call runs before the parity check; from counter at 1, step is 80, parity
     * is 0 and the method returns null, leaving phase at 30.
     */
    private static Object setSound(Object[] inputs) {
        NotificationChannel channel = (NotificationChannel) inputs[0];
        Uri sound = (Uri) inputs[1];
        AudioAttributes attributes = (AudioAttributes) inputs[2];
        int zero = 2 % 2;
        int step = counter + 79;
        phase = step % 128;
        int parity = step % 2;
        channel.setSound(sound, attributes);
        if (parity != 0) {
            int trap = 0 / 0;
        }
        int next = counter + 29;
        phase = next % 128;
        int nextParity = next % 2;
        return null;
    }

    /**
     * Passes null as the package name, asking the platform for the calling app's own records, and
     * a pid of 1 or 0 chosen by the parity of step. From phase at 0, step is 47, counter becomes
     * 47 and pid 0 is passed; maxNum goes through unchanged.
     */
    public static List getHistoricalProcessExitReasons(ActivityManager manager, int maxNum) {
        int zero = 2 % 2;
        int step = phase + 47;
        counter = step % 128;
        return manager.getHistoricalProcessExitReasons(null, step % 2 == 0 ? 1 : 0, maxNum);
    }

    /**
     * The group is deleted before parity is tested, so the platform change stays even when the
     * method then throws. From counter at 1, step is 60 and it returns, leaving phase at 6.
     */
    public static void deleteNotificationChannelGroup(NotificationManager manager, String groupId) {
        int zero = 2 % 2;
        int step = counter + 59;
        phase = step % 128;
        int parity = step % 2;
        manager.deleteNotificationChannelGroup(groupId);
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int next = counter + 5;
        phase = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Forwards the id, notification and foreground service type unchanged to the given service
     * object. Only phase is written, once, before the check; from counter at 1 it becomes 72 and
     * the method returns.
     */
    public static void startForeground(setFileName service, int id, Notification notification, int foregroundServiceType) {
        int zero = 2 % 2;
        int step = counter + 71;
        phase = step % 128;
        int parity = step % 2;
        service.startForeground(id, notification, foregroundServiceType);
        if (parity != 0) {
            throw null;
        }
    }

    /**
     * Here counter is written from phase, and the second branch fires on an even sum, not an odd
     * one. From phase at 0, counter becomes 27 and then 55, which is odd, so the flag is returned.
     */
    public static boolean hasAmplitudeControl(Vibrator vibrator) {
        int zero = 2 % 2;
        int step = phase + 27;
        counter = step % 128;
        int parity = step % 2;
        boolean hasAmplitudeControl = vibrator.hasAmplitudeControl();
        int next = phase + 55;
        counter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return hasAmplitudeControl;
    }

    /**
     * The local phase shadows the field, so the += below changes only the local and the field
     * phase is left as it was. From phase at 0: step is 31 and odd, so no division happens; the
     * local becomes 73 and counter ends at 73.
     */
    public static Class localeManagerClass() {
        int zero = 2 % 2;
        int phase = flipVertical.phase;
        int step = phase + 31;
        counter = step % 128;
        if (step % 2 == 0) {
            int trap = 31 / 0;
        }
        phase += 73;
        counter = phase % 128;
        int parity = phase % 2;
        return LocaleManager.class;
    }

    /**
     * Uses the typed getParcelableExtra overload, which yields null for a missing or mismatched
     * extra. The second sum is taken from the phase just written: from counter at 1, phase becomes
     * 84, and 84 + 41 = 125 goes to counter; 125 is odd, so the extra is returned.
     */
    public static Object getParcelableExtra(Intent intent, String name, Class type) {
        int zero = 2 % 2;
        int step = counter + 83;
        phase = step % 128;
        int parity = step % 2;
        Object parcelableExtra = intent.getParcelableExtra(name, type);
        int next = phase + 41;
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return parcelableExtra;
    }

    /**
     * Array positions are timings, amplitudes, repeat; repeat is read through Number, so any boxed
     * numeric type is accepted. From counter at 1, phase becomes 28 and then 126, even, so the
     * effect is returned.
     */
    private static Object buildWaveform(Object[] inputs) {
        long[] timings = (long[]) inputs[0];
        int[] amplitudes = (int[]) inputs[1];
        int repeat = ((Number) inputs[2]).intValue();
        int zero = 2 % 2;
        int step = counter + 27;
        phase = step % 128;
        int parity = step % 2;
        VibrationEffect effect = VibrationEffect.createWaveform(timings, amplitudes, repeat);
        int next = counter + 125;
        phase = next % 128;
        if (next % 2 != 0) {
            int trap = 21 / 0;
        }
        return effect;
    }

    /**
     * The window flag is set before the parity test. From counter at 1, phase becomes 118, and 118
     * + 99 = 217 gives counter 89; 217 is odd, so it returns normally.
     */
    public static void setShowWhenLocked(Activity activity, boolean showWhenLocked) {
        int zero = 2 % 2;
        int step = counter + 117;
        phase = step % 128;
        int parity = step % 2;
        activity.setShowWhenLocked(showWhenLocked);
        int next = phase + 99;
        counter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * The single branch fires on an even step here. From phase at 0, step is 51, counter becomes
     * 51 and the method returns after the deletion.
     */
    public static void deleteNotificationChannel(NotificationManager manager, String channelId) {
        int zero = 2 % 2;
        int step = phase + 51;
        counter = step % 128;
        int parity = step % 2;
        manager.deleteNotificationChannel(channelId);
        if (parity == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Has no branch, so the platform answer is always returned; from phase at 0, counter becomes
     * 41 and then phase 136 modulo 128, which is 8.
     */
    public static boolean canUseFullScreenIntent(NotificationManager manager) {
        int zero = 2 % 2;
        int step = phase + 41;
        counter = step % 128;
        int parity = step % 2;
        boolean canUseFullScreenIntent = manager.canUseFullScreenIntent();
        int next = counter + 95;
        phase = next % 128;
        int nextParity = next % 2;
        return canUseFullScreenIntent;
    }

    /**
     * Dispatcher helper; returns the channel's group id, which is null when the channel has no
     * group. From phase at 0, counter ends at 69.
     */
    private static Object readGroup(Object[] inputs) {
        NotificationChannel channel = (NotificationChannel) inputs[0];
        int zero = 2 % 2;
        int step = phase + 43;
        counter = step % 128;
        int parity = step % 2;
        String group = channel.getGroup();
        int next = phase + 69;
        counter = next % 128;
        int nextParity = next % 2;
        return group;
    }

    /**
     * Has two parity checks in sequence, both passing from the starting values: counter at 1 gives
     * step 2, then 44, and phase ends at 44.
     */
    public static void setTurnScreenOn(Activity activity, boolean turnScreenOn) {
        int zero = 2 % 2;
        int step = counter + 1;
        phase = step % 128;
        int parity = step % 2;
        activity.setTurnScreenOn(turnScreenOn);
        if (parity != 0) {
            throw null;
        }
        int next = counter + 43;
        phase = next % 128;
        if (next % 2 != 0) {
            int trap = 89 / 0;
        }
    }

    /**
     * Always returns the platform answer; from counter at 1, phase becomes 24 and counter becomes
     * 24 + 37 = 61.
     */
    public static boolean canScheduleExactAlarms(AlarmManager manager) {
        int zero = 2 % 2;
        int step = counter + 23;
        phase = step % 128;
        int parity = step % 2;
        boolean canScheduleExactAlarms = manager.canScheduleExactAlarms();
        int next = phase + 37;
        counter = next % 128;
        int nextParity = next % 2;
        return canScheduleExactAlarms;
    }

    /**
     * From phase at 0, counter becomes 41 and then 81; the second sum is odd, so the location flag
     * is returned.
     */
    public static boolean isLocationEnabled(LocationManager manager) {
        int zero = 2 % 2;
        int step = phase + 41;
        counter = step % 128;
        int parity = step % 2;
        boolean locationEnabled = manager.isLocationEnabled();
        int next = phase + 81;
        counter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return locationEnabled;
    }

    /**
     * No branch; returns the activity's display, which the platform may give as null. From counter
     * at 1, phase ends at 12.
     */
    public static Display getDisplay(Activity activity) {
        int zero = 2 % 2;
        int step = counter + 59;
        phase = step % 128;
        int parity = step % 2;
        Display display = activity.getDisplay();
        int next = counter + 11;
        phase = next % 128;
        int nextParity = next % 2;
        return display;
    }

    /**
     * Uses the typed getSerializableExtra overload. From counter at 1, step is 78 with parity 0,
     * so no division occurs; 78 + 51 = 129 puts counter back to 1.
     */
    public static Serializable getSerializableExtra(Intent intent, String name, Class type) {
        int zero = 2 % 2;
        int step = counter + 77;
        phase = step % 128;
        int parity = step % 2;
        Serializable serializableExtra = intent.getSerializableExtra(name, type);
        if (parity != 0) {
            int trap = 96 / 0;
        }
        int next = phase + 51;
        counter = next % 128;
        int nextParity = next % 2;
        return serializableExtra;
    }

    /**
     * Dispatcher helper; the local copy of phase feeds both sums. From phase at 0, counter becomes
     * 95 and then 97, which is odd, so the cast value is returned.
     */
    private static Object castKeyguardDismissCallback(Object[] inputs) {
        Object value = inputs[0];
        int zero = 2 % 2;
        int phase = flipVertical.phase;
        int step = phase + 95;
        counter = step % 128;
        int parity = step % 2;
        KeyguardDismissCallback callback = (KeyguardDismissCallback) value;
        int next = phase + 97;
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return callback;
    }

    /**
     * Reads the channel id the notification was built with. From phase at 0, step 61 is odd, so
     * the division branch is skipped, and phase becomes 61 + 11 = 72.
     */
    public static String getChannelId(Notification notification) {
        int zero = 2 % 2;
        int step = phase + 61;
        counter = step % 128;
        int parity = step % 2;
        String channelId = notification.getChannelId();
        if (parity == 0) {
            int trap = 28 / 0;
        }
        int next = counter + 11;
        phase = next % 128;
        int nextParity = next % 2;
        return channelId;
    }

    /**
     * Uses the typed Bundle.getParcelable overload. From phase at 0, counter becomes 93, and 93 +
     * 35 = 128 wraps phase back to 0.
     */
    public static Object getParcelable(Bundle bundle, String key, Class type) {
        int zero = 2 % 2;
        int step = phase + 93;
        counter = step % 128;
        int parity = step % 2;
        Object parcelable = bundle.getParcelable(key, type);
        int next = counter + 35;
        phase = next % 128;
        int nextParity = next % 2;
        return parcelable;
    }

    /**
     * Default target of the dispatcher; it needs the SplashScreen at index 0 and the listener at
     * index 1. From counter at 1, phase becomes 32 and then 68, even, so it returns null.
     */
    private static Object applyOnExitAnimationListener(Object[] inputs) {
        SplashScreen screen = (SplashScreen) inputs[0];
        SplashScreen.OnExitAnimationListener listener = (SplashScreen.OnExitAnimationListener) inputs[1];
        int zero = 2 % 2;
        int step = counter + 31;
        phase = step % 128;
        int parity = step % 2;
        screen.setOnExitAnimationListener(listener);
        int next = counter + 67;
        phase = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Two checks with opposite triggers: the first fires on even step, the second on even next.
     * From phase at 0 the sums are 29 and 15, both odd, so the channel list is returned.
     */
    public static List getNotificationChannels(NotificationManager manager) {
        int zero = 2 % 2;
        int step = phase + 29;
        counter = step % 128;
        int parity = step % 2;
        List<NotificationChannel> notificationChannels = manager.getNotificationChannels();
        if (parity == 0) {
            int trap = 59 / 0;
        }
        int next = phase + 15;
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return notificationChannels;
    }

    /**
     * The platform flag is applied before parity is tested; from counter at 1, step is 52, so the
     * method completes.
     */
    public static void setHideOverlayWindows(Window window, boolean hide) {
        int zero = 2 % 2;
        int step = counter + 51;
        phase = step % 128;
        int parity = step % 2;
        window.setHideOverlayWindows(hide);
        if (parity != 0) {
            throw null;
        }
    }

    /**
     * Static Environment query needing no argument. From counter at 1, phase becomes 116, and 116
     * + 27 = 143 leaves counter at 15; 143 is odd, so the flag is returned.
     */
    public static boolean isExternalStorageManager() {
        int zero = 2 % 2;
        int step = counter + 115;
        phase = step % 128;
        int parity = step % 2;
        boolean externalStorageManager = Environment.isExternalStorageManager();
        int next = phase + 27;
        counter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return externalStorageManager;
    }

    /**
     * From counter at 1, step is 26 and even, so the platform answer is returned without the
     * division.
     */
    public static boolean canRequestPackageInstalls(PackageManager manager) {
        int zero = 2 % 2;
        int step = counter + 25;
        phase = step % 128;
        int parity = step % 2;
        boolean canRequestPackageInstalls = manager.canRequestPackageInstalls();
        if (parity != 0) {
            int trap = 25 / 0;
        }
        return canRequestPackageInstalls;
    }

    /**
     * Dispatcher helper; the odd-step branch calls the platform once and then throws. From counter
     * at 1, step is 6, so only the lower call runs and its long is autoboxed to Long, which
     * getVersionCode unboxes.
     */
    private static Object readLongVersionCode(Object[] inputs) {
        PackageInfo info = (PackageInfo) inputs[0];
        int zero = 2 % 2;
        int step = counter + 5;
        phase = step % 128;
        if (step % 2 != 0) {
            info.getLongVersionCode();
            ((Object) null).hashCode();
            throw null;
        }
        long longVersionCode = info.getLongVersionCode();
        int next = counter + 9;
        phase = next % 128;
        int nextParity = next % 2;
        return longVersionCode;
    }

    /**
     * From phase at 0, counter becomes 33, and 33 + 53 = 86 makes phase 86, even, so the signer
     * array is returned.
     */
    private static Object readApkContentsSigners(Object[] inputs) {
        SigningInfo info = (SigningInfo) inputs[0];
        int zero = 2 % 2;
        int step = phase + 33;
        counter = step % 128;
        int parity = step % 2;
        android.content.pm.Signature[] apkContentsSigners = info.getApkContentsSigners();
        int next = counter + 53;
        phase = next % 128;
        if (next % 2 != 0) {
            int trap = 70 / 0;
        }
        return apkContentsSigners;
    }

    /**
     * Ignores inputs entirely. From counter at 1, step is 52, so the boxed Environment flag is
     * returned.
     */
    private static Object readExternalStorageLegacy(Object[] inputs) {
        int zero = 2 % 2;
        int step = counter + 51;
        phase = step % 128;
        int parity = step % 2;
        boolean externalStorageLegacy = Environment.isExternalStorageLegacy();
        if (parity != 0) {
            int trap = 28 / 0;
        }
        return externalStorageLegacy;
    }

    /**
     * Reads the flags through Number, so both Long and other boxed numbers are accepted. From
     * counter at 1, step is 82 and even, so PackageInfoFlags.of runs once and its result is
     * returned.
     */
    private static Object buildPackageInfoFlags(Object[] inputs) {
        long flags = ((Number) inputs[0]).longValue();
        int zero = 2 % 2;
        int step = counter + 81;
        phase = step % 128;
        if (step % 2 != 0) {
            PackageManager.PackageInfoFlags.of(flags);
            ((Object) null).hashCode();
            throw null;
        }
        return PackageManager.PackageInfoFlags.of(flags);
    }

    /**
     * inputs[1] must be a non-null Boolean, since it is cast and unboxed. From phase at 0, counter
     * becomes 49 and then 55, and the helper returns null.
     */
    private static Object applyShowBadge(Object[] inputs) {
        NotificationChannel channel = (NotificationChannel) inputs[0];
        boolean showBadge = (Boolean) inputs[1];
        int zero = 2 % 2;
        int step = phase + 49;
        counter = step % 128;
        int parity = step % 2;
        channel.setShowBadge(showBadge);
        int next = phase + 55;
        counter = next % 128;
        int nextParity = next % 2;
        return null;
    }

    /**
     * From phase at 0, step is 71 and odd, so the even-step branch is skipped and getReason runs
     * once.
     */
    public static int getReason(ApplicationExitInfo info) {
        int zero = 2 % 2;
        int step = phase + 71;
        counter = step % 128;
        if (step % 2 == 0) {
            info.getReason();
            ((Object) null).hashCode();
            throw null;
        }
        return info.getReason();
    }

    /**
     * No branch; from phase at 0, counter becomes 91, and 91 + 121 = 212 leaves phase at 84.
     */
    public static int getLightColor(NotificationChannel channel) {
        int zero = 2 % 2;
        int step = phase + 91;
        counter = step % 128;
        int parity = step % 2;
        int lightColor = channel.getLightColor();
        int next = counter + 121;
        phase = next % 128;
        int nextParity = next % 2;
        return lightColor;
    }

    /**
     * From phase at 0, counter becomes 109, and 109 + 3 = 112 makes phase 112, even, so the
     * package source value is returned.
     */
    public static int getPackageSource(InstallSourceInfo info) {
        int zero = 2 % 2;
        int step = phase + 109;
        counter = step % 128;
        int parity = step % 2;
        int packageSource = info.getPackageSource();
        int next = counter + 3;
        phase = next % 128;
        if (next % 2 != 0) {
            int trap = 99 / 0;
        }
        return packageSource;
    }

    /**
     * From phase at 0, step is 55 and odd, so getPss runs once and its value is returned.
     */
    public static long getPss(ApplicationExitInfo info) {
        int zero = 2 % 2;
        int step = phase + 55;
        counter = step % 128;
        if (step % 2 == 0) {
            info.getPss();
            throw null;
        }
        return info.getPss();
    }

    /**
     * The cast runs before the parity test, so a wrong type fails with ClassCastException either
     * way. From counter at 1, step is 80 and the value is returned.
     */
    public static ApplicationExitInfo asApplicationExitInfo(Object value) {
        int zero = 2 % 2;
        int step = counter + 79;
        phase = step % 128;
        int parity = step % 2;
        ApplicationExitInfo info = (ApplicationExitInfo) value;
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return info;
    }

    /**
     * Works from a local copy of counter, so both sums use the same starting value: from 1, phase
     * becomes 112 and then 88, even, so the cast manager is returned.
     */
    public static LocaleManager asLocaleManager(Object value) {
        int zero = 2 % 2;
        int counter = flipVertical.counter;
        int step = counter + 111;
        phase = step % 128;
        int parity = step % 2;
        LocaleManager manager = (LocaleManager) value;
        int next = counter + 87;
        phase = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return manager;
    }

    /**
     * The platform returns null when no channel has the given id. From phase at 0, step 65 is odd,
     * so the lookup runs once.
     */
    public static NotificationChannel getNotificationChannel(NotificationManager manager, String channelId) {
        int zero = 2 % 2;
        int step = phase + 65;
        counter = step % 128;
        if (step % 2 == 0) {
            manager.getNotificationChannel(channelId);
            ((Object) null).hashCode();
            throw null;
        }
        return manager.getNotificationChannel(channelId);
    }

    /**
     * From counter at 1, step is 32 with parity 0, so the cast value, or null, is returned.
     */
    public static NotificationChannel asNotificationChannel(Object value) {
        int zero = 2 % 2;
        int step = counter + 31;
        phase = step % 128;
        int parity = step % 2;
        NotificationChannel channel = (NotificationChannel) value;
        if (parity != 0) {
            int trap = 62 / 0;
        }
        return channel;
    }

    /**
     * The channel is constructed before any state is touched, so constructor argument errors
     * surface first. From phase at 0, step is 101, odd, and the channel is returned.
     */
    public static NotificationChannel newNotificationChannel(String id, CharSequence name, int importance) {
        int zero = 2 % 2;
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        int step = phase + 101;
        counter = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return channel;
    }

    /**
     * Same shape as newNotificationChannel; from phase at 0, step is 113, odd, so the group is
     * returned.
     */
    public static NotificationChannelGroup newNotificationChannelGroup(String id, CharSequence name) {
        int zero = 2 % 2;
        NotificationChannelGroup group = new NotificationChannelGroup(id, name);
        int step = phase + 113;
        counter = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return group;
    }

    /**
     * The whole body sits inside a catch-all so that the checked NameNotFoundException, like any
     * other Throwable, leaves through sneakyThrow as the same object. From phase at 0, both sums
     * are 47 and odd, so the info is returned.
     */
    public static InstallSourceInfo getInstallSourceInfo(PackageManager manager, String packageName) {
        try {
            int zero = 2 % 2;
            int step = phase + 47;
            counter = step % 128;
            int parity = step % 2;
            InstallSourceInfo installSourceInfo = manager.getInstallSourceInfo(packageName);
            int next = phase + 47;
            counter = next % 128;
            if (next % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return installSourceInfo;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * stepLow is the counter value just written, so the second sum chains from it: phase at 0
     * gives counter 3, then 3 + 83 = 86 for phase, which is even, so the cast value is returned.
     */
    public static ShortcutInfo asShortcutInfo(Object value) {
        int zero = 2 % 2;
        int step = phase + 3;
        int stepLow = counter = step % 128;
        int parity = step % 2;
        ShortcutInfo info = (ShortcutInfo) value;
        int next = stepLow + 83;
        phase = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return info;
    }

    /**
     * Reads the public signingInfo field, which the platform fills only when the PackageInfo was
     * fetched with signing-certificate flags and otherwise leaves null. From counter at 1, step is
     * 106 and phase ends at 46.
     */
    public static SigningInfo getSigningInfo(PackageInfo info) {
        int zero = 2 % 2;
        int step = counter + 105;
        phase = step % 128;
        int parity = step % 2;
        SigningInfo signingInfo = info.signingInfo;
        if (parity != 0) {
            int trap = 64 / 0;
        }
        int next = counter + 45;
        phase = next % 128;
        int nextParity = next % 2;
        return signingInfo;
    }

    /**
     * From counter at 1, phase becomes 38 and then 90, even, so the attributes are returned.
     */
    public static AudioAttributes getAudioAttributes(NotificationChannel channel) {
        int zero = 2 % 2;
        int step = counter + 37;
        phase = step % 128;
        int parity = step % 2;
        AudioAttributes audioAttributes = channel.getAudioAttributes();
        int next = counter + 89;
        phase = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return audioAttributes;
    }

    /**
     * From phase at 0, step 69 is odd, so getSound runs once; the second sum, 21, is also odd, so
     * the Uri, possibly null, is returned.
     */
    public static Uri getSound(NotificationChannel channel) {
        int zero = 2 % 2;
        int step = phase + 69;
        counter = step % 128;
        if (step % 2 == 0) {
            channel.getSound();
            throw null;
        }
        Uri sound = channel.getSound();
        int next = phase + 21;
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return sound;
    }

    /**
     * From phase at 0, step is 95 and odd, so the effect is created once and returned.
     */
    public static VibrationEffect createOneShot(long milliseconds, int amplitude) {
        int zero = 2 % 2;
        int step = phase + 95;
        counter = step % 128;
        if (step % 2 == 0) {
            VibrationEffect.createOneShot(milliseconds, amplitude);
            ((Object) null).hashCode();
            throw null;
        }
        return VibrationEffect.createOneShot(milliseconds, amplitude);
    }

    /**
     * Dispatcher helper that removes the splash view and returns null. From counter at 1, phase
     * becomes 120, and 120 + 81 = 201 leaves counter at 73; 201 is odd, so it returns.
     */
    private static Object removeView(Object[] inputs) {
        SplashScreenView view = (SplashScreenView) inputs[0];
        int zero = 2 % 2;
        int step = counter + 119;
        phase = step % 128;
        int parity = step % 2;
        view.remove();
        int next = phase + 81;
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * From counter at 1, phase becomes 100, and 100 + 83 = 183 leaves counter at 55; 183 is odd,
     * so the flag is returned.
     */
    public static boolean isRequestPinShortcutSupported(ShortcutManager manager) {
        int zero = 2 % 2;
        int step = counter + 99;
        phase = step % 128;
        int parity = step % 2;
        boolean requestPinShortcutSupported = manager.isRequestPinShortcutSupported();
        int next = phase + 83;
        counter = next % 128;
        if (next % 2 == 0) {
            int trap = 21 / 0;
        }
        return requestPinShortcutSupported;
    }

    /**
     * Passes null as the result IntentSender, so the platform sends no callback when pinning
     * succeeds. From phase at 0, counter becomes 75 and phase 124, even, so the flag is returned.
     */
    public static boolean requestPinShortcut(ShortcutManager manager, ShortcutInfo info) {
        int zero = 2 % 2;
        int step = phase + 75;
        counter = step % 128;
        int parity = step % 2;
        boolean requestPinShortcut = manager.requestPinShortcut(info, null);
        int next = counter + 49;
        phase = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return requestPinShortcut;
    }

    /**
     * From counter at 1, the sums are 50 and 66, both even, so hasMultipleSigners runs once and
     * its answer is returned.
     */
    public static boolean hasMultipleSigners(SigningInfo info) {
        int zero = 2 % 2;
        int step = counter + 49;
        phase = step % 128;
        if (step % 2 != 0) {
            info.hasMultipleSigners();
            ((Object) null).hashCode();
            throw null;
        }
        boolean hasMultipleSigners = info.hasMultipleSigners();
        int next = counter + 65;
        phase = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return hasMultipleSigners;
    }

    /**
     * From phase at 0, step is 85 and odd, so the pattern array, possibly null, is returned.
     */
    public static long[] getVibrationPattern(NotificationChannel channel) {
        int zero = 2 % 2;
        int step = phase + 85;
        counter = step % 128;
        int parity = step % 2;
        long[] vibrationPattern = channel.getVibrationPattern();
        if (parity == 0) {
            int trap = 85 / 0;
        }
        return vibrationPattern;
    }

    /**
     * From phase at 0, step is 121, odd, so getRealUid is called once.
     */
    public static int getRealUid(ApplicationExitInfo info) {
        int zero = 2 % 2;
        int step = phase + 121;
        counter = step % 128;
        if (step % 2 == 0) {
            info.getRealUid();
            throw null;
        }
        return info.getRealUid();
    }

    /**
     * Reads the channel's importance, which differs from the process importance in
     * getExitImportance. From phase at 0, counter ends at 107.
     */
    public static int getImportance(NotificationChannel channel) {
        int zero = 2 % 2;
        int step = phase + 27;
        counter = step % 128;
        int parity = step % 2;
        int importance = channel.getImportance();
        int next = phase + 107;
        counter = next % 128;
        int nextParity = next % 2;
        return importance;
    }

    public static long getRss(ApplicationExitInfo info) {
        int zero = 2 % 2;
        int step = counter + 93;
        phase = step % 128;
        int parity = step % 2;
        long rss = info.getRss();
        int next = counter + 11;
        phase = next % 128;
        int nextParity = next % 2;
        return rss;
    }

    public static String getProcessName(ApplicationExitInfo info) {
        int zero = 2 % 2;
        int step = phase + 1;
        counter = step % 128;
        int parity = step % 2;
        String processName = info.getProcessName();
        int next = phase + 9;
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return processName;
    }

    /**
     * From phase at 0, step is 93, odd, so the channel description is returned without the
     * division.
     */
    public static String getDescription(NotificationChannel channel) {
        int zero = 2 % 2;
        int step = phase + 93;
        counter = step % 128;
        int parity = step % 2;
        String description = channel.getDescription();
        if (parity == 0) {
            int trap = 3 / 0;
        }
        return description;
    }

    /**
     * From counter at 1, phase becomes 20, and 20 + 109 = 129 sets counter back to 1.
     */
    public static String getInitiatingPackageName(InstallSourceInfo info) {
        int zero = 2 % 2;
        int step = counter + 19;
        phase = step % 128;
        int parity = step % 2;
        String initiatingPackageName = info.getInitiatingPackageName();
        int next = phase + 109;
        counter = next % 128;
        int nextParity = next % 2;
        return initiatingPackageName;
    }

    /**
     * From phase at 0, step 123 is odd, so the dynamic shortcut list is fetched once and returned.
     */
    public static List getDynamicShortcuts(ShortcutManager manager) {
        int zero = 2 % 2;
        int step = phase + 123;
        counter = step % 128;
        if (step % 2 == 0) {
            manager.getDynamicShortcuts();
            ((Object) null).hashCode();
            throw null;
        }
        return manager.getDynamicShortcuts();
    }

    /**
     * From counter at 1, phase becomes 48, and 48 + 87 = 135 leaves counter at 7; 135 is odd, so
     * the method completes.
     */
    public static void enableVibration(NotificationChannel channel, boolean vibrate) {
        int zero = 2 % 2;
        int step = counter + 47;
        phase = step % 128;
        int parity = step % 2;
        channel.enableVibration(vibrate);
        int next = phase + 87;
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public static int getStatus(ApplicationExitInfo info) {
        int zero = 2 % 2;
        int step = counter + 15;
        phase = step % 128;
        int parity = step % 2;
        int status = info.getStatus();
        int next = counter + 5;
        phase = next % 128;
        int nextParity = next % 2;
        return status;
    }

    /**
     * From counter at 1, step is 112, even, so getTimestamp runs once.
     */
    public static long getTimestamp(ApplicationExitInfo info) {
        int zero = 2 % 2;
        int step = counter + 111;
        phase = step % 128;
        if (step % 2 != 0) {
            info.getTimestamp();
            throw null;
        }
        return info.getTimestamp();
    }

    /**
     * The lights setting is applied before either check; from phase at 0 the sums are 31 and 27,
     * both odd, so neither branch fires.
     */
    public static void enableLights(NotificationChannel channel, boolean lights) {
        int zero = 2 % 2;
        int step = phase + 31;
        counter = step % 128;
        int parity = step % 2;
        channel.enableLights(lights);
        if (parity == 0) {
            int trap = 11 / 0;
        }
        int next = phase + 27;
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public static boolean canBypassDnd(NotificationChannel channel) {
        int zero = 2 % 2;
        int step = phase + 17;
        counter = step % 128;
        int parity = step % 2;
        boolean canBypassDnd = channel.canBypassDnd();
        int next = counter + 23;
        phase = next % 128;
        int nextParity = next % 2;
        return canBypassDnd;
    }

    /**
     * From phase at 0, counter becomes 75 and then 94; the first is odd and the second even, so
     * neither branch fires and the uid is returned.
     */
    public static int getDefiningUid(ApplicationExitInfo info) {
        int zero = 2 % 2;
        int step = phase + 75;
        counter = step % 128;
        int parity = step % 2;
        int definingUid = info.getDefiningUid();
        if (parity == 0) {
            int trap = 90 / 0;
        }
        int next = counter + 19;
        phase = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return definingUid;
    }

    public static boolean shouldVibrate(NotificationChannel channel) {
        int zero = 2 % 2;
        int step = phase + 1;
        counter = step % 128;
        int parity = step % 2;
        boolean shouldVibrate = channel.shouldVibrate();
        if (parity == 0) {
            int trap = 65 / 0;
        }
        return shouldVibrate;
    }

    /**
     * Reads the process importance from the exit record. From counter at 1, step is 116, even, so
     * the platform call runs once.
     */
    public static int getExitImportance(ApplicationExitInfo info) {
        int zero = 2 % 2;
        int step = counter + 115;
        phase = step % 128;
        if (step % 2 != 0) {
            info.getImportance();
            ((Object) null).hashCode();
            throw null;
        }
        return info.getImportance();
    }

    /**
     * From phase at 0, counter becomes 105, and 105 + 61 = 166 leaves phase at 38; 166 is even, so
     * the effect is returned.
     */
    public static VibrationEffect createWaveform(long[] timings, int repeat) {
        int zero = 2 % 2;
        int step = phase + 105;
        counter = step % 128;
        int parity = step % 2;
        VibrationEffect effect = VibrationEffect.createWaveform(timings, repeat);
        int next = counter + 61;
        phase = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return effect;
    }

    public static Vibrator getDefaultVibrator(VibratorManager manager) {
        int zero = 2 % 2;
        int step = phase + 87;
        counter = step % 128;
        int parity = step % 2;
        Vibrator defaultVibrator = manager.getDefaultVibrator();
        int next = counter + 35;
        phase = next % 128;
        int nextParity = next % 2;
        return defaultVibrator;
    }

    /**
     * The local copy keeps both sums on the same base: counter at 1 gives phase 72, then 108,
     * even, so the cast manager is returned.
     */
    public static VibratorManager asVibratorManager(Object value) {
        int zero = 2 % 2;
        int counter = flipVertical.counter;
        int step = counter + 71;
        phase = step % 128;
        int parity = step % 2;
        VibratorManager manager = (VibratorManager) value;
        int next = counter + 107;
        phase = next % 128;
        if (next % 2 != 0) {
            int trap = 48 / 0;
        }
        return manager;
    }

    /**
     * From counter at 1, phase becomes 102, and 102 + 57 = 159 leaves counter at 31.
     */
    public static SplashScreen getSplashScreen(Activity activity) {
        int zero = 2 % 2;
        int step = counter + 101;
        phase = step % 128;
        int parity = step % 2;
        SplashScreen splashScreen = activity.getSplashScreen();
        int next = phase + 57;
        counter = next % 128;
        int nextParity = next % 2;
        return splashScreen;
    }

    public static CharSequence getName(NotificationChannel channel) {
        int zero = 2 % 2;
        int step = phase + 53;
        counter = step % 128;
        int parity = step % 2;
        CharSequence name = channel.getName();
        int next = phase + 95;
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return name;
    }

    /**
     * From counter at 1, the sums are 22 and 6, both even, so the exit description is fetched once
     * and returned.
     */
    public static String getExitDescription(ApplicationExitInfo info) {
        int zero = 2 % 2;
        int step = counter + 21;
        phase = step % 128;
        if (step % 2 != 0) {
            info.getDescription();
            ((Object) null).hashCode();
            throw null;
        }
        String description = info.getDescription();
        int next = counter + 5;
        phase = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return description;
    }

    public static String getId(NotificationChannel channel) {
        int zero = 2 % 2;
        int step = counter + 85;
        phase = step % 128;
        int parity = step % 2;
        String id = channel.getId();
        int next = counter + 91;
        phase = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return id;
    }

    /**
     * From counter at 1, step is 108, even, so the installer package name is fetched once.
     */
    public static String getInstallingPackageName(InstallSourceInfo info) {
        int zero = 2 % 2;
        int step = counter + 107;
        phase = step % 128;
        if (step % 2 != 0) {
            info.getInstallingPackageName();
            throw null;
        }
        return info.getInstallingPackageName();
    }

    public static String getShortcutId(ShortcutInfo info) {
        int zero = 2 % 2;
        int step = phase + 17;
        counter = step % 128;
        int parity = step % 2;
        String id = info.getId();
        int next = counter + 101;
        phase = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return id;
    }

    /**
     * From phase at 0, counter becomes 5, and 5 + 101 = 106 leaves phase at 106, even, so the
     * resolved list is returned.
     */
    public static List queryIntentActivities(PackageManager manager, Intent intent, PackageManager.ResolveInfoFlags flags) {
        int zero = 2 % 2;
        int step = phase + 5;
        counter = step % 128;
        int parity = step % 2;
        List<ResolveInfo> list = manager.queryIntentActivities(intent, flags);
        int next = counter + 101;
        phase = next % 128;
        if (next % 2 != 0) {
            int trap = 60 / 0;
        }
        return list;
    }

    public static List getPinnedShortcuts(ShortcutManager manager) {
        int zero = 2 % 2;
        int step = counter + 123;
        phase = step % 128;
        int parity = step % 2;
        List<ShortcutInfo> pinnedShortcuts = manager.getPinnedShortcuts();
        if (parity != 0) {
            int trap = 14 / 0;
        }
        int next = phase + 103;
        counter = next % 128;
        int nextParity = next % 2;
        return pinnedShortcuts;
    }

    /**
     * The dismiss request is issued before parity is tested; from counter at 1, step is 48, so the
     * method returns normally.
     */
    public static void requestDismissKeyguard(KeyguardManager manager, Activity activity, KeyguardDismissCallback callback) {
        int zero = 2 % 2;
        int step = counter + 47;
        phase = step % 128;
        int parity = step % 2;
        manager.requestDismissKeyguard(activity, callback);
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * No branch; from phase at 0, counter becomes 115, and 115 + 119 = 234 leaves phase at 106.
     */
    public static void setApplicationLocales(LocaleManager manager, LocaleList locales) {
        int zero = 2 % 2;
        int step = phase + 115;
        counter = step % 128;
        int parity = step % 2;
        manager.setApplicationLocales(locales);
        int next = counter + 119;
        phase = next % 128;
        int nextParity = next % 2;
    }

    public static void setLightColor(NotificationChannel channel, int color) {
        int zero = 2 % 2;
        int step = counter + 21;
        phase = step % 128;
        int parity = step % 2;
        channel.setLightColor(color);
        if (parity != 0) {
            throw null;
        }
    }

    /**
     * The division branch fires on an even next here. From counter at 1, phase becomes 50, and 50
     * + 65 = 115 is odd, so the method completes.
     */
    public static void setGroup(NotificationChannel channel, String groupId) {
        int zero = 2 % 2;
        int step = counter + 49;
        phase = step % 128;
        int parity = step % 2;
        channel.setGroup(groupId);
        int next = phase + 65;
        counter = next % 128;
        if (next % 2 == 0) {
            int trap = 77 / 0;
        }
    }

    /**
     * Takes no flag argument and always passes true, so it can only turn bypass on.
     */
    public static void enableBypassDnd(NotificationChannel channel) {
        int zero = 2 % 2;
        int step = counter + 125;
        phase = step % 128;
        int parity = step % 2;
        channel.setBypassDnd(true);
        int next = counter + 105;
        phase = next % 128;
        int nextParity = next % 2;
    }

    public static void setVibrationPattern(NotificationChannel channel, long[] pattern) {
        int zero = 2 % 2;
        int step = counter + 3;
        phase = step % 128;
        int parity = step % 2;
        channel.setVibrationPattern(pattern);
        int next = counter + 115;
        phase = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * From counter at 1, phase becomes 36 and then 2, even, so the method completes after setting
     * the description.
     */
    public static void setGroupDescription(NotificationChannelGroup group, String description) {
        int zero = 2 % 2;
        int step = counter + 35;
        phase = step % 128;
        int parity = step % 2;
        group.setDescription(description);
        int next = counter + 1;
        phase = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public static void createNotificationChannelGroup(NotificationManager manager, NotificationChannelGroup group) {
        int zero = 2 % 2;
        int step = counter + 45;
        phase = step % 128;
        int parity = step % 2;
        manager.createNotificationChannelGroup(group);
        if (parity != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int next = counter + 47;
        phase = next % 128;
        int nextParity = next % 2;
    }

    /**
     * No branch; the effect plays with the given attributes, and from counter at 1 phase ends at
     * 44.
     */
    public static void vibrate(Vibrator vibrator, VibrationEffect effect, AudioAttributes attributes) {
        int zero = 2 % 2;
        int step = counter + 77;
        phase = step % 128;
        int parity = step % 2;
        vibrator.vibrate(effect, attributes);
        int next = counter + 43;
        phase = next % 128;
        int nextParity = next % 2;
    }

    /**
     * From counter at 1, step is 80, even, so shouldShowLights is called once.
     */
    public static boolean shouldShowLights(NotificationChannel channel) {
        int zero = 2 % 2;
        int step = counter + 79;
        phase = step % 128;
        if (step % 2 != 0) {
            channel.shouldShowLights();
            ((Object) null).hashCode();
            throw null;
        }
        return channel.shouldShowLights();
    }

    /**
     * Dispatcher helper for getPackageInfo; the catch-all passes the checked NameNotFoundException
     * and any other Throwable to sneakyThrow. From phase at 0, step is 29, odd, so the lookup runs
     * once.
     */
    private static Object readPackageInfo(Object[] inputs) {
        try {
            PackageManager manager = (PackageManager) inputs[0];
            String packageName = (String) inputs[1];
            PackageManager.PackageInfoFlags flags = (PackageManager.PackageInfoFlags) inputs[2];
            int zero = 2 % 2;
            int step = phase + 29;
            counter = step % 128;
            if (step % 2 == 0) {
                manager.getPackageInfo(packageName, flags);
                ((Object) null).hashCode();
                throw null;
            }
            return manager.getPackageInfo(packageName, flags);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * From phase at 0, counter becomes 101, and 101 + 105 = 206 leaves phase at 78, even, so the
     * uid is returned.
     */
    public static int getPackageUid(ApplicationExitInfo info) {
        int zero = 2 % 2;
        int step = phase + 101;
        counter = step % 128;
        int parity = step % 2;
        int packageUid = info.getPackageUid();
        int next = counter + 105;
        phase = next % 128;
        if (next % 2 != 0) {
            int trap = 68 / 0;
        }
        return packageUid;
    }

    public static int getPid(ApplicationExitInfo info) {
        int zero = 2 % 2;
        int step = phase + 13;
        counter = step % 128;
        int parity = step % 2;
        int pid = info.getPid();
        int next = counter + 67;
        phase = next % 128;
        int nextParity = next % 2;
        return pid;
    }

    /**
     * From counter at 1, phase becomes 2 and then 47; the first sum is even and the second odd, so
     * neither branch fires and null is returned.
     */
    private static Object applyDescription(Object[] inputs) {
        NotificationChannel channel = (NotificationChannel) inputs[0];
        String description = (String) inputs[1];
        int zero = 2 % 2;
        int step = counter + 1;
        phase = step % 128;
        int parity = step % 2;
        channel.setDescription(description);
        if (parity != 0) {
            throw null;
        }
        int next = phase + 45;
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * From counter at 1, phase becomes 86, and 86 + 63 = 149 leaves counter at 21; 149 is odd, so
     * it returns null after registering the channel.
     */
    private static Object registerNotificationChannel(Object[] inputs) {
        NotificationManager manager = (NotificationManager) inputs[0];
        NotificationChannel channel = (NotificationChannel) inputs[1];
        int zero = 2 % 2;
        int step = counter + 85;
        phase = step % 128;
        int parity = step % 2;
        manager.createNotificationChannel(channel);
        int next = phase + 63;
        counter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * From counter at 1, step is 90, even, so the certificate history is read once.
     */
    private static Object readSigningCertificateHistory(Object[] inputs) {
        SigningInfo info = (SigningInfo) inputs[0];
        int zero = 2 % 2;
        int step = counter + 89;
        phase = step % 128;
        if (step % 2 != 0) {
            info.getSigningCertificateHistory();
            throw null;
        }
        return info.getSigningCertificateHistory();
    }

    /**
     * Like asShortcutInfo, the second sum chains from the counter value just written: phase at 0
     * gives counter 37, then 37 + 95 = 132 sets phase to 4, even, so the cast value is returned.
     */
    private static Object castShortcutManager(Object[] inputs) {
        Object value = inputs[0];
        int zero = 2 % 2;
        int step = phase + 37;
        int stepLow = counter = step % 128;
        int parity = step % 2;
        ShortcutManager manager = (ShortcutManager) value;
        int next = stepLow + 95;
        phase = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return manager;
    }

    /**
     * The flag value is 1 when step is even and 0 when odd. From phase at 0, step is 85, so
     * ResolveInfoFlags.of(0) is returned and counter becomes 85.
     */
    private static Object buildResolveInfoFlags(Object[] inputs) {
        int zero = 2 % 2;
        int step = phase + 85;
        counter = step % 128;
        return PackageManager.ResolveInfoFlags.of(step % 2 == 0 ? 1L : 0L);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, and the cast is unchecked and
        // erased, so the original Throwable propagates with its own type; the declared
        // RuntimeException return value is never produced and only lets callers write throw.
        throw (T) thrown;
    }
}
