/*
 * Base instruction view that starts invisible, built with no attribute set and zero default style.
 */
package unnamed

import android.content.Context
import com.pelmelin.core.legacy.animations.InstructionView

abstract class BaseInstructionView(context: Context) :
  InstructionView(context, null, 0) {

  init {
    visibility = INVISIBLE
  }
}
