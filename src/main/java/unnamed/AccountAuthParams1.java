/*
 * Describes a message type: its default instance, a flag and an integer kind.
 */
package unnamed;

interface AccountAuthParams1 {
  createParams getDefaultInstance();

  boolean hasFlag();

  int getKind();
}
