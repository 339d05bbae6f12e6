/*
 * Interface that only combines its two parent interfaces and declares no members.
 */
package unnamed;

public interface SystemEventsListener extends lambdainitService0, PageTypeExtensionsKt {

}
