/*
 * Supplies the fallback key, factory and creation extras used when obtaining view models. It
 * prefers an owner's own defaults when the owner implements DefaultFactoryOwner.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider

object ViewModelDefaults {
    object DefaultKeyTag : ViewModelExtras.Key<String>

    /**
     * Builds the key by appending the class title to a fixed prefix; a null title throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun <T : BaseViewModel> defaultKeyFor(modelClass: ModelClass<T>): String {
        return "androidx.lifecycle.ViewModelProvider.DefaultKey:${modelClass.title ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")}"
    }

    /**
     * Always throws; the type parameter only lets a call stand where any view model type is
     * expected.
     */
    @JvmStatic
    fun <VM : BaseViewModel> unsupportedCreate(): VM {
        throw UnsupportedOperationException(
            "`Factory.create(String, CreationExtras)` is not implemented. You may need to override " +
                "the method and provide a custom implementation. Note that using " +
                "`Factory.create(String)` is not supported and considered an error."
        )
    }

    @JvmStatic
    fun defaultFactory(owner: ViewModelOwner): ViewModelProvider.Factory {

        // Owners without their own factory get EnumValue1.
        return if (owner is DefaultFactoryOwner) {
            owner.defaultViewModelProviderFactory
        } else {
            EnumValue1
        }
    }


@JvmStatic
    fun defaultCreationExtras(owner: ViewModelOwner): ViewModelExtras {
        // Makes the same choice as defaultFactory, falling back to ViewModelExtras.Empty.
        return if (owner is DefaultFactoryOwner) {
            owner.defaultViewModelCreationExtras
        } else {
            ViewModelExtras.Empty
        }
    }
}
