/*
 * Declares one accessor returning a FunctionDelegate with an unspecified type argument.
 */
package unnamed;

public interface DocumentTypes {
    FunctionDelegate<?> getFunctionDelegate();
}
