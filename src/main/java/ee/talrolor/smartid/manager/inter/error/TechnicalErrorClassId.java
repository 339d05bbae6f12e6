package ee.talrolor.smartid.manager.inter.error;

/** The class part of a technical error code: where the error arose (the TSE's ids as the engine gives them). */
public enum TechnicalErrorClassId {
    TSE_IMPL("01"),
    KEY_MANAGER("02"),
    KEY_STATE_MANAGER("03"),
    KEY_STATE_RUNNABLE("04"),
    SPLIT_KEY_SERVICE("05"),
    ACCOUNT_CREATION_MANAGER_IMPL("06"),
    CALLBACK_MANAGER_IMPL("07"),
    DELETE_ACCOUNT_MANAGER_IMPL("08"),
    DEVICE_ATTESTATION_MANAGER_IMPL("09"),
    DEVICE_CREDENTIAL_MANAGER_IMPL("10"),
    GET_ACCOUNT_STATUS_MANAGER_IMPL("11"),
    LOCAL_PENDING_STATE_MANAGER_IMPL("12"),
    PLAY_INTEGRITY_WORKER_IMPL("13"),
    PRNG_TEST_MANAGER_IMPL("14"),
    PUSH_NOTIFICATION_TOKEN_MANAGER_IMPL("15"),
    REGISTRATION_TOKEN_MANAGER_IMPL("16"),
    SERVICE_PROPERTIES_MANAGER_IMPL("17"),
    SYS_INTEGRITY_WORKER_IMPL("18"),
    TRANSACTION_AND_RP_REQUEST_MANAGER_IMPL("19"),
    UPDATE_DEVICE_MANAGER_IMPL("20");

    private final String id;

    TechnicalErrorClassId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
