package ee.talrolor.smartid.network

import ee.talrolor.smartid.dto.RawJson
import java.lang.reflect.Type
import unnamed.GsonBuilder
import unnamed.JsonDeserializationContext
import unnamed.JsonElement

/**
 * Members of ServiceAPIGsonBuilderFactoryImpl that its callers use.
 */
public interface ServiceAPIGsonBuilderFactory {

  public fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RawJson

  public fun deserialize(

  public fun createBuilder(): GsonBuilder
}
