/*
 * A distinct subtype of FragmentClassRepository that adds no members.
 */
package unnamed;

public class updateFailure extends FragmentClassRepository {}
