package ee.talrolor.smartid.dto.jsonrpc.resp;

/**
 * This class holds the transaction data together with the RP request UUID it was created for.
 */
public class CreateTransactionForRpRequestResp extends GetTransactionResp {

    /**
     * Transaction fields come from respCopy through the superclass constructor. Only the RP
     * request UUID is added here.
     */
    public CreateTransactionForRpRequestResp(String rpRequestUUID, GetTransactionResp respCopy) {
        super(respCopy);
        this.rpRequestUUID = rpRequestUUID;
    }

    public String getRpRequestUUID() {
        return rpRequestUUID;
    }

    @Override
    public String toString() {
        return "CreateTransactionForRpRequestResp{" +
                "rpRequestUUID='" + rpRequestUUID + '\'' +
                "} " + super.toString();
    }

    private static final long serialVersionUID = 248742079455863550L;

    private final String rpRequestUUID;
}
