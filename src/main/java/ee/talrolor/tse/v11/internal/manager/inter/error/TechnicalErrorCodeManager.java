package ee.talrolor.tse.v11.internal.manager.inter.error;

/** Builds the technical code of an error: the code, where it arose, the source line and a Luhn digit. */
public interface TechnicalErrorCodeManager {
    String createTechnicalErrorCode(long errorCode, TseTechnicalErrorComponentId componentId,
            TseTechnicalErrorClassId classId, int stackIndex);
}
