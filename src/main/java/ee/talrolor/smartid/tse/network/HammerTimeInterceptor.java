/*
 * Holds back each outgoing HTTP request until a minimum interval has passed since the last
 * recorded hammer-time event. intercept calls addDelayIfNeeded before passing the request down the
 * chain. addDelayIfNeeded gets the wait from computeRemainingDelay, logs it in seconds and blocks
 * the calling thread for that long. computeRemainingDelay reads the stored event timestamp and the
 * minimum delay from ResourceAccess, and the current time from WallClock.
 */
package ee.talrolor.smartid.tse.network;

import android.os.SystemClock;

import ee.talrolor.smartid.tse.inter.LogAccess;
import ee.talrolor.smartid.tse.inter.ResourceAccess;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.tse.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

import okhttp3.Request;

/**
 * Interceptor used for injecting the "hammering" avoidance mechanism in order to not have the
 * Smart-ID TS Enabler hammer the remote.
 *
 */
final class HammerTimeInterceptor implements Interceptor {

  // Counters that drive the branch selection in the methods below.
  private static int branchCounter;
  private static int branchSeed = 1;

  /**
   * Source of the last hammer-time event timestamp and the minimum interactive request delay; both
   * are read again on every delay computation.
   */
  private final ResourceAccess resources;

  /**
   * Gives the current time in milliseconds, which is compared with the stored event timestamp.
   */
  private final WallClock clock;

  private LogAccess log = Log.getInstance(this);

  public HammerTimeInterceptor(ResourceAccess resources, WallClock clock) {
    this.resources = resources;
    this.clock = clock;
  }

  @Override
  public final Response intercept(Interceptor.Chain chain) throws IOException {
    int zero = 2 % 2;
    int entry = branchSeed + 23;
    branchCounter = entry % 128;
    if (entry % 2 == 0) {
      Request request = chain.request();
      // The wait runs before chain.proceed, so the request itself is held back and the
      // interceptor's thread stays blocked meanwhile.
      addDelayIfNeeded();
      Response response = chain.proceed(request);
      int exit = branchSeed + 59;
      branchCounter = exit % 128;
      if (exit % 2 != 0) {
        int trap = 68 / 0;
      }
      return response;
    }
    Request request = chain.request();
    addDelayIfNeeded();
    chain.proceed(request);
    ((Object) null).hashCode();
    throw null;
  }

  /**
   * Returns the milliseconds still missing from the minimum delay, or 0. Example: minimum 5000,
   * event at 10000, now 12000 gives an elapsed time of 2000 and a result of 3000. The result is 0
   * when the clock is negative, the event lies in the future, the minimum is not positive, or the
   * minimum has already elapsed.
   */
  private long computeRemainingDelay() {
    int zero = 2 % 2;
    long currentTimeMillis = this.clock.currentTimeMillis();
    long delay = 0L;
    if (currentTimeMillis >= 0L) {
      int step = branchSeed + 57;
      branchCounter = step % 128;
      int parity = step % 2;
      // Without this check, a stored timestamp later than now would give a negative elapsed time
      // and a wait longer than the minimum.
      if (this.clock.currentTimeMillis() >= this.resources.getLastHammerTimeEventTimestamp()) {
        if (this.resources.getMinInteractiveRequestDelay() <= 0L) {
          int skip = branchSeed + 65;
          branchCounter = skip % 128;
          int skipParity = skip % 2;
        } else {
          long elapsed = this.clock.currentTimeMillis() - this.resources.getLastHammerTimeEventTimestamp();
          if (this.resources.getMinInteractiveRequestDelay() > elapsed) {
            // Elapsed time is not negative here, so the result never exceeds the configured
            // minimum.
            delay = this.resources.getMinInteractiveRequestDelay() - elapsed;
          }
        }
      }
    }
    int exit = branchSeed + 51;
    branchCounter = exit % 128;
    if (exit % 2 != 0) {
      int trap = 35 / 0;
    }
    return delay;
  }

  private void addDelayIfNeeded() {
    int zero = 2 % 2;
    int entry = branchCounter + 33;
    branchSeed = entry % 128;
    delaying: {
      long remainingDelay;
      if (entry % 2 == 0) {
        remainingDelay = computeRemainingDelay();
        if (remainingDelay <= 0L) {
          break delaying;
        }
      } else {
        remainingDelay = computeRemainingDelay();
        if (remainingDelay <= 0L) {
          break delaying;
        }
      }
      LogAccess logAccess = this.log;
      StringBuilder sb = new StringBuilder();
      sb.append("addDelayIfNeeded - Delaying the request for ");
      // Milliseconds are turned into seconds only for the log text, so 3000 is shown as 3.0.
      sb.append(remainingDelay / 1000.0d);
      sb.append(" sec");
      logAccess.d(sb.toString());
      // Android's SystemClock.sleep ignores interrupts, so the full delay always runs.
      SystemClock.sleep(remainingDelay);
    }
    int exit = branchSeed + 85;
    branchCounter = exit % 128;
    if (exit % 2 != 0) {
      throw null;
    }
  }
}
