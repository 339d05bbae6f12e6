/*
 * Marker interface adding no members to BaseRange, usable as a distinct type.
 */
package unnamed;

public interface SkippableRange extends BaseRange
{
}
