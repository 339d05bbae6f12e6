/*
 * Interface with no methods, usable only as a type.
 */
package unnamed;

public interface getEan13UpcaMinConsistentLines {
}
