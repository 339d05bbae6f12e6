// Stand-in for Flutter's engine (not served here): the device orientations that Dart names.
package io.flutter.embedding.engine.systemchannels;

public final class PlatformChannel {
    public enum DeviceOrientation {
        PORTRAIT_UP("DeviceOrientation.portraitUp"),
        PORTRAIT_DOWN("DeviceOrientation.portraitDown"),
        LANDSCAPE_LEFT("DeviceOrientation.landscapeLeft"),
        LANDSCAPE_RIGHT("DeviceOrientation.landscapeRight");

        public final String encodedName;

        DeviceOrientation(String encodedName) {
            this.encodedName = encodedName;
        }
    }
}
