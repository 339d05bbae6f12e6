package com.pelmelin.core.fragments

/**
 * A screen that says whether a rotation may recreate its view right now (e.g. not while a chip is being read).
 */
interface ConfigurableRotationFragment {
    val canRotateWithViewRecreation: Boolean
}
