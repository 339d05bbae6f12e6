/*
 * Immutable holder that pairs the raw response, passed to BaseResp, with a single KeyReference,
 * which getKeyReference returns as given.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

import ee.talrolor.smartid.dto.KeyReference;

/**
 * POJO representation of server response
 */
public class EncryptKeyResp extends BaseResp {

    public EncryptKeyResp( String rawResp, KeyReference keyRef ) {
        super( rawResp );
        this.keyReference = keyRef;
    }

    public KeyReference getKeyReference() {

        return keyReference;
    }

    /**
     * Wraps the KeyReference's own toString output in quotes, then appends BaseResp's output.
     */
    @Override
    public String toString() {
        return "EncryptKeyResp{" +
                "keyReference='" + keyReference + '\'' +
                "} " + super.toString();
    }

    private static final long serialVersionUID = 2754330424168168384L;

    private final KeyReference keyReference;
}
