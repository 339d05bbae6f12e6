/*
 * Same shape as the sibling Runnable but captures a byte array instead of a result object: the
 * constructor stores a SafetyNetDeviceAttestationWorkerImpl, a String and a byte[], and run
 * forwards them in that order to a static method of SafetyNetDeviceAttestationWorkerImpl.
 */
package ee.talrolor.smartid.manager.impl.deviceattestation;

public final class SafetyNetDeviceAttestationWorkerImpl$$ExternalSyntheticLambda1 implements Runnable {
    private static int branchState;
    private static int branchSeed = 1;
    public final SafetyNetDeviceAttestationWorkerImpl f$0;
    public final byte[] f$2;
    public final String f$1;

    /**
     * The array reference is stored as given, so any change the caller makes to its contents
     * before run executes is seen by the call.
     */
    public SafetyNetDeviceAttestationWorkerImpl$$ExternalSyntheticLambda1(SafetyNetDeviceAttestationWorkerImpl safetyNetDeviceAttestationWorkerImpl, String s, byte[] bytes) {
        this.f$0 = safetyNetDeviceAttestationWorkerImpl;
        this.f$1 = s;
        this.f$2 = bytes;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = branchSeed + 111;
        branchState = i % 128;
        SafetyNetDeviceAttestationWorkerImpl.$r8$lambda$cgV3wL4R8iEYkoOyYSOFVrLwG9g(this.f$0, this.f$1, this.f$2);
        int i3 = branchState + 21;
        branchSeed = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        // Always throws ArithmeticException
        int quotient = 72 / 0;
    }
}
