/*
 * Interface with a single method that returns a getBitmapFromSource.
 */
package unnamed;

public interface getDrawableResourceId {
    getBitmapFromSource getSource();
}
