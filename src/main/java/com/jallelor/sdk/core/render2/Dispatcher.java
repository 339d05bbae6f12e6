/*
 * Builds OpenGL ES 2.0 objects: it reads shader text from raw Android resources, compiles vertex
 * and fragment shaders, links them into a program, and generates and configures textures. Each
 * public method packs its arguments into an Object array and calls dispatch with a fixed key pair,
 * and dispatch folds the keys into a selector that picks one private routine. Those routines call
 * back into dispatch the same way, so the resource-id path reuses readResource's key pair for each
 * id and then createProgram's key pair for the two strings. The two static counters are shared by
 * every routine, which update them on entry and exit and branch on their parity. The GL calls need
 * a current GL context on the calling thread.
 */
package com.jallelor.sdk.core.render2;

import android.content.Context;
import android.opengl.GLES20;

import com.jallelor.sdk.core.flow.ResultCollector;
import com.jallelor.sdk.core.logging.LogFacade;
import com.jallelor.sdk.core.sensor.SensorUnavailableException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Dispatcher {
    /**
     * Shared step counter, starting at 1 and reduced modulo 128 after each update; its parity
     * steers branches in several routines.
     */
    private static int position = 1;
    /**
     * Second counter, written from position on entry to a routine and read back when that routine
     * updates position again.
     */
    private static int savedPosition;

    // Picks the routine from the key arithmetic; the caller-supplied noise values cancel out.
    public static Object dispatch(int key1, int dispatcher, Object[] args, int key2, int key3, int key4, int index) {
        // All of this arithmetic is int and wraps on overflow, so the products and squares are
        // taken modulo 2^32; changing any constant or operand changes which case a given key pair
        // reaches.
        int notKey3 = ~key3;
        int notKey4 = ~key4;
        int mixA = ~(notKey3 | notKey4) | ~(notKey3 | key1);
        int notKey1 = ~key1;
        int mixB = ~(key4 | (notKey3 | notKey1)) | ~(key3 | key1);
        int mixC = notKey3 | ~(notKey4 | notKey1);
        int sum = key3 + key1 + index + -1570926368 * dispatcher + -1409401439 * key2;
        int sumSquared = sum * sum;
        int partial = 1410161459 * key3 + 847508490 + 1410159032 * key1 + mixA * -1618 + mixB * -809 + mixC * 809
                + 1410159841 * index + 1126552800 * dispatcher + -1948647807 * key2 + -1287520256 * sumSquared;
        int selector = key3 * -543990125 - 657981440 + key1 * 821186744 + mixA * -1953193618 + mixB * -976596809
                + mixC * 976596809 + index * 1797783552 + dispatcher * 1124073472 + key2 * -332922880
                + sumSquared * -1182662656 + partial * partial * -1577189376;
        // Any selector other than 1 through 5 falls to the default case, so an unmatched key pair
        // reaches linkProgramFromSources rather than failing.
        switch (selector) {
            case 1:
                return loadIntConstant(args);
            case 2:
                return createProgramFromResources(args);
            case 3:
                return createTexture(args);
            case 4:
                return compileShaderSource(args);
            case 5:
                return readRawResource(args);
            default:
                return linkProgramFromSources(args);
        }
    }

    private static Object loadIntConstant(Object[] args) {
        // The bit mix below is a disguised add; its result goes to savedPosition, and its parity
        // picks which target value goes into the argument array.
        int entryState = position;
        int entryOr = entryState | 0x49;
        int entryDoubled = entryOr << 1;
        int entryNegated = -(~(entryState & 0x49) & entryOr);
        int entryNext = (entryDoubled & entryNegated) + (entryNegated | entryDoubled);
        savedPosition = entryNext % 128;
        Object texture;
        if (entryNext % 2 != 0) {
            Object[] textureArgs = {17082};
            int noise = SensorUnavailableException.readCpuTimeCached();
            int noise1 = SensorUnavailableException.readCpuTimeCached();
            texture = dispatch(722776099, SensorUnavailableException.readCpuTimeCached(), textureArgs,
                    SensorUnavailableException.readCpuTimeCached(), -722776096, noise, noise1);
        } else {
            // 3553 is GL_TEXTURE_2D; the array is dispatched with the same key pair
            // getTextureValue uses.
            Object[] textureArgs = {3553};
            int noise = SensorUnavailableException.readCpuTimeCached();
            int noise1 = SensorUnavailableException.readCpuTimeCached();
            texture = dispatch(722776099, SensorUnavailableException.readCpuTimeCached(), textureArgs,
                    SensorUnavailableException.readCpuTimeCached(), -722776096, noise, noise1);
        }
        // The dispatched result must be an Integer, or this cast throws ClassCastException.
        int result = ((Integer) texture).intValue();
        int exitState = savedPosition;
        int exitAnd = exitState & 0x5f;
        int exitNext = exitAnd + (exitState ^ 0x5f | exitAnd);
        position = exitNext % 128;
        if (exitNext % 2 == 0) {
            throw null;
        }
        return result;
    }

    private static Object createTexture(Object[] args) {
        // args[0] must be a Number holding the bind target, or the cast throws ClassCastException.
        int target = ((Number) args[0]).intValue();
        int entryState = position;
        int entryAnd = entryState & 0x31;
        int entryNext = ((entryState | 0x31) & ~entryAnd) - ~(entryAnd << 1) - 1;
        savedPosition = entryNext % 128;
        int parity = entryNext % 2;
        int wrapTParameter = 10243;
        int[] textures;
        if (parity != 0) {
            textures = new int[1];
            GLES20.glGenTextures(1, textures, 1);
            GLES20.glBindTexture(target, textures[0]);
        } else {
            // Generates one texture name into slot 0 and binds it, so the glTexParameter calls
            // below apply to this new texture.
            textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(target, textures[0]);
        }
        // 36197 is GL_TEXTURE_EXTERNAL_OES, 3553 is GL_TEXTURE_2D
        if (target == 36197) {
            int step = savedPosition + 126;
            int externalNext = ~step + (step << 1);
            position = externalNext % 128;
            if (externalNext % 2 == 0) {
                GLES20.glTexParameterf(36197, 9482, 9729.0F);
                GLES20.glTexParameterf(36197, 7889, 9729.0F);
                GLES20.glTexParameteri(36197, 17567, 33071);
                wrapTParameter = 24106;
            } else {
                // 10241 and 10240 are the min and mag filters, set to 9729 (GL_LINEAR); 10242 is
                // wrap S, set to 33071 (GL_CLAMP_TO_EDGE).
                GLES20.glTexParameterf(36197, 10241, 9729.0F);
                GLES20.glTexParameterf(36197, 10240, 9729.0F);
                GLES20.glTexParameteri(36197, 10242, 33071);
            }
            // wrapTParameter still holds 10243 (wrap T) on the branch just above, so there T is
            // clamped to edge as well.
            GLES20.glTexParameteri(36197, wrapTParameter, 33071);
            savedPosition = (position + 35) % 128;
        } else {
            // Every target except 36197 reaches this branch, whose calls all name 3553
            // (GL_TEXTURE_2D): linear filtering and 10497 (GL_REPEAT) on both axes.
            GLES20.glTexParameterf(3553, 10241, 9729.0F);
            GLES20.glTexParameterf(3553, 10240, 9729.0F);
            GLES20.glTexParameteri(3553, 10242, 10497);
            GLES20.glTexParameteri(3553, 10243, 10497);
            int state = savedPosition;
            // xored is state XOR 0x13 and carry is twice state AND 0x13, so their sum is state +
            // 19; for example state 5 gives 22 + 2 = 24.
            int xored = state & ~0x13 | ~state & 0x13;
            int carry = (state & 0x13) << 1;
            position = ((xored ^ carry) + ((carry & xored) << 1)) % 128;
        }
        // The generated texture name, returned boxed as an Integer through dispatch.
        int result = textures[0];
        int exitState = position;
        int exitAnd = exitState & 5;
        int exitShifted = (exitState ^ 5 | exitAnd) << 1;
        int exitNegated = -((exitState | 5) & ~exitAnd);
        int exitNext = ((exitShifted | exitNegated) << 1) - (exitNegated ^ exitShifted);
        savedPosition = exitNext % 128;
        if (exitNext % 2 != 0) {
            throw null;
        }
        return result;
    }

    private static Object createProgramFromResources(Object[] args) {
        // args must hold a Context and then two Numbers, vertex id before fragment id.
        Context context = (Context) args[0];
        int vertexShaderResId = ((Number) args[1]).intValue();
        int fragmentShaderResId = ((Number) args[2]).intValue();
        // position + 13 becomes savedPosition; starting from position 1 this gives 14, which is
        // even and takes the branch below.
        int entryNext = position + 13;
        savedPosition = entryNext % 128;
        if (entryNext % 2 == 0) {
            // sources holds vertex text then fragment text, the same order createProgram packs its
            // two strings in, since both use the same key pair.
            Object[] sources = new Object[2];
            Object[] vertexArgs = {context, vertexShaderResId};
            int noise = SensorUnavailableException.readCpuTimeCached();
            int noise1 = SensorUnavailableException.readCpuTimeCached();
            // Each resource id is turned into a String through the key pair readResource also
            // uses.
            sources[0] = (String) dispatch(-1942609497, SensorUnavailableException.readCpuTimeCached(), vertexArgs,
                    SensorUnavailableException.readCpuTimeCached(), 1942609502, noise, noise1);
            Object[] fragmentArgs = {context, fragmentShaderResId};
            int noise2 = SensorUnavailableException.readCpuTimeCached();
            int noise3 = SensorUnavailableException.readCpuTimeCached();
            sources[1] = (String) dispatch(-1942609497, SensorUnavailableException.readCpuTimeCached(), fragmentArgs,
                    SensorUnavailableException.readCpuTimeCached(), 1942609502, noise2, noise3);
            int noise4 = SensorUnavailableException.readCpuTimeCached();
            int noise5 = SensorUnavailableException.readCpuTimeCached();
            int result = ((Integer) dispatch(216908166, SensorUnavailableException.readCpuTimeCached(), sources,
                    SensorUnavailableException.readCpuTimeCached(), -216908166, noise4, noise5)).intValue();
            // The three steps work out to position = savedPosition + 99; for example 14 gives 222
            // - 109 = 113.
            int exitState = savedPosition;
            int exitShifted = (exitState | 0x63) << 1;
            int exitNegated = -(exitState ^ 0x63);
            position = (((exitShifted | exitNegated) << 1) - (exitNegated ^ exitShifted)) % 128;
            return result;
        }
        Object[] sources = new Object[2];
        Object[] vertexArgs = {context, vertexShaderResId};
        int noise = SensorUnavailableException.readCpuTimeCached();
        int noise1 = SensorUnavailableException.readCpuTimeCached();
        sources[0] = (String) dispatch(-1942609497, SensorUnavailableException.readCpuTimeCached(), vertexArgs,
                SensorUnavailableException.readCpuTimeCached(), 1942609502, noise, noise1);
        Object[] fragmentArgs = {context, fragmentShaderResId};
        int noise2 = SensorUnavailableException.readCpuTimeCached();
        int noise3 = SensorUnavailableException.readCpuTimeCached();
        sources[1] = (String) dispatch(-1942609497, SensorUnavailableException.readCpuTimeCached(), fragmentArgs,
                SensorUnavailableException.readCpuTimeCached(), 1942609502, noise2, noise3);
        int noise4 = SensorUnavailableException.readCpuTimeCached();
        int noise5 = SensorUnavailableException.readCpuTimeCached();
        Integer program = (Integer) dispatch(216908166, SensorUnavailableException.readCpuTimeCached(), sources,
                SensorUnavailableException.readCpuTimeCached(), -216908166, noise4, noise5);
        throw new ArithmeticException();
    }

    private static Object linkProgramFromSources(Object[] args) {
        // Boxed 0 returned when a shader or the program object can't be made.
        Integer failure = 0;
        Object[] vertexArgs = new Object[2];
        String vertexShaderCode = (String) args[0];
        String fragmentShaderCode = (String) args[1];
        // savedPosition becomes position + 79, which the early-return paths below read.
        savedPosition = (position + 79) % 128;
        // 35633 is GL_VERTEX_SHADER, 35632 is GL_FRAGMENT_SHADER
        vertexArgs[0] = 35633;
        vertexArgs[1] = vertexShaderCode;
        int noise = SensorUnavailableException.readCpuTimeCached();
        int noise1 = SensorUnavailableException.readCpuTimeCached();
        int vertexShader = ((Integer) dispatch(-45333756, SensorUnavailableException.readCpuTimeCached(), vertexArgs,
                SensorUnavailableException.readCpuTimeCached(), 45333760, noise, noise1)).intValue();
        if (vertexShader == 0) {
            int state = savedPosition;
            // Doubling the OR and subtracting the XOR adds the two values, so position becomes
            // savedPosition + 101; for example 14 gives 115.
            position = (((state | 0x65) << 1) - (state ^ 0x65)) % 128;
            return failure;
        }
        Object[] fragmentArgs = {35632, fragmentShaderCode};
        int noise2 = SensorUnavailableException.readCpuTimeCached();
        int noise3 = SensorUnavailableException.readCpuTimeCached();
        int fragmentShader = ((Integer) dispatch(-45333756, SensorUnavailableException.readCpuTimeCached(), fragmentArgs,
                SensorUnavailableException.readCpuTimeCached(), 45333760, noise2, noise3)).intValue();
        if (fragmentShader == 0) {
            // The mix below makes next equal to savedPosition + 13, which also becomes the new
            // position.
            int state = savedPosition;
            int orMask = state | 0xd;
            int doubled = orMask << 1;
            int negated = -(~(state & 0xd) & orMask);
            int next = (doubled & negated) + (negated | doubled);
            int reduced = next % 128;
            position = reduced;
            // This path returns 1 when that sum is even and 0 when it is odd.
            int result = next % 2 == 0 ? 1 : 0;
            int shifted = (reduced | 0x6f) << 1;
            int negatedNext = -(reduced ^ 0x6f);
            // savedPosition becomes position + 111 by the same XOR-plus-carry addition.
            savedPosition = ((shifted ^ negatedNext) + ((negatedNext & shifted) << 1)) % 128;
            return result;
        }
        // glCreateProgram returns 0 when GL can't create a program object, and this method then
        // returns failure.
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            // -2 - ~x equals x - 1, so next is position + 81 reduced modulo 128.
            int next = (-2 - ~(position + 82)) % 128;
            savedPosition = next;
            int mixed = (next & ~0x3b | ~next & 0x3b) + ((next & 0x3b) << 1);
            position = mixed % 128;
            if (mixed % 2 == 0) {
                throw null;
            }
            return failure;
        }
        // Both shader objects are attached before glLinkProgram, which needs both stages present
        // to produce a usable program.
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int exitState = position;
        // AND plus OR with 6 adds 6, and -2 - ~ subtracts one, so exitNext is position + 5.
        int exitNext = -2 - ~((exitState & 6) + (exitState | 6));
        savedPosition = exitNext % 128;
        if (exitNext % 2 != 0) {
            throw null;
        }
        return program;
    }

    private static Object compileShaderSource(Object[] args) {
        // Value returned when compilation fails: 1 on one parity branch below and 0 on the other.
        int result = 0;
        // args[0] is a shader type enum such as 35633 or 35632, and args[1] is the GLSL source
        // text.
        int type = ((Number) args[0]).intValue();
        String shaderCode = (String) args[1];
        // XOR plus doubled AND adds the mask, so position becomes savedPosition + 91.
        int entryState = savedPosition;
        int entryXor = entryState ^ 0x5b;
        int entryCarry = (entryState & 0x5b) << 1;
        int entryNext = ((entryXor | entryCarry) << 1) - (entryCarry ^ entryXor);
        position = entryNext % 128;
        if (entryNext % 2 == 0) {
            GLES20.glCreateShader(type);
            throw new ArithmeticException();
        }
        int shader = GLES20.glCreateShader(type);
        // glCreateShader returns 0 when the shader object can't be created, and that 0 is returned
        // to the caller.
        if (shader == 0) {
            int step = position + 85;
            savedPosition = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return 0;
        }
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);
        // One-element array into which glGetShaderiv writes the compile status at offset 0.
        int[] compiled = new int[1];
        // 35713 is GL_COMPILE_STATUS
        GLES20.glGetShaderiv(shader, 35713, compiled, 0);
        // A zero status means compilation failed; the info log must be read before glDeleteShader
        // frees the shader it belongs to.
        if (compiled[0] == 0) {
            int state = savedPosition;
            int orMask = state | 0x79;
            int doubled = orMask << 1;
            int negated = -(~(state & 0x79) & orMask);
            int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
            position = mixed % 128;
            if (mixed % 2 == 0) {
                // The tag and log text are sent to LogFacade.dispatch with a fixed key pair and
                // four seeds from ResultCollector.nextRandomSeed.
                Object[] logArgs = {"MyGLUtils", GLES20.glGetShaderInfoLog(shader)};
                int seed = ResultCollector.nextRandomSeed();
                int seed1 = ResultCollector.nextRandomSeed();
                int seed2 = ResultCollector.nextRandomSeed();
                LogFacade.dispatch(ResultCollector.nextRandomSeed(), seed2, 1806181040, -1806181039, logArgs, seed, seed1);
                GLES20.glDeleteShader(shader);
                result = 1;
            } else {
                Object[] logArgs = {"MyGLUtils", GLES20.glGetShaderInfoLog(shader)};
                int seed = ResultCollector.nextRandomSeed();
                int seed1 = ResultCollector.nextRandomSeed();
                int seed2 = ResultCollector.nextRandomSeed();
                LogFacade.dispatch(ResultCollector.nextRandomSeed(), seed2, 1806181040, -1806181039, logArgs, seed, seed1);
                GLES20.glDeleteShader(shader);
            }
            return result;
        }
        // These steps add 0x6f, so position becomes savedPosition + 111.
        int exitState = savedPosition;
        int exitAnd = exitState & 0x6f;
        int exitXor = (exitState | 0x6f) & ~exitAnd;
        int exitCarry = exitAnd << 1;
        int exitNext = (exitXor & exitCarry) + (exitXor | exitCarry);
        position = exitNext % 128;
        if (exitNext % 2 == 0) {
            throw null;
        }
        // The compiled shader id, ready to be attached to a program.
        return shader;
    }

    private static Object readRawResource(Object[] args) {
        Context context = (Context) args[0];
        int resourceId = ((Number) args[1]).intValue();
        String content;
        try {
            // openRawResource throws Resources.NotFoundException for an unknown id; that is not an
            // IOException, so it escapes this method and dispatch.
            InputStream inputStream = context.getResources().openRawResource(resourceId);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Reads one byte at a time until read returns -1 at the end of the stream.
            int read = inputStream.read();
            int state = savedPosition;
            int orMask = state | 0x57;
            int doubled = orMask << 1;
            int negated = -(~(state & 0x57) & orMask);
            // position becomes savedPosition + 87 through the same doubled-OR-minus-XOR addition.
            position = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
            while (read != -1) {
                int loopState = savedPosition;
                // AND plus OR with 0x4d adds 77, and the parity of that sum picks the loop branch.
                int loopNext = (loopState & 0x4d) + (loopState | 0x4d);
                position = loopNext % 128;
                if (loopNext % 2 == 0) {
                    outputStream.write(read);
                    inputStream.read();
                    throw null;
                }
                outputStream.write(read);
                read = inputStream.read();
            }
            // toString decodes the collected bytes with the platform default charset, which is
            // UTF-8 on Android.
            content = outputStream.toString();
            inputStream.close();
            savedPosition = (position + 31) % 128;
        } catch (IOException e) {
            content = "";
        }
        // Exit step: position becomes savedPosition + 51.
        int exitNext = savedPosition + 51;
        position = exitNext % 128;
        if (exitNext % 2 == 0) {
            throw null;
        }
        return content;
    }

    private static String readResource(Context context, int resourceId) {
        // Packs the context and id and dispatches with the key pair that
        // createProgramFromResources also uses for each shader id.
        Object[] readArgs = {context, resourceId};
        int noise = SensorUnavailableException.readCpuTimeCached();
        int noise1 = SensorUnavailableException.readCpuTimeCached();
        return (String) dispatch(-1942609497, SensorUnavailableException.readCpuTimeCached(), readArgs,
                SensorUnavailableException.readCpuTimeCached(), 1942609502, noise, noise1);
    }

    private static int compileShader(int type, String shaderCode) {
        // Same key pair linkProgramFromSources uses for each stage; type is a shader enum such as
        // 35633 or 35632.
        Object[] shaderArgs = {type, shaderCode};
        int noise = SensorUnavailableException.readCpuTimeCached();
        int noise1 = SensorUnavailableException.readCpuTimeCached();
        return ((Integer) dispatch(-45333756, SensorUnavailableException.readCpuTimeCached(), shaderArgs,
                SensorUnavailableException.readCpuTimeCached(), 45333760, noise, noise1)).intValue();
    }

    public static int createProgram(String vertexShaderCode, String fragmentShaderCode) {
        // Vertex source goes first and fragment source second, and the unboxed int is the program
        // id returned by the selected routine.
        Object[] programArgs = {vertexShaderCode, fragmentShaderCode};
        int noise = SensorUnavailableException.readCpuTimeCached();
        int noise1 = SensorUnavailableException.readCpuTimeCached();
        return ((Integer) dispatch(216908166, SensorUnavailableException.readCpuTimeCached(), programArgs,
                SensorUnavailableException.readCpuTimeCached(), -216908166, noise, noise1)).intValue();
    }

    public static int createProgramFromResourceIds(Context context, int vertexShaderResId, int fragmentShaderResId) {
        // Context and both ids are packed in this order, and the cast requires the selected
        // routine to return an Integer.
        Object[] programArgs = {context, vertexShaderResId, fragmentShaderResId};
        int noise = SensorUnavailableException.readCpuTimeCached();
        int noise1 = SensorUnavailableException.readCpuTimeCached();
        return ((Integer) dispatch(-1474010840, SensorUnavailableException.readCpuTimeCached(), programArgs,
                SensorUnavailableException.readCpuTimeCached(), 1474010842, noise, noise1)).intValue();
    }

    public static int getTextureValue(int target) {
        // target is a texture target such as 3553 or 36197, and loadIntConstant uses this same key
        // pair.
        Object[] textureArgs = {target};
        int noise = SensorUnavailableException.readCpuTimeCached();
        int noise1 = SensorUnavailableException.readCpuTimeCached();
        return ((Integer) dispatch(722776099, SensorUnavailableException.readCpuTimeCached(), textureArgs,
                SensorUnavailableException.readCpuTimeCached(), -722776096, noise, noise1)).intValue();
    }

    public static int getStaticValue() {
        // An empty argument array is passed, so the routine this key pair selects must not index
        // args.
        Object[] noArgs = new Object[0];
        int noise = SensorUnavailableException.readCpuTimeCached();
        int noise1 = SensorUnavailableException.readCpuTimeCached();
        return ((Integer) dispatch(-910573163, SensorUnavailableException.readCpuTimeCached(), noArgs,
                SensorUnavailableException.readCpuTimeCached(), 910573164, noise, noise1)).intValue();
    }
}
