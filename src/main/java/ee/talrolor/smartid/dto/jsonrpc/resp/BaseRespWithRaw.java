/*
 * Adds to BaseResp a second string, the raw result part of the response, which is passed in at
 * construction and held unchanged in a final field.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

/**
 * An extension of BaseResp used to hang onto the original response result.
 */
public class BaseRespWithRaw extends BaseResp {

    public BaseRespWithRaw(String rawResp, String rawResponseResult) {
        super(rawResp);
        this.rawResponseResult = rawResponseResult;
    }

    public String getRawResponseResult() {
        return rawResponseResult;
    }

    /**
     * Lists rawResponseResult first and then appends BaseResp's own toString output after a space.
     */
    @Override
    public String toString() {
        return "BaseRespWithRaw{" +
                "rawResponseResult='" + rawResponseResult + '\'' +
                "} " + super.toString();
    }

    private static final long serialVersionUID = -7439612788575039137L;

    private final String rawResponseResult;
}
