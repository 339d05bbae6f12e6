// Stand-in for Flutter's engine (not served here): where plugins would register textures. No renderer runs.
package io.flutter.view;

public interface TextureRegistry {
}
