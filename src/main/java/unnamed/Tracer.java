package unnamed;

/**
 * Tracing contract covering an activity check, a tag, named int attributes and release.
 */
public interface Tracer {
    void addAttribute(String name, int value);

    boolean isActive();

    void release();

    void setAttribute(String name, int value);

    void setTag(String tag);
}
