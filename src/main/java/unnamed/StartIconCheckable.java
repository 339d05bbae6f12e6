/*
 * Marker interface that adds no members to getCodabarMinCodeLength.write.
 */
package unnamed;

public interface StartIconCheckable extends getCodabarMinCodeLength.write {
}
