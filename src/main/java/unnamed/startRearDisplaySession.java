/*
 * Conversion interface over getCodabarMinCodeLength; convertVia simply applies the given
 * instance's convert.
 */
package unnamed;

public interface startRearDisplaySession {
  getCodabarMinCodeLength convert(getCodabarMinCodeLength obj);
  static getCodabarMinCodeLength convertVia(startRearDisplaySession fn, getCodabarMinCodeLength obj) {
    return fn.convert(obj);
  }
}
