package unnamed;

/**
 * An abstract class with no members, so subclasses inherit nothing from it.
 */
public abstract class ListFieldSchemaListFieldSchemaLite {
}
