/*
 * Interface for submitting a createLongList and getting a Task back.
 */
package unnamed;

public interface createParcel
{
    com.google.android.gms.tasks.Task enqueue(final createLongList list);
}
