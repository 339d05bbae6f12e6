package ee.talrolor.tse.v11.internal.dto.jsonrpc.payload;

/** The version of the request-data payload that a key state sends to the secure zone. */
public enum SZRequestDataVersion {
    V1
}
