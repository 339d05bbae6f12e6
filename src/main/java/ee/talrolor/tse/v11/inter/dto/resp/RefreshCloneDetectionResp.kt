package ee.talrolor.tse.v11.inter.dto.resp

data class RefreshCloneDetectionResp(
    val tag: String?
)
