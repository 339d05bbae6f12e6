package ee.talrolor.smartid.util

/**
 * Makes a when statement an expression, so the compiler checks that it covers every case.
 */
fun <T> T.getExhaustive(): T = this
