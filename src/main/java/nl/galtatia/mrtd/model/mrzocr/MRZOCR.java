package nl.galtatia.mrtd.model.mrzocr;

import nl.galtatia.mrtd.model.Dimension;
import nl.galtatia.mrtd.model.OCRConfiguration;
import nl.galtatia.mrtd.model.Timestamped;

/**
 * Session record of the camera's MRZ reading (MRZOCRView): the screen it ran on, the OCR settings last used,
 * whether the MRZ was read or keyed in, its type and the scan times in milliseconds.
 */
public class MRZOCR extends Timestamped<MRZOCR> {

    private static final long serialVersionUID = 1L;

    private Dimension screenResolution;
    private OCRConfiguration ocrConfiguration;
    private Boolean ocrUsed;
    private Boolean manualkeyUsed;
    private String documentType;
    private Long totalScanTime;
    private Long seenLettersScanTime;

    public MRZOCR() {
        super(MRZOCR.class);
    }

    public Dimension getScreenResolution() {
        return screenResolution;
    }

    public void setScreenResolution(Dimension screenResolution) {
        this.screenResolution = screenResolution;
    }

    public OCRConfiguration getOcrConfiguration() {
        return ocrConfiguration;
    }

    public void setOcrConfiguration(OCRConfiguration ocrConfiguration) {
        this.ocrConfiguration = ocrConfiguration;
    }

    public Boolean getOcrUsed() {
        return ocrUsed;
    }

    public void setOcrUsed(Boolean ocrUsed) {
        this.ocrUsed = ocrUsed;
    }

    public Boolean getManualkeyUsed() {
        return manualkeyUsed;
    }

    public void setManualkeyUsed(Boolean manualkeyUsed) {
        this.manualkeyUsed = manualkeyUsed;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public Long getTotalScanTime() {
        return totalScanTime;
    }

    public void setTotalScanTime(Long totalScanTime) {
        this.totalScanTime = totalScanTime;
    }

    public Long getSeenLettersScanTime() {
        return seenLettersScanTime;
    }

    public void setSeenLettersScanTime(Long seenLettersScanTime) {
        this.seenLettersScanTime = seenLettersScanTime;
    }
}
