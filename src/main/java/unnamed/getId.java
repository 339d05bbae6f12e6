/*
 * Interface for transforming a list of IncorrectJpegMetadataQuirk values. By default getJob
 * returns one shared JobIntentService, created once when the interface initializes.
 */
package unnamed;

import java.util.List;

public interface getId {

  public static JobIntentService DEFAULT_JOB = JobIntentService.create(new Object());

  default JobIntentService getJob() { return DEFAULT_JOB; }


  List<IncorrectJpegMetadataQuirk> transform(List<IncorrectJpegMetadataQuirk> exifs);

}
