/*
 * Builds a GetAccountStatusResp from a parsed account status result, that result's serialized text
 * and a tag, copying each account field across unchanged.
 */
package ee.talrolor.smartid.mapper.impl;

import ee.talrolor.smartid.dto.jsonrpc.resp.GetAccountStatusResp;
import ee.talrolor.smartid.dto.jsonrpc.result.GetAccountStatusResult;
import ee.talrolor.smartid.mapper.inter.GetAccountStatusMapper;

import java.util.Objects;

public final class GetAccountStatusMapperImpl implements GetAccountStatusMapper {
    @Override
    public GetAccountStatusResp toResp(GetAccountStatusResult result, String resultSerialized,
                                       String tag) {
        // All three inputs are required, and they are checked before anything is built; a null one
        // throws a NullPointerException named after that argument.
        Objects.requireNonNull(result, "result");
        Objects.requireNonNull(resultSerialized, "resultSerialized");
        Objects.requireNonNull(tag, "tag");
        return new GetAccountStatusResp(tag, resultSerialized, result.getAccountUUID(),
                result.getNumberOfAccounts(), result.getStatus(), result.getRegistration(),
                result.getKeys(),
                result.getPushConfiguration());
    }
}
