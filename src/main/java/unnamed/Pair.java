/*
 * Immutable pair of a LeftValue and a RightValue, built within the package.
 */
package unnamed;

public final class Pair
{

	public final LeftValue first;
	public final RightValue second;

	Pair(LeftValue first, RightValue second) { super();
		this.first = first;
		this.second = second;
	}
}
