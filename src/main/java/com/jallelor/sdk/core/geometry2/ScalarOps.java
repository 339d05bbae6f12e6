package com.jallelor.sdk.core.geometry2;

/**
 * Operations on single entries for DoubleVector's element-wise loops. Its one caller,
 * DoubleVector's multiply-add, hands over three entries under one key pair and takes a Double.
 */
final class ScalarOps {

    // The key pair (-867829378, 867829382) is the only one callers send; the other ints only pad the call.
    static Object dispatch(int keyLow, int pad1, Object[] args, int pad2, int keyHigh, int pad3, int pad4) {
        double first = ((Number) args[0]).doubleValue();
        double second = ((Number) args[1]).doubleValue();
        double third = ((Number) args[2]).doubleValue();
        return first * second + third;
    }
}
