/*
 * Single static factory returning whatever NotificationStyle.newCircleShape creates.
 */
package unnamed;

final class JniFlutterPlugin {
    public static final CircleShape createCircleShape() {
        return NotificationStyle.newCircleShape();
    }
}
