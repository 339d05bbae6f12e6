/*
 * Interface declaring nothing beyond what it inherits from BackgroundResource.
 */
package unnamed;

public interface UiResources extends BackgroundResource {
}
