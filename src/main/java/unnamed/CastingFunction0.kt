package unnamed

import androidx.lifecycle.ViewModelStoreOwner as ViewModelOwner

class CastingFunction0(private val delegate: () -> Any?) : () -> ViewModelOwner? {
    /**
     * Unchecked cast: a non-null result of any other type throws ClassCastException here.
     */
    override fun invoke(): ViewModelOwner? = delegate() as ViewModelOwner?
}
