/*
 * Final subclass of component8 with only a private constructor, so only the class itself can
 * create instances.
 */
package unnamed;

public final class getImageResId extends component8 {
    private getImageResId() {
    }}
