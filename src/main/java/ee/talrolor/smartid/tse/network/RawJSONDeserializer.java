/*
 * Gson deserializer that keeps a JSON element as text wrapped in a RawJson instead of mapping its
 * fields. deserialize hands the work to deserializeRaw. ResultWithRawJSONDeserializer registers it
 * so that RawJson fields inside parsed results are captured as text.
 */
package ee.talrolor.smartid.tse.network;

import ee.talrolor.smartid.tse.dto.RawJson;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

/**
 * Deserializer used for deserializing {@link ee.talrolor.smartid.tse.dto.RawJson} objects (verbatim
 * copy of JSON).
 *
 */
final class RawJSONDeserializer implements JsonDeserializer {
  // Counters that drive the branch selection in the methods below.
  private static int branchCounter;
  private static int branchSeed = 1;

  @Override
  public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
    int zero = 2 % 2;
    int entry = branchSeed + 41;
    branchCounter = entry % 128;
    int entryParity = entry % 2;
    RawJson rawJson = deserializeRaw(element, type, context);
    int exit = branchSeed + 45;
    branchCounter = exit % 128;
    if (exit % 2 != 0) {
      int trap = 76 / 0;
    }
    return rawJson;
  }

  public RawJSONDeserializer() {}

  public final RawJson deserializeRaw(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
    int zero = 2 % 2;
    int entry = branchCounter + 25;
    branchSeed = entry % 128;
    if (entry % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    if (element != null) {
      // Gson's toString writes the parsed tree back out, so whitespace from the received text is
      // not kept.
      RawJson rawJson = new RawJson(element.toString());
      int exit = branchCounter + 35;
      branchSeed = exit % 128;
      if (exit % 2 == 0) {
        int trap = 87 / 0;
      }
      return rawJson;
    }
    // A null element gives a null RawJson, not one holding empty text.
    return null;
  }
}
