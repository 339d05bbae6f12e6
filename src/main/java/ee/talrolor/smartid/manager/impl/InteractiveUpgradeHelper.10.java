/*
 * Checks a JWS signed with a KTK key, and the content values it must carry, by calling a
 * verification method on the CryptoOp through reflection. The strings in a KTKPublicKeyWrapper
 * pick the call. When both write and MediaBrowserCompat$CustomActionResultReceiver are non-empty,
 * the eight-argument Method from IconCompatParcelizer() is used. Otherwise, when
 * IconCompatParcelizer holds a value, the seven-argument Method from write() is used. Attempts and
 * exceptions go to the RatingCompat log, and the boolean result is false unless a reflective call
 * returned true.
 */
package ee.talrolor.smartid.manager.impl;
import android.os.PowerManager;
import android.text.TextUtils;
import ee.talrolor.smartid.cryptolib.dto.ValuePair;
import ee.talrolor.smartid.cryptolib.inter.CryptoOp;
import ee.talrolor.smartid.cryptolib.inter.EncodingOp;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.util.Log;
import java.lang.reflect.Method;
import o.setTabIconTint;
import o.setTabsFromPagerAdapter;

public class InteractiveUpgradeHelper {

    private final EncodingOp IconCompatParcelizer;
    /**
     * Receiver object passed to both reflective verification calls.
     */
    private final CryptoOp MediaBrowserCompat$ItemReceiver;
    private final ListenerAccess write;
    private final WallClock MediaBrowserCompat$CustomActionResultReceiver;
    /**
     * Debug and error log written for each verification attempt and each caught failure.
     */
    private Log RatingCompat;
    final ServiceAccess read;
    static int ParcelableVolumeInfo = 1;
    static int MediaSessionCompat$ResultReceiverWrapper;
    PowerManager.WakeLock RemoteActionCompatParcelizer;

    /**
     * Returns false without any call when neither key form is present, for example a wrapper built
     * with the two-argument constructor whose second string is empty. A failing method lookup,
     * invoke or cast is caught and logged under the verification method's name, and the result
     * stays false.
     */
    private boolean RemoteActionCompatParcelizer(setTabIconTint request, String jws, KTKPublicKeyWrapper publicKeyWrapper, ValuePair<String, String>[] contentValues) {
        boolean isChecked = false;
        int counter = MediaSessionCompat$ResultReceiverWrapper + 0x5d;
        ParcelableVolumeInfo = counter % 128;
        try {
            // The newer verification method needs both the certificate and the public key
            boolean useNewerMethod = !TextUtils.isEmpty(publicKeyWrapper.write);
            if (useNewerMethod) {
                counter = ParcelableVolumeInfo + 0x19;
                MediaSessionCompat$ResultReceiverWrapper = counter % 128;
                // The newer call also needs MediaBrowserCompat$CustomActionResultReceiver, so an
                // empty value here drops the flag back to false and leaves only the older branch
                // to try.
                boolean publicKeyEmpty = TextUtils.isEmpty(publicKeyWrapper.MediaBrowserCompat$CustomActionResultReceiver);
                if (counter % 2 != 0) {
                    ((InteractiveUpgradeHelper) null).hashCode();
                }
                useNewerMethod = !publicKeyEmpty;
            }
            if (useNewerMethod) {
                ParcelableVolumeInfo = (MediaSessionCompat$ResultReceiverWrapper + 0x2f) % 128;
            } else {
                MediaSessionCompat$ResultReceiverWrapper = (ParcelableVolumeInfo + 71) % 128;
            }

            if (useNewerMethod) {
                MediaSessionCompat$ResultReceiverWrapper = (ParcelableVolumeInfo + 0x53) % 128;
                RatingCompat.d("verifyKTKSignedJWSAndCheckForRequiredContentValues - trying to invoke the newer \"verifyKTKSignedJWSAndCheckForRequiredContentValues\" method ..");
                Method verifyNewerMethod = IconCompatParcelizer();
                counter = MediaSessionCompat$ResultReceiverWrapper + 0x65;
                ParcelableVolumeInfo = counter % 128;
                // The newer signature takes eight arguments: the request value as text, the public
                // key, write, read, the JWS, the "CLIENT" and "DH" markers, then the content
                // values.
                CryptoOp op = MediaBrowserCompat$ItemReceiver;
                Object[] args = new Object[counter % 2 == 0 ? 56 : 8];
                args[0] = request.MediaBrowserCompat$CustomActionResultReceiver.toString();
                String publicKey = publicKeyWrapper.MediaBrowserCompat$CustomActionResultReceiver;
                MediaSessionCompat$ResultReceiverWrapper = (ParcelableVolumeInfo + 0x17) % 128;
                args[1] = publicKey;
                args[2] = publicKeyWrapper.write;
                args[3] = publicKeyWrapper.read;
                counter = ParcelableVolumeInfo + 3;
                MediaSessionCompat$ResultReceiverWrapper = counter % 128;
                int dhIndex;
                if (counter % 2 == 0) {
                    args[4] = jws;
                    args[5] = "CLIENT";
                    dhIndex = 6;
                } else {
                    args[5] = jws;
                    args[3] = "CLIENT";
                    dhIndex = 43;
                }
                counter = ParcelableVolumeInfo + 7;
                MediaSessionCompat$ResultReceiverWrapper = counter % 128;
                args[dhIndex] = "DH";
                args[counter % 2 == 0 ? 7 : 91] = contentValues;
                // The returned Boolean is unboxed, so a null return throws and ends in the catch
                // block with false.
                isChecked = (Boolean) verifyNewerMethod.invoke(op, args);
                String result = String.valueOf(isChecked);
                counter = ParcelableVolumeInfo + 0x33;
                MediaSessionCompat$ResultReceiverWrapper = counter % 128;
                RatingCompat.d("Method \"verifyKTKSignedJWSAndCheckForRequiredContentValues\" invoked successfully, isValid: ".concat(result));
                if (counter % 2 != 0) {
                    int trap = 9 / 0;
                }
            } else if (!TextUtils.isEmpty(publicKeyWrapper.IconCompatParcelizer)) {
                counter = ParcelableVolumeInfo + 49;
                MediaSessionCompat$ResultReceiverWrapper = counter % 128;
                RatingCompat.d("verifyKTKSignedJWSAndCheckForRequiredContentValues - trying to invoke the older \"verifyKTKSignedJWSAndCheckForRequiredContentValues\" method ..");
                Method verifyOlderMethod = write();
                if (counter % 2 != 0) {
                    int trap = ((Object[]) null).length;
                }
                counter = MediaSessionCompat$ResultReceiverWrapper + 9;
                ParcelableVolumeInfo = counter % 128;
                CryptoOp op = MediaBrowserCompat$ItemReceiver;
                // The older signature has no public-key slot and takes seven arguments: request
                // text, IconCompatParcelizer, read, JWS, "CLIENT", "DH", then the content values.
                Object[] args = new Object[7];
                setTabsFromPagerAdapter adapter = request.MediaBrowserCompat$CustomActionResultReceiver;
                ParcelableVolumeInfo = (MediaSessionCompat$ResultReceiverWrapper + 0x31) % 128;
                args[0] = adapter.toString();
                args[1] = publicKeyWrapper.IconCompatParcelizer;
                args[2] = publicKeyWrapper.read;
                counter = ParcelableVolumeInfo + 65;
                MediaSessionCompat$ResultReceiverWrapper = counter % 128;
                int valuesIndex;
                if (counter % 2 != 0) {
                    args[5] = jws;
                    args[5] = "CLIENT";
                    args[3] = "DH";
                    valuesIndex = 69;
                } else {
                    args[3] = jws;
                    args[4] = "CLIENT";
                    args[5] = "DH";
                    valuesIndex = 6;
                }
                args[valuesIndex] = contentValues;
                // Same receiver object as the newer call; only the Method and the argument layout
                // differ between the two branches.
                isChecked = (Boolean) verifyOlderMethod.invoke(op, args);
                counter = ParcelableVolumeInfo + 99;
                MediaSessionCompat$ResultReceiverWrapper = counter % 128;
                RatingCompat.d("Method \"verifyKTKSignedJWSAndCheckForRequiredContentValues\" invoked successfully, isValid: ".concat(String.valueOf(isChecked)));
                if (counter % 2 != 0) {
                    int trap = 15 / 0;
                }
                MediaSessionCompat$ResultReceiverWrapper = (ParcelableVolumeInfo + 0x1f) % 128;
            }
            ParcelableVolumeInfo = (MediaSessionCompat$ResultReceiverWrapper + 0x6d) % 128;
            return isChecked;
        } catch (Throwable e) {
            // Logs under the name of the verification method rather than the exception's source,
            // whichever branch failed.
            RatingCompat.e("verifyKTKSignedJWSAndCheckForRequiredContentValues", e);
            return isChecked;
        }
    }

    /**
     * Key material for one verification; which constructor filled it decides the branch taken in
     * the check above.
     */
    class KTKPublicKeyWrapper {
        String write;
        String read;
        String MediaBrowserCompat$CustomActionResultReceiver;
        String IconCompatParcelizer;

        /**
         * Fills only read and IconCompatParcelizer, so write stays null and the wrapper can reach
         * only the older call.
         */
        KTKPublicKeyWrapper(String str, String str2) {
            this.read = str;
            this.IconCompatParcelizer = str2;
        }

        /**
         * Fills read, MediaBrowserCompat$CustomActionResultReceiver and write; with the second and
         * third non-empty it selects the newer call, which passes read as well.
         */
        KTKPublicKeyWrapper(String str, String str2, String str3) {
            this.read = str;
            this.MediaBrowserCompat$CustomActionResultReceiver = str2;
            this.write = str3;
        }
    }
}
