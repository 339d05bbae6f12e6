/*
 * Turns a JSON element into a ResultWithRawJson. The element's JSON text is paired with an object
 * of the type's first type argument, parsed from that same text. Parsing goes through a private
 * Gson instance with RawJSONDeserializer registered, not through the caller's context. The target
 * type must be parameterized, for example ResultWithRawJson<Foo>.
 */
package ee.talrolor.smartid.tse.network;

import com.google.gson.reflect.TypeToken;

import ee.talrolor.smartid.tse.dto.RawJson;
import ee.talrolor.smartid.tse.dto.ResultWithRawJson;

import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

/**
 * Deserializer used for deserializing {@link ResultWithRawJson} objects in order to have access to
 * the raw JSON used for signing.
 *
 */
final class ResultWithRawJSONDeserializer implements JsonDeserializer {
  // Counters that drive the branch selection in the methods below.
  private static int branchSeed = 1;
  private static int branchCounter;

  /**
   * Built once in the constructor. Only the RawJson adapter is registered on it, so adapters from
   * the caller's Gson do not apply to the inner result.
   */
  private final Gson gson;

  @Override
  public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
    int zero = 2 % 2;
    int entry = branchSeed + 85;
    branchCounter = entry % 128;
    int parity = entry % 2;
    ResultWithRawJson result = deserializeResult(element, type, context);
    if (parity != 0) {
      int trap = 66 / 0;
    }
    return result;
  }

  public ResultWithRawJSONDeserializer() {
    GsonBuilder gsonBuilder = new GsonBuilder();
    // Makes RawJson fields inside the parsed result keep their JSON text.
    gsonBuilder.registerTypeAdapter(RawJson.class, new RawJSONDeserializer());
    this.gson = gsonBuilder.create();
  }

  public final ResultWithRawJson deserializeResult(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
    int zero = 2 % 2;
    int seed = ResultWithRawJSONDeserializer.branchSeed;
    int entry = seed + 81;
    int counter = entry % 128;
    branchCounter = counter;
    int parity = entry % 2;
    Object noValue = null;
    if (parity != 0) {
      throw null;
    }
    // A null element or null type gives a null result.
    if (element != null && type != null) {
      counter += 3;
      ResultWithRawJSONDeserializer.branchSeed = counter % 128;
      typeArguments: {
        Type[] actualTypeArguments;
        if (counter % 2 == 0) {
          actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
          int trap = 52 / 0;
          if (actualTypeArguments == null) {
            break typeArguments;
          }
        } else {
          // The cast expects a parameterized type. A plain class such as ResultWithRawJson.class
          // makes it throw ClassCastException.
          actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
          if (actualTypeArguments == null) {
            break typeArguments;
          }
        }
        if (actualTypeArguments.length > 0) {
          // The stored text and the parsed text both come from element.toString(), so the result
          // matches exactly the text kept beside it.
          String rawJson = element.toString();
          Gson gson = this.gson;
          String json = element.toString();
          // Only the first type argument is used: for ResultWithRawJson<Foo> the token is Foo.
          TypeToken token = TypeToken.get(actualTypeArguments[0]);
          Object result = json != null ? gson.fromJson(new StringReader(json), token) : noValue;
          return new ResultWithRawJson<>(rawJson, result);
        }
      }
      // Reached when the type arguments are null or empty.
      throw new JsonParseException("Unable to get the actual type arguments during deserialization");
    }
    seed += 5;
    branchCounter = seed % 128;
    if (seed % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return null;
  }
}
