/*
 * Immutable event value, seen through postTask, that holds a payload, a priority and optional
 * product data, while code and event context are always null. The constructor rejects a null
 * payload or a null priority. equals and hashCode use the three set fields, so any postTask with
 * the same values compares equal.
 */
package unnamed;

public final class CommonCodeBusInterceptor<T> extends postTask<T> {
    private final Integer code;
    private final T payload;
    private final SystemManager priority;
    private final removeValueOnly productData;
    private final ApkResolutionFailedManager eventContext;

    /**
     * Payload is checked before priority, so a call with both null reports "Null payload".
     */
    public CommonCodeBusInterceptor(T payload, SystemManager priority, removeValueOnly productData) {
        code = null;
        if (payload != null) {
            this.payload = payload;
            if (priority != null) {
                this.priority = priority;
                this.productData = productData;
                eventContext = null;
                return;
            }
            throw new NullPointerException("Null priority");
        }
        throw new NullPointerException("Null payload");
    }

    @Override
    public final Integer getCode() {
        return code;
    }

    @Override
    public final T getPayload() {
        return payload;
    }

    @Override
    public final SystemManager getPriority() {
        return priority;
    }

    @Override
    public final removeValueOnly getProductData() {
        return productData;
    }

    @Override
    public final ApkResolutionFailedManager getEventContext() {
        return eventContext;
    }

    @Override
    public final String toString() {
        return "Event{code=" + code + ", payload=" + payload + ", priority=" + priority + ", productData=" + productData + ", eventContext=" + eventContext + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof postTask) {
            postTask other = (postTask) obj;
            // The other's code must be null to match this object's code, which is always null;
            // payload and priority are compared with equals because the constructor guarantees
            // both are non-null.
            if (other.getCode() == null && payload.equals(other.getPayload()) && priority.equals(other.getPriority())) {
                removeValueOnly removevalueonly = productData;
                // productData may be null, and null matches only null; the other's event context
                // must also be null, as it is here.
                if ((removevalueonly == null ? other.getProductData() == null : removevalueonly.equals(other.getProductData())) && other.getEventContext() == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field's hash is xor-ed in and multiplied by 1000003 in turn, and a null productData
        // contributes 0; code and event context add nothing because they are always null.
        return (((((this.payload.hashCode() ^ 0xd5009d89) * 1000003) ^ this.priority.hashCode()) * 1000003) ^ (this.productData == null ? 0 : this.productData.hashCode())) * 1000003;
    }
}
