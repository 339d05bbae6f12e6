/*
 * Adapts a TimedTip into a Function0. invoke passes the held tip to the static TimedTip.stopTimer
 * and returns its result, and it also updates a static sequence counter shared by all instances.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class SequenceInvoker implements Function0 {
    private static int sequence = 1;
    private static int sequenceBase = 0;
    private TimedTip holder;

    public SequenceInvoker(TimedTip holder) {
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = 2 % 2;
        int next = sequenceBase + 81;
        sequence = next % 128;
        int parity = next % 2;
        TimedTip tip = this.holder;
        if (parity == 0) {
            TimedTip.stopTimer(tip);
            throw null;
        }
        return TimedTip.stopTimer(tip);
    }
}
