/*
 * Adapts a RequestCall into a T and reports its response Type; Provider returns adapters per
 * return type.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public interface ResponseAdapter<R, T> {
  T adapt(RequestCall<R> call);

  abstract class Provider {
    public abstract ResponseAdapter<?, ?> getAdapter(Type returnType,
                                                     Annotation[] annotations);
  }

  Type getResponseType();
}
