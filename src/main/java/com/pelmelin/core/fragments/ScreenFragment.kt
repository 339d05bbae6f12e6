package com.pelmelin.core.fragments

import androidx.fragment.app.Fragment

/**
 * Base of the screens that the flow activities navigate between.
 */
abstract class ScreenFragment : Fragment()
