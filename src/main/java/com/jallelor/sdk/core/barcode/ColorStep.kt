package com.jallelor.sdk.core.barcode

/** One colour of the flashing sequence, as its one-letter code in the server's sequence names it. */
enum class ColorStep {
    WHITE,
    BLACK,
    BLUE,
    CYAN,
    GREEN,
    MAGENTA,
    RED,
    YELLOW
}
