/*
 * Merges source into destination and returns the result. An immutable destination is copied first,
 * so the returned map can differ from the one passed in. An empty source returns destination
 * untouched.
 */
package unnamed;

final class AccountAuthParamsHelper {
  public static final Object mergeFrom(Object destination, Object source) {
    AccountAuthExtendedParams destinationMap = (AccountAuthExtendedParams) destination;
    AccountAuthExtendedParams sourceMap = (AccountAuthExtendedParams) source;
    if (!sourceMap.isEmpty()) {
      if (!destinationMap.isMutable()) {
        destinationMap = destinationMap.copy();
      }
      destinationMap.mergeFrom(sourceMap);
    }
    return destinationMap;
  }
}
