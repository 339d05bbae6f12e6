package ee.talrolor.tse.v11.internal.dto;

/** The operation that an active key state carries out with the server. */
public enum KeyStateOperationType {
    SIGN,
    SUBMIT_CLIENT_SECOND_PART,
    CLONE_DETECTION,
    RE_KEY
}
