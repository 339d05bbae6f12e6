package ee.talrolor.smartid.manager.inter.error;


/**
 * Members of TechnicalErrorCodeManagerImpl that its callers use.
 */
public interface TechnicalErrorCodeManager {

    String createTechnicalErrorCode(long errorCode, TechnicalErrorComponentId componentId, TechnicalErrorClassId classId, int stackIndex);
}
