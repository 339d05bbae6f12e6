package nl.galtatia.nfcjmrtd;

/**
 * Settings of the app's own (stored) preferences that override the read request's configuration:
 * extended-length APDUs with their block size, and the minimal IsoDep timeout (0: not set).
 */
public class InternalConfiguration {
    private Boolean extendedLengthAPDUEnabled;
    private Integer extendedLengthMaxBufferBlockSize;
    private int nfcMinimalIsoDepTimeout;

    public Boolean getExtendedLengthAPDUEnabled() {
        return extendedLengthAPDUEnabled;
    }

    public void setExtendedLengthAPDUEnabled(Boolean extendedLengthAPDUEnabled) {
        this.extendedLengthAPDUEnabled = extendedLengthAPDUEnabled;
    }

    public Integer getExtendedLengthMaxBufferBlockSize() {
        return extendedLengthMaxBufferBlockSize;
    }

    public void setExtendedLengthMaxBufferBlockSize(Integer extendedLengthMaxBufferBlockSize) {
        this.extendedLengthMaxBufferBlockSize = extendedLengthMaxBufferBlockSize;
    }

    public int getNfcMinimalIsoDepTimeout() {
        return nfcMinimalIsoDepTimeout;
    }

    public void setNfcMinimalIsoDepTimeout(int nfcMinimalIsoDepTimeout) {
        this.nfcMinimalIsoDepTimeout = nfcMinimalIsoDepTimeout;
    }
}
