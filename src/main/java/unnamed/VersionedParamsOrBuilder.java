package unnamed;

public interface VersionedParamsOrBuilder extends NE {
}
