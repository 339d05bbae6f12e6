/*
 * Runs a background thread that passes only the most recent enqueued item to a callback, with a
 * pause of the current timeout before each wait for an item. enqueue replaces whatever is pending
 * in a one-slot queue. The loop sleeps, blocks on take, and then calls the callback if the thread
 * is still running. run, setTimeout and shutdown reach their work through the static dispatch
 * method, and setTimeout and shutdown interrupt the thread so that a sleep or take in progress
 * ends early.
 */
package com.jallelor.sdk.core.geometry2;

import com.jallelor.sdk.core.network.model.proto.ClientMotion;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

public final class ConsumerThread<T> extends Thread {
    private static int sequenceIndex = 1;
    private static int sequenceNext = 0;
    private Callback<T> callback;
    /**
     * Cleared only by the shutdown branch; it is checked before each wait and again after take, so
     * an item taken after shutdown never reaches the callback.
     */
    private boolean running = true;
    /**
     * Capacity 1: together with the clear in enqueue, at most one item waits, and a newer item
     * replaces an older one not yet taken.
     */
    private BlockingDeque<T> queue = new LinkedBlockingDeque<>(1);
    /**
     * Milliseconds slept before each take after the first pass; with 350, the next take starts no
     * sooner than 350 ms after the previous callback returns.
     */
    private long timeout = 350;

    // Opaque dispatch: the fixed selector arguments pick shutdown, the consumer loop or the timeout update.
    public static Object dispatch_stateMachine(int seed, int event, int seq, Object[] args, int call, int mode, int energy) {
        // The route value depends only on the arguments: 1 runs setTimeout, 2 runs consumeLoop,
        // and any other value runs the shutdown branch below.
        int inverseB = ~seq;
        int inverseC = ~(inverseB | mode);
        int mix = ~(inverseB | event) | inverseC | ~(mode | event);
        int composite = ~(inverseB | ~event) | inverseC;
        int bitmask = ~(event | seq) | ~(~mode | seq);
        int sum = seq + mode + call + 929125522 * energy + 1849324972 * seed;
        int sumSq = sum * sum;
        int stateKey = -2058557531 * seq - 518432259 + -2058559676 * mode + mix * -715 + composite * -715
                + bitmask * 715 + -2058558961 * call + 548722830 * energy + 1549712660 * seed + -2087387136 * sumSq;
        int route = seq * 1419820811 + 1146290176 + mode * -1462591364 + mix * 470851707 + composite * 470851707
                + bitmask * -470851707 + call * -1933443072 + energy * -291241984 + seed * 1012400128
                + sumSq * -1810169856 + stateKey * stateKey * -343605248;
        if (route != 1) {
            if (route != 2) {
                ConsumerThread consumerThread = (ConsumerThread) args[0];
                int next = sequenceNext;
                sequenceIndex = (((next | 0x63) << 1) - (next ^ 0x63)) % 128;
                // running is cleared before the interrupt, so when the loop wakes from sleep or
                // take its while check sees false and exits.
                consumerThread.running = false;
                consumerThread.interrupt();
                int current = sequenceIndex;
                int combined = current | 0x77;
                sequenceNext = ((combined << 1) - ~-(~(current & 0x77) & combined) - 1) % 128;
                return null;
            }
            return consumeLoop(args);
        }
        return setTimeout(args);
    }

    public final void enqueue(T obj) {
        // Locking on this makes clear and offer one step against other enqueue calls, so the last
        // caller's item is the one kept.
        synchronized (this) {
            int current = sequenceNext;
            int step = ((current | 0x49) << 1) - (current ^ 0x49);
            sequenceIndex = step % 128;
            if (step % 2 == 0) {
                queue.clear();
                queue.offer(obj);
                throw new ArithmeticException();
            }
            // Every add happens here under the lock, so the slot is empty after the clear and the
            // offer succeeds without blocking.
            queue.clear();
            queue.offer(obj);
        }
    }

    private static Object setTimeout(Object[] objArr) {
        ConsumerThread consumerThread = (ConsumerThread) objArr[0];
        long value = ((Number) objArr[1]).longValue();
        int current = sequenceIndex;
        int step = (current & ~0x53 | ~current & 0x53) + ((current & 0x53) << 1);
        sequenceNext = step % 128;
        if (step % 2 != 0) {
            consumerThread.timeout = value;
            consumerThread.interrupt();
            throw new ArithmeticException();
        }
        // The new timeout is used at the loop's next sleep; the interrupt cuts a current sleep or
        // take short so that this happens at once.
        consumerThread.timeout = value;
        consumerThread.interrupt();
        int next = sequenceIndex + 91;
        sequenceNext = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    public final void setTimeout(long j) {
        Object[] args = {this, Long.valueOf(j)};
        int event = ClientMotion.VectorSeries.SeedSource.nextSeed();
        int call = ClientMotion.VectorSeries.SeedSource.nextSeed();
        int energy = ClientMotion.VectorSeries.SeedSource.nextSeed();
        dispatch_stateMachine(ClientMotion.VectorSeries.SeedSource.nextSeed(), event, -1656228743, args, call, 1656228744, energy);
    }

    private static Object consumeLoop(Object[] args) {
        ConsumerThread consumerThread = (ConsumerThread) args[0];
        int start = (sequenceIndex + 109) % 128;
        sequenceNext = start;
        int common = start & 0x29;
        int merged = start ^ 0x29 | common;
        int step = (common ^ merged) + ((merged & common) << 1);
        sequenceIndex = step % 128;
        // Zero on the first pass, so the first item is taken without a pause.
        long delay = 0L;
        while (consumerThread.running) {
            int current = sequenceNext;
            int doubled = (current ^ 0x39 | current & 0x39) << 1;
            int negated = -(current & ~0x39 | ~current & 0x39);
            sequenceIndex = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
            try {
                // An interrupt that arrives during a callback is not lost: the flag stays set, and
                // this sleep throws at once.
                Thread.sleep(delay);
                // Blocks until enqueue supplies an item and leaves the slot empty, so each item is
                // delivered at most once.
                Object item = consumerThread.queue.take();
                if (consumerThread.running) {
                    int next = sequenceNext;
                    int low = next & 0x4d;
                    int high = (next ^ 0x4d | low) << 1;
                    int negatedSum = -((next | 0x4d) & ~low);
                    int total = ((high | negatedSum) << 1) - (negatedSum ^ high);
                    sequenceIndex = total % 128;
                    if (total % 2 != 0) {
                        consumerThread.callback.call(item);
                    } else {
                        consumerThread.callback.call(item);
                        throw new ArithmeticException();
                    }
                    int latest = sequenceNext;
                    sequenceIndex = (((latest | 0x27) << 1) - (latest ^ 0x27)) % 128;
                }
                sequenceIndex = (sequenceNext + 3) % 128;
            } catch (InterruptedException e) {
                // Woken by setTimeout or shutdown; the loop re-reads the state.
            }
            // Reached after both a delivery and an interrupt, so a timeout changed by setTimeout
            // applies to the next sleep.
            delay = consumerThread.timeout;
            int latest = sequenceIndex;
            sequenceNext = ((latest ^ 0x51) + ((latest & 0x51) << 1)) % 128;
        }
        // Dropped once the loop ends, so this thread no longer holds the callback.
        consumerThread.callback = null;
        int next = sequenceNext + 45;
        sequenceIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    @Override
    public final void run() {
        Object[] args = {this};
        int event = ClientMotion.VectorSeries.SeedSource.nextSeed();
        int call = ClientMotion.VectorSeries.SeedSource.nextSeed();
        int energy = ClientMotion.VectorSeries.SeedSource.nextSeed();
        dispatch_stateMachine(ClientMotion.VectorSeries.SeedSource.nextSeed(), event, 365335883, args, call, -365335881, energy);
    }

    public final void shutdown() {
        Object[] args = {this};
        int event = ClientMotion.VectorSeries.SeedSource.nextSeed();
        int call = ClientMotion.VectorSeries.SeedSource.nextSeed();
        int energy = ClientMotion.VectorSeries.SeedSource.nextSeed();
        dispatch_stateMachine(ClientMotion.VectorSeries.SeedSource.nextSeed(), event, -1219615890, args, call, 1219615890, energy);
    }

    /**
     * Receives each delivered item on the consumer thread, not on the thread that called enqueue.
     */
    public interface Callback<T> {
        void call(T t);
    }

    /**
     * The callback is assigned before start(), so the new thread sees it; the thread runs as soon
     * as the object is built.
     */
    public ConsumerThread(Callback<T> callback2) {
        this.callback = callback2;
        start();
    }
}
