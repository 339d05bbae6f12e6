/*
 * Marker interface that adds no members to MessageLite.
 */
package unnamed;

public interface ReviewService extends MessageLite {

}
