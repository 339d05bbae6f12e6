/*
 * Checked exception type adding nothing beyond what Exception provides.
 */
package unnamed;

public final class getIdui_core_release extends java.lang.Exception {
}
