package unnamed

import com.pelmelin.core.fragments.ScreenFragment

/** The screen a result page list is shown in; its image rows open their enlarged image from it. */
class ResultFragmentHost(val fragment: ScreenFragment)
