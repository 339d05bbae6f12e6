/*
 * Describes one remote call: a subclass's doExecute runs the work against a client and reports the
 * outcome through a RequestCallback, while the call also carries the features it needs, an
 * auto-resolve flag and a request code. Builder gathers the operation, features, an optional
 * explicit auto-resolve choice and the request code. build requires the operation and, unless
 * setAutoResolve was called, derives auto-resolve from the features. It returns an HmsClient that
 * receives this builder and the resolved settings.
 */
package unnamed;

import android.os.RemoteException;

public abstract class ApiCall<A extends RemoteApi.Client, ResultT> {
    /**
     * True only when features is non-null and the constructor was asked to auto-resolve.
     */
    private final boolean autoResolve;
    private final Feature[] features;
    private final int requestCode;

    /**
     * Starts a Builder with every default in place: no operation, no features, auto-resolve not
     * chosen, request code 0.
     */
    public static <A extends RemoteApi.Client, ResultT> Builder<A, ResultT> builder() {
        return new Builder<>(null);
    }

    /**
     * A null features array forces auto-resolve off whatever isAutoResolve says; for example
     * (null, true, 5) gives shouldAutoResolve false and getRequestCode 5.
     */
    protected ApiCall(Feature[] features, boolean isAutoResolve, int requestCode) {
        this.features = features;
        this.autoResolve = features != null && isAutoResolve;
        this.requestCode = requestCode;
    }

    /**
     * Leaves the call with no features, no auto-resolve and request code 0.
     */
    @Deprecated
    public ApiCall() {
        features = null;
        this.autoResolve = false;
        requestCode = 0;
    }

    public boolean shouldAutoResolve() {
        return autoResolve;
    }

    /**
     * Returns the stored array reference itself, so changes a caller makes to its elements are
     * seen by this call.
     */
    public final Feature[] getFeatures() {
        return features;
    }

    public final int getRequestCode() {
        return requestCode;
    }

    /**
     * Subclasses do the remote work on the client and hand the result or failure to the callback;
     * a RemoteException may escape.
     */
    protected abstract void doExecute(A client, RequestCallback<ResultT> callback) throws RemoteException;

    public static final class Builder<A extends RemoteApi.Client, ResultT> {
        private boolean autoResolve = false;
        private RemoteOperation api;
        private Feature[] features;
        /**
         * Records whether setAutoResolve was called, so build can tell an explicit false from the
         * default false.
         */
        private boolean hasAutoResolve = false;
        private int requestCode = 0;

        Builder(byte[] marker) {
        }

        private Builder() {
        }

        public final ApiCall<A, ResultT> build() {
            boolean allAvailable = true;
            // The operation is mandatory; without it build fails with IllegalArgumentException
            // before any other setting is looked at.
            if (this.api == null) {
                throw new IllegalArgumentException("execute parameter required");
            }
            // Without an explicit choice, auto-resolve only when every requested feature is available.
            if (!this.hasAutoResolve) {
                Feature[] featureList = this.features;
                // A null or empty feature list turns auto-resolve off. With features {available,
                // unavailable} the loop stops at the second one and auto-resolve becomes false. A
                // null element would throw NullPointerException when its available flag is read.
                if (featureList == null || featureList.length == 0) {
                    allAvailable = false;
                } else {
                    for (Feature feature : featureList) {
                        if (!feature.available) {
                            allAvailable = false;
                            break;
                        }
                    }
                }
                this.autoResolve = allAvailable;
            }
            // This builder is passed along with the settings, and getApi on it exposes the stored
            // operation.
            return new HmsClient(this, this.features, this.autoResolve, this.requestCode);
        }

        /**
         * The field is a raw RemoteOperation, so getApi hands back the operation without its type
         * arguments.
         */
        public final Builder<A, ResultT> setApi(RemoteOperation<A, RequestCallback<ResultT>> api) {
            this.api = api;
            return this;
        }

        /**
         * Calling this with no arguments stores an empty array, which build treats like null when
         * deriving auto-resolve.
         */
        public final Builder<A, ResultT> setFeatures(Feature... features) {
            this.features = features;
            return this;
        }

        /**
         * Marks the choice as explicit, so build keeps this value instead of deriving one from the
         * features.
         */
        public final Builder<A, ResultT> setAutoResolve(boolean autoResolve) {
            this.hasAutoResolve = true;
            this.autoResolve = autoResolve;
            return this;
        }

        public final Builder<A, ResultT> setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        final RemoteOperation getApi() {
            return this.api;
        }
    }
}
