/*
 * Function from TInput to TResult whose apply may throw the checked TException.
 */
package unnamed;

public interface createFromParcel<TInput, TResult, TException extends Throwable>
{
    TResult apply(final TInput input) throws TException;
}
