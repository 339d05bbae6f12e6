package ee.talrolor.smartid.manager.inter.error;

import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;

/**
 * Members of TechnicalErrorCodeManagerImpl that its callers use.
 */
public interface TechnicalErrorCodeManager {

    String createTechnicalErrorCode(long errorCode, TechnicalErrorComponentId componentId, TechnicalErrorClassId classId, int stackIndex);
}
