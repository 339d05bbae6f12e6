/*
 * Declares nothing of its own and only inherits what TseVersionFinder declares.
 */
package unnamed;

public interface TseProviderFactory extends TseVersionFinder {
}
