/*
 * Empty subclass of startScreen, adding no fields or behavior.
 */
package unnamed;

public final class createFailuredefault extends startScreen
{
}
