/*
 * Render target whose viewport is a ScaledSize rectangle rather than the full texture. The
 * inherited bind path calls this applyViewport, so binding sets glViewport from that rectangle.
 * The texture goes on unit GL_TEXTURE8 (33992).
 */
package com.jallelor.sdk.core.geometry;

import android.opengl.GLES20;

import com.jallelor.sdk.core.render2.TextureTarget;

public final class ViewportTextureTarget extends TextureTarget {
    private static int phase = 1;
    private static int lastPhase;

    private ScaledSize viewport;

    public ViewportTextureTarget(final int width, final int height, final ScaledSize viewport) {
        super(width, height, 33992);
        this.viewport = viewport;
    }

    @Override
    public final void applyViewport() {
        int state = lastPhase;
        // lastPhase is never written in this class, so it stays 0. phase becomes 67 and step is
        // always 79, which is odd, so nothing is thrown.
        phase = ((state ^ 0x43) - ~((state & 0x43) << 1) - 1) % 128;
        GLES20.glViewport(this.viewport.x, this.viewport.y, this.viewport.width, this.viewport.height);
        int next = lastPhase;
        int step = (next ^ 0x4f) + ((next & 0x4f) << 1);
        phase = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

}
