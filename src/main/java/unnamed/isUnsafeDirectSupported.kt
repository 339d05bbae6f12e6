/*
 * Abstract subclass of readUInt64List that forwards its Fragment and nullable tag unchanged.
 */
package unnamed

import androidx.fragment.app.Fragment

abstract class isUnsafeDirectSupported(context: Fragment, tag: String?) :
    readUInt64List(context, tag)
