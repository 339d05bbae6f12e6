/*
 * Marker interface that adds no members of its own to TypeCode.
 */
package unnamed;

public interface IntegrityResponse extends TypeCode {}
