/*
 * Holds encoding segments, a position starting at zero, and pending and finished flags starting
 * false.
 */
package unnamed

class ShareEncoding(val encodings:List<EncodingSegment>) {
  var hasPending = false
  var finished = false
  var position = 0
}
