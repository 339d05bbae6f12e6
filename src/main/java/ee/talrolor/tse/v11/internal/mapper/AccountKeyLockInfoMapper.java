package ee.talrolor.tse.v11.internal.mapper;

import ee.talrolor.tse.v11.inter.dto.jsonrpc.ApiAccountKeyLockInfo;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.TseAccountKeyStatus;

public class AccountKeyLockInfoMapper {
    public ApiAccountKeyLockInfo toApiNullable(TseAccountKeyStatus.LockInfo lockInfo) {
        if (lockInfo == null) {
            return null;
        }
        return new ApiAccountKeyLockInfo(lockInfo.getLockDurationSec(), lockInfo.getPinAttemptsLeft(),
                lockInfo.getPinAttemptsLeftInTotal(), lockInfo.getNextLockDurationSec(), lockInfo.getWrongAttempts());
    }
}
