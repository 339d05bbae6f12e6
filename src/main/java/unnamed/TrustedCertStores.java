/*
 * Marker annotation with no members, retained at runtime, shown in generated documentation, and
 * itself marked with SourceMarker.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@SourceMarker
public @interface TrustedCertStores {
}
