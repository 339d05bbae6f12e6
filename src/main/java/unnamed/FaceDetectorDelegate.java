/*
 * Backend contract for face detection: a readiness check and a detect call that returns a Pair,
 * both able to throw DetectorException, plus release.
 */
package unnamed;

interface FaceDetectorDelegate {
  android.util.Pair detect(DetectionImage image) throws DetectorException;

  boolean isReady() throws DetectorException;

  void release();
}
