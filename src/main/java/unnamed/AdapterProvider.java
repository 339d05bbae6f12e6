/*
 * A single-method factory: from a QA and a TypeToken it produces a QT for type T.
 */
package unnamed;

import com.nimbusds.jose.shaded.gson.reflect.TypeToken;

public interface AdapterProvider {
    <T> QT<T> createAdapter(QA gson, TypeToken<T> typeToken);
}
