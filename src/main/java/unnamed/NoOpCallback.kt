package unnamed

/**
 * Callback that ignores its argument.
 */
internal val noOpCallback = { _: CallbackValue -> }
