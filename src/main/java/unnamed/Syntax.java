/*
 * Lists the two syntax levels a MessageInfo can report.
 */
package unnamed;

public enum Syntax {
    PROTO2,
    PROTO3
}
