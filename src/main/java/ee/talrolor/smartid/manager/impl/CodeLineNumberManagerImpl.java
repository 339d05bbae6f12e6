/*
 * Reports the source line number of a caller a chosen number of frames above this method, using
 * the current thread's stack trace. It finds its own frame by name and steps additionalFrames + 1
 * frames outward.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import ee.talrolor.smartid.manager.inter.CodeLineNumberManager;

import java.lang.reflect.Method;

public class CodeLineNumberManagerImpl implements CodeLineNumberManager {

    private static int callCounter = 0;
    private static int stepIndex = 1;

    /**
     * With additionalFrames 0, if this method's frame is at index 2, it reads index 3, which is
     * the direct caller, and returns that frame's line number. A value of 1 reaches one frame
     * further out.
     */
    @Override
    public int getCurrentCallLineNumber_uf8zWAT56FaG6Afn(int additionalFrames) {
        int i = 2 % 2;
        int i2 = additionalFrames + 1;
        // An anonymous class's enclosing method gives this method's own name at runtime; the
        // literal name is used if that lookup yields nothing.
        Method enclosingMethod = new Object() {
        }.getClass().getEnclosingMethod();
        String methodName;
        if (enclosingMethod != null && !TextUtils.isEmpty(enclosingMethod.getName())) {
            methodName = enclosingMethod.getName();
        } else {
            int i3 = callCounter + 19;
            stepIndex = i3 % 128;
            int i4 = i3 % 2;
            methodName = "getCurrentCallLineNumber_uf8zWAT56FaG6Afn";
        }
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int methodIndex = -1;
        int i5 = 0;
        while (true) {
            if (i5 >= stackTrace.length) {
                break;
            }
            int i6 = callCounter + 37;
            stepIndex = i6 % 128;
            if (i6 % 2 == 0) {
                stackTrace[i5].getMethodName().equals(methodName);
                throw null;
            }
            // Index 0 is the innermost frame, so the first frame whose name matches is the nearest
            // one. A recursive call or another method with the same name deeper in the stack is
            // not picked.
            if (stackTrace[i5].getMethodName().equals(methodName)) {
                methodIndex = i5;
                break;
            }
            i5++;
        }
        // If no frame matches, the index is guessed from the trace length. For example, with
        // additionalFrames 0 and a trace of 4 frames, 4 > 3 gives index 2 and reads frame 3. A
        // trace of 1 frame or fewer returns 0.
        if (methodIndex == -1) {
            if (stackTrace.length > additionalFrames + 3) {
                methodIndex = 2;
            } else if (stackTrace.length > additionalFrames + 2) {
                methodIndex = 1;
            } else if (stackTrace.length > i2) {
                methodIndex = 0;
            } else {
                return 0;
            }
        }
        int i7 = methodIndex + i2;
        if (stackTrace.length <= i7) {
            int i8 = stepIndex + 67;
            callCounter = i8 % 128;
            return i8 % 2 != 0 ? 1 : 0;
        }
        // StackTraceElement can report a negative line number when the line is unknown or the
        // frame is native, so callers may see values below 1.
        return stackTrace[i7].getLineNumber();
    }
}
