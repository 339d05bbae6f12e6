// Stand-in for Flutter's engine (not served here): where the Dart bundle lies.
package io.flutter.embedding.engine.loader;

public final class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
