/*
 * Empty abstract class that holds only its two type parameters.
 */
package unnamed;

public abstract class clearOptions<ContainingType extends getOptionsOrBuilderList, Type> {
}
