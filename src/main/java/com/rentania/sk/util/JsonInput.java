/*
 * Parses a JSON text once into a map of items and reads typed values from it by key. getString and
 * getBoolean go through getElement, which treats an unset map, an absent key or a JSON null as
 * missing. getList, getObject and getObjectOfType hand the raw item to a shared mapper, which is
 * built once in the static block. A null input leaves the map unset, and the scalar getters then
 * return null or false.
 */
package com.rentania.sk.util;

import com.google.gson.JsonParseException;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import o.DateTimeAdapter;
import o.JsonItem;
import o.JsonMap;
import o.JsonMapper;
import o.JsonMapperBuilder;
import o.JsonNullItem;
import o.JsonTextParser;
import o.JsonTreeItemReader;

import org.joda.time.DateTime;

public class JsonInput {

    private static JsonMapper gson;

    static {
        JsonMapperBuilder gsonBuilder = new JsonMapperBuilder();
        // The DateTime adapter is registered so that DateTime values inside mapped objects are
        // converted by DateTimeAdapter.INSTANCE.
        gson = gsonBuilder.registerAdapter(DateTime.class, DateTimeAdapter.INSTANCE).build();
    }

    private JsonMap jsonObject;

    public JsonInput(String json) {
        if (json != null) {
            JsonItem option = JsonTextParser.parse(new StringReader(json));
            this.jsonObject = option.asMap();
        }
    }

    private static DateTime parseDateTime(JsonItem option) throws JsonParseException {
        if (option == null) {
            return null;
        }
        // The item's string form is read with Joda's DateTime.parse.
        return DateTime.parse(option.asString());
    }

    public final String getString(String key) {
        JsonItem option = getElement(key);
        if (option == null) {
            return null;
        }
        return option.asString();
    }

    public final boolean getBoolean(String key) {
        JsonItem option = getElement(key);
        // A missing or null value gives false instead of an error.
        return option != null && option.asBoolean();
    }

    public final <T> List<T> getList(String name, Class<T[]> clazz) {
        // clazz is an array type such as String[].class, and the mapped array is wrapped as a
        // fixed-size list backed by that array.
        return Arrays.asList((T[]) gson.fromTree(this.jsonObject.entries.get(name), clazz));
    }

    public final <T> T getObject(String key, Class<T> clazz) {
        JsonItem legacy = this.jsonObject.entries.get(key);
        return (T) gson.fromTree(legacy, clazz);
    }

    public final <T> T getObjectOfType(String key, Type type) {
        JsonItem legacy = this.jsonObject.entries.get(key);
        // An absent key returns null before any reader is built.
        if (legacy == null) {
            return null;
        }
        // The Type overload accepts generic types, such as a parameterized list type, which a
        // Class object cannot express.
        return (T) gson.read(new JsonTreeItemReader(legacy), type);
    }

    /**
     * Returns the value stored under the key, or null when there is no parsed object,
     * no such key, or the value is an explicit JSON null.
     */
    private JsonItem getElement(String key) {
        JsonItem option = null;
        if (this.jsonObject != null) {
            option = this.jsonObject.entries.get(key);
        }
        if (option == null || option instanceof JsonNullItem) {
            return null;
        }
        return option;
    }

    public static DateTime toDateTime(JsonItem option) {
        // A null item gives null, and any other item is parsed from its string form.
        return parseDateTime(option);
    }
}
