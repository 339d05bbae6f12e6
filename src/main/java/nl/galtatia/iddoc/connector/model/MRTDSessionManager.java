/*
 * Opens a connector session with two chained HTTP requests against the configured base URL. The
 * config request runs first, and the challenge request is sent only after the config body parses
 * into a ServerConfig. The first challenge returned, that config, and a device-minus-server clock
 * offset taken from a response header are combined into a ConnectorSession for the completion
 * handler. Requests run on HttpRequest.executor, and every result or error is posted to the main
 * looper. The caller's context and handlers are kept only as weak references, so a handler that
 * has been collected gets no notification.
 */
package nl.galtatia.iddoc.connector.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import nl.galtatia.mrtd.model.ReadIDSession;

import internal.Challenge;
import internal.ChallengeResponse;
import internal.CompletionHandler;
import internal.ConnectorConfiguration;
import internal.ConnectorSession;
import internal.ErrorHandler;
import internal.HttpRequest;
import internal.HttpResponse;
import internal.JsonResponse;
import internal.ResultCallback;
import internal.ResultFuture;
import internal.ServerConfig;

import org.json.JSONException;

@Keep
public class MRTDSessionManager {
    private static final String TAG = "MRTDSessionManager";
    private static final String GET_CHALLENGES_REST_PATH = "getChallenges(number=1)";
    private static final String GET_CONFIG_REST_PATH = "getConfig()";
    /**
     * Bound to the main looper, so handlers are invoked on the UI thread whatever thread the
     * request callbacks run on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Supplies the base URL and is handed to every HttpRequest and to the resulting session.
     */
    private final ConnectorConfiguration connectorConfiguration;

    public MRTDSessionManager(ConnectorConfiguration connectorConfiguration) {
        this.connectorConfiguration = connectorConfiguration;
    }

    /**
     * Resolves relativePath by java.net.URL rules, so a base without a trailing slash loses its
     * last segment. A base path /api/v1 with getConfig() resolves to /api/getConfig(), while
     * /api/v1/ gives /api/v1/getConfig().
     */
    private HttpRequest createHttpRequest(String relativePath) throws IOException {
        URL base = connectorConfiguration.getBaseUrl();
        URL url;
        try {
            url = new URL(base, relativePath);
        } catch (MalformedURLException e) {
            // A path that cannot be resolved falls back to the bare base URL instead of failing.
            url = base;
        }
        return new HttpRequest(url, connectorConfiguration);
    }

    /**
     * Returns device time minus server time in milliseconds, using the first header value read as
     * UTC in the pattern below. It returns 0 when the header is absent, the list is null or empty,
     * the value is null, or parsing fails. Example: a header of 12:00:00 with a device clock at
     * 12:00:05 UTC gives 5000, and a positive value means the device runs ahead.
     */
    private long getServerTimeOffset(Map<String, List<String>> map) {
        long millis = 0L;
        // The key must match exactly as written, including case.
        if (!map.containsKey("X-Galtatia-Date")) {
            return millis;
        }
        List<String> dateList = map.get("X-Galtatia-Date");
        if (dateList != null) {
            if (!dateList.isEmpty()) {
                String dateStr = dateList.get(0);
                if (dateStr != null) {
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                    try {
                        Date d = sdf.parse(dateStr);
                        Objects.requireNonNull(d);
                        cal.setTime(d);
                        long serverTimeMillis = cal.getTimeInMillis();
                        long deviceTimeMillis = System.currentTimeMillis();
                        millis = deviceTimeMillis - serverTimeMillis;
                        return millis;
                    } catch (ParseException p) {
                        return millis;
                    }
                }
            }
        }
        return millis;
    }

    /**
     * Defers to the main thread and dereferences the handler only when the posted task runs, so a
     * handler collected in the meantime receives nothing.
     */
    private void notifyCompletionHandler(WeakReference<CompletionHandler> completionHandlerWR , ReadIDSession raw) {
        this.handler.post(() ->{
            CompletionHandler completionHandler = completionHandlerWR.get();
            if(completionHandler ==null){
                return;
            }
            completionHandler.onCompletion(raw);
        });
    }

    /**
     * Gives failures the same main-thread, weak-reference delivery that completions get.
     */
    private void notifyErrorHandler(WeakReference<ErrorHandler> errorHandlerWR, Throwable throwable) {
        this.handler.post(() ->{
            ErrorHandler errorHandler = errorHandlerWR.get();
            if(errorHandler ==null) {
                return;
            }
            errorHandler.onError(throwable);
        });
    }

    /**
     * Returns at once, and the session or an error arrives later on the main thread. Handlers are
     * held weakly, so the caller must keep its own strong references until one fires, or an inline
     * lambda may be collected and the outcome lost.
     */
    public void newSession(
            Context applicationContext,
            CompletionHandler completionHandler,
            ErrorHandler errorHandler) {

        // Stores the application context rather than the given one, so a shorter-lived context is
        // not tied to the request. The argument itself must be non-null.
        final WeakReference<Context> applicationContextWR = new WeakReference<>(applicationContext.getApplicationContext());
        final WeakReference<CompletionHandler> completionHandlerWR = new WeakReference<>(completionHandler);
        final WeakReference<ErrorHandler> errorHandlerWR = new WeakReference<>(errorHandler);

        requestConfig(applicationContextWR, completionHandlerWR, errorHandlerWR);
    }

    /**
     * Second stage, reached only after the config parses. challengeConfig is passed through
     * unchanged into the session.
     */
    private void requestChallenge(
            final WeakReference<Context> applicationContextWR,
            final WeakReference<CompletionHandler> completionHandlerWR,
            final WeakReference<ErrorHandler> errorHandlerWR,
            final ServerConfig challengeConfig) {

        try {
            HttpRequest httpRequest = createHttpRequest(GET_CHALLENGES_REST_PATH);
            ResultFuture mapper =
                    new ResultFuture<>(httpRequest.new RequestTask((byte) 0));
            HttpRequest.executor.execute(mapper);
            mapper.addCallbacks(
                    (ResultCallback<HttpResponse>) (res) -> {
                        if (res instanceof JsonResponse){
                            JsonResponse serviceProperties = (JsonResponse) res;
                            // The offset comes from this response's headers and is handed to the
                            // challenge parser along with the body.
                            long timeOffset = getServerTimeOffset(serviceProperties.headers);
                            ChallengeResponse challenges = ChallengeResponse.parse(serviceProperties.body, timeOffset);
                            if (challenges != null) {
                                // Only the first challenge is used. A null parse result or an
                                // empty list falls through to the error below.
                                if (!challenges.entries.isEmpty()) {
                                    Challenge cfg = challenges.entries.get(0);
                                    // The context may have been collected while the request was in
                                    // flight; that case is reported as an error instead of
                                    // building a session with null.
                                    if(applicationContextWR.get()!=null) {
                                        notifyCompletionHandler(completionHandlerWR, new ConnectorSession(applicationContextWR.get(), this.connectorConfiguration, cfg, challengeConfig, cfg.value));
                                    }else{
                                        notifyErrorHandler(errorHandlerWR, new IllegalArgumentException("Context is null!"));
                                    }
                                    // Stops the flow from falling through to the invalid-response
                                    // error once a session or context error has been sent.
                                    return;
                                }
                            }
                            notifyErrorHandler(errorHandlerWR, new IllegalArgumentException("Challenge response is not a valid JSON response!"));
                        }else{
                            notifyErrorHandler(errorHandlerWR, new IllegalArgumentException("Challenge response is not a valid JSON response!"));
                        }

                    },(throwable) -> {
                        throwable.getMessage();
                        // Request failures are passed on unchanged, without wrapping.
                        notifyErrorHandler(errorHandlerWR, throwable);
                    }
            );

        } catch (IOException ex) {
            ex.getMessage();
            // Reached when building the request fails synchronously, before anything is submitted.
            notifyErrorHandler(errorHandlerWR, ex);
        }
    }

    /**
     * First stage. On a JSON response it parses the config and calls requestChallenge from inside
     * the callback, so the second request is issued from whichever thread runs that callback.
     */
    private void requestConfig(
            final WeakReference<Context> applicationContextWR,
            final WeakReference<CompletionHandler> completionHandlerWR,
            final WeakReference<ErrorHandler> errorHandlerWR) {

        try {
            HttpRequest httpRequest = createHttpRequest(GET_CONFIG_REST_PATH);
                    ResultFuture mapper =
                    new ResultFuture<>(httpRequest.new RequestTask((byte) 0));
            HttpRequest.executor.execute(mapper);
            mapper.addCallbacks(
                    (ResultCallback<HttpResponse>) (res) -> {
                        if(res instanceof JsonResponse) {
                            JsonResponse serviceProperties = (JsonResponse) res;
                            // requestChallenge sits inside this try, so an
                            // IllegalArgumentException it throws synchronously is also reported
                            // here. Other runtime exceptions from parsing escape the callback.
                            try {
                                ServerConfig config = ServerConfig.parse(serviceProperties.body);
                                requestChallenge(applicationContextWR, completionHandlerWR, errorHandlerWR, config);
                            } catch(JSONException | IllegalArgumentException ex){
                                notifyErrorHandler(errorHandlerWR, ex);
                            }
                        } else{
                            // Any other HttpResponse type ends the flow here, and no challenge
                            // request is made.
                            notifyErrorHandler(errorHandlerWR, new IllegalArgumentException("Config response is not a valid JSON response!"));
                        }
                    },(throwable) -> {
                        throwable.getMessage();
                        notifyErrorHandler(errorHandlerWR, throwable);
                    }
            );
        } catch (IOException ex) {
            ex.getMessage();
            notifyErrorHandler(errorHandlerWR, ex);
        }
    }

}
