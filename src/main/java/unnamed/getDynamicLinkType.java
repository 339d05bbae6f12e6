package unnamed;

public abstract class getDynamicLinkType {
    // Linear interpolation between two values by the given fraction.
    public static final findKeyDataOrNull lerp(findKeyDataOrNull start, findKeyDataOrNull end, float t) {
        float startX = start.x;
        float endX = end.x;
        float startY = start.y;
        float endY = end.y;
        // t of 0 gives start and t of 1 gives end. With t 0.5, (0,0) and (2,4) give (1,2).
        return new findKeyDataOrNull((t * (endX - startX)) + startX, (t * (endY - startY)) + startY);
    }
}
