/*
 * Extends setErrorIconTintMode with resolve, which maps a long value to a setStartIconDrawable.
 */
package unnamed;

public interface setMaxEms extends setErrorIconTintMode{

     setStartIconDrawable resolve(long value);

}
