package ee.talrolor.smartid.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ee.talrolor.smartid.dto.jsonrpc.resp.ConfirmTransactionResp;
import ee.talrolor.smartid.mapper.confirmtransaction.ConfirmTransactionRespMapper;
import ee.talrolor.smartid.mapper.confirmtransaction.SignatureMapper;

import org.junit.Test;

/** A confirmed transaction reaches the app with the final signature that the v11 TSE's result carries. */
public class ConfirmTransactionRespMapperTest {

    @Test
    public void theTseSignatureReachesTheServiceResult() {
        ConfirmTransactionResp resp = new ConfirmTransactionRespMapper(new SignatureMapper()).toService(
                new ee.talrolor.tse.v11.inter.dto.resp.ConfirmTransactionResp("tx-1", "tag-1", "c2lnbmF0dXJl"), "https://rp/cb");
        assertEquals("tx-1", resp.getTransactionUUID());
        assertEquals("c2lnbmF0dXJl", resp.getSignature().getValue());
        assertNull(resp.getSignature().getScheme());
        assertEquals("https://rp/cb", resp.getCallbackUrl());
    }
}
