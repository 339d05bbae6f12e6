package unnamed

import androidx.lifecycle.ViewModelStore
import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.ViewModelStoreOwner
public class ViewModelStoreLambda3(private val ownerLazy: Lazy<*>) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    public override fun invoke(): ViewModelStore {
        // The first call initializes the Lazy. It throws ClassCastException if the value is not a
        // ViewModelStoreOwner.
        return (ownerLazy.value as ViewModelStoreOwner).viewModelStore
    }
}
