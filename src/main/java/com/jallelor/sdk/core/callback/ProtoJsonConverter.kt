/*
 * Converts between org.json values and protobuf Struct, Value and ListValue, and also builds
 * acknowledgement messages, a session JSON and a failure JSON. The two directions mirror each
 * other. structToJsonObject and listValueToJsonArray walk a Struct by kind case, while jsonObject
 * and jsonArrayToListValue walk JSON by runtime type, each nested object or array going back
 * through the small wrapper helpers. dispatch exposes every conversion behind one entry point that
 * picks a case from integer arguments. The object holds no state, so calls may come in any order.
 */
package com.jallelor.sdk.core.callback

import android.content.Context
import android.graphics.RectF
import com.google.protobuf.ListValue
import com.google.protobuf.NullValue
import com.google.protobuf.Struct
import com.google.protobuf.Value
import com.jallelor.sdk.core.crypto2.CaptureOptions
import com.jallelor.sdk.core.defaults.ReadDocumentCoroutine
import com.jallelor.sdk.core.shader2.BlurKernel
import com.jallelor.sdk.core.network.model.proto.AckMessageOuterClass
import com.jallelor.sdk.core.state2.MapDispatcher
import com.jallelor.sdk.core.textconfig.FailureInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ProtoJsonConverter {

    /**
     * Shared entry point: the selector computed from the integer arguments picks the conversion to run on [args].
     */
    @JvmStatic
    fun dispatch(
        salt: Int,
        mask: Int,
        offset: Int,
        pad: Int,
        selector: Int,
        args: Array<Any?>,
        selectorOffset: Int
    ): Any? {
        // The inverted and OR-combined terms below, together with sum and mix, feed the when
        // subject. All arithmetic is Int and wraps on overflow, so the chosen case depends on all
        // seven integers, not on selector alone.
        val notOffset = selectorOffset.inv()
        val notSelector = selector.inv()
        val termA = (pad.inv() or notSelector).inv() or notOffset
        val termB = selectorOffset or notSelector
        val termC = (pad or (notOffset or notSelector)).inv() or (selector or selectorOffset).inv()
        val sum = selector + selectorOffset + offset + 2049387148 * salt + -609071723 * mask
        val sumSquared = sum * sum
        val mix = 335895516 * selector - 1139737737 + 335898315 * selectorOffset + termA * 933 + termB * -1866 +
            termC * 933 + 335896449 * offset + -616405876 * salt + 126640917 * mask + 2020605952 * sumSquared
        // Results 1 through 12 pick a conversion, and any other value falls to buildSessionJson.
        // Each branch casts args by position, so a wrong type or too short an array throws
        // ClassCastException or ArrayIndexOutOfBoundsException.
        return when (selector * 1483459036 - 1284505600 + selectorOffset * 2005429323 + termA * 1605645861 +
            termB * 1083675574 + termC * 1605645861 + offset * -1205862400 + salt * -243269632 + mask * -895483904 +
            sumSquared * -1334837248 + mix * mix * -544210944) {
            1 -> rectToJson(args[0] as RectF)
            2 -> structToJsonObject(args[0] as Struct)
            3 -> toJson(args[0] as FailureInfo)
            4 -> nullToValue()
            5 -> numberToValue(args[0] as Number)
            6 -> jsonToStructValue(args[0] as JSONObject)
            7 -> listValueToJsonArray(args[0] as ListValue)
            // This case calls a private member, so args[0] must be the converter object itself and
            // args[1] the array.
            8 -> (args[0] as ProtoJsonConverter).jsonArrayToListValue(args[1] as JSONArray)
            9 -> boolToValue(args[0] as Boolean)
            10 -> stringToValue(args[0] as String)
            11 -> jsonObject(args[0] as JSONObject)
            // Both arguments may be any Number and are narrowed with toLong and toInt, so a Double
            // 3.9 becomes 3.
            12 -> ackMessageFromLong((args[0] as Number).toLong(), (args[1] as Number).toInt())
            else -> buildSessionJson(args[0] as Context, args[1] as String, args[2] as CaptureOptions)
        }
    }

    /**
     * Hands context, sessionId and options to MapDispatcher.dispatch and copies the returned map
     * into a new JSONObject. A null result throws NullPointerException at the non-null assertion.
     */
    @JvmStatic
    fun buildSessionJson(context: Context, sessionId: String, options: CaptureOptions): JSONObject {
        val middle = BlurKernel.Token.value()
        val trail = BlurKernel.Token.value()
        val fields = MapDispatcher.dispatch(
            BlurKernel.Token.value(),
            -322077888,
            middle,
            BlurKernel.Token.value(),
            trail,
            arrayOf<Any?>(context, sessionId, options),
            322077891
        ) as Map<*, *>?
        return JSONObject(fields!!)
    }

    @JvmStatic
    fun toJson(cfg: FailureInfo): JSONObject {
        val json = JSONObject()
        // The uptime readings are only passed through as dispatch arguments. Two are taken before
        // the call and two inline in it.
        val lead = ReadDocumentCoroutine.readUptime()
        val trail = ReadDocumentCoroutine.readUptime()
        // Fills the given JSONObject with the fields of cfg.
        JsonPayloadWriter.dispatch(
            ReadDocumentCoroutine.readUptime(),
            lead,
            2107899166,
            ReadDocumentCoroutine.readUptime(),
            trail,
            arrayOf<Any?>(json, cfg),
            -2107899166
        )
        // Returns the same instance the writer filled, not a copy.
        return json
    }

    /**
     * Public wrapper so callers outside the object can reach the private ackMessageFromLong.
     */
    @JvmStatic
    fun createAckMessage(lazy: Long, it: Int): AckMessageOuterClass.AckMessage =
        ackMessageFromLong(lazy, it)

    /**
     * Recurses into nested structs and lists. A field whose kind is unset is written as
     * JSONObject.NULL, the same as an explicit null, so converting back gives a null Value. For
     * example, {"a": 1.0, "b": {"c": true}} becomes the same nested JSON, with numbers always as
     * doubles.
     */
    @JvmStatic
    fun structToJsonObject(msgPayload: Struct): JSONObject {
        val json = JSONObject()
        for ((key, value) in msgPayload.fieldsMap) {
            when (value.kindCase) {
                Value.KindCase.STRUCT_VALUE -> json.put(key, structToJsonObject(value.structValue))
                Value.KindCase.BOOL_VALUE -> json.put(key, value.boolValue)
                Value.KindCase.NUMBER_VALUE -> json.put(key, value.numberValue)
                Value.KindCase.STRING_VALUE -> json.put(key, value.stringValue)
                Value.KindCase.NULL_VALUE -> json.put(key, JSONObject.NULL)
                Value.KindCase.LIST_VALUE -> json.put(key, listToJsonArray(value.listValue))
                Value.KindCase.KIND_NOT_SET -> json.put(key, JSONObject.NULL)
            }
        }
        return json
    }

    /**
     * Writes the rectangle as [left, top, width, height].
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun rectToJson(screenCoverage: RectF): JSONArray {
        // Example: RectF(10, 20, 110, 70) gives [10.0, 20.0, 100.0, 50.0], since width is right
        // minus left and height is bottom minus top.
        val json = JSONArray()
        json.put(screenCoverage.left.toDouble())
        json.put(screenCoverage.top.toDouble())
        json.put(screenCoverage.width().toDouble())
        json.put(screenCoverage.height().toDouble())
        return json
    }

    @JvmStatic
    fun jsonToStruct(metadataJson: JSONObject): Struct = jsonObject(metadataJson)

    private fun listValueToJsonArray(list: ListValue): JSONArray {
        val json = JSONArray()
        // An empty list returns an empty array straight away; the loop would give the same result.
        if (list.valuesList.isEmpty()) return json
        for (intermediate in list.valuesList) {
            when (intermediate.kindCase) {
                Value.KindCase.STRUCT_VALUE -> json.put(structToJsonObject(intermediate.structValue))
                Value.KindCase.NUMBER_VALUE -> json.put(intermediate.numberValue)
                Value.KindCase.BOOL_VALUE -> json.put(intermediate.boolValue)
                Value.KindCase.STRING_VALUE -> json.put(intermediate.stringValue)
                Value.KindCase.NULL_VALUE -> json.put(JSONObject.NULL)
                // Nested lists go through listToJsonArray, which loops back into this method.
                Value.KindCase.LIST_VALUE -> json.put(listToJsonArray(intermediate.listValue))
                Value.KindCase.KIND_NOT_SET -> json.put(JSONObject.NULL)
            }
        }
        return json
    }

    private fun defaultValue(): Value = nullToValue()

    private fun jsonArrayToValue(array: JSONArray): Value = jsonArrayToListValue(array)

    private fun jsonToValue(json: JSONObject): Value = jsonToStructValue(json)

    private fun listToJsonArray(list: ListValue): JSONArray = listValueToJsonArray(list)

    private fun numberValue(value: Number): Value = numberToValue(value)

    private fun booleanValue(b: Boolean): Value = boolToValue(b)

    private fun stringValue(frameData: String): Value = stringToValue(frameData)

    /**
     * Builds a Struct with one key "received" holding the value as a double, wraps it in a Value,
     * then applies two builder steps in order. The first step takes the fresh builder and id. The
     * second takes the builder the first returned and the wrapped Value, and only then is the
     * message built.
     */
    private fun ackMessageFromLong(received: Long, id: Int): AckMessageOuterClass.AckMessage {
        val msgPayload = Struct.newBuilder()
            .putFields(
                "received",
                Value.newBuilder().setNumberValue(received.toDouble()).build()
            )
            .build()
        val msgValue = Value.newBuilder().setStructValue(msgPayload).build()
        val builder = AckMessageOuterClass.AckMessage.newBuilder()
        // Both builder steps run through the generated builder's dispatcher.
        val idTrail = BlurKernel.Token.value()
        val idLead = BlurKernel.Token.value()
        val idMiddle = BlurKernel.Token.value()
        val withId = AckMessageOuterClass.AckMessage.Builder.dispatch(
            idLead,
            BlurKernel.Token.value(),
            87221052,
            idMiddle,
            arrayOf<Any?>(builder, id),
            idTrail,
            -87221051
        ) as AckMessageOuterClass.AckMessage.Builder
        val msgTrail = BlurKernel.Token.value()
        val msgLead = BlurKernel.Token.value()
        val msgMiddle = BlurKernel.Token.value()
        // Chained onto the builder returned by the id step; the cast assumes dispatch returns a
        // Builder.
        val msg = (AckMessageOuterClass.AckMessage.Builder.dispatch(
            msgLead,
            BlurKernel.Token.value(),
            -1816966741,
            msgMiddle,
            arrayOf<Any?>(withId, msgValue),
            msgTrail,
            1816966741
        ) as AckMessageOuterClass.AckMessage.Builder).build()
        return msg
    }

    /**
     * Walks the object's keys and maps each value by runtime type; nested objects and arrays
     * recurse through jsonToValue and jsonArrayToValue. A value that matches none of the branches
     * is not added, so its key is absent from the Struct. Numbers become doubles, so an Int 5 is
     * stored as 5.0.
     */
    private fun jsonObject(json: JSONObject): Struct {
        val builder = Struct.newBuilder()
        json.keys().forEach { key ->
            when (val value = json.get(key)) {
                is Number -> builder.putFields(key, numberValue(value))
                is Boolean -> builder.putFields(key, booleanValue(value))
                is String -> builder.putFields(key, stringValue(value))
                is JSONObject -> builder.putFields(key, jsonToValue(value))
                is JSONArray -> builder.putFields(key, jsonArrayToValue(value))
                // JSONObject.NULL is a sentinel object, so this branch matches by equality rather
                // than type and stores a null Value.
                JSONObject.NULL -> builder.putFields(key, defaultValue())
            }
        }
        return builder.build()
    }

    /**
     * Converts the array into a list Value; entries of unsupported types are skipped.
     */
    private fun jsonArrayToListValue(jsonArray: JSONArray): Value {
        // Values are collected first and added in one addAllValues call, which keeps the array's
        // order; unmatched entries leave no gap.
        val listBuilder = mutableListOf<Value>()
        for (i in 0 until jsonArray.length()) {
            when (val value = jsonArray.get(i)) {
                is Number -> listBuilder.add(numberValue(value))
                is Boolean -> listBuilder.add(booleanValue(value))
                is String -> listBuilder.add(stringValue(value))
                is JSONObject -> listBuilder.add(jsonToValue(value))
                is JSONArray -> listBuilder.add(jsonArrayToValue(value))
                JSONObject.NULL -> listBuilder.add(defaultValue())
            }
        }
        return Value.newBuilder().setListValue(ListValue.newBuilder().addAllValues(listBuilder)).build()
    }

    /**
     * Each builder below sets exactly one kind on a new Value. numberToValue widens any Number to
     * Double, so a Long above 2^53 is rounded.
     */
    private fun nullToValue() = Value.newBuilder().setNullValue(NullValue.NULL_VALUE).build()
    private fun jsonToStructValue(json: JSONObject) = Value.newBuilder().setStructValue(jsonObject(json)).build()

    private fun stringToValue(string: String) = Value.newBuilder().setStringValue(string).build()
    private fun boolToValue(bool: Boolean) = Value.newBuilder().setBoolValue(bool).build()
    private fun numberToValue(number: Number) = Value.newBuilder().setNumberValue(number.toDouble()).build()
}
