/*
 * Interface that redeclares getViewModelStore from ViewModelStoreOwner without adding anything.
 */
package unnamed;

public interface getEdition extends androidx.lifecycle.ViewModelStoreOwner {
    androidx.lifecycle.ViewModelStore getViewModelStore();
}
