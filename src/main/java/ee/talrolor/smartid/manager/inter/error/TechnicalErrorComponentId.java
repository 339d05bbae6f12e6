package ee.talrolor.smartid.manager.inter.error;

/** The component part of a technical error code (the TSE's id as the engine gives it). */
public enum TechnicalErrorComponentId {
    SERVICE("1"),
    TSE("2");

    private final String id;

    TechnicalErrorComponentId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
