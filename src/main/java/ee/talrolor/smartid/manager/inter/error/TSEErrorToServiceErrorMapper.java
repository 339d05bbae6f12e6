package ee.talrolor.smartid.manager.inter.error;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.tse.v11.inter.dto.TseError;

/**
 * Members of TSEErrorToServiceErrorMapperImpl that its callers use.
 */
public interface TSEErrorToServiceErrorMapper {

    SmartIdError map(TseError tseError);
}
