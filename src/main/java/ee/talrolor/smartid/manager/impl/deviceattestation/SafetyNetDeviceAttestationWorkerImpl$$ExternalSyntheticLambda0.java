/*
 * Wraps a deferred call as a Runnable. The constructor captures a
 * SafetyNetDeviceAttestationWorkerImpl, a String and a DeviceAttestationWorkerResult. run hands
 * all three, unchanged and in that order, to a static method of
 * SafetyNetDeviceAttestationWorkerImpl, so whichever thread runs it makes that call with the
 * values fixed at construction.
 */
package ee.talrolor.smartid.manager.impl.deviceattestation;

public final class SafetyNetDeviceAttestationWorkerImpl$$ExternalSyntheticLambda0 implements Runnable {
    private static int branchSeed;
    private static int branchState = 1;
    /**
     * The three captured values are final, so every run of the same instance passes the same
     * references.
     */
    public final SafetyNetDeviceAttestationWorkerImpl f$0;
    public final DeviceAttestationWorkerResult f$2;
    public final String f$1;

    /**
     * Field numbers follow the argument order of both this constructor and the static call
     * (worker, string, result), not the order in which the fields are declared.
     */
    public SafetyNetDeviceAttestationWorkerImpl$$ExternalSyntheticLambda0(SafetyNetDeviceAttestationWorkerImpl safetyNetDeviceAttestationWorkerImpl, String s, DeviceAttestationWorkerResult deviceAttestationWorkerResult) {
        this.f$0 = safetyNetDeviceAttestationWorkerImpl;
        this.f$1 = s;
        this.f$2 = deviceAttestationWorkerResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = branchSeed + 45;
        branchState = i % 128;
        if (i % 2 == 0) {
            SafetyNetDeviceAttestationWorkerImpl.$r8$lambda$W3qnV_071MyCSqQfOTArCcbqx60(this.f$0, this.f$1, this.f$2);
            // Always throws NullPointerException
            ((SafetyNetDeviceAttestationWorkerImpl$$ExternalSyntheticLambda0) null).superHashCode();
        } else {
            // Both branches make the same call with the same three values, so the static method
            // receives identical arguments whichever path is taken.
            SafetyNetDeviceAttestationWorkerImpl.$r8$lambda$W3qnV_071MyCSqQfOTArCcbqx60(this.f$0, this.f$1, this.f$2);
        }
        int i3 = branchSeed + 77;
        branchState = i3 % 128;
        if (i3 % 2 != 0) {
            return;
        }
        // Always throws NullPointerException
        int length = ((Object[]) null).length;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
