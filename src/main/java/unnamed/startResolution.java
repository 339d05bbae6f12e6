package unnamed;

public interface startResolution {
	boolean isReady();
}
