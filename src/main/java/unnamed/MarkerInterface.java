package unnamed;

public interface MarkerInterface {
}
