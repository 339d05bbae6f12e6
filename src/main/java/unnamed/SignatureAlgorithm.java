/*
 * Holds a thread pool sized from the processor count, together with an rpChallenge object created
 * alongside it.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class SignatureAlgorithm {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static SignatureAlgorithm instance;
    public final ThreadPoolExecutor executor;
    public final getRpChallenge rpChallenge;

    public SignatureAlgorithm(long keepAliveMillis) {
        getHashAlgorithm threadFactory = new getHashAlgorithm();
        int i = CPU_COUNT;
        // Core and maximum size are both twice the CPU count, so 8 threads on 4 cores. The
        // unbounded queue makes extra tasks wait rather than enlarge the pool.
        this.executor = new ThreadPoolExecutor(i << 1, i << 1, keepAliveMillis, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), threadFactory);
        this.rpChallenge = new getRpChallenge();
    }
}
