package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

/**
 * One channel that can be both sent to and received from.
 */
public interface DuplexChannel<E> : SendingChannel<E>, ReceiveChannel<E> {

    public companion object Defaults {
        // Default buffer capacity for channels, taken from a system property.
        public val defaultBuffer: Int =
            SystemProps.readInt("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646)
    }
}
