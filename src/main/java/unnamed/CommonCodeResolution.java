/*
 * Annotation carrying a numeric field tag and an integer encoding that defaults to DEFAULT.
 */
package unnamed;

public @interface CommonCodeResolution {
    CommonCodeStatusCode intEncoding() default CommonCodeStatusCode.DEFAULT;

    int tag();
}
