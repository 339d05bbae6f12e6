package ee.talrolor.smartid.inter;

import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;

/**
 * Where errors arise: the service access they are built with and the ids of their technical code.
 */
public interface SmartIdErrorContext {

    ErrorContextAccess getErrorContextAccess();

    TechnicalErrorClassId getTechnicalErrorClassId();

    TechnicalErrorComponentId getTechnicalErrorComponentId();
}
