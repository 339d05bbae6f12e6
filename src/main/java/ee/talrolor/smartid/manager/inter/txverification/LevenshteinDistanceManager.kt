package ee.talrolor.smartid.manager.inter.txverification

/**
 * Edit distance between two strings.
 */
public interface LevenshteinDistanceManager {

  public fun distance(s: String, t: String): Int
}
