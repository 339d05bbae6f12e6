/*
 * Runtime-retained annotation allowed only on type declarations, carrying one required name string
 * with no default.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface TseErrorToServiceErrorMapper {
    String name();
}
