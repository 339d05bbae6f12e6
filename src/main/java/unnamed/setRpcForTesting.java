/*
 * Builds a Handler whose messages are asynchronous and posts delayed runnables tagged with a
 * token, using the public calls on API 28 and later and a manual route on older releases. The
 * nested read class holds the calls that only exist from API 28.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.reflect.InvocationTargetException;

public final class setRpcForTesting {
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return read.createAsyncHandler(looper);
        }
        // Before API 28, reach the hidden async constructor by reflection.
        try {
            return Handler.class
                    .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                    .newInstance(looper, null, true);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException ignored) {
        } catch (InvocationTargetException e) {
            // Rethrows what the constructor itself threw, unwrapped, wrapping only checked
            // exceptions in RuntimeException.
            Throwable targetException = e.getCause();
            if (targetException instanceof RuntimeException) {
                throw (RuntimeException) targetException;
            }
            if (targetException instanceof Error) {
                throw (Error) targetException;
            }
            throw new RuntimeException(targetException);
        }
        // Fallback case
        return new Handler(looper);
    }

    public static boolean postDelayedWithToken(Handler handler, Runnable runnable, Object token,
            long delayMillis) {
        if (Build.VERSION.SDK_INT >= 28) {
            return read.postDelayedCompat(handler, runnable, token,
                    delayMillis);
        }
        // The token goes into Message.obj, the field Handler.removeCallbacksAndMessages(token)
        // matches, so these posts can still be cancelled by token.
        Message message = Message.obtain(handler, runnable);
        message.obj = token;
        return handler.sendMessageDelayed(message, delayMillis);
    }

    static class read {
        public static Handler createAsyncHandler(Looper looper) {
            return Handler.createAsync(looper);
        }

        public static boolean postDelayedCompat(Handler handler, Runnable runnable,
                Object token, long delayMillis) {
            return handler.postDelayed(runnable, token, delayMillis);
        }
    }
}
