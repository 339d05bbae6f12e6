/*
 * Package-private subclass of updateFailure that adds only a public no-argument constructor.
 */
package unnamed;

class startScreen extends updateFailure {
	public startScreen() {
	}
}
