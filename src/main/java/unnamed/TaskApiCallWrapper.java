/*
 * Turns a pending request into a Task from the Google Play services tasks library. Both public
 * methods pick a mapper, either a fixed one for a Void result or one bound to the caller's
 * response object, and call toTask. toTask registers a readBoolean callback on the request that
 * holds the task source, the mapper and the shared defaultMapper, then returns the task at once;
 * the task completes later, when the request calls that callback.
 */
package unnamed;

public final class TaskApiCallWrapper {
    private static final readIBinder defaultMapper;

    public static <R extends finalize> com.google.android.gms.tasks.Task<Void> readAll(iterCursorWindow<R> request) {
        createTypedSparseArray mapToVoid = new createTypedSparseArray();
        return toTask(request, mapToVoid);
    }

    public static <R extends finalize, T extends withRow<R>> com.google.android.gms.tasks.Task<T> readRow(iterCursorWindow<R> request, T response) {
        readBooleanObject mapToResponse = new readBooleanObject(response);
        return toTask(request, mapToResponse);
    }

    static {
        defaultMapper = new getFieldId();
    }

    private static <R extends finalize, T> com.google.android.gms.tasks.Task<T> toTask(iterCursorWindow<R> request, final IconCompatParcelizer<R, T> mapper) {
        final readIBinder map = TaskApiCallWrapper.defaultMapper;
        if1for taskSource = new if1for<>();
        request.c(new readBoolean(request, taskSource, mapper, map));
        // The task is returned before the request finishes.
        return taskSource.b;
    }

    /**
     * Converts the request's result into the value the task completes with.
     */
    public interface IconCompatParcelizer<R extends finalize, T> {
        T map(R result);
    }

}
