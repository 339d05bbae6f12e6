package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.dto.upgrade.v1.V1AccountWrapper;
import java.util.ArrayList;

/**
 * Members of AccountViewMapperImpl that its callers use.
 */
public interface AccountViewMapper {

    ArrayList<String> mapForTSEUsableKeyIds(ArrayList<AccountState> accountList, long tseVersionCode);

    ArrayList<V1AccountWrapper> mapForUIToPublicAccountList(ArrayList<AccountState> accountList);
}
