package internal;

/** Marks the application class; MyApplication implements it and nothing calls a member of it. */
public interface ApplicationMarker {
}
