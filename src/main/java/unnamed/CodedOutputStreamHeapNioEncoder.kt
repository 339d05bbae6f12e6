/*
 * Turns a color resource id into its color int through the given Context.
 */
package unnamed

import android.content.Context

object CodedOutputStreamHeapNioEncoder {
    fun resolveColor(context: Context, colorId: Int): Int {
        return context.getColor(colorId)
    }
}
