/*
 * Converts a message by asking it, as a GeneratedMessageBase, for a new mutable instance; any
 * other object fails the cast.
 */
package unnamed;

final class MessageConverter implements Converter {

    @Override
    public final Object convert(Object object) {
        return ((GeneratedMessageBase) object).newMutableInstance();
    }
}
