/*
 * Single-method test that decides whether a given stream name matches.
 */
package unnamed;

public interface StringMatcher {
  boolean matches(String streamName);
}
