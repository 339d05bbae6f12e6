/*
 * Converts PIN validation inputs into PinInfo objects, singly or as a list.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.mapper

import ee.talrolor.smartid.tse.dto.PinInfo
import ee.talrolor.tse.v11.inter.dto.InterfacePinValidationInput

internal class PinInfoMapper {

    fun toTse(item: InterfacePinValidationInput): PinInfo {
        return PinInfo(item.reference, item.pin)
    }

    fun toTseList(items: List<InterfacePinValidationInput>): ArrayList<PinInfo> {
        // Order and count are preserved, and empty input yields an empty ArrayList.
        return ArrayList(items.map { toTse(it) })
    }
}
