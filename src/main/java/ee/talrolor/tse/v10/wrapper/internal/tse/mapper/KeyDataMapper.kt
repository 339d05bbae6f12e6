/*
 * Builds a KeyData from KeyInitializationData by creating an empty KeyData and writing eight of
 * its fields by name through reflection, bypassing any constructor or setters. The helper setField
 * resolves each field and hands it to a lambda that performs the write, so a renamed or missing
 * field in KeyData fails at runtime rather than at compile time.
 */
package ee.talrolor.tse.v10.wrapper.internal.tse.mapper

import ee.talrolor.smartid.tse.dto.jsonrpc.KeyData
import ee.talrolor.tse.v11.inter.dto.KeyInitializationData
import java.lang.reflect.Field

internal class KeyDataMapper {

    fun toTse(item: KeyInitializationData): KeyData {
        val keyData = KeyData()
        setField(keyData, "compositeModulus") { f -> f.set(keyData, item.compositeModulus) }
        // setInt only works if the field is a primitive int (or a wider primitive); a boxed
        // Integer field would throw IllegalArgumentException here.
        setField(keyData, "compositeModulusBits") { f -> f.setInt(keyData, item.compositeModulusBits) }
        setField(keyData, "serverDhPublicKey") { f -> f.set(keyData, item.serverDhPublicKey) }
        setField(keyData, "serverDhMessageEncoding") { f -> f.set(keyData, item.serverDhMessageEncoding) }
        setField(keyData, "serverDhMessage") { f -> f.set(keyData, item.serverDhMessage) }
        setField(keyData, "responseDataEncoding") { f -> f.set(keyData, item.responseDataEncoding) }
        setField(keyData, "responseData") { f -> f.set(keyData, item.responseData) }
        setField(keyData, "freshnessToken") { f -> f.set(keyData, item.freshnessToken) }
        return keyData
    }

    fun toTseOrNull(item: KeyInitializationData?): KeyData? {
        // Null input gives null; otherwise the data is converted by toTse.
        return item?.let { toTse(it) }
    }

    // Looks up a declared field of KeyData by name, makes it accessible and hands it to the action.
    private fun setField(
        obj: KeyData,
        fieldName: String,
        action: (Field) -> Unit,
    ) {
        // getDeclaredField searches only KeyData's own class, not superclasses, and throws
        // NoSuchFieldException for an unknown name.
        val field = obj.javaClass.getDeclaredField(fieldName)
        // Needed so that set can write non-public fields without an IllegalAccessException.
        field.isAccessible = true
        action(field)
    }
}
