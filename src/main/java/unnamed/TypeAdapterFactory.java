/*
 * Factory contract that returns a JsonTypeAdapter for the type in a TypeToken, given the Gson2
 * instance.
 */
package unnamed;

public interface TypeAdapterFactory {
    <T> JsonTypeAdapter<T> create(Gson2 gson, com.google.gson.reflect.TypeToken<T> type);
}
