/*
 * Off-screen render target. The constructor builds an RGBA texture of width by height on the given
 * unit, plus a framebuffer and a 16-bit depth renderbuffer. Each public method packs its arguments
 * and calls dispatch with two key constants and four seed values. dispatch reduces these to an
 * operation number that selects binding, the width, the texture id, the height or a framebuffer
 * unbind. Binding calls the overridable applyViewport before attaching. The static phase and
 * lastPhase counters are shared by all instances and are stepped mod 128 on every path.
 */
package com.jallelor.sdk.core.render2;

import android.opengl.GLES20;

import com.jallelor.sdk.core.seed.SeedSource;
import com.jallelor.sdk.core.session.SessionController;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TextureTarget {

    private int width;
    private int height;

    /**
     * GL texture unit that is passed to glActiveTexture before the texture is created.
     */
    private int textureUnit;
    /**
     * The GL handles start at 0, which is GL's "no object", until the constructor fills them.
     */
    private int textureId = 0;
    private int renderbufferId = 0;
    private int framebufferId = 0;

    /**
     * Every writer adds an odd constant to the other counter mod 128, so phase stays odd and
     * lastPhase stays even from their start values of 1 and 0. The parity checks below depend on
     * this and never throw.
     */
    private static int phase = 1;
    private static int lastPhase;

    // Decodes the operation from the key arguments and runs it on args.
    public static Object dispatch(int seedA, Object[] args, int seedB, int keyA, int seedC, int seedD, int keyB) {
        int notKeyA = ~keyA;
        int notSeedB = ~seedB;
        int bothA = ~(notKeyA | notSeedB);
        int notKeyB = ~keyB;
        int bothB = ~(notKeyB | notSeedB);
        int mixA = bothA | bothB | ~(keyA | keyB | seedB);
        int eitherNotKey = notKeyA | notKeyB;
        int mixB = bothA | ~eitherNotKey | bothB;
        int mixC = ~(seedB | keyA) | ~(eitherNotKey | notSeedB) | ~(seedB | keyB);
        // The keys and seeds feed a polynomial computed in wrapping int arithmetic, and only its
        // result is used. A result of 1 binds, 2 returns the width, 3 the texture id, 4 the
        // height, and any other value takes the framebuffer path.
        int sum = keyA + keyB + seedA + -298151579 * seedD + -427515960 * seedC;
        int sumSquared = sum * sum;
        int partial = keyA * -2003555040 - 1632655964 + -2003555040 * keyB + mixA * -423 + mixB * 846 + mixC * 423
                + -2003554617 * seedA + 1812671363 * seedD + -1519508360 * seedC + -1288372224 * sumSquared;
        int operation = keyA * -431502880 + 875560960 + keyB * -431502880 + mixA * -1881159201 + mixB * -532648894
                + mixC * 1881159201 + seedA * 1449656320 + seedD * -16252928 + seedC * 423624704
                + sumSquared * 1109590016 + partial * partial * -1796407296;
        if (operation != 1) {
            if (operation != 2) {
                if (operation != 3) {
                    if (operation != 4) {
                        int state = lastPhase;
                        // diff + carry equals state + 0x47 (71). With lastPhase even, step is odd,
                        // so the default framebuffer 0 is bound; for example 0 gives 71.
                        int diff = state & ~0x47 | ~state & 0x47;
                        int carry = (state & 0x47) << 1;
                        int step = (diff & carry) + (carry | diff);
                        phase = step % 128;
                        if (step % 2 == 0) {
                            GLES20.glBindFramebuffer(36160, 1);
                        } else {
                            GLES20.glBindFramebuffer(36160, 0);
                        }
                        return null;
                    }
                    // Case 4 reads args[0], so the caller must pass the target. The first
                    // lastPhase value is overwritten at once, leaving phase + 121.
                    TextureTarget target = (TextureTarget) args[0];
                    int state = phase;
                    lastPhase = ((state & 0x64) + (state | 0x64) - 1) % 128;
                    int targetHeight = target.height;
                    lastPhase = (state + 121) % 128;
                    return targetHeight;
                }
                return textureIdOf(args);
            }
            return widthOf(args);
        }
        return bind(args);
    }

    public TextureTarget(final int width, final int height, final int activeTexture) {
        this.width = width;
        this.height = height;
        this.textureUnit = activeTexture;
        final int[] handles = new int[1];
        // The unit must be selected first, because the texture calls below act on the texture
        // bound in the active unit.
        GLES20.glActiveTexture(activeTexture);
        final Object[] textureArgs = new Object[0];
        final int nextSeed = SeedSource.nextSeed();
        final int nextSeed2 = SeedSource.nextSeed();
        // The returned id is kept as textureId and attached as the colour buffer in bind.
        this.textureId = ((Integer) TextureAllocator.dispatch(-910573163, SeedSource.nextSeed(), textureArgs,
                SeedSource.nextSeed(), 910573164, nextSeed, nextSeed2)).intValue();
        // Allocates a zero-filled RGBA unsigned-byte image at 4 bytes per pixel; 256 by 128 gives
        // 131072 bytes.
        GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, ByteBuffer.allocateDirect(width * height << 2).order(ByteOrder.nativeOrder()).asIntBuffer());
        // Linear filtering with clamp-to-edge wrapping means sampling needs no mipmaps, which
        // keeps non-power-of-two sizes usable in GLES 2.0.
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        // One array receives the framebuffer name and then the renderbuffer name, and each is
        // copied to its field before the array is reused.
        GLES20.glGenFramebuffers(1, handles, 0);
        this.framebufferId = handles[0];
        GLES20.glBindFramebuffer(36160, this.framebufferId);
        GLES20.glGenRenderbuffers(1, handles, 0);
        this.renderbufferId = handles[0];
        GLES20.glBindRenderbuffer(36161, this.renderbufferId);
        // Depth storage at the texture's size, attached as the depth buffer in bind.
        GLES20.glRenderbufferStorage(36161, 33189, width, height);
        final Object[] unbindArgs = new Object[0];
        final int cpuTime = SessionController.getCpuTime();
        final int cpuTime2 = SessionController.getCpuTime();
        final int cpuTime3 = SessionController.getCpuTime();
        // Makes the same dispatch call as runStatic, with no target in args.
        dispatch(cpuTime2, unbindArgs, cpuTime, 1125085610, SessionController.getCpuTime(), cpuTime3, -1125085610);
    }

    private static Object textureIdOf(Object[] args) {
        TextureTarget target = (TextureTarget) args[0];
        // lastPhase is even, so step is odd, the throw is skipped and phase stays odd.
        int step = lastPhase + 31;
        phase = step % 128;
        int targetTextureId = target.textureId;
        if (step % 2 == 0) {
            throw null;
        }
        return targetTextureId;
    }

    private static Object widthOf(Object[] args) {
        TextureTarget target = (TextureTarget) args[0];
        int state = phase;
        // step equals phase + 117. An odd phase makes it even, so no ArithmeticException is thrown
        // and lastPhase stays even.
        int step = (state & 0x76) + (state | 0x76) - 1;
        lastPhase = step % 128;
        int targetWidth = target.width;
        if (step % 2 != 0) {
            throw new ArithmeticException();
        }
        return targetWidth;
    }

    // Attaches the texture and depth renderbuffer to the framebuffer and binds it.
    private static Object bind(Object[] args) {
        TextureTarget target = (TextureTarget) args[0];
        int state = lastPhase;
        // Sets phase to lastPhase + 47, then calls applyViewport virtually so that a subclass's
        // rectangle sets the viewport.
        phase = ((state ^ 0x2f) + ((state & 0x2f) << 1)) % 128;
        target.applyViewport();
        GLES20.glBindFramebuffer(36160, target.framebufferId);
        // Attachments are redone on every bind: the texture at mip level 0 as colour attachment 0,
        // and the renderbuffer as the depth attachment.
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, target.textureId, 0);
        GLES20.glFramebufferRenderbuffer(36160, 36096, 36161, target.renderbufferId);
        int next = phase;
        int common = next & 5;
        int mixed = next ^ 5 | common;
        // common is a subset of mixed, so step = (next & 5) + (next | 5) = next + 5. An odd phase
        // makes this even, so nothing is thrown.
        int step = (common & mixed) + (mixed | common);
        lastPhase = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return null;
    }

    public void applyViewport() {
        int state = lastPhase;
        // doubled minus the xor equals state + 0x7d, so phase becomes lastPhase + 125 mod 128,
        // which is odd while lastPhase is even.
        int doubled = (state ^ 0x7d | state & 0x7d) << 1;
        int negated = -(state & ~0x7d | ~state & 0x7d);
        phase = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
        // Covers the whole texture from the origin and needs to be in effect before drawing into
        // the framebuffer.
        GLES20.glViewport(0, 0, this.width, this.height);
    }

    // Unbinds the framebuffer.
    public static void runStatic() {
        // The seed values come from SessionController.getCpuTime. Only the key constants and the
        // args array differ between these wrappers.
        final Object[] args = new Object[0];
        final int cpuTime = SessionController.getCpuTime();
        final int cpuTime2 = SessionController.getCpuTime();
        final int cpuTime3 = SessionController.getCpuTime();
        dispatch(cpuTime2, args, cpuTime, 1125085610, SessionController.getCpuTime(), cpuTime3, -1125085610);
    }

    // Binds this target for rendering.
    public final void refresh() {
        final Object[] args = { this };
        final int cpuTime = SessionController.getCpuTime();
        final int cpuTime2 = SessionController.getCpuTime();
        final int cpuTime3 = SessionController.getCpuTime();
        dispatch(cpuTime2, args, cpuTime, -1377588359, SessionController.getCpuTime(), cpuTime3, 1377588360);
    }

    // Returns the height.
    public final int queryTextureHandle() {
        final Object[] args = { this };
        final int cpuTime = SessionController.getCpuTime();
        final int cpuTime2 = SessionController.getCpuTime();
        final int cpuTime3 = SessionController.getCpuTime();
        // dispatch returns a boxed Integer here. A null result, which the binding and unbinding
        // paths return, would throw when unboxed.
        return ((Integer) dispatch(cpuTime2, args, cpuTime, 2125417997, SessionController.getCpuTime(), cpuTime3, -2125417993)).intValue();
    }

    // Returns the width.
    public final int queryRenderbufferHandle() {
        final Object[] args = { this };
        final int cpuTime = SessionController.getCpuTime();
        final int cpuTime2 = SessionController.getCpuTime();
        final int cpuTime3 = SessionController.getCpuTime();
        return ((Integer) dispatch(cpuTime2, args, cpuTime, 163810756, SessionController.getCpuTime(), cpuTime3, -163810754)).intValue();
    }

    // Returns the texture id.
    public final int queryFramebufferHandle() {
        final Object[] args = { this };
        final int cpuTime = SessionController.getCpuTime();
        final int cpuTime2 = SessionController.getCpuTime();
        final int cpuTime3 = SessionController.getCpuTime();
        return ((Integer) dispatch(cpuTime2, args, cpuTime, 784918093, SessionController.getCpuTime(), cpuTime3, -784918090)).intValue();
    }
}
