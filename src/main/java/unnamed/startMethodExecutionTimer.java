/*
 * Final class with no fields or methods, only its implicit public constructor.
 */
package unnamed;

public final class startMethodExecutionTimer {
}
