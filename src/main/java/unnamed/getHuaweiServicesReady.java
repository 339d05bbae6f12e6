/*
 * Runnable that, when run, calls jobFinished on the held JobInfoSchedulerService for the held
 * JobParameters, passing false so no reschedule is requested.
 */
package unnamed;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class getHuaweiServicesReady implements Runnable {
  private JobInfoSchedulerService jobService;
  private JobParameters jobParams;

  @Override
  public final void run() {
    jobService.jobFinished(jobParams, false);
  }

  public getHuaweiServicesReady(JobInfoSchedulerService jobService, JobParameters jobParams) {
    this.jobService = jobService;
    this.jobParams = jobParams;
  }
}
