/*
 * Adds a QR code's text as a personal-number value to consolidated identity data, but only for
 * documents whose VIZ images carry a Dutch MRZ. contributeTo checks its inputs in order and asks
 * the front, then the back, VIZ image whether its OCR session holds a TD1 or TD3 MRZ issued by
 * NLD. It then runs an eleven-test on the QR string and contributes it with weight 0.25 under a
 * fixed source. Any failed check ends the call without contributing.
 */
package nl.galtatia.mrtd.model;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jmrtd.lds.icao.MRZInfo;

public class ConsolidatedVIZQRCodeContributor
{
  private static final float CONFIDENCE = 0.25F;
  private static final Logger logger = Logger.getLogger("nl.galtatia.mrtd.model");
  /**
   * One shared source label, attached to every value this class contributes.
   */
  private static final ConsolidatedValue.Source SOURCE = new ConsolidatedValue.Source(ConsolidatedValue.SourceType.VISUAL_AUTOMATIC, "ReadID VIZ QR Code");
  
  private ConsolidatedVIZQRCodeContributor() {}
  
  private static <T extends Serializable> ConsolidatedValue<T> contributeValue(T value, float weight, ConsolidatedValue.Source source)
  {
    // A null value yields null rather than a value object.
    if (value != null) {
      return new ConsolidatedValue<>(value, weight, source);
    }
    return null;
  }
  
  private static boolean isDutchPassportOrIdCard(VIZImage image)
  {
    if (image == null) {
      return false;
    }
    VIZOCRSession vizocrSession = image.getVIZOCRSession();
    if (vizocrSession == null) {
      return false;
    }
    // Any MRZ type other than TD1 or TD3 disqualifies the image.
    if ((vizocrSession.getMrzType() != MRZType.TD1) && (vizocrSession.getMrzType() != MRZType.TD3)) {
      return false;
    }
    if (vizocrSession.getMRZ() == null) {
      return false;
    }
    MRZInfo mrz;
    try
    {
      // jmrtd's MRZInfo parses the MRZ text and throws on malformed input; that failure is logged
      // and counts as not Dutch.
      mrz = new MRZInfo(vizocrSession.getMRZ());
    }
    catch (Exception e)
    {
      logger.log(Level.WARNING, "MRZ in VIZOCRSession could not be parsed, probably not a valid MRZ");
      return false;
    }
    // Only an MRZ whose issuing state is "NLD" qualifies.
    if ("NLD".equals(mrz.getIssuingState())) {
      return true;
    }
    return false;
  }
  
  private static boolean isDutchPassportOrIdCard(VIZImages vizImages)
  {
    if (vizImages == null) {
      return false;
    }
    // The back image is checked only when the front one does not qualify.
    if (isDutchPassportOrIdCard(vizImages.getFrontVizImage())) {
      return true;
    }
    if (isDutchPassportOrIdCard(vizImages.getBackVizImage())) {
      return true;
    }
    return false;
  }
  
  /** Eleven-test: weights count down from the length, the last digit weighs -1. */
  private static boolean isValidBsn(char[] chars)
  {
    int sum = 0;
    int length = chars.length;
    // The length bound sits in the loop condition: for any length other than 8 or 9 the body never
    // runs, sum stays 0 and the result is false.
    for (int i = 0; (length > 7) && (length < 10) && (i < length); i++)
    {
      int factor = length - i;
      int digit = chars[i];
      // For "111222333" the weights 9 down to 2, then -1, give 24+30+15-3=66, a multiple of 11, so
      // it passes.
      factor = factor < 2 ? -1 : factor;
      digit -= 48;
      sum += digit * factor;
    }
    // The sum must be positive as well as divisible by 11, so an all-zero string fails.
    return (sum > 0) && (sum % 11 <= 0);
  }
  
  public static void contributeTo(ConsolidatedIdentityData consolidatedIdentityData, ReadIDSession readIDSession, VIZQRCodeSession vizqrCodeSession)
  {
    // Missing sessions end the call silently; consolidatedIdentityData is not checked and must be
    // non-null once every guard passes.
    if (readIDSession == null) {
      return;
    }
    if (vizqrCodeSession == null) {
      return;
    }
    VIZImages vizImages = readIDSession.getVIZImages();
    if (!isDutchPassportOrIdCard(vizImages)) {
      return;
    }
    String qrResult = vizqrCodeSession.getQRResult();
    if (qrResult == null) {
      return;
    }
    if (!isValidBsn(qrResult.toCharArray()))
    {
      logger.log(Level.WARNING, "BSN in QR Code is NOT valid");
      return;
    }
    consolidatedIdentityData.contributeToPersonalNumber(contributeValue(vizqrCodeSession.getQRResult(), 0.25F, SOURCE));
  }
}
