package com.pelmelin.core.fragments

import androidx.fragment.app.Fragment

/**
 * Navigation target that cancels the flow: BaseActivity finishes without a result; it is never shown.
 */
class Cancel : Fragment()
