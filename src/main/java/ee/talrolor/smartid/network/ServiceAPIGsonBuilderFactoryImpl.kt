package ee.talrolor.smartid.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import ee.talrolor.smartid.dto.RawJson
import ee.talrolor.smartid.dto.ResultWithRawJson
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class ServiceAPIGsonBuilderFactoryImpl : ServiceAPIGsonBuilderFactory {
    /**
     * Keeps any JSON value as its serialized text, so a RawJson field holds the exact JSON instead
     * of a decoded object.
     */
    private class RawJSONDeserializer : JsonDeserializer<Any> {
        @Throws(JsonParseException::class)
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RawJson =
            RawJson(json.toString())
    }

    // Generic custom deserializer for decoding the response result into registered object, if possible, and keeping the raw JSON
    private class ResultWithRawJSONDeserializer : JsonDeserializer<Any> {
        private val gson: Gson

        /**
         * A separate instance that knows RawJson but not ResultWithRawJson, so decoding the inner
         * type cannot re-enter this deserializer.
         */
        init {
            val builder = GsonBuilder()
            builder.registerTypeAdapter(RawJson::class.java, RawJSONDeserializer())
            this.gson = builder.create()
        }

        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ResultWithRawJson<*> {
            // The target type must be parameterized; a raw ResultWithRawJson type fails this cast
            // with ClassCastException, not the JsonParseException below.
            val typeArguments = (typeOfT as ParameterizedType).actualTypeArguments

            if (typeArguments.isEmpty()) {
                throw JsonParseException("Unable to get the actual type arguments during deserialization")
            }

            // The inner value is decoded from the same text that is stored as raw JSON, so both
            // always describe one payload.
            return ResultWithRawJson<Any>(
                json.toString(),
                gson.fromJson(json.toString(), TypeToken.get(typeArguments[0]))
            )
        }
    }

    override fun createBuilder(): GsonBuilder {
        val builder = GsonBuilder()
        // Characters such as '<', '>' and '=' are written literally instead of as unicode escapes.
        builder.disableHtmlEscaping()
        // Registering the custom raw JSON deserializer for the generic ResultWithRawJSON.
        builder.registerTypeAdapter(ResultWithRawJson::class.java, ResultWithRawJSONDeserializer())
        // Adding RawJSONDeserializer for RawJson.
        builder.registerTypeAdapter(RawJson::class.java, RawJSONDeserializer())

        return builder
    }
}
