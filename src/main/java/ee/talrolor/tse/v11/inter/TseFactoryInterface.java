package ee.talrolor.tse.v11.inter;

import android.content.Context;

import ee.talrolor.tse.v11.inter.log.LogAccess;

/** Built by class name from the TSE properties; hands out the TSE of one version. */
public interface TseFactoryInterface {
    Tse newInstance(Context appContext, ExternalResourceAccess externalAccess, AlarmAccess alarmAccess,
            WallClock clockAccess, LogAccess log);
}
