package ee.talrolor.tse.v11.internal.mapper;

import ee.talrolor.tse.v11.inter.dto.jsonrpc.ApiAccountKeyStatus;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.TseAccountKeyStatus;

/** The server's key status as the TSE's callers get it in errors. */
public class AccountKeyStatusMapper {
    private final AccountKeyLockInfoMapper lockInfoMapper;

    public AccountKeyStatusMapper(AccountKeyLockInfoMapper lockInfoMapper) {
        this.lockInfoMapper = lockInfoMapper;
    }

    public ApiAccountKeyStatus toApi(TseAccountKeyStatus status) {
        return new ApiAccountKeyStatus(status.getKeyUUID(), status.getKeyType(), status.getStatus(),
                status.getDocumentNumber(), lockInfoMapper.toApiNullable(status.getLockInfo()));
    }

    public ApiAccountKeyStatus toApiNullable(TseAccountKeyStatus status) {
        return status == null ? null : toApi(status);
    }
}
