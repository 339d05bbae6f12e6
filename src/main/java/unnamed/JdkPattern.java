/*
 * Interface with three methods returning Object, two of them reading from a ValueSource.
 */
package unnamed;

public interface JdkPattern {
    Object getValue();

    Object getValueFrom(ValueSource source);

    Object invokeWithCallback(ValueSource source, SuspendContinuation<Object> continuation);
}
