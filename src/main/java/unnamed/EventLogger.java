/*
 * Collects timing samples and events for one module and sends them through an EventTransport on
 * background executors. The constructor starts lookups of the module name and version, and later
 * calls use those results once they have succeeded, else look the values up again in place.
 * recordSample keeps samples per ExecutionKey and, at most once per 30 seconds per key, drains
 * them into percentile statistics that a Summarizer turns into an event. Every event passes
 * through logEventWithSession, which stamps it with package, app id, locales, version and module
 * version before sending.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class EventLogger {
   /**
    * Maps a module name to the string passed to DynamiteModule.c; a constructor moduleName with no
    * entry leaves moduleVersion at -1.
    */
   private static final LocalNotificationRepeatTime moduleNames = LocalNotificationRepeatTime.of("optional-module-barcode", "com.google.android.gms.vision.barcode");
   private final String packageName;
   private final String appId;
   private final EventOptions options;
   private final EventTransport transport;
   private final String moduleName;
   private final com.google.android.gms.tasks.Task moduleNameTask;
   private final com.google.android.gms.tasks.Task versionTask;
   private final int moduleVersion;
   /**
    * Last log time per ExecutionKey in elapsed-realtime milliseconds, shared by recordSample and
    * logThrottledEvent, so both paths use one 30-second window per key.
    */
   private final Map lastLogTimes = new HashMap();
   /**
    * Per-key SampleHistory gathered since the last flush; every access holds this map's monitor
    * because the flush runs on another thread.
    */
   private final Map samplesByKey = new HashMap();
   /**
    * Language tags of the system locales, built on first use by resolveLocales and never rebuilt.
    */
   private static LocalNotificationImportance cachedLocales;

   public EventLogger(Context context, EventOptions options, EventTransport transport, String moduleName) {
      this.packageName = context.getPackageName();
      this.appId = AppInfo.getAppId(context);
      this.options = options;
      this.transport = transport;
      Checks.verify();
      this.moduleName = moduleName;
      // Started here so the lookup is usually done before the first event needs it;
      // resolveModuleName repeats it on the calling thread while the task has not succeeded.
      this.moduleNameTask = BackgroundExecutors.getInstance().submit(() -> {
         return VersionLookup.getInstance().lookup(this.moduleName);
      });
      this.versionTask = BackgroundExecutors.getInstance().submit(options::getVersion);
      LocalNotificationRepeatTime modules = moduleNames;
      this.moduleVersion = modules.containsKey(moduleName) ? DynamiteModule.c(context, (String)modules.get(moduleName)) : -1;
   }

   // Picks the value at the given percentile from a sorted list.
   static long percentileOf(List durations, double percentile) {
      // The index is ceil(p / 100 * n) - 1, floored at 0: with n = 4, p = 75 gives 2, p = 100
      // gives 3 and p = 0 gives 0. The list must be sorted ascending and non-empty.
      return (Long)durations.get(Math.max((int)Math.ceil(percentile / 100.0D * (double)durations.size()) - 1, 0));
   }

   // Allows at most one log per key every 30 seconds.
   private final boolean shouldLog(ExecutionKey key, long currentTime, long intervalSeconds) {
      // Compares milliseconds against a fixed 30 000: last log at 1 000 and now at 31 000 is a gap
      // of 30 000, not greater, so false; at 31 001 it is true.
      return this.lastLogTimes.get(key) == null || currentTime - (Long)this.lastLogTimes.get(key) > TimeUnit.SECONDS.toMillis(30L);
   }

   private final String resolveModuleName() {
      return this.moduleNameTask.isSuccessful() ? (String)this.moduleNameTask.getResult() : VersionLookup.getInstance().lookup(this.moduleName);
   }

   final void recordSample(ExecutionKey key, Object samplePayload, long durationMs, Summarizer summarizer) {
      synchronized(this.samplesByKey) {
         if (!this.samplesByKey.containsKey(key)) {
            this.samplesByKey.put(key, TickerFactory.create());
         }

         ((SampleHistory)this.samplesByKey.get(key)).put(samplePayload, durationMs);
      }
      long currentTime = SystemClock.elapsedRealtime();
      // Only a call that passes the throttle schedules a flush; samples recorded before that flush
      // runs still land in the history it drains.
      if (this.shouldLog(key, currentTime, 30L)) {
         this.lastLogTimes.put(key, currentTime);
         BackgroundExecutors.getExecutor().execute(() -> {
            SampleHistory stats;
            // Takes the key's history out of the map so the next window starts with no samples.
            synchronized(this.samplesByKey) {
               stats = (SampleHistory)this.samplesByKey.remove(key);
            }
            if (stats != null) {
               for (Object sampleKey : stats.keySet()) {
                  List samplesList = new ArrayList(stats.get(sampleKey));
                  Collections.sort(samplesList);
                  SampleStats statsProto = new SampleStats();
                  long sum = 0L;

                  for (Long timestamp : (List<Long>)samplesList) {
                     sum += timestamp;
                  }

                  // With sorted samples 10, 20, 30, 40: start gets the mean 25 by integer
                  // division, end the maximum 40, margin the 75th percentile 30, and limit the
                  // 25th percentile 10.
                  statsProto.setStartMillis(sum / samplesList.size());
                  statsProto.setEndMillis(Long.valueOf(percentileOf(samplesList, 100.0D)));
                  statsProto.setMarginMillis(percentileOf(samplesList, 75.0D));
                  // The median and minimum are passed through the dispatcher; its results are unused.
                  Object[] medianArgs = {statsProto, percentileOf(samplesList, 50.0D)};
                  int medianKey = DispatchKey.current();
                  SampleStats afterMedian = (SampleStats)SampleStats.dispatch(DispatchKey.current(), medianArgs, medianKey, -2019235189, DispatchKey.current(), 2019235189, DispatchKey.current());
                  statsProto.setLimitMillis(Long.valueOf(percentileOf(samplesList, 25.0D)));
                  Object[] minimumArgs = {statsProto, percentileOf(samplesList, 0.0D)};
                  int minimumKey = DispatchKey.current();
                  SampleStats afterMinimum = (SampleStats)SampleStats.dispatch(DispatchKey.current(), minimumArgs, minimumKey, -1572960399, DispatchKey.current(), 1572960400, DispatchKey.current());
                  Interactive eventDetails = statsProto.getInteractive();
                  // The summarizer gets the sample key, the sample count and the filled
                  // statistics, and returns the event logged under the outer key.
                  EncodingBuilder event = summarizer.summarize(sampleKey, samplesList.size(), eventDetails);
                  this.logEventWithSession(event, key, this.resolveModuleName());
               }


            }
         });
      }
   }

   public final void logEvent(EncodingBuilder event, ExecutionKey key) {
      this.logEventWithSession(event, key, this.resolveModuleName());
   }

   public final void logEventWithSession(EncodingBuilder event, ExecutionKey key, String moduleName) {
      // Building and sending both run on the background executor, so the caller never waits on the
      // transport or the version task.
      BackgroundExecutors.getExecutor().execute(() -> {
         event.setPreExecute(key);
         String eventName = event.getName();
         NotificationBuilder logOptions = new NotificationBuilder();
         logOptions.setBody(this.packageName);
         logOptions.setTitle(this.appId);
         logOptions.setImportance(resolveLocales());
         logOptions.setAutoCancel(Boolean.valueOf(true));
         logOptions.setSubtitle(eventName);
         logOptions.setChannelId(moduleName);
         // Uses the constructor's version task if it succeeded, otherwise asks the options again
         // on this thread.
         logOptions.setCategory(this.versionTask.isSuccessful() ? (String)this.versionTask.getResult() : this.options.getVersion());
         logOptions.setPriority(Integer.valueOf(10));
         logOptions.setColor(Integer.valueOf(this.moduleVersion));
         // Hands the filled builder to the event; SerializableLogEvent.toBytes later sets its
         // alert flags on this same builder.
         event.setCountry(logOptions);
         this.transport.send(event);
      });
   }

   public final void logThrottledEvent(ThrottledEvent event, ExecutionKey key) {
      long currentTime = SystemClock.elapsedRealtime();
      if (this.shouldLog(key, currentTime, 30L)) {
         this.lastLogTimes.put(key, currentTime);
         // The event is converted only when the throttle allows it, so dropped calls never reach
         // toEvent.
         EncodingBuilder logEvent = event.toEvent();
         this.logEventWithSession(logEvent, key, this.resolveModuleName());
      }
   }

   private static LocalNotificationImportance resolveLocales() {
      // Locking on the class makes concurrent first calls build the tag list once; later calls
      // return the cached list even if the system locales change.
      synchronized(EventLogger.class) {
         LocalNotificationImportance locales;
         if (cachedLocales != null) {
            locales = cachedLocales;
         } else {
            androidx.core.os.LocaleListCompat localeList = FirebaseInitProvider.c(Resources.getSystem().getConfiguration());
            CoreResource languageTags = new CoreResource();

            for(int i = 0; i < localeList.size(); ++i) {
               languageTags.add(AppInfo.toLanguageTag(localeList.get(i)));
            }

            locales = cachedLocales = languageTags.build();
         }

         return locales;
      }
   }
}
