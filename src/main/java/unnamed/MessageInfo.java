/*
 * Describes a message type: its syntax, whether it uses message-set wire format, and its default
 * instance.
 */
package unnamed;

interface MessageInfo {
    Syntax getSyntax();

    boolean isMessageSetWireFormat();

    FieldSet getDefaultInstance();
}
