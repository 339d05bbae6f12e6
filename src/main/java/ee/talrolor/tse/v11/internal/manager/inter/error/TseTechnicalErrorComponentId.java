package ee.talrolor.tse.v11.internal.manager.inter.error;

/** The component part of a technical error code. */
public enum TseTechnicalErrorComponentId {
    TSE("2");

    private final String id;

    TseTechnicalErrorComponentId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
