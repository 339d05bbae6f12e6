package unnamed

import io.flutter.embedding.engine.systemchannels.PlatformChannel

/** The name under which the Dart side knows a device orientation. */
object OrientationCodec {
    fun serialize(orientation: PlatformChannel.DeviceOrientation): String = orientation.encodedName
}
