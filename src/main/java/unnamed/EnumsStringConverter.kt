/*
 * Static wrapper around StaticLayout.Builder.setJustificationMode; Equivalence calls it only on
 * Android O and above.
 */
package unnamed

import android.text.StaticLayout

internal object EnumsStringConverter {
    @JvmStatic
    fun setJustificationMode(builder: StaticLayout.Builder, justificationMode: Int) {
        builder.setJustificationMode(justificationMode)
    }
}
