/*
 * Extends writeEnum with a single isEnabled check.
 */
package unnamed;

public interface startsWith
		extends
		writeEnum
{
	
	boolean isEnabled();
}
