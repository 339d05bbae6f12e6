package unnamed

/**
 * Whether the captured document lets the flow go on to its chip: OK, or no usable chip, where the
 * flow may offer to continue without it or to skip the reading.
 */
enum class FallbackState {
    OK,
    NO_CHIP,
    NO_CHIP_WITH_CONTINUE,
    NO_CHIP_WITH_SKIP_READING,
}
