/*
 * Supplies the implemented clock's current time by returning the tse.v11 clock's currentTimeMillis
 * unchanged.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.wrapper

import ee.talrolor.smartid.tse.inter.WallClock

internal class InterfaceWallClockWrapper(
    private val source: ee.talrolor.tse.v11.inter.WallClock,
) : WallClock{

    override fun currentTimeMillis(): Long = source.currentTimeMillis()

}
