/*
 * Holds one shared Choices instance, created when the class is initialized.
 */
package unnamed;

public abstract class KeyLabels
{
	public static final Choices DEFAULT_CHOICES = new Choices();
}
