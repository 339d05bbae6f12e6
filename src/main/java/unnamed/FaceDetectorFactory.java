/*
 * Static entry point that builds a FaceDetectorClient from detector options. It takes the
 * FaceDetectorComponents registered in SharedComponents and uses its first part to look up a
 * DetectorEngine for those options.
 */
package unnamed;

public class FaceDetectorFactory {
  public static FaceDetector2 create(DetectorOptions options) {
    // Null options fail with NullPointerException before any shared component is looked up.
    if (options == null) {
      throw new NullPointerException("You must provide a valid FaceDetectorOptions.");
    } else {
      FaceDetectorComponents detectorFactory = SharedComponents.getInstance().get(FaceDetectorComponents.class);
      if (options == null) {
        throw new NullPointerException("You must provide a valid FaceDetectorOptions.");
      } else {
        // first is queried with the options as key and its result is cast to DetectorEngine;
        // second and the options are passed through to the client.
        return new FaceDetectorClient(((DetectorEngine) detectorFactory.first.get(options)), detectorFactory.second, options);
      }
    }
  }

  private FaceDetectorFactory() {
  }
}
