/*
 * Immutable result of key generation, holding a list of KeyReference objects and a long duration
 * value alongside the raw response passed to BaseResp.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

import ee.talrolor.smartid.dto.KeyReference;

import java.util.ArrayList;

/**
 * Resp after key generation
 */
public class GenerateKeysResp extends BaseResp {

    public GenerateKeysResp(String rawResp, ArrayList<KeyReference> keyRefs, long timeTakenMs ) {
        super(rawResp);
        this.keyRefs = keyRefs;
        this.timeTakenMs = timeTakenMs;
    }

    public ArrayList<KeyReference> getKeyRefs() {

        return keyRefs;
    }

    /**
     * The getter is spelled getTimeTakenMS, with a capital S, while the field and constructor
     * parameter are timeTakenMs; it returns the long exactly as passed in, with no unit
     * conversion.
     */
    public long getTimeTakenMS() {

        return timeTakenMs;
    }

    @Override
    public String toString() {
        return "GenerateKeysResp{" +
                "keyRefs=" + keyRefs +
                ", timeTakenMs=" + timeTakenMs +
                '}';
    }

    private static final long serialVersionUID = -8655216834434140924L;

    private final ArrayList<KeyReference> keyRefs;

    private final long timeTakenMs;
}
