package unnamed;

/**
 * Single accessor that returns an androidx ViewModelStore.
 */
public interface getEdition {
    androidx.lifecycle.ViewModelStore getViewModelStore();
}
