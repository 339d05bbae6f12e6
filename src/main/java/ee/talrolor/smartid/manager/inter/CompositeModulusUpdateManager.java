package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyStatus;
import java.util.ArrayList;

/**
 * Members of CompositeModulusUpdateManagerImpl that its callers use.
 */
public interface CompositeModulusUpdateManager {

    void updateCompositeModulusIfNeeded(String accountUUID, ArrayList<ServiceAccountKeyStatus> accountKeys);
}
