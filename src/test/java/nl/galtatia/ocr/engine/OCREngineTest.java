package nl.galtatia.ocr.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.renderscript.Allocation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import nl.galtatia.ocr.engine.mrz.icao.AllTDDataFactory;
import nl.galtatia.ocr.engine.mrz.icao.TD3Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import unnamed.OcrScript;

/**
 * The MRZ scan's engine side (job 3): the recogniser kernel is a stand-in that reads nothing, so the test writes what a
 * recogniser would leave in the box, mark and character buffers that the engine bound to the script, and hands the
 * engine camera frames. The engine's own Java post-processing (clustering, line sorting, gap filling, the size check
 * and the voting over frames) turns them into the zone. Robolectric's RenderScript keeps no buffer contents, so the
 * allocations get a plain memory here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OCREngineTest.AllocationMemory.class)
public class OCREngineTest {

    private static final String[] MRZ = {
            "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<",
            "L898902C36UTO7408122F1204159ZE184226B<<<<<10"};

    @Test
    public void fiveFramesAreVotedIntoAValidPassportZone() {
        OCREngine engine = new OCREngine(RuntimeEnvironment.getApplication(), 640, 480, 0);
        OcrScript kernel = ReflectionHelpers.getField(engine, "ocr");
        byte[] frame = new byte[640 * 480 * 3 / 2];

        OCRResult result = null;
        for (int n = 0; n < 5; n++) {
            String[] read = MRZ.clone();
            if (n == 4) {
                read[1] = read[1].replace("7408122", "74081B2"); // the last frame misreads the date of birth
            }
            recognise(kernel, read, n == 2 ? 50 : -1);          // another misses a character box
            result = engine.processFrame(frame);
            assertTrue(engine.hasSeenMRZ());
            if (n < 4) {
                assertNull(result);
            }
        }

        assertNotNull(result);
        assertArrayEquals(MRZ, result.getLines());
        TD3Data td3 = (TD3Data) new AllTDDataFactory().create(result);
        assertTrue(td3.isDateOfBirthCheckDigitCorrect());
        assertTrue(td3.isCompositeCheckDigitCorrect());
        engine.release();
    }

    @Test
    public void aZoneOfAnotherSizeStartsTheVoteAnew() {
        OCREngine engine = new OCREngine(RuntimeEnvironment.getApplication(), 640, 480, 0);
        OcrScript kernel = ReflectionHelpers.getField(engine, "ocr");
        byte[] frame = new byte[640 * 480 * 3 / 2];
        assertNull(engine.processFrame(new byte[640 * 480])); // not an NV21 frame of the preview size

        for (int n = 0; n < 4; n++) {
            recognise(kernel, MRZ, -1);
            assertNull(engine.processFrame(frame));
        }
        String[] card = {"I<UTOD23145890<7349<<<<<<<<<<<", "7408122F1204159UTO<<<<<<<<<<<6", "ERIKSSON<<ANNA<MARIA<<<<<<<<<<"};
        OCRResult result = null;
        for (int n = 0; n < 5; n++) {
            recognise(kernel, card, -1);
            result = engine.processFrame(frame);
            if (n < 4) {
                assertNull(result);
            }
        }
        assertArrayEquals(card, result.getLines());
        engine.release();
    }

    /** Boxes of 10x16 px at a 12 px pitch, the lines 30 px apart; the box numbered missing stays unmarked. */
    public static void recognise(OcrScript kernel, String[] lines, int missing) {
        int count = lines.length * lines[0].length();
        int[] boxes = new int[(count + 1) * 4];
        byte[] marks = new byte[count];
        byte[] chars = new byte[count];
        float[] conf = new float[count];
        for (int i = 0; i < count; i++) {
            int line = i / lines[0].length();
            int column = i % lines[0].length();
            int x0 = 40 + 12 * column;
            int y0 = 300 + 30 * line;
            System.arraycopy(new int[] {x0, y0, x0 + 10, y0 + 16}, 0, boxes, (i + 1) * 4, 4);
            marks[i] = (byte) (i == missing ? 0 : 1);
            chars[i] = (byte) lines[line].charAt(column);
            conf[i] = 0.9f;
        }
        kernel.c.copyFrom(boxes);
        kernel.f.copyFrom(marks);
        kernel.i.copyFrom(chars);
        kernel.j.copyFrom(conf);
    }

    /** Keeps an allocation's contents in memory, little-endian, as the device's RenderScript would. */
    @Implements(Allocation.class)
    public static class AllocationMemory {
        @RealObject
        private Allocation real;
        private ByteBuffer memory;

        private ByteBuffer memory() {
            if (memory == null) {
                memory = ByteBuffer.allocate(real.getBytesSize()).order(ByteOrder.LITTLE_ENDIAN);
            }
            memory.clear();
            return memory;
        }

        @Implementation
        protected void copyFrom(byte[] d) {
            ByteBuffer m = memory();
            m.put(d, 0, Math.min(d.length, m.capacity()));
        }

        @Implementation
        protected void copyFrom(int[] d) {
            ByteBuffer m = memory();
            m.asIntBuffer().put(d, 0, Math.min(d.length, m.capacity() / 4));
        }

        @Implementation
        protected void copyFrom(float[] d) {
            ByteBuffer m = memory();
            m.asFloatBuffer().put(d, 0, Math.min(d.length, m.capacity() / 4));
        }

        @Implementation
        protected void copyTo(byte[] d) {
            ByteBuffer m = memory();
            m.get(d, 0, Math.min(d.length, m.capacity()));
        }

        @Implementation
        protected void copyTo(int[] d) {
            ByteBuffer m = memory();
            m.asIntBuffer().get(d, 0, Math.min(d.length, m.capacity() / 4));
        }

        @Implementation
        protected void copyTo(float[] d) {
            ByteBuffer m = memory();
            m.asFloatBuffer().get(d, 0, Math.min(d.length, m.capacity() / 4));
        }
    }
}
