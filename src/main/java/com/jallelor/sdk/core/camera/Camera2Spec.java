/*
 * Describes one camera with a fixed index, lens facing and id, and always reports CameraApi.TWO as
 * its level. Each public accessor puts this into an args array and passes two fixed keys and four
 * NfcFlowEmitter.sampleUptime() values to dispatch, which turns them into a selector and runs one
 * private helper. The helpers read the instance fields and also rewrite two static counters shared
 * by every instance. Some helpers throw instead of returning, depending on the parity of the
 * updated counter value.
 */
package com.jallelor.sdk.core.camera;

import com.jallelor.sdk.core.defaults.NfcFlowEmitter;

public final class Camera2Spec implements CameraSpec {
    /**
     * counter starts at 1 and shadowCounter at 0, and both are shared by all instances; each
     * helper reads one of them and overwrites at least one, so a helper's outcome depends on which
     * helpers ran before it.
     */
    private static int counter = 1;
    private static int shadowCounter;
    private final int index;
    private final LensFacing lensFacing;
    private final String id;

    public Camera2Spec(int index, LensFacing lensFacing, String id) {
        this.index = index;
        this.lensFacing = lensFacing;
        this.id = id;
    }

    @Override
    public final int getIndex() {
        Object[] args = {this};
        int noise = NfcFlowEmitter.sampleUptime();
        // noise is sampled before the three inline samples but is passed last, as pad4; the reply
        // is cast to Integer and unboxed, so the helper these keys select must return an Integer.
        return ((Integer) dispatch(-1753852648, NfcFlowEmitter.sampleUptime(), NfcFlowEmitter.sampleUptime(),
                NfcFlowEmitter.sampleUptime(), 1753852649, args, noise)).intValue();
    }

    @Override
    public final LensFacing getLensFacing() {
        Object[] args = {this};
        int noise = NfcFlowEmitter.sampleUptime();
        return (LensFacing) dispatch(1999481026, NfcFlowEmitter.sampleUptime(), NfcFlowEmitter.sampleUptime(),
                NfcFlowEmitter.sampleUptime(), -1999481023, args, noise);
    }

    @Override
    public final String getId() {
        Object[] args = {this};
        int noise = NfcFlowEmitter.sampleUptime();
        return (String) dispatch(-1482754781, NfcFlowEmitter.sampleUptime(), NfcFlowEmitter.sampleUptime(),
                NfcFlowEmitter.sampleUptime(), 1482754785, args, noise);
    }

    @Override
    public final CameraApi getLevel() {
        Object[] args = {this};
        int noise = NfcFlowEmitter.sampleUptime();
        return (CameraApi) dispatch(2049164148, NfcFlowEmitter.sampleUptime(), NfcFlowEmitter.sampleUptime(),
                NfcFlowEmitter.sampleUptime(), -2049164148, args, noise);
    }

    @Override
    public final String toString() {
        Object[] args = {this};
        int noise = NfcFlowEmitter.sampleUptime();
        return (String) dispatch(1553871694, NfcFlowEmitter.sampleUptime(), NfcFlowEmitter.sampleUptime(),
                NfcFlowEmitter.sampleUptime(), -1553871692, args, noise);
    }

    // Opaque selector: chooses which accessor runs.
    public static Object dispatch(int key1, int pad1, int pad2, int pad3, int key2, Object[] args, int pad4) {
        // The selector comes only from wrapping int arithmetic over the keys and pads, so equal
        // inputs always give the same selector; args is only handed on.
        int notEither = ~key1 | ~pad4;
        int mixOne = ~(~key2 | key1) | ~(key1 | pad4) | ~(notEither | key2);
        int mixTwo = ~notEither | key2;
        int mixThree = ~(pad4 | key2);
        int sum = key2 + key1 + pad1 + -417414852 * pad2 + 1247522396 * pad3;
        int sumSquared = sum * sum;
        int partial = key2 * 184508743 - 476012450 + 184508743 * key1 + mixOne * -996 + mixTwo * 1992 + mixThree * 996
                + 184509739 * pad1 + -953474796 * pad2 + -288057996 * pad3 + -839712768 * sumSquared;
        int selector = key2 * -1219797419 + 1526988800 + key1 * -1219797419 + mixOne * 825712212
                + mixTwo * -1651424424 + mixThree * -825712212 + pad1 * -2045509632 + pad2 * -2135949312
                + pad3 * -953155584 + sumSquared * -430374912 + partial * partial * 1709113344;
        // Selectors 1 to 4 reach the four named helpers; any other value falls through to levelOf.
        switch (selector) {
            case 1:
                return indexOf(args);
            case 2:
                return describe(args);
            case 3:
                return lensFacingOf(args);
            case 4:
                return idOf(args);
        }
        return levelOf(args);
    }

    private static Object idOf(Object[] args) {
        Camera2Spec camera2Spec = (Camera2Spec) args[0];
        int current = shadowCounter;
        // With shadowCounter 0, both is 0 and either is 0x5b (91), so step is 91 and counter
        // becomes 91; because 91 is odd, the id is returned.
        int both = current & 0x5b;
        int either = current ^ 0x5b | both;
        int step = (both ^ either) + ((either & both) << 1);
        counter = step % 128;
        String id = camera2Spec.id;
        // An even step throws ArithmeticException after counter has already been written.
        if (step % 2 == 0) {
            throw new ArithmeticException();
        }
        return id;
    }

    private static Object levelOf(Object[] args) {
        Camera2Spec camera2Spec = (Camera2Spec) args[0];
        int current = counter;
        int both = current & 7;
        int either = current ^ 7 | both;
        // With counter 1, both is 1 and either is 7, so shadowCounter becomes 8; then shadowBoth 0
        // and shadowEither 57 set counter to 57.
        shadowCounter = ((both ^ either) + ((either & both) << 1)) % 128;
        CameraApi level = CameraApi.TWO;
        int shadow = shadowCounter;
        int shadowBoth = shadow & 0x31;
        int shadowEither = shadow ^ 0x31 | shadowBoth;
        counter = ((shadowBoth ^ shadowEither) + ((shadowEither & shadowBoth) << 1)) % 128;
        return level;
    }

    private static Object indexOf(Object[] args) {
        Camera2Spec camera2Spec = (Camera2Spec) args[0];
        int current = counter;
        int both = current & 0x29;
        // With counter 1, the shifted term 82 minus 40 gives 42, and the next steps set counter to
        // (42 + 0x65) % 128 = 15.
        int next = (((current ^ 0x29 | both) << 1) - ((current | 0x29) & ~both)) % 128;
        shadowCounter = next;
        int index = camera2Spec.index;
        counter = ((next ^ 0x65) + ((next & 0x65) << 1)) % 128;
        return index;
    }

    private static Object lensFacingOf(Object[] args) {
        Camera2Spec camera2Spec = (Camera2Spec) args[0];
        int current = shadowCounter;
        // From shadowCounter 0 this gives 182 - 91 = 91 for counter, and then shadowCounter
        // becomes (91 + 93) % 128 = 56.
        int next = counter = (((current | 0x5b) << 1) - (current ^ 0x5b)) % 128;
        LensFacing lensFacing = camera2Spec.lensFacing;
        shadowCounter = (next + 93) % 128;
        return lensFacing;
    }

    private static Object describe(Object[] args) {
        Camera2Spec camera2Spec = (Camera2Spec) args[0];
        // Builds Camera2Spec{id='<id>', cameraLensFacing=<facing>}, leaving out the index; a null
        // id or facing is appended as null.
        String description = new StringBuilder("Camera2Spec{id='").append(camera2Spec.id).append("', cameraLensFacing=")
                .append(camera2Spec.lensFacing).append('}').toString();
        int current = shadowCounter;
        counter = ((current ^ 0x4e) + ((current & 0x4e) << 1) - 1) % 128;
        return description;
    }
}
