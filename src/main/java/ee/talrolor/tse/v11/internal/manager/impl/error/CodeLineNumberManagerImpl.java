package ee.talrolor.tse.v11.internal.manager.impl.error;

/** The source line of a caller, counted in frames up from the one that asks. */
public class CodeLineNumberManagerImpl {
    public int getCurrentCallLineNumber(int additionalFrames) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        int methodIndex = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if ("getCurrentCallLineNumber".equals(stackTrace[i].getMethodName())) {
                methodIndex = i;
                break;
            }
        }
        int index = methodIndex + additionalFrames + 1;
        if (methodIndex < 0 || index >= stackTrace.length) {
            return 0;
        }
        return stackTrace[index].getLineNumber();
    }
}
