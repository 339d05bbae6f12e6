/*
 * Answers two process-wide questions, whether the current process is isolated and what it is
 * named, and caches each answer in a static field. From API 28 both come from platform calls.
 * Earlier releases invoke Process.isIsolated by reflection and read the first line of
 * /proc/<pid>/cmdline.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.os.Process;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class Size {
    private static String processName = null;
    /**
     * A Boolean rather than a boolean, so that null can mean not yet computed, as distinct from
     * false.
     */
    private static Boolean isIsolatedCache;
    /**
     * Zero means the pid has not been read yet.
     */
    private static int cachedPid = 0;

    public static boolean isIsolated() {
        Boolean isolated = isIsolatedCache;
        if (isolated == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                isolated = Process.isIsolated();
            } else {
                try {
                    // Below API 28 the method is reached by reflection.
                    Object result = lambdasmsWithPhoneNumber2comhuaweihmsflutteraccounthandlersHwSmsManager.invokeStaticMethod(Process.class, "isIsolated");
                    if (result == null) {
                        // A null result is rejected rather than cached.
                        throw new obtainHashCode(startSmsVerification.format("expected a non-null reference", new Object[0]));
                    }
                    isolated = (Boolean) result;
                } catch (ReflectiveOperationException e) {
                    // Any reflective failure counts as not isolated and is cached like a real
                    // answer.
                    isolated = Boolean.FALSE;
                }
            }
            isIsolatedCache = isolated;
        }
        return isolated;
    }

    public static String getProcessName() {
        // A null name is recomputed on each call, so a failed /proc read is retried the next time.
        if (processName == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
            } else {
                int i = cachedPid;
                if (i == 0) {
                    int myPid = Process.myPid();
                    cachedPid = myPid;
                    i = myPid;
                }
                String str = null;
                // A pid of zero or less skips the read and leaves the name null.
                if (i > 0) {
                    // Read the process name from /proc/<pid>/cmdline
                    BufferedReader bufferedReader = null;
                    try {
                        // Capacity is the pid's digit count plus 14, the length of "/proc/" and
                        // "/cmdline" together; pid 1234 gives 18, exactly the length of
                        // "/proc/1234/cmdline".
                        StringBuilder sb = new StringBuilder(String.valueOf(i).length() + 14);
                        sb.append("/proc/");
                        sb.append(i);
                        sb.append("/cmdline");
                        String path = sb.toString();
                        // Disk reads are allowed under StrictMode only while the file is opened,
                        // and the old policy is restored in finally even if opening throws.
                        StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
                        try {
                            bufferedReader = new BufferedReader(new FileReader(path));
                        } finally {
                            StrictMode.setThreadPolicy(threadPolicy);
                        }
                        String readLine = bufferedReader.readLine();
                        // An empty file yields no line, and the NullPointerException thrown then
                        // is not caught here, so it reaches the caller after the reader is closed.
                        if (readLine == null) {
                            throw new NullPointerException("null reference");
                        }
                        // cmdline separates arguments with NUL characters, and trim strips leading
                        // and trailing ones because they sort below space.
                        str = readLine.trim();
                    } catch (IOException e) {
                        // Process name stays unknown
                    } finally {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
                processName = str;
            }
        }
        return processName;
    }
}
