/*
 * Runnable that keeps a SmartIdService, a String and a GetSecureRandomResp. On run, it passes them
 * to SmartIdService.$r8$lambda$hTiDq2gfgCZOjYFxOq8sAyYZBKo with no condition around the call.
 */
package ee.talrolor.smartid;

import ee.talrolor.smartid.dto.jsonrpc.resp.GetSecureRandomResp;

public final class SmartIdService$$ExternalSyntheticLambda3 implements Runnable {
    // Opaque-predicate counters: oddCounter stays odd, evenCounter stays even
    private static int oddCounter = 1;
    private static int evenCounter;
    public final SmartIdService f$0;
    public final String f$1;
    public final GetSecureRandomResp f$2;

    @Override
    public final void run() {
        int i = 2 % 2;
        // Only evenCounter is written here. Starting from oddCounter 1, it becomes 4 before the
        // call and 126 after it, and neither value affects control flow.
        int i1 = oddCounter + 3;
        evenCounter = i1 % 128;
        int i2 = i1 % 2;
        SmartIdService.$r8$lambda$hTiDq2gfgCZOjYFxOq8sAyYZBKo(this.f$0, this.f$1, this.f$2);
        int i3 = oddCounter + 125;
        evenCounter = i3 % 128;
        int i4 = i3 % 2;
    }

    public SmartIdService$$ExternalSyntheticLambda3(SmartIdService smartIdService, String str, GetSecureRandomResp getSecureRandomResp) {
        this.f$0 = smartIdService;
        this.f$1 = str;
        this.f$2 = getSecureRandomResp;
    }
}
