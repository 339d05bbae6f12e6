/*
 * Copies primitive arrays into new boxed arrays of the same length and order, one extension per
 * type; an empty input gives an empty array.
 */
package unnamed

val dataTag: String = LogTags.forName("Data")

fun BooleanArray.boxBooleans(): Array<Boolean> = Array(size) { this[it] }

fun ByteArray.boxBytes(): Array<Byte> = Array(size) { this[it] }

fun DoubleArray.boxDoubles(): Array<Double> = Array(size) { this[it] }

fun FloatArray.boxFloats(): Array<Float> = Array(size) { this[it] }

fun IntArray.boxIntegers(): Array<Int> = Array(size) { this[it] }

fun LongArray.boxLongs(): Array<Long> = Array(size) { this[it] }
