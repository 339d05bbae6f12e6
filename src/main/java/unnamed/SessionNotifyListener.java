package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * On each notification from an active host, schedules a SessionUpdateTask on the host's executor.
 * The task carries the session's cache entry and launcher, an id built from the session, and a
 * single METERING_REPEATING capture type. When the host is inactive the call does nothing.
 */
public final class SessionNotifyListener implements Session.Listener {
    public final SessionHost host;

    public SessionNotifyListener(SessionHost host) {
        this.host = host;
    }

    @Override
    public final void onNotify() {
        SessionHost taskFragmentHost = this.host;
        if (taskFragmentHost.isActive()) {
            CacheEntry tokenCacheEntry = taskFragmentHost.session.cacheEntry;

            Session.Launcher launcherId = taskFragmentHost.session.launcher;

            Session taskFragmentInfo =
                    taskFragmentHost.session;
            // The id is the session id prefix followed by the session's hash code.
            String taskFragmentId = new StringBuilder().append(Session.getIdPrefix())
                    .append(taskFragmentInfo.hashCode()).toString();


            List tasks = Collections.singletonList(CaptureConfig.CaptureType.METERING_REPEATING);
            taskFragmentHost.executor.execute(new SessionUpdateTask(taskFragmentHost, taskFragmentId, tokenCacheEntry, launcherId, null, tasks));
        }
    }
}
