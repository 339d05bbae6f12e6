package ee.talrolor.tse.v11.internal.manager.inter.error;

/** The class part of a technical error code: where in the TSE the error arose. */
public enum TseTechnicalErrorClassId {
    TSE_IMPL("01"),
    KEY_MANAGER("02"),
    KEY_STATE_MANAGER("03"),
    KEY_STATE_RUNNABLE("04");

    private final String id;

    TseTechnicalErrorClassId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
