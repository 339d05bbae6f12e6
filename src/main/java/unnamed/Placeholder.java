/*
 * Final class that overrides equals and hashCode from Object.
 */
package unnamed;

public final class Placeholder
{

	@Override
	public final boolean equals(Object other) {
		throw null;
	}

	@Override
	public final int hashCode() {
		throw null;
	}
}
