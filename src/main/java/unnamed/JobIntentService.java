/*
 * Abstract result type whose static of method wraps a value in a ResultHolder subclass.
 */
package unnamed;

public abstract class JobIntentService {
    public static JobIntentService of(Object value) {
        return new ResultHolder(value);
    }

    public abstract Object getResult();
}
