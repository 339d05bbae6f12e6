/*
 * Maps one object to another; MessageConverter turns a message into a new mutable instance.
 */
package unnamed;

interface Converter {
    Object convert(Object object);
}
