/*
 * Tries a list of producers in order for a request's resizeOptions and uses the first that reports
 * it can provide them. tryProduceFrom scans from a given index and hands the request to the match
 * behind a wrapping consumer. On a missing or undersized final result, or on a failure, that
 * wrapper calls tryProduceFrom again from the next index. When no producer remains, the consumer
 * gets a null final result, or the failure if the request failed.
 */
package unnamed;

public final class BusResponseResult implements unregisterResponseCallback<getSubjectId> {
    private final setCode<getSubjectId>[] codeList;

    public BusResponseResult(setCode<getSubjectId>... inputList) {
        this.codeList = inputList;
        // An empty list is rejected at construction, so tryProduceFrom always has at least one
        // entry to check.
        if (inputList.length <= 0) {
            throw new IndexOutOfBoundsException(escapeDoubleQuotesAndBackslashes.describeIndex(inputList.length, "index"));
        }
    }

    @Override
    public final void produceResults(removeKey<getSubjectId> result, setApplicationContext intent) {
        getNullValueValue nullInfo = intent.getRequest().resizeOptions;
        // Without resizeOptions no producer is asked, and a null final result is sent at once.
        if (nullInfo == null) {
            result.onNewResult(null, 1);
            return;
        }
        if (!tryProduceFrom(0, result, intent)) {
            result.onNewResult(null, 1);
        }
    }

    /**
     * Returns false when no producer at or after startIndex accepts the options, which leaves
     * finishing the consumer to the caller. Example: with three producers where only index 2
     * accepts, a call from 0 hands the request to index 2, and a later retry from 3 returns false.
     */
    final boolean tryProduceFrom(int startIndex, removeKey<getSubjectId> output, setApplicationContext item) {
        getNullValueValue targetNullInfo = item.getRequest().resizeOptions;
        int matchingIndex = -1;
        for (int i = startIndex; i < codeList.length; i++) {
            if (codeList[i].canProvide(targetNullInfo)) {
                matchingIndex = i;
                break;
            }
        }
        if (matchingIndex == -1) {
            return false;
        }
        setCode<getSubjectId> targetProducer = codeList[matchingIndex];
        IconCompatParcelizer wrapperConsumer = new IconCompatParcelizer(output, item, matchingIndex);
        targetProducer.produceResults(wrapperConsumer, item);
        return true;
    }

    final class IconCompatParcelizer extends saveMap {
        private final int index;
        private final setApplicationContext context;
        private final getNullValueValue value;
        private BusResponseResult outer;

        @Override
        protected final void onNewResultImpl(Object o, int flags) {
            getSubjectId subject = (getSubjectId) o;
            // A null intermediate result is dropped: it neither reaches the consumer nor starts a
            // fallback.
            if (subject != null) {
                // Intermediate results pass through whatever their size; only a final one must
                // pass isBigEnough.
                boolean notLast = (flags & 1) != 1;
                if (notLast || setIntent.isBigEnough(subject, value)) {
                    consumer.onNewResult(subject, flags);
                    return;
                }
            }
            // A final result that is missing or too small falls through to the next producer.
            if ((flags & 1) == 1) {
                if (subject != null) {
                    // The rejected result is closed before the fallback, since it is not passed
                    // on.
                    subject.close();
                }
                if (!outer.tryProduceFrom(index + 1, consumer, context)) {
                    consumer.onNewResult(null, 1);
                }
            }
        }

        public IconCompatParcelizer(removeKey<getSubjectId> removeKey, setApplicationContext setApplicationContext, int i) {
            super(removeKey);
            this.outer = BusResponseResult.this;
            this.context = setApplicationContext;
            this.index = i;
            // The options are read once from the request, so every result is checked against the
            // same target.
            this.value = setApplicationContext.getRequest().resizeOptions;
        }

        @Override
        protected final void onFailureImpl(Throwable t) {
            if (!outer.tryProduceFrom(index + 1, consumer, context)) {
                consumer.onFailure(t);
            }
        }
    }
}
