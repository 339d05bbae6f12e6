/*
 * Turns a payload, an index and a listener into a PendingRequest. The request is tagged thick or
 * thin from the stored ModelConfig, and the assembled builder is passed to RequestFactory.
 */
package unnamed;

public final class RequestCreator {
    private ModelConfig config;

    public RequestCreator(ModelConfig config) {
        this.config = config;
    }

    public final PendingRequest createRequest(Object obj, int i, RequestListener listener) {
        ModelConfig options = this.config;
        // obj must be a RequestPayload, or the cast throws ClassCastException.
        RequestPayload payload = (RequestPayload) obj;
        ConfigBuilder3 configBuilder3 = new ConfigBuilder3();
        configBuilder3.setInfoSource(options.thickModel ? ModelType.TYPE_THICK : ModelType.TYPE_THIN);
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.setIndex(Integer.valueOf(i));
        requestBuilder.setPayload(payload);
        requestBuilder.setListener(listener);
        configBuilder3.setJsonInfo(requestBuilder.build());
        return RequestFactory.create(configBuilder3);
    }
}
