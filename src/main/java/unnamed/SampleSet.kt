/*
 * Bundles an int sample array with a completion flag and a float scale.
 */
package unnamed

class SampleSet(val samples:IntArray, val complete:Boolean, val scale:Float)
