package unnamed;

/**
 * Empty final implementation of ParcelizerHost.Parcelizer that adds no members of its own.
 */
public final class ParcelizerImpl implements ParcelizerHost.Parcelizer {
}
