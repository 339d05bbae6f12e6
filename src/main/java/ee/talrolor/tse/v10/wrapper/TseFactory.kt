/*
 * Hands out Tse instances by delegating to TseWrapper.getInstance, so every call returns the
 * single shared wrapper made by the first call, and the arguments of later calls are ignored.
 */
package ee.talrolor.tse.v10.wrapper

import android.content.Context
import ee.talrolor.tse.v11.inter.AlarmAccess
import ee.talrolor.tse.v11.inter.ExternalResourceAccess
import ee.talrolor.tse.v11.inter.Tse
import ee.talrolor.tse.v11.inter.TseFactoryInterface
import ee.talrolor.tse.v11.inter.WallClock
import ee.talrolor.tse.v11.inter.log.LogAccess

class TseFactory : TseFactoryInterface {

    override fun newInstance(
        appContext: Context,
        externalAccess: ExternalResourceAccess,
        alarmAccess: AlarmAccess,
        clockAccess: WallClock,
        log: LogAccess
    ): Tse =
        TseWrapper.getInstance(appContext, externalAccess, alarmAccess, clockAccess, log)
}
