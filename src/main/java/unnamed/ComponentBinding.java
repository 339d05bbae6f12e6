/*
 * A runtime-retained annotation for types and fields that requires a Class value and has an
 * enabled flag that defaults to true.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface ComponentBinding {
    boolean enabled() default true;

    Class<?> type();
}
