package com.pelmelin.core.fragments

import androidx.fragment.app.Fragment

/**
 * Navigation target that ends the flow: BaseActivity finishes with RESULT_OK; it is never shown.
 */
class Finish : Fragment()
