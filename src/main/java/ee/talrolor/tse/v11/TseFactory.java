package ee.talrolor.tse.v11;

import android.content.Context;

import ee.talrolor.tse.v11.inter.AlarmAccess;
import ee.talrolor.tse.v11.inter.ExternalResourceAccess;
import ee.talrolor.tse.v11.inter.Tse;
import ee.talrolor.tse.v11.inter.TseFactoryInterface;
import ee.talrolor.tse.v11.inter.WallClock;
import ee.talrolor.tse.v11.inter.log.LogAccess;

/**
 * The factory of the v11 TSE that the app builds by class name from the TSE properties; it hands
 * out the process-wide TseImpl, so arguments after the first call are ignored.
 */
public class TseFactory implements TseFactoryInterface {
    @Override
    public Tse newInstance(Context appContext, ExternalResourceAccess externalAccess, AlarmAccess alarmAccess,
            WallClock clockAccess, LogAccess log) {
        return TseImpl.getInstance(appContext, externalAccess, alarmAccess, clockAccess, log);
    }
}
