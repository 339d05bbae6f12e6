/*
 * Renders a frame by running each task of the current queue as a shader pass, with intermediate
 * results alternating between two offscreen texture targets. Every operation takes its inputs as
 * an Object array in a fixed order and goes through the static dispatch method, which picks a
 * branch from a key pair plus noise values. A frame first sizes both targets to the frame, then
 * walks the task list, feeding each task the texture produced by the one before. The last task is
 * handed on without a target. The queue is swapped in through a synchronized pending slot, so
 * another thread can replace it between frames.
 */
package com.jallelor.sdk.core.render;

import android.opengl.GLES20;

import com.jallelor.sdk.core.defaults.NoiseSource;
import com.jallelor.sdk.core.render2.Renderer;
import com.jallelor.sdk.core.render2.TextureTarget;
import com.jallelor.sdk.core.internal.NoiseGenerator;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runs the queued tasks one after another, passing the output of each through two offscreen texture targets.
 */
public final class GlRenderer extends Renderer {

    /**
     * Queue that frames draw from. Only takeCurrent replaces it, and only when a pending queue
     * exists, so it stays in use across frames until a new one arrives.
     */
    private TaskQueue current;
    /**
     * Queue stored by setPending that no frame has picked up yet; it is read and written only
     * under this object's monitor, together with current.
     */
    private TaskQueue pending;

    /**
     * Offscreen targets the task chain alternates between. They are null until the first frame,
     * then created by handleEnsureTargets at the frame size on texture units 4 and 5.
     */
    private TextureTarget primaryTarget, secondaryTarget;

    /**
     * Routes a call to one of the renderer's operations; the operation is derived from the key pair.
     */
    public static Object dispatch(int key, int noise1, int noise2, int noise3, Object[] args, int keyComplement,
            int noise4) {
        // The selector is computed from all seven ints with wrapping int arithmetic, so it depends
        // on the noise values as well as the key pair. Each call in this class passes a fixed key
        // with a fixed complement plus fresh noise values, and any selector outside 1 to 5 lands
        // in the default case.
        int notKey = ~key;
        int notComplement = ~keyComplement;
        int notNoise2 = ~noise2;
        int neitherNoiseNorComplement = ~(noise2 | keyComplement);
        int termA = ~(notKey | notComplement | notNoise2) | ~(key | keyComplement) | neitherNoiseNorComplement;
        int termB = ~(notKey | keyComplement);
        int termC = neitherNoiseNorComplement | (notKey | ~(notComplement | notNoise2));
        int mix = key + keyComplement + noise3 + 1349231875 * noise1 + 1735201104 * noise4;
        int mixSquared = mix * mix;
        int hash = 236314795 * key - 374860141 + 236313123 * keyComplement + termA * -836 + termB * -836
                + termC * 836 + 236313959 * noise3 + -66979019 * noise1 + -1872492752 * noise4
                + -417333248 * mixSquared;
        int selector = key * -413510627 + 1558183936 + keyComplement * 237349861 + termA * 325430244
                + termB * 325430244 + termC * -325430244 + -88080384 * noise3 + -1337982976 * noise1
                + 469762048 * noise4 + mixSquared * 1272971264 + hash * hash * 639631360;
        // Each branch reads args by position, so the array must hold exactly the layout that
        // branch reads. A wrong element type throws ClassCastException and too short an array
        // throws ArrayIndexOutOfBoundsException.
        switch (selector) {
            case 1: {
                // Draws the task with one input texture into the given target.
                Renderer renderer = (GlRenderer) args[0];
                Task task = (Task) args[1];
                int[][] sizes = new int[2][];
                int[] targetSize = new int[2];
                int[] inputSize = new int[2];
                int width = inputSize[0] = ((Number) args[2]).intValue();
                int height = inputSize[1] = ((Number) args[3]).intValue();
                int[] textures = {((Number) args[4]).intValue()};
                TextureTarget target = (TextureTarget) args[5];
                int program = task.getProgram();
                // Input and target sizes both equal the frame size. sizes[0] is the input and
                // sizes[1] the target, in that order for setUniforms.
                targetSize[0] = width;
                targetSize[1] = height;
                sizes[0] = inputSize;
                sizes[1] = targetSize;
                // setUniforms gets a one-element texture array here, holding only args[4], unlike
                // the default case which passes two.
                renderer.setUniforms(program, textures, sizes);
                task.prepare();
                // The target is the only argument of the first TextureTarget call before the draw,
                // and an empty array goes to the second call after it, so the draw falls between
                // the two.
                Object[] bindArgs = {target};
                int noiseA = NoiseGenerator.next();
                int noiseB = NoiseGenerator.next();
                int noiseC = NoiseGenerator.next();
                TextureTarget.dispatch(noiseB, bindArgs, noiseA, -1377588359, NoiseGenerator.next(), noiseC,
                        1377588360);
                // glClear acts on the framebuffer bound at this point, which is after the first
                // TextureTarget call.
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                Object[] unbindArgs = new Object[0];
                noiseA = NoiseGenerator.next();
                noiseB = NoiseGenerator.next();
                noiseC = NoiseGenerator.next();
                TextureTarget.dispatch(noiseB, unbindArgs, noiseA, 1125085610, NoiseGenerator.next(), noiseC,
                        -1125085610);
                // This second clear runs after the second TextureTarget call, so it acts on
                // whichever framebuffer is bound then.
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                return null;
            }
            case 2:
                return handleDrawToScreen(args);
            case 3:
                return handleEnsureTargets(args);
            case 4:
                return handleDrawTask(args);
            case 5:
                return handleRenderFrame(args);
            default: {
                // Draws the task with its input and the source texture into the given target.
                Renderer renderer = (GlRenderer) args[0];
                Task task = (Task) args[1];
                int[][] sizes = new int[2][];
                int[] targetSize = new int[2];
                int[] inputSize = new int[2];
                int width = inputSize[0] = ((Number) args[2]).intValue();
                int height = inputSize[1] = ((Number) args[3]).intValue();
                int[] textures = {((Number) args[4]).intValue(), ((Number) args[5]).intValue()};
                TextureTarget target = (TextureTarget) args[6];
                int program = task.getProgram();
                targetSize[0] = width;
                targetSize[1] = height;
                sizes[0] = inputSize;
                sizes[1] = targetSize;
                renderer.setUniforms(program, textures, sizes);
                task.prepare();
                Object[] bindArgs = {target};
                int noiseA = NoiseGenerator.next();
                int noiseB = NoiseGenerator.next();
                int noiseC = NoiseGenerator.next();
                TextureTarget.dispatch(noiseB, bindArgs, noiseA, -1377588359, NoiseGenerator.next(), noiseC,
                        1377588360);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                Object[] unbindArgs = new Object[0];
                noiseA = NoiseGenerator.next();
                noiseB = NoiseGenerator.next();
                noiseC = NoiseGenerator.next();
                TextureTarget.dispatch(noiseB, unbindArgs, noiseA, 1125085610, NoiseGenerator.next(), noiseC,
                        -1125085610);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                return null;
            }
        }
    }

    public GlRenderer(float[] backgroundColor) {
        super(backgroundColor);
    }

    /**
     * Promotes a pending queue to current and clears pending, so each queue is taken once. With
     * nothing pending, the previous current is returned again, or null if no queue was ever set.
     */
    private synchronized TaskQueue takeCurrent() {
        TaskQueue taskQueue = pending;
        if (taskQueue != null) {
            current = pending;
            pending = null;
        }
        return current;
    }

    /**
     * Only stores the queue. The frame that next calls takeCurrent picks it up, and a frame
     * already walking its task list keeps the list it took.
     */
    public final synchronized void setPending(TaskQueue taskQueue) {
        pending = taskQueue;
    }

    /**
     * Reads renderer, input texture, width and height in the order render packs them. The list
     * comes from takeCurrent and .tasks is read without a null check, so a queue must be set
     * before the first frame.
     */
    private static Object handleRenderFrame(Object[] args) {
        int index = 0;
        Object[] ensureArgs = new Object[3];
        GlRenderer renderer = (GlRenderer) args[0];
        ensureArgs[0] = renderer;
        int inputTexture = ((Number) args[1]).intValue();
        int width = ((Number) args[2]).intValue();
        int height = ((Number) args[3]).intValue();
        ArrayList<Task> tasks = renderer.takeCurrent().tasks;
        ensureArgs[1] = width;
        ensureArgs[2] = height;
        int noiseA = NoiseSource.next();
        int noiseB = NoiseSource.next();
        int noiseC;
        // ensureArgs carries renderer, width and height, the same layout and key pair that
        // ensureTargets uses, and runs before any task draws.
        dispatch(-2124897441, NoiseSource.next(), noiseA, noiseB, ensureArgs, 2124897444, NoiseSource.next());
        // With an empty list the loop never runs and the frame draws nothing.
        int size = tasks.size();
        Iterator<Task> iterator = tasks.iterator();
        TextureTarget target = null;
        while (iterator.hasNext()) {
            int texture;
            Task task = iterator.next();
            // index counts tasks from 1, so index == size marks the last one.
            if (++index == 1) {
                // The first task reads the frame's input texture.
                target = renderer.primaryTarget;
                texture = inputTexture;
            } else {
                // Later tasks read the target the previous task wrote to and write to the other one.
                TextureTarget primary = renderer.primaryTarget;
                // target still holds the previous task's target at this point.
                if (target == primary) {
                    target = renderer.secondaryTarget;
                    Object[] textureArgs = {primary};
                    noiseA = NoiseGenerator.next();
                    noiseB = NoiseGenerator.next();
                    noiseC = NoiseGenerator.next();
                    // The Integer returned by this TextureTarget call on the target just written
                    // becomes the texture the current task reads.
                    texture = ((Integer) TextureTarget.dispatch(noiseB, textureArgs, noiseA, 784918093,
                            NoiseGenerator.next(), noiseC, -784918090)).intValue();
                } else {
                    Object[] textureArgs = {renderer.secondaryTarget};
                    noiseA = NoiseGenerator.next();
                    noiseB = NoiseGenerator.next();
                    noiseC = NoiseGenerator.next();
                    texture = ((Integer) TextureTarget.dispatch(noiseB, textureArgs, noiseA, 784918093,
                            NoiseGenerator.next(), noiseC, -784918090)).intValue();
                    target = primary;
                }
            }
            // Example with three tasks: task 1 reads inputTexture into primary, and task 2 reads
            // from primary into secondary. Task 3 takes its texture from secondary, and target
            // flips back to primary, but as the last task it goes to the five-element path
            // instead.
            if (index == size) {
                // A single task is first drawn into the primary target with inputTexture as its
                // texture. It then still reaches the five-element path below with that same
                // texture.
                if (size == 1) {
                    Object[] taskArgs = {renderer, task, width, height, texture, inputTexture, target};
                    noiseA = NoiseSource.next();
                    noiseB = NoiseSource.next();
                    dispatch(-912018147, NoiseSource.next(), noiseA, noiseB, taskArgs, 912018151,
                            NoiseSource.next());
                }
                // The last task's array carries no target, the same layout and key pair that
                // drawToScreen uses. The method returns right after, so the trailing
                // drawTask-style call is skipped for it.
                Object[] screenArgs = {renderer, task, width, height, texture};
                noiseA = NoiseSource.next();
                noiseB = NoiseSource.next();
                dispatch(653395001, NoiseSource.next(), noiseA, noiseB, screenArgs, -653394999, NoiseSource.next());
                return null;
            }
            // Non-last tasks use the same key pair as drawTask. inputTexture is passed as the
            // source texture on every pass, not the previous task's output.
            Object[] taskArgs = {renderer, task, width, height, texture, inputTexture, target};
            noiseA = NoiseSource.next();
            noiseB = NoiseSource.next();
            dispatch(-912018147, NoiseSource.next(), noiseA, noiseB, taskArgs, 912018151, NoiseSource.next());
        }
        return null;
    }

    /**
     * Picks between two argument layouts by needsSourceTexture. Without it, sourceTexture is
     * dropped and a six-element array is built; with it, the full seven-element array is passed
     * on.
     */
    private static Object handleDrawTask(Object[] args) {
        GlRenderer renderer = (GlRenderer) args[0];
        Task task = (Task) args[1];
        int width = ((Number) args[2]).intValue();
        int height = ((Number) args[3]).intValue();
        int texture = ((Number) args[4]).intValue();
        int sourceTexture = ((Number) args[5]).intValue();
        TextureTarget target = (TextureTarget) args[6];
        int noiseA;
        int noiseB;
        if (!task.needsSourceTexture()) {
            Object[] drawArgs = {renderer, task, width, height, texture, target};
            noiseA = NoiseSource.next();
            noiseB = NoiseSource.next();
            dispatch(1336792302, NoiseSource.next(), noiseA, noiseB, drawArgs, -1336792301, NoiseSource.next());
            return null;
        }
        Object[] drawArgs = {renderer, task, width, height, texture, sourceTexture, target};
        noiseA = NoiseSource.next();
        noiseB = NoiseSource.next();
        dispatch(415904756, NoiseSource.next(), noiseA, noiseB, drawArgs, -415904756, NoiseSource.next());
        return null;
    }

    private static Object handleEnsureTargets(Object[] args) {
        GlRenderer renderer = (GlRenderer) args[0];
        int width = ((Number) args[1]).intValue();
        int height = ((Number) args[2]).intValue();
        int noiseA;
        int noiseB;
        int noiseC;
        // Each target is kept while its size still matches, otherwise it is recreated.
        TextureTarget primary = renderer.primaryTarget;
        // Breaking out of primaryReady skips the recreation at the end of the block, while a null
        // target or any size mismatch falls through to it.
        primaryReady: {
            if (primary != null) {
                Object[] heightArgs = {primary};
                noiseA = NoiseGenerator.next();
                noiseB = NoiseGenerator.next();
                noiseC = NoiseGenerator.next();
                // Height is compared first, and the width query runs only if the height matched.
                if (((Integer) TextureTarget.dispatch(noiseB, heightArgs, noiseA, 2125417997,
                        NoiseGenerator.next(), noiseC, -2125417993)).intValue() == height) {
                    Object[] widthArgs = {renderer.primaryTarget};
                    noiseA = NoiseGenerator.next();
                    noiseB = NoiseGenerator.next();
                    noiseC = NoiseGenerator.next();
                    if (((Integer) TextureTarget.dispatch(noiseB, widthArgs, noiseA, 163810756,
                            NoiseGenerator.next(), noiseC, -163810754)).intValue() == width) {
                        break primaryReady;
                    }
                }
            }
            // The new primary target is bound to GL_TEXTURE4, and the previous object is simply
            // replaced in the field.
            renderer.primaryTarget = new TextureTarget(width, height, GLES20.GL_TEXTURE4);
        }
        TextureTarget secondary = renderer.secondaryTarget;
        if (secondary != null) {
            Object[] heightArgs = {secondary};
            noiseA = NoiseGenerator.next();
            noiseB = NoiseGenerator.next();
            noiseC = NoiseGenerator.next();
            if (((Integer) TextureTarget.dispatch(noiseB, heightArgs, noiseA, 2125417997,
                    NoiseGenerator.next(), noiseC, -2125417993)).intValue() == height) {
                Object[] widthArgs = {renderer.secondaryTarget};
                noiseA = NoiseGenerator.next();
                noiseB = NoiseGenerator.next();
                noiseC = NoiseGenerator.next();
                if (((Integer) TextureTarget.dispatch(noiseB, widthArgs, noiseA, 163810756,
                        NoiseGenerator.next(), noiseC, -163810754)).intValue() == width) {
                    return null;
                }
            }
        }
        // The secondary target uses GL_TEXTURE5, so the two targets sit on separate texture units.
        renderer.secondaryTarget = new TextureTarget(width, height, GLES20.GL_TEXTURE5);
        return null;
    }

    /**
     * Same uniform setup and prepare as the target-drawing cases, with a single texture. With no
     * target bind, no clear and no unbind, it draws into whichever framebuffer is bound when
     * called.
     */
    private static Object handleDrawToScreen(Object[] args) {
        Renderer renderer = (GlRenderer) args[0];
        Task task = (Task) args[1];
        int[][] sizes = new int[2][];
        int[] targetSize = new int[2];
        int[] inputSize = new int[2];
        int width = inputSize[0] = ((Number) args[2]).intValue();
        int height = inputSize[1] = ((Number) args[3]).intValue();
        int[] textures = {((Number) args[4]).intValue()};
        int program = task.getProgram();
        targetSize[0] = width;
        targetSize[1] = height;
        sizes[0] = inputSize;
        sizes[1] = targetSize;
        renderer.setUniforms(program, textures, sizes);
        task.prepare();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        return null;
    }

    /**
     * Packs the five-element layout with no target and uses the key pair the last task uses in
     * handleRenderFrame.
     */
    private void drawToScreen(Task task, int width, int height, int texture) {
        Object[] args = {this, task, width, height, texture};
        int noiseA = NoiseSource.next();
        int noiseB = NoiseSource.next();
        dispatch(653395001, NoiseSource.next(), noiseA, noiseB, args, -653394999, NoiseSource.next());
    }

    /**
     * Passes the full seven-element layout with the key pair handleDrawTask uses when the task
     * needs the source texture.
     */
    private void drawWithSourceToTarget(Task task, int width, int height, int texture, int sourceTexture,
            TextureTarget target) {
        Object[] args = {this, task, width, height, texture, sourceTexture, target};
        int noiseA = NoiseSource.next();
        int noiseB = NoiseSource.next();
        dispatch(415904756, NoiseSource.next(), noiseA, noiseB, args, -415904756, NoiseSource.next());
    }

    /**
     * Six-element layout without a source texture, using the key pair handleDrawTask uses when
     * needsSourceTexture is false.
     */
    private void drawToTarget(Task task, int width, int height, int texture, TextureTarget target) {
        Object[] args = {this, task, width, height, texture, target};
        int noiseA = NoiseSource.next();
        int noiseB = NoiseSource.next();
        dispatch(1336792302, NoiseSource.next(), noiseA, noiseB, args, -1336792301, NoiseSource.next());
    }

    /**
     * Uses the same key pair and three-element layout that handleRenderFrame uses to size the
     * targets.
     */
    private void ensureTargets(int width, int height) {
        Object[] args = {this, width, height};
        int noiseA = NoiseSource.next();
        int noiseB = NoiseSource.next();
        dispatch(-2124897441, NoiseSource.next(), noiseA, noiseB, args, 2124897444, NoiseSource.next());
    }

    /**
     * Uses the same key pair and seven-element layout that handleRenderFrame uses for each
     * non-last task.
     */
    private void drawTask(Task task, int width, int height, int texture, int sourceTexture, TextureTarget target) {
        Object[] args = {this, task, width, height, texture, sourceTexture, target};
        int noiseA = NoiseSource.next();
        int noiseB = NoiseSource.next();
        dispatch(-912018147, NoiseSource.next(), noiseA, noiseB, args, 912018151, NoiseSource.next());
    }

    @Override
    public final void render(int inputTexture, int width, int height) {
        Object[] args = {this, inputTexture, width, height};
        int noiseA = NoiseSource.next();
        int noiseB = NoiseSource.next();
        dispatch(-275033402, NoiseSource.next(), noiseA, noiseB, args, 275033407, NoiseSource.next());
    }
}
