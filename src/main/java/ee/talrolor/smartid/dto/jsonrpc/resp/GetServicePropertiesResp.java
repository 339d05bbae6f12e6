/*
 * Response holding a request id and a ServiceProperties object. The object is stored as given,
 * returned unchanged by getProperties, and printed by toString before the parent's text.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

import ee.talrolor.smartid.dto.jsonrpc.ServiceProperties;

public class GetServicePropertiesResp extends BaseResp {
    private static final long serialVersionUID = 4097869293956782264L;
    private final ServiceProperties properties;

    public GetServicePropertiesResp(String id, ServiceProperties properties) {
        super(id);
        this.properties = properties;
    }

    public ServiceProperties getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        return "GetServicePropertiesResp{" +
                "properties=" + properties +
                "} " + super.toString();
    }
}
