/*
 * Sends rate-limited metric events for one model. The constructor captures the package name and
 * app identity, starts background lookups of the model language and the user language, and reads
 * the optional module's Dynamite version. logEvent throttles per schema and builds the common and
 * inference log events from a ModelInfo. It then hands the remaining assembly to an executor,
 * which fills a ClientInfo and passes the event to the Visitor. Device locales are computed once
 * and shared across all instances under a class-wide lock.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;

import com.google.android.gms.dynamite.DynamiteModule;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Logs SDK metrics for a model.
 */
public final class ModuleMetricsLogger {

    /**
     * Maps model names to module identifiers. Only a model name present here gets a real Dynamite
     * version; every other name gets -1.
     */
    private static final ModuleMap OPTIONAL_MODULES =
            ModuleMap.of("optional-module-barcode", "com.google.android.gms.vision.barcode");

    private final String packageName;
    private final String appIdentity;
    private final DetectorOptions detectorOptions;
    private final Visitor transport;
    private final String modelName;
    private final com.google.android.gms.tasks.Task languageTask;
    private final com.google.android.gms.tasks.Task userLanguageTask;
    /**
     * Maps each schema to the elapsedRealtime milliseconds of its last accepted log. Entries are
     * never removed, so the map grows with the number of distinct schemas.
     */
    private final Map lastLogTimes = new HashMap<>();
    private final int dynamiteVersion;

    public ModuleMetricsLogger(Context context, DetectorOptions sdkOption, Visitor transport, String modelName) {

        new HashMap<>();

        this.packageName = context.getPackageName();
        this.appIdentity = PlatformUtils.getAppIdentity(context);
        this.detectorOptions = sdkOption;
        this.transport = transport;
        ModelUtils.getInstance();

        this.modelName = modelName;
        // Resolved on TaskRunner. logEvent uses this result only if the task has already
        // succeeded; otherwise it resolves the language again on the calling thread.
        this.languageTask =
                TaskRunner.getInstance().submit(() -> LanguageResolver.getInstance().resolve(modelName));

        // Read only if it has already succeeded. Otherwise the logging task calls
        // detectorOptions.getUserLanguage() directly.
        this.userLanguageTask = TaskRunner.getInstance().submit(sdkOption::getUserLanguage);

        // Version of the optional module backing this model, or -1 when there is none
        this.dynamiteVersion =
                OPTIONAL_MODULES.containsKey(modelName)
                        ? DynamiteModule.c(context, (String) OPTIONAL_MODULES.get(modelName))
                        : -1;
    }

    /**
     * Example: if schema S was accepted at t=10000 ms, a call at 35000 is dropped (25000 is not
     * above 30000), while one at 40001 is sent (30001 > 30000). Dropped calls return silently.
     */
    public final void logEvent(ModelInfo modelInfo, Schema schema) {

        long now = SystemClock.elapsedRealtime();
        // Logs each schema at most once per 30 seconds
        if (lastLogTimes.get(schema) == null
                || now - (Long) lastLogTimes.get(schema)
                > TimeUnit.SECONDS.toMillis(30)) {
            // The time is stored before anything is built or sent, so an exception later in this
            // method still starts a new 30-second window.
            lastLogTimes.put(schema, now);
            CommonLogEventBuilder commonLogEventBuilder = new CommonLogEventBuilder();
            commonLogEventBuilder.setEventType(modelInfo.eventType);
            InferenceLogEventBuilder inferenceLogEventBuilder = new InferenceLogEventBuilder();
            inferenceLogEventBuilder.setDetails(modelInfo.details);
            inferenceLogEventBuilder.setResult(modelInfo.result);
            commonLogEventBuilder.setInferenceEvent(inferenceLogEventBuilder.build());
            ValueEncoder2 cctEvent = LogEvents.create(commonLogEventBuilder, modelInfo.eventCode);
            // Chosen on the caller's thread before the hand-off. If languageTask is still running
            // or failed, the caller performs the lookup itself.
            String language = languageTask.isSuccessful()
                    ? (String) languageTask.getResult()
                    : LanguageResolver.getInstance().resolve(modelName);
            // Schema binding, tag reading and ClientInfo assembly run on the executor, off the
            // caller's thread. The language captured above is fixed at submission time.
            TaskRunner.getExecutor().execute(
                    () -> {
                        cctEvent.withSchema(schema);
                        String cctString = cctEvent.getTag();

                        ClientInfo clientInfo =
                                new ClientInfo();
                        clientInfo.setPackageName(packageName);
                        clientInfo.setAppIdentity(appIdentity);
                        clientInfo.setLocales(getLocales());
                        clientInfo.setEnabled(Boolean.valueOf(true));
                        clientInfo.setEventTag(cctString);
                        clientInfo.setLanguage(language);
                        clientInfo.setUserLanguage(
                                userLanguageTask.isSuccessful()
                                        ? (String) userLanguageTask.getResult()
                                        : detectorOptions.getUserLanguage());

                        // Uses the constant version code 10 and the dynamiteVersion fixed at
                        // construction, which is -1 for models without an optional module.
                        clientInfo.setVersionCode(Integer.valueOf(10));
                        clientInfo.setDynamiteVersion(Integer.valueOf(dynamiteVersion));

                        cctEvent.withOptions(clientInfo);

                        // The event goes to the Visitor only after withOptions has attached the
                        // filled ClientInfo.
                        transport.visit(cctEvent);
                    });
        }
    }

    /**
     * Built on the first getLocales call and then shared by every instance.
     */
    private static  LanguageList  sharedLocales;

    /**
     * Lazily converts the system configuration's locales to language tags, keeping list order.
     * Later calls return the cached list, so locale changes after the first call are not
     * reflected.
     */
    private static  LanguageList  getLocales() {
        synchronized (ModuleMetricsLogger.class) {
            if (sharedLocales == null) {
                androidx.core.os.LocaleListCompat deviceLocales =
                        ConfigurationHelper.getLocales(Resources.getSystem().getConfiguration());
                LanguageListBuilder builder = new LanguageListBuilder();
                for (int i = 0; i < deviceLocales.size(); ++i) {
                    builder.add(PlatformUtils.toLanguageTag(deviceLocales.get(i)));
                }
                sharedLocales = builder.build();
            }
            return sharedLocales;
        }
    }
}
