package com.jallelor.sdk.core.shader2

/**
 * Holds the blendAlpha uniform.
 */
class BlendAlphaControl : GlUniformBase() {

    /**
     * Starts at 0.75 until setAlpha replaces it; setAlpha applies no range check.
     */
    private var blendAlpha: Float = 0.75f

    /**
     * Applies the blendAlpha uniform to the shader program.
     */
    fun applyBlendAlpha(program: Int) {
        setUniform1f(getUniformLocation(program, "blendAlpha"), blendAlpha)
    }

    /**
     * Sets the blend alpha value directly.
     */
    fun setAlpha(blendAlpha: Float) {
        this.blendAlpha = blendAlpha
    }
}
