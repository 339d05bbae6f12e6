package internal;

/** The callback that MyApplication hands to the Api once the deferred start is done. */
public interface ApiListener {
}
