/*
 * Reads machine-readable zones from camera frames. Each NV21 frame is copied into RenderScript
 * allocations, and a fixed chain of script launches yields character boxes with recognised
 * characters and confidences. The Java side then clusters those boxes, orders them into lines and
 * checks the text against the allowed (lines, characters) sizes. State carries across frames: the
 * bounding box found in one frame narrows the search area of the next, and an MrzFrameAccumulator
 * gathers per-position votes until the diligence count is reached and an OCRResult is returned.
 * Construction runs init and then configureScript, which must complete before processFrame,
 * drawOverlayOn or getMRZBox are used; release destroys every allocation, the script and the
 * context.
 */
package nl.galtatia.ocr.engine;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.os.Handler;
import android.os.Looper;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.Type;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Pair;
import android.view.Surface;
import android.view.TextureView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import unnamed.MrzFrameAccumulator;
import unnamed.OcrScript;

/**
 * Extends RenderScript.RSErrorHandler so that the context created in init can report errors
 * through run(). Inside this class the simple name RSErrorHandler refers to the nested interface,
 * not to that superclass.
 */
@Deprecated
public final class OCREngine extends RenderScript.RSErrorHandler
{
    private static final String TAG = "OCREngine";

    /**
     * Each pair of constants forms one (lines, characters) size returned by
     * getDefaultAllowedSizes. Their products, 30, 90, 72 and 88, bound the cluster sizes that
     * retrieveBestCluster accepts.
     */
    private static final int    ISO_18013_LINES = 1;
    private static final int    ISO_18013_CHARACTERS = 30;

    private static final int    TD1_LINES = 3;
    private static final int    TD1_CHARACTERS = 30;
    private static final int    TD2_LINES = 2;
    private static final int    TD2_CHARACTERS = 36;
    private static final int    TD3_LINES = 2;
    private static final int    TD3_CHARACTERS = 44;

    /**
     * Pixels added on every side of the previous frame's MRZ box before it becomes the next search
     * area. A box (200, 300)-(500, 360) widens to (100, 200)-(600, 460) before clamping.
     */
    private static final int    OCR_AREA_MARGIN = 100;

    /**
     * Pushed into two script slots, 16 and 17, in configureScript.
     */
    private static final int    BINARIZE_BLOCK_RADIUS = 24;

    /**
     * Sets the length of the pAngles allocation and the X extent of pSpace.
     */
    private static final int    SWEEP = 90;

    /**
     * lineSlack is the padded frame width divided by this value. For example, 1280 / 45 gives
     * about 28.4 pixels of allowed vertical difference between characters of one line.
     */
    private static final float  LINE_SLACK_FACTOR = 45.0f;

    /* Capacity of the box buffers shared with the script */
    private static final int    MAX_BOXES = 7000;

    /**
     * Written to avgBoxSize when a frame yields no cluster.
     */
    private static final int    MIN_AVG_BOX_SIZE = 0;

    /**
     * A point needs at least this many entries in its regionQuery result to seed or grow a
     * cluster.
     */
    private static final int    MIN_NEIGHBOURS = 2;
    /**
     * The cluster radius eps is the median character pitch times this factor. A pitch of 20 pixels
     * gives an eps of 32.
     */
    private static final float  CLUSTER_DISTANCE_SCALE = 1.6f;

    /**
     * Combined with ImageFormat.getBitsPerPixel, this turns NV21's 12 bits per pixel into the
     * expected byte length of a frame.
     */
    private static final int BITS_PER_BYTE = 8;

    /**
     * JPEG quality used when the raw frame is turned into the Bitmap stored in OCRResult.
     */
    private static final int JPEG_COMPRESSION_QUALITY = 80;

    /* Class fields */

    private float lineSlack;

    /**
     * While this is null, processFrame never returns a result.
     */
    private Diligence diligence;

    /**
     * Receives the errors forwarded by run(); release clears it.
     */
    private RSErrorHandler rsErrorHandler;

    /* Layout dependent fields */

    private List<Pair<Integer,Integer>> allowedSizes;
    /**
     * Size of the current accumulator. It stays 0 until the first valid detection, so the first
     * accepted frame always creates the accumulator through setExpectedSize.
     */
    private int                         expectedRows = 0;
    private int                         expectedColumns = 0;
    /**
     * Replaced, losing all votes, whenever a frame's detected size differs from expectedRows and
     * expectedColumns.
     */
    private MrzFrameAccumulator accumulator;

    /* Input specific fields */

    private int                         width;
    /**
     * inW and inH are the camera input dimensions, swapped for a 90 or 270 camera rotation. width
     * and height are the engine's frame dimensions after odd-width padding and the OCR-rotation
     * swap.
     */
    private int                         inW;
    private int                         height;
    private int                         inH;
    /**
     * Sum of the camera and OCR rotations modulo 360. It selects how limitOCRArea maps frame
     * coordinates into input coordinates.
     */
    private int                         rotation;

    /**
     * Created from the TextureView's SurfaceTexture on the first successful drawOverlayOn and
     * released in release.
     */
    private Surface                     surface;

    /**
     * Kept for frameToBitmap, which rotates the result frame by this many degrees.
     */
    private int                         cameraRotation;

    /* Computed (temporary) fields */

    private int                         avgBoxSize;
    /**
     * Host copies of the script's box buffers, refreshed every frame. boxesArr holds four ints per
     * entry and entry 0 comes before the first box, so box i starts at index (i + 1) * 4.
     */
    private int[]                       boxesArr;
    /**
     * One byte per box. A positive value marks a candidate box, and processFrame writes 2 for
     * boxes used in the chosen cluster before copying the array back.
     */
    private byte[]                      markedBoxesArr;
    private byte[]                      recognizedCharsArr;
    private float[]                     recognizedCharsConfArr;

    /**
     * Scratch objects shared by every getMRZBox call.
     */
    private final RectF translatedMRZBox = new RectF();
    private final Matrix                matrix = new Matrix();

    /* Allocation options */

    private Script.LaunchOptions        inputSizeLimitOptions;
    /**
     * Launch windows written by limitOCRArea. The input-based windows confine launches to the
     * search area in input coordinates, while sizeLimitOptions confines the cclEA pass to frame
     * coordinates.
     */
    private Script.LaunchOptions        sizeLimitOptions;
    private Script.LaunchOptions        inputWidthLimit;
    private Script.LaunchOptions        inputHeightLimit;
    /**
     * Single-cell window, 0..1 by 0..1, used when checking whether the overlay can be drawn.
     */
    private Script.LaunchOptions        hasOverlaySize;

    /**
     * Becomes true once the overlay allocation has a Surface; every drawing path is skipped until
     * then.
     */
    private boolean                     overlaySurfaceSet;

    /* MRZ specific fields */

    private boolean                     hasSeenMRZ;

    /**
     * Bounding box of the last accepted cluster in frame coordinates, inclusive on the right and
     * bottom edges. All four values are zeroed at the start of each frame, and an all-zero box
     * makes the next frame search the whole image.
     */
    private int                         mrzBoxX0;
    private int                         mrzBoxX1;
    private int                         mrzBoxY0;
    private int                         mrzBoxY1;

    /* RenderScript implementation */

    private RenderScript                renderScript;
    /**
     * The script object, which also serves as the lock around every setVar call and mirrored field
     * update.
     */
    private OcrScript                   ocr;
    /**
     * Allocations created in configureScript and bound to script slots; release destroys each of
     * them.
     */
    private Allocation                  sat;
    private Allocation                  sqrsat;
    private Allocation                  outBuffer;
    private Allocation                  overlay;
    private Allocation                  canRenderOverlay;
    private Allocation                  pAngles;
    private Allocation                  pSpace;
    private Allocation                  cclERA;
    private Allocation                  cclEQ;
    private Allocation                  cclER;
    private Allocation                  cclRLC;
    private Allocation                  input;
    private Allocation                  rows;
    private Allocation                  columns;
    private Allocation                  oddWidthFix;
    private Allocation                  cclEA;
    private Allocation                  cclNER;
    private Allocation                  boxes;
    private Allocation                  markedBoxes;
    private Allocation                  recognizedChars;
    private Allocation                  recognizedCharsConf;

    /* State functions */

    /* Clamps the OCR area to the frame and maps it into input coordinates for the script */
    private void limitOCRArea(int mrzBoxX0, int mrzBoxY0, int mrzBoxX1, int mrzBoxY1)
    {
        // Each edge is clamped to 1..width-1 or 1..height-1. With width 640, an X0 of -99 becomes
        // 1 and an X1 of 700 becomes 639.
        mrzBoxX0 = Math.min(width - 1, Math.max(1, mrzBoxX0));
        mrzBoxX1 = Math.max(1, Math.min(width - 1, mrzBoxX1));
        mrzBoxY0 = Math.min(height - 1, Math.max(1, mrzBoxY0));
        mrzBoxY1 = Math.max(1, Math.min(height - 1, mrzBoxY1));

        // A box that is inverted after clamping, such as one lying wholly outside the frame, falls
        // back to the full frame.
        if((mrzBoxX0 > mrzBoxX1) || (mrzBoxY0 > mrzBoxY1))
        {
            mrzBoxX0 = 1;
            mrzBoxY0 = 1;

            mrzBoxX1 = width - 1;
            mrzBoxY1 = height - 1;
        }

        int    inX0;
        int    inX1;
        int    inY0;
        int    inY1;

        // For rotation 90, frame Y becomes input X and frame X is mirrored into input Y. With inH
        // 1280, frame X 100..300 gives input Y 980..1180. Rotation 270 mirrors the other axis, and
        // 180 mirrors both.
        switch(rotation)
        {
            case 90:
                inX0 = mrzBoxY0;
                inX1 = mrzBoxY1;

                inY0 = inH - mrzBoxX1;
                inY1 = inH - mrzBoxX0;
                break;
            case 270:
                inX0 = inW - mrzBoxY1;
                inX1 = inW - mrzBoxY0;

                inY0 = mrzBoxX0;
                inY1 = mrzBoxX1;
                break;
            case 180:
                inX0 = inW - mrzBoxX1;
                inX1 = inW - mrzBoxX0;

                inY0 = inH - mrzBoxY1;
                inY1 = inH - mrzBoxY0;
                break;
            default:
                inX0 = mrzBoxX0;
                inX1 = mrzBoxX1;

                inY0 = mrzBoxY0;
                inY1 = mrzBoxY1;
                break;

        }

        // The mapped box is clamped and checked again against the input size, falling back to the
        // whole input if inverted.
        inX0 = Math.min(inW - 1, Math.max(1, inX0));
        inX1 = Math.max(1, Math.min(inW - 1, inX1));

        inY0 = Math.min(inH - 1, Math.max(1, inY0));
        inY1 = Math.max(1, Math.min(inH - 1, inY1));

        if((inX0 > inX1) || (inY0 > inY1))
        {
            inX0 = 1;
            inY0 = 1;

            inX1 = inW - 1;
            inY1 = inH - 1;
        }

        // The same values feed both the launch windows and the script globals, so the two stay in
        // step for this frame.
        inputSizeLimitOptions.setX(inX0, inX1);
        inputSizeLimitOptions.setY(inY0, inY1);

        sizeLimitOptions.setX(mrzBoxX0, mrzBoxX1);
        sizeLimitOptions.setY(mrzBoxY0, mrzBoxY1);

        inputWidthLimit.setX(inX0, inX1);
        inputHeightLimit.setX(inY0, inY1);

        /* Script globals are pushed with setVar and mirrored in the script object's fields */
        synchronized(ocr)
        {
            // Slots 10 to 13 receive the input-space box and slots 6 to 9 the frame-space box.
            ocr.setVar(10, inX0);
            ocr.B = inX0;
            ocr.setVar(11, inX1);
            ocr.C = inX1;
            ocr.setVar(12, inY0);
            ocr.E = inY0;
            ocr.setVar(13, inY1);
            ocr.F = inY1;
            ocr.setVar(6, mrzBoxX0);
            ocr.w = mrzBoxX0;
            ocr.setVar(7, mrzBoxX1);
            ocr.D = mrzBoxX1;
            ocr.setVar(8, mrzBoxY0);
            ocr.z = mrzBoxY0;
            ocr.setVar(9, mrzBoxY1);
            ocr.A = mrzBoxY1;
        }
    }

    /**
     * A non-zero previous box is widened by OCR_AREA_MARGIN on each side; an all-zero box means
     * the whole frame is searched.
     */
    private void setNextOCRArea(int mrzBoxX0, int mrzBoxY0, int mrzBoxX1, int mrzBoxY1)
    {
        if((mrzBoxX0 != 0) || (mrzBoxY0 != 0) || (mrzBoxX1 != 0) || (mrzBoxY1 != 0))
            limitOCRArea(mrzBoxX0 - OCR_AREA_MARGIN, mrzBoxY0 - OCR_AREA_MARGIN, mrzBoxX1 + OCR_AREA_MARGIN, mrzBoxY1 + OCR_AREA_MARGIN);
        else
            limitOCRArea(1, 1, width - 1, height - 1);
    }

    /* Helper functions */

    private void buildClusters(Set<PositionedCharacter> data, float eps, List<PositionedCharacter> neighborsPrime, SortedSet<PositionedCharacter> cluster)
    {
        // Rejects an eps that regionQuery could never satisfy.
        if(eps <= 0)
            throw new IllegalArgumentException("distance cannot be zero or less");

        // Grows the cluster breadth-first. The size is re-read on every pass because neighbours of
        // newly visited dense points are appended to neighborsPrime while it is iterated. The loop
        // ends only once no further points are added. A point may appear in the list several
        // times; visited prevents repeated queries and member prevents repeated insertion.
        for(int i = 0; i < neighborsPrime.size(); ++i)
        {
            PositionedCharacter point2 = neighborsPrime.get(i);
            if(!point2.isVisited())
            {
                point2.setVisited(true);
                List<PositionedCharacter> neighborsPrime2 = regionQuery(point2, data, eps);
                if(neighborsPrime2.size() >= MIN_NEIGHBOURS)
                    neighborsPrime.addAll(neighborsPrime2);
            }

            // Points reached but not dense themselves still join the cluster as border points,
            // once only.
            if(!point2.member)
            {
                cluster.add(point2);
                point2.member = true;
            }
        }
    }

    /**
     * Launches avj_ over the overlay with the single-cell window and reads back the one-element
     * canRenderOverlay allocation. Only the value 1 counts as drawable, and configureScript
     * initialises it to 0.
     */
    private boolean canDrawOverlayFix()
    {
        ocr.avj_(overlay, hasOverlaySize);
        int []dst = new int[1];
        canRenderOverlay.copyTo(dst);
        return dst[0] == 1;
    }

    /**
     * Does nothing until a surface is attached and the drawable flag reads 1.
     */
    private void drawWithOverlayOnSurfaceSet(boolean clearOnExit, int colorOnExit, boolean clearOutOfBounds, int colorOutOfBounds, boolean clearRectangle, int colorRectangle)
    {
        if(overlaySurfaceSet && (canDrawOverlayFix()))
        {
            // avi_ runs over the overlay first, then each enabled pass. All three colours share
            // script slot 46, so each colour must be written just before its own launch.
            ocr.avi_(overlay);
            if(clearOnExit)
            {
                synchronized(ocr)
                {
                    ocr.setVar(46, colorOnExit);
                    ocr.o = colorOnExit;
                }
                ocr.b();
            }
            if(clearOutOfBounds)
            {
                synchronized(ocr)
                {
                    ocr.setVar(46, colorOutOfBounds);
                    ocr.o = colorOutOfBounds;
                }
                ocr.f();
            }
            if(clearRectangle)
            {
                synchronized(ocr)
                {
                    ocr.setVar(46, colorRectangle);
                    ocr.o = colorRectangle;
                }
                ocr.c();
            }
            // Pushes the finished overlay to the attached Surface, which works because the overlay
            // was created with USAGE_IO_OUTPUT.
            overlay.ioSend();
        }
    }

    /**
     * Visits each unvisited point once, and a dense point seeds a new cluster that buildClusters
     * expands. The visited and member flags live on the points themselves and are never reset, so
     * a points set can be clustered only once. Clusters are kept in a HashSet, so the order in
     * which retrieveBestCluster sees them is not defined.
     */
    private List<PositionedCharacter> findBestCluster(Set<PositionedCharacter> points, float eps)
    {
        Set<SortedSet<PositionedCharacter>> clusters = new HashSet<>();
        for(PositionedCharacter point : points)
        {
            if(!point.isVisited())
            {
                point.setVisited(true);

                List<PositionedCharacter> neighbors = regionQuery(point, points, eps);
                if(neighbors.size() >= MIN_NEIGHBOURS)
                {
                    SortedSet<PositionedCharacter> cluster = new TreeSet<>();
                    clusters.add(cluster);

                    cluster.add(point);
                    point.member = true;

                    buildClusters(points, eps, neighbors, cluster);
                }
            }
        }

        return retrieveBestCluster(clusters);
    }

    /**
     * BitmapFactory cannot decode NV21 directly, so the frame is encoded to JPEG with YuvImage and
     * then decoded.
     */
    private Bitmap frameToBitmap(byte[] buffer, int rotation)
    {
        YuvImage image = new YuvImage(buffer, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        image.compressToJpeg(new Rect(0, 0, width, height), JPEG_COMPRESSION_QUALITY, os);

        byte[] jpegByteArray = os.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpegByteArray, 0, jpegByteArray.length);

        // A rotation of 0 returns the decoded bitmap as is; any other angle builds a new rotated
        // copy.
        if (rotation != 0)
        {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);

            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        }

        return bitmap;
    }

    /**
     * Clamps the corners to 0..width-1 and 0..height-1. The local width and height then shadow the
     * fields and hold the region size, so 100..345 gives 245 columns. A temporary RGBA allocation
     * is handed to the script through slot 47 before the region call, copied into a bitmap of the
     * same size and destroyed.
     */
    private Bitmap getBinaryBitmap(int x1, int y1, int x2, int y2)
    {
        x1 = Math.max(x1, 0);
        x2 = Math.min(x2, width - 1);

        y1 = Math.max(y1, 0);
        y2 = Math.min(y2, height - 1);

        int width = x2 - x1;
        int height = y2 - y1;

        Type.Builder intb = new Type.Builder(renderScript, Element.RGBA_8888(renderScript));
        intb.setX(width).setY(height);
        Allocation buffer = Allocation.createTyped(renderScript,intb.create(), Allocation.USAGE_SCRIPT);

        synchronized(ocr)
        {
            ocr.setVar(47, buffer);
            ocr.q = buffer;
        }
        this.ocr.a(x1, y1, x2, y2);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        buffer.copyTo(bitmap);
        buffer.destroy();

        return bitmap;
    }

    /**
     * Builds a new list on each call, so a caller may modify it without affecting later calls. The
     * order is ISO 18013, TD1, TD2, TD3.
     */
    public static List<Pair<Integer,Integer>> getDefaultAllowedSizes()
    {
        List<Pair<Integer, Integer>> list = new LinkedList<>();
        list.add(Pair.create(ISO_18013_LINES, ISO_18013_CHARACTERS));
        list.add(Pair.create(TD1_LINES, TD1_CHARACTERS));
        list.add(Pair.create(TD2_LINES, TD2_CHARACTERS));
        list.add(Pair.create(TD3_LINES, TD3_CHARACTERS));

        return list;
    }

    /**
     * Creates a RenderScript context and one OcrScript on it, then destroys both immediately,
     * leaving no state behind. Each step is skipped when create returned null.
     */
    public static void init(Context context)
    {
        RenderScript renderScript = RenderScript.create(context, RenderScript.ContextType.NORMAL);

        if(renderScript != null)
            new OcrScript(renderScript).destroy();

        if(renderScript != null)
            renderScript.destroy();
    }

    private static boolean isExpired()
    {
        return false;
    }

    private static void showExpiredDialog(Context context)
    {
        // The dialog is built and shown on the main looper's thread. The message view exists only
        // after show, which is why LinkMovementMethod is set afterwards to make the linkified
        // address clickable.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            final SpannableString string = new SpannableString("Your ReadID license has expired. Please contact support@vendor.example to extend your license.");
            Linkify.addLinks(string, Linkify.EMAIL_ADDRESSES);

            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("ReadID");
            builder.setMessage(string);
            builder.setPositiveButton("OK", null);
            final AlertDialog dialog = builder.show();

            final TextView view = (TextView) dialog.findViewById(android.R.id.message);
            view.setMovementMethod(LinkMovementMethod.getInstance());
        });
    }

    /* Various */

    private List<PositionedCharacter> regionQuery(PositionedCharacter character, Set<PositionedCharacter> points, float eps)
    {
        // Returns every point within eps under the scaled distance, then appends the query point
        // itself at the end. A point 20 pixels to the side and 24 pixels lower lies at hypot(20,
        // 10), about 22.4, which is inside an eps of 32.
        double x = character.x;
        double y = character.y;

        List<PositionedCharacter> neighbors = new ArrayList<>();
        for(PositionedCharacter neighbor : points)
        {
            /* Vertical distance is scaled down so neighbours on the same line weigh more */
            final double distance = Math.hypot((neighbor.x - x), ((((float) neighbor.y) - y) / 2.4f));
            if (distance < eps)
                neighbors.add(neighbor);
        }

        neighbors.add(character);

        return neighbors;
    }

    /**
     * A cluster qualifies when its size lies between the smallest and largest
     * lines-times-characters product, which is 30 to 90 with the defaults. The first qualifying
     * cluster whose sortCharacters result is non-null wins. Null is returned when none qualifies.
     */
    private List<PositionedCharacter> retrieveBestCluster(Set<SortedSet<PositionedCharacter>> clusters)
    {
        List<PositionedCharacter> bestCluster = null;

        int minSize = Integer.MAX_VALUE;
        int maxSize = 0;

        for(Pair<Integer,Integer> allowedSize : allowedSizes)
        {
            final int size = allowedSize.first * allowedSize.second;
            minSize = Math.min(minSize, size);
            maxSize = Math.max(maxSize, size);
        }

        for(SortedSet<PositionedCharacter> cluster : clusters)
        {
            final int size = cluster.size();
            if(size < minSize)
                continue;

            if(size > maxSize)
                continue;

            if(bestCluster == null)
                bestCluster = sortCharacters(cluster);
        }

        return bestCluster;
    }

    private List<PositionedCharacter> sortCharacters(Set<PositionedCharacter> points)
    {
        /* Sanity */

        if((points == null) || points.isEmpty())
            return null;

        final List<PositionedCharacter> sorted = new ArrayList<>();

        // The largest line count in allowedSizes caps how many lines may form; with the defaults
        // that cap is 3.
        int declaredLinesMax = 0;

        for(Pair<Integer, Integer> sizeOption : allowedSizes)
            declaredLinesMax = Math.max(declaredLinesMax, sizeOption.first);

        /* Sort points based on x position */

        final List<PositionedCharacter> sortedX = new ArrayList<>(points);
        // The comparator subtracts x values, so each line receives its points from left to right.
        Collections.sort(sortedX, (lhs, rhs) -> (lhs.x - rhs.x));

        /* Sort points into lines based on y position using already sorted points based on x position */

        final List<List<PositionedCharacter>> lines = new ArrayList<>();
        for(PositionedCharacter point : sortedX)
        {
            boolean skipWeirdo = false;
            // A point joins the first line whose most recently added point lies within lineSlack
            // vertically. Comparing with the last point rather than the first lets a slightly
            // slanted line drift gradually.
            for(List<PositionedCharacter> line : lines)
            {
                PositionedCharacter linePoint = line.get(line.size() - 1);
                if(Math.abs(point.y - linePoint.y) < lineSlack)
                {
                    line.add(point);
                    skipWeirdo = true;
                    break;
                }
            }
            if(skipWeirdo)
                continue;

            /* Outlier or new line */

            /* Stray point? Too many lines detected? */

            if((lines.size() >= declaredLinesMax))
                return null;

            // New lines are kept ordered top to bottom by inserting before the first line whose
            // first point is not above the new point.
            boolean added = false;

            List<PositionedCharacter> line = new ArrayList<>();
            line.add(point);
            for(int i = 0; i < lines.size(); ++i)
            {
                if(point.y <= lines.get(i).get(0).y)
                {
                    lines.add(i, line);

                    added = true;
                    break;
                }
            }

            if(!added)
                lines.add(line);
        }

        /* Determine minimum number of characters we accept */

        int declaredCharactersMin = Integer.MAX_VALUE;

        // Only sizes with the same line count set the minimum. Two lines give min(36, 44) = 36, so
        // each line needs at least 32 characters. When no size has this line count, the minimum
        // stays Integer.MAX_VALUE and every line fails the check.
        for(Pair<Integer, Integer> sizeOption : allowedSizes)
            if(sizeOption.first == lines.size())
                declaredCharactersMin = Math.min(declaredCharactersMin, sizeOption.second);

        /* Stray point? Too few characters detected? Get all lines */

        for(List<PositionedCharacter> line : lines)
        {
            if(line.size() < (declaredCharactersMin - 4))
                return null;

            // The result is the lines concatenated top to bottom, each ordered left to right.
            sorted.addAll(line);
        }

        return sorted;
    }

    /**
     * Uses the same guard as drawing, runs only avi_ and sends the overlay without drawing any
     * boxes.
     */
    public final void clearOverlay()
    {
        if(overlaySurfaceSet && (canDrawOverlayFix()))
        {
            ocr.avi_(overlay);
            overlay.ioSend();
        }
    }

    /* Generate a bitmap of the MRZ area from the binarized buffer */

    public final Bitmap getMRZBitmap()
    {
        // One is added to the right and bottom edges because the stored box is inclusive, while
        // getBinaryBitmap takes an exclusive end.
        return getBinaryBitmap(mrzBoxX0, mrzBoxY0, mrzBoxX1 + 1, mrzBoxY1 + 1);
    }

    /**
     * Rotates the box by -ocrRotation about the frame centre, then shifts that centre onto the
     * centre of the rotated frame. For a 640 by 480 frame with ocrRotation 90, the shift is (240 -
     * 320, 320 - 240) = (-80, 80), so the centre (320, 240) lands on (240, 320). The float box is
     * truncated into the caller's Rect.
     */
    public final void getMRZBox(Rect box)
    {
        translatedMRZBox.set(mrzBoxX0, mrzBoxY0, mrzBoxX1 + 1, mrzBoxY1 + 1);

        int width = this.width;
        int height = this.height;

        if(ocrRotation % 180 == 90)
        {
            width = this.height;
            height = this.width;
        }

        matrix.setRotate(-ocrRotation, this.width / 2, this.height / 2);
        matrix.postTranslate((width / 2) - (this.width / 2), (height / 2) - (this.height / 2));

        matrix.mapRect(translatedMRZBox);
        box.set((int) translatedMRZBox.left, (int) translatedMRZBox.top, (int) translatedMRZBox.right, (int) translatedMRZBox.bottom);
    }

    /**
     * Holds the OCR rotation after init has swapped 90 and 270; getMRZBox and configureScript read
     * it.
     */
    private int ocrRotation;

    /* The core of it all */

    public final OCRResult processFrame(byte[] buffer)
    {
        if(isExpired())
            return null;

        // With odd-width input, the frame is first copied into the unpadded allocation, and a
        // width - 1 by height region of it is then copied into the padded input. Otherwise the
        // length must match NV21 at 12 bits per pixel, so 640 by 480 needs 460800 bytes. Any other
        // length returns null.
        if(oddWidthFix != null)
        {
            oddWidthFix.copyFrom(buffer);
            input.copy2DRangeFrom(0, 0, width - 1, height, oddWidthFix, 0, 0);
        }
        else if(buffer.length == (width * height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / BITS_PER_BYTE))
            input.copyFrom(buffer);
        else
            return null; /* Wrong frame format */

        // Narrows this frame's search to the previous frame's box, then zeroes the box so that a
        // frame finding no cluster makes the next one search the whole image.
        setNextOCRArea(mrzBoxX0, mrzBoxY0, mrzBoxX1, mrzBoxY1);
        mrzBoxX0 = mrzBoxX1 = mrzBoxY0 = mrzBoxY1 = 0;

        // The script stages run in this fixed order. The rows, columns, input and cclEA launches
        // are confined to the windows set just above; the others cover their whole allocations.
        ocr.avn_(rows, inputHeightLimit);
        ocr.avm_(columns, inputWidthLimit);
        ocr.l();
        ocr.avg_(input, inputSizeLimitOptions);
        ocr.e();
        ocr.avo_(cclNER);
        ocr.g();
        ocr.avl_(cclEA, sizeLimitOptions);
        ocr.i();
        ocr.h();
        ocr.avk_(pAngles);
        ocr.d();
        ocr.j();
        ocr.a();

        /* Collect box data */

        boxes.copyTo(boxesArr);
        // All four buffers are read back only after every launch, so boxes, marks, characters and
        // confidences come from the same frame.
        markedBoxes.copyTo(markedBoxesArr);
        recognizedChars.copyTo(recognizedCharsArr);
        recognizedCharsConf.copyTo(recognizedCharsConfArr);

        final Set<PositionedCharacter> points = new TreeSet<>();

        // The second int of entry 0 is passed to every character as lineNumber.
        int lineNumber = boxesArr[1];
        // Box i reads from boxesArr at (i + 1) * 4, so box 0 uses indexes 4 to 7. Only boxes with
        // a positive mark become points, and i is kept as boxId for marking them later.
        for(int i = 0; i < markedBoxesArr.length - 2; ++i)
        {
            final int offset = (i + 1) << 2;

            if(markedBoxesArr[i] <= 0)
                continue;

            final int x0 = boxesArr[offset + 0];
            final int y0 = boxesArr[offset + 1];
            final int x1 = boxesArr[offset + 2];
            final int y1 = boxesArr[offset + 3];

            points.add(new PositionedCharacter(recognizedCharsArr[i], x0, y0, x1, y1, lineNumber, recognizedCharsConfArr[i], i, lineSlack));
        }

        // Set whenever any candidate box exists, even if no cluster or valid size follows.
        hasSeenMRZ = !points.isEmpty();
        if(!points.isEmpty())
        {
            // Gaps in x between consecutive points of the set's order that share a line serve as
            // the character pitch estimate.
            final List<Integer> charDistances = new ArrayList<>(points.size());
            PositionedCharacter lastPoint = null;

            for(PositionedCharacter point : points)
            {
                if((lastPoint != null) && point.sameLineAs(lastPoint))
                    charDistances.add(point.x - lastPoint.x);
                lastPoint = point;
            }

            Collections.sort(charDistances);
            // medianIndex rounds half the count, so 9 distances give 5 and 6 distances give 3.
            // Clustering needs a medianIndex above 3, which takes at least 7 same-line distances.
            int medianIndex = (int) ((charDistances.size() / 2.0f) + 0.5f);

            final int minSpaceBetweenAnySingleCharacter = 3;

            if(medianIndex > minSpaceBetweenAnySingleCharacter)
            {
                float avgCharSize = (float) charDistances.get(medianIndex);

                // For an even medianIndex, two neighbouring entries are averaged; with 8 distances
                // these are entries 4 and 5.
                if(medianIndex % 2 == 0)
                    avgCharSize = (avgCharSize + (float) charDistances.get(medianIndex + 1)) / 2.0f;

                final float eps = avgCharSize * CLUSTER_DISTANCE_SCALE;
                final List<PositionedCharacter> cluster = findBestCluster(points, eps);

                /* Calculate binarization and bounding box coordinates */

                if(cluster == null)
                    avgBoxSize = MIN_AVG_BOX_SIZE;
                else
                {
                    // minX0 is the leftmost x in the cluster. Each line's gap restarts one pitch
                    // to the left of it, so a line that starts further right receives leading
                    // placeholders.
                    int minX0 = width;

                    for(PositionedCharacter character : cluster)
                        minX0 = Math.min(minX0, character.x);

                    PositionedCharacter lastCharacter = null;

                    StringBuilder data = new StringBuilder();

                    int gap = (int) (minX0 - avgCharSize);

                    // The box starts inverted, (width, 0, height, 0), so the first character sets
                    // every edge.
                    mrzBoxX0 = width;
                    mrzBoxX1 = 0;
                    mrzBoxY0 = height;
                    mrzBoxY1 = 0;

                    int boxesTotalWidth = 0;

                    // Characters arrive in line order from sortCharacters. The index is advanced
                    // past each inserted placeholder, so after the inner loop i points at the real
                    // character again.
                    for(int i = 0; i < cluster.size(); ++i)
                    {
                        final PositionedCharacter character = cluster.get(i);

                        mrzBoxX0 = Math.min(mrzBoxX0, character.getX0());
                        mrzBoxX1 = Math.max(mrzBoxX1, character.getX1());
                        mrzBoxY0 = Math.min(mrzBoxY0, character.getY0());
                        mrzBoxY1 = Math.max(mrzBoxY1, character.getY1());

                        /* For marking used characters in the Allocation space */

                        markedBoxesArr[character.boxId] = 2;

                        boxesTotalWidth += character.w;

                        // A change of line adds a line break and resets gap to one pitch left of
                        // minX0.
                        if((lastCharacter != null) && !character.sameLineAs(lastCharacter))
                        {
                            data.append(System.lineSeparator());
                            gap = (int) (minX0 - avgCharSize);
                        }

                        if(gap != 0)
                        {
                            // delta is the distance from gap in pitches, rounded, and delta - 1
                            // placeholders are written. With pitch 20 and minX0 100, gap is 80: a
                            // first character at x 100 gives delta 1 and no placeholders, while
                            // one at x 140 gives delta 3 and two leading placeholders. Within a
                            // line, a neighbour 60 pixels on also gives two.
                            final int delta = (int) (((character.x - gap) / avgCharSize) + 0.5f);

                            if(delta > 0)
                            {
                                /* Fill missing characters with placeholders */
                                for(int j = 0; j < (delta - 1); ++j)
                                {
                                    data.append('_');

                                    PositionedCharacter synthesized = null;

                                    // A placeholder gets a synthesized box only between two
                                    // characters on one line. Its x0 is the previous right edge
                                    // and the remaining gap is split evenly, so edges 120 and 180
                                    // with two placeholders give 120..150, then 150..180. Leading
                                    // placeholders insert null into the cluster list.
                                    if((lastCharacter != null) && character.sameLineAs(lastCharacter))
                                    {
                                        final int placeholdersLeft = ((delta - 1) - j);

                                        final int x0   = lastCharacter.getX1();

                                        final int y0   = Math.min(lastCharacter.getY0(), lastCharacter.getY0() + (character.getY0() - lastCharacter.getY0()) / placeholdersLeft);
                                        final int y1   = Math.max(lastCharacter.getY1(), lastCharacter.getY1() + (character.getY1() - lastCharacter.getY1()) / placeholdersLeft);
                                        final int x1   = x0 + (character.getX0() - lastCharacter.getX1()) / placeholdersLeft;

                                        synthesized = new PositionedCharacter(lastCharacter.x, lastCharacter.y, x0, y0, x1, y1, lineSlack);
                                        lastCharacter = synthesized;
                                    }

                                    // Inserting keeps the cluster list aligned one-to-one with the
                                    // characters appended to data.
                                    cluster.add(i, synthesized);
                                    ++i;
                                }
                            }
                        }

                        // gap becomes this character's x, so the next delta is measured from it.
                        gap = character.x;

                        data.append(character.character);
                        lastCharacter = character;
                    }

                    // Copies the marks back so the script's markedBoxes shows which boxes formed
                    // this result.
                    markedBoxes.copyFrom(markedBoxesArr);
                    // Placeholders count in the divisor but add no width. For example, 60
                    // characters totalling 1200 pixels plus 4 placeholders give 1200 / 64 = 18.75,
                    // which rounds to 19.
                    avgBoxSize = (int) ((((float) boxesTotalWidth) / cluster.size()) + 0.5f);

                    if((avgBoxSize < MIN_AVG_BOX_SIZE) || (data.length() <= 0))
                        return null; /* Nothing suitable found */

                    /* Sanity check on lines/columns */

                    final String[] lines = data.toString().split("\n");
                    // Rows are the line count and columns the longest line, placeholders included.
                    // Two lines of 44 give (2, 44), which matches TD3 in the default list.
                    final int rows = lines.length;

                    int maxWidth = 0;
                    for(String line : lines)
                        maxWidth = Math.max(line.length(), maxWidth);

                    final Pair<Integer, Integer> detectedSize = Pair.create(rows, maxWidth);

                    if((allowedSizes == null) || !allowedSizes.contains(detectedSize))
                        return null;

                    // Setting a new expected size replaces the accumulator and discards earlier
                    // votes.
                    if((expectedRows != detectedSize.first) || (expectedColumns != detectedSize.second))
                        setExpectedSize(detectedSize.first, detectedSize.second);

                    /* See how much we match the previous frame(s) */

                    final String[] frameLines = data.toString().split("\n");

                    // The frame is merged only when its line count equals accumulator.rows and every
                    // line is accumulator.columns characters long. Otherwise the accumulator is left
                    // unchanged for this frame.
                    if(frameLines.length == accumulator.rows)
                    {
                        boolean sameWidth = true;
                        for(String frameLine : frameLines)
                        {
                            if(frameLine.length() != accumulator.columns)
                            {
                                sameWidth = false;
                                break;
                            }
                        }

                        if(sameWidth)
                        {
                            int matches = 0;
                            // A match is a position where this frame's character equals the
                            // accumulator's current winner and is neither '_' nor '?'.
                            for(int r = 0; r < Math.min(accumulator.rows, frameLines.length); ++r)
                            {
                                final String frameLine = frameLines[r];
                                for(int c = 0; c < accumulator.columns; ++c)
                                {
                                    if((frameLine != null) && (frameLine.length() >= c) && (c < frameLine.length()))
                                    {
                                        final char previous = accumulator.winner(r, c);
                                        final char current = frameLine.charAt(c);

                                        if((previous == current) && (current != '_') && (current != '?'))
                                            ++matches;
                                    }
                                }
                            }

                            /* Too few matching characters: start accumulating anew */
                            if(matches < 20)
                            {
                                // The threshold is 20 matches; with fewer, the count and votes are
                                // reset before this frame is merged.
                                accumulator.frameCount = 0;
                                accumulator.clearVotes();
                            }

                            accumulator.merge(frameLines);
                        }
                    }

                    // A result is produced only once accumulator.frameCount reaches the diligence value: 3,
                    // 5 or 7. With no diligence set, no result is ever returned.
                    if((diligence != null) && (accumulator.frameCount >= diligence.getValue()))
                    {
                        // Every position's winner must be a real character. A single '?' or '_'
                        // means no result for this frame, while the votes remain for the next one.
                        for(int r = 0; r < accumulator.rows; ++r)
                        {
                            for(int c = 0; c < accumulator.columns; ++c)
                            {
                                final char result = accumulator.winner(r, c);

                                if((result == '?') || (result == '_'))
                                    return null;
                            }
                        }

                        final String code = accumulator.toString();
                        // The result combines this JPEG-based frame, rotated by the camera
                        // rotation, with the binarized MRZ crop, the cluster and the accumulator's
                        // scores.
                        final Bitmap frame = frameToBitmap(buffer, cameraRotation);

                        // The code text and the count are read before accumulator.clearVotes() is called on
                        // the next line. Swapping these two lines would change what the result
                        // contains.
                        final OCRResult result = new OCRResult(code.split(System.lineSeparator()), accumulator.scores(), cluster, getMRZBitmap(), frame);
                        accumulator.clearVotes();

                        return result;
                    }
                }
            }
        }

        return null;
    }

    public final void drawOverlayOn(TextureView view, boolean clearOnExit, int colorOnExit, boolean clearOutOfBounds, int colorOutOfBounds, boolean clearRectangle, int colorRectangle)
    {
        // configureScript always creates the overlay, so this throws only after release has
        // cleared it.
        if(overlay == null)
            throw new IllegalStateException("No overlay buffer, please enable overlay when calling the OCREngine constructor");

        // The Surface is created once, from the first available SurfaceTexture; later calls reuse
        // it while overlaySurfaceSet stays true.
        if(!overlaySurfaceSet && (view.isAvailable()))
        {
            SurfaceTexture surfaceTexture = view.getSurfaceTexture();
            if(surfaceTexture != null)
            {
                surface = new android.view.Surface(surfaceTexture);
                overlay.setSurface(surface);
                overlaySurfaceSet = true;
            }
        }

        // The view must be available on every call before anything is drawn.
        if(view.isAvailable())
            drawWithOverlayOnSurfaceSet(clearOnExit, colorOnExit, clearOutOfBounds, colorOutOfBounds, clearRectangle, colorRectangle);
    }

    public final void release()
    {
        // finish waits for queued script work to complete before any allocation is destroyed.
        renderScript.finish();

        // Cleared first so that run() stops forwarding errors during teardown.
        rsErrorHandler = null;

        // Each allocation is destroyed and its field set to null. The Surface is released before
        // the overlay it feeds, and the script and then the context are destroyed last, after
        // every allocation made on them.
        if(sat != null)
        {
            sat.destroy();
            sat = null;
        }

        if(sqrsat != null)
        {
            sqrsat.destroy();
            sqrsat = null;
        }

        if(outBuffer != null)
        {
            outBuffer.destroy();
            outBuffer = null;
        }

        if(cclERA != null)
        {
            cclERA.destroy();
            cclERA = null;
        }

        if(cclEQ != null)
        {
            cclEQ.destroy();
            cclEQ = null;
        }

        if(cclER != null)
        {
            cclER.destroy();
            cclER = null;
        }

        if(pSpace != null)
        {
            pSpace.destroy();
            pSpace = null;
        }

        if(cclRLC != null)
        {
            cclRLC.destroy();
            cclRLC = null;
        }

        if(input != null)
        {
            input.destroy();
            input = null;
        }

        if(rows != null)
        {
            rows.destroy();
            rows = null;
        }

        if(columns != null)
        {
            columns.destroy();
            columns = null;
        }

        if(oddWidthFix != null)
        {
            oddWidthFix.destroy();
            oddWidthFix = null;
        }

        if(cclEA != null)
        {
            cclEA.destroy();
            cclEA = null;
        }

        if(cclNER != null)
        {
            cclNER.destroy();
            cclNER = null;
        }

        if(boxes != null)
        {
            boxes.destroy();
            boxes = null;
        }

        if(markedBoxes != null)
        {
            markedBoxes.destroy();
            markedBoxes = null;
        }

        if(recognizedChars != null)
        {
            recognizedChars.destroy();
            recognizedChars = null;
        }

        if(recognizedCharsConf != null)
        {
            recognizedCharsConf.destroy();
            recognizedCharsConf = null;
        }

        if(pAngles != null)
        {
            pAngles.destroy();
            pAngles = null;
        }

        if(surface != null)
        {
            surface.release();
            surface = null;
        }

        if(overlay != null)
        {
            overlay.destroy();
            overlay = null;
        }

        if(canRenderOverlay != null)
        {
            canRenderOverlay.destroy();
            canRenderOverlay = null;
        }

        if(ocr != null)
        {
            ocr.destroy();
            ocr = null;
        }

        if(renderScript != null)
        {
            renderScript.destroy();
            renderScript = null;
        }
    }

    /* Api */

    /**
     * Set the allowed number of lines and minimum length as a pair (number-of-lines, width). For example, if the allowed sizes are TD1, TD2, TD3, and ISO/IEC 18013-5
     * this could be a part of this list: {(3, 30), (2, 36), (2, 44), (1, 30)}.
     * @param allowedSizes the sizes to be allowed
     */
    public final void setAllowedSizes(List<Pair<Integer, Integer>> allowedSizes)
    {
        // The caller's list is stored, not copied, so later changes to it affect clustering, line
        // sorting and the size check.
        if(allowedSizes.isEmpty())
            throw new IllegalArgumentException("Allowed sizes may not be null or empty!");

        for(Pair<Integer, Integer> allowedSize : allowedSizes)
            if((allowedSize.first == 0) || (allowedSize.second == 0))
                throw new IllegalArgumentException("An allowed MRZ size must have at least 1 line and a length of at least 1 character!");

        this.allowedSizes = allowedSizes;

        // During construction the script does not exist yet, so this call has no effect and
        // configureScript repeats it.
        setMinBoxesPerLine();
    }

    /**
     * Set the rsErrorHandler to get call back of non fatal errors from the RenderScript script
     * @param rsErrorHandler the RSErrorHandler
     * @see RSErrorHandler
     */
    public final void setRSErrorHandler(RSErrorHandler rsErrorHandler)
    {
        this.rsErrorHandler = rsErrorHandler;
    }

    /**
     * @param diligence how many consecutive frames need to match exactly for the resulting {@link OCRResult}
     */
    public final void setDiligence(Diligence diligence)
    {
        this.diligence = diligence;
    }

    /**
     * mErrorNum and mErrorMessage, inherited from RenderScript.RSErrorHandler, are combined into
     * one RSRuntimeException for the registered handler. The error is dropped when no handler is
     * set.
     */
    @Override
    public final void run()
    {
        if(rsErrorHandler != null)
            rsErrorHandler.onError(new RSRuntimeException("Non fatal error: " + mErrorNum + ", details: " + mErrorMessage));
    }

    /**
     * This interface can be called by the RenderScript script if it detects errors
     * @see #setRSErrorHandler(RSErrorHandler)
     * @see #run()
     */
    public interface RSErrorHandler
    {
        /**
         * @param e the RSRuntimeException detailing the error
         */
        void onError(RSRuntimeException e);
    }

    /**
     * The value is the count that accumulator.frameCount must reach before processFrame returns a result.
     */
    public enum Diligence
    {
        /**
         * MEDIUM is the value used by the constructors that take no diligence.
         */
        LOW(3),
        MEDIUM(5),
        HIGH(7);

        private final int value;

        Diligence(int value)
        {
            this.value = value;
        }

        public final int getValue()
        {
            return value;
        }
    }

    /**
     * Rejects non-positive sizes before replacing the accumulator with an empty one of the new
     * size.
     */
    private void setExpectedSize(int rows, int columns)
    {
        if((rows <= 0) || (columns <= 0))
            throw new IllegalArgumentException("Cannot use negative numbers or zero for expected MRZ size");

        expectedRows = rows;
        expectedColumns = columns;
        accumulator = new MrzFrameAccumulator(rows, columns);
    }

    /**
     * Skipped while ocr is null. The minimum is 90 percent of the smallest allowed line length,
     * rounded, so the defaults give 30 * 0.9 = 27, which is pushed to slot 53.
     */
    private void setMinBoxesPerLine()
    {
        if(ocr != null)
        {
            int minMRZColumns = Integer.MAX_VALUE;
            for(Pair<Integer, Integer> allowedSize : allowedSizes)
                minMRZColumns = Math.min(minMRZColumns, allowedSize.second);

            final int minBoxesPerLine = Math.round(minMRZColumns * 0.9f);
            synchronized(ocr)
            {
                ocr.setVar(53, minBoxesPerLine);
                ocr.s = minBoxesPerLine;
            }
        }
    }

    /**
     * inWidth and inHeight are the engine's frame size; inputWidth and inputHeight are the camera
     * input size. A 1280 by 720 frame with camera rotation 90 and no OCR rotation gives a 1280 by
     * 720 frame, a 720 by 1280 input and rotation 90.
     */
    private void configureScript(int cameraRotation, int ocrRotation, int inWidth, int inHeight, int inputWidth, int inputHeight)
    {
        this.inW = inputWidth;
        this.inH = inputHeight;

        this.cameraRotation = cameraRotation;
        // Camera rotation 90 plus OCR rotation 270 gives 0.
        rotation = (cameraRotation + ocrRotation) % 360;

        this.ocrRotation = ocrRotation;

        // Identity index arrays 0..n-1 fill the rows and columns allocations, which avn_ and avm_
        // are launched over within the input windows.
        final int[] rowArr = new int[inputHeight];
        for(int i = 0; i < inputHeight; ++i)
            rowArr[i] = i;

        final int[] columnArr = new int[inputWidth];
        for(int i = 0; i < inputWidth; ++i)
            columnArr[i] = i;

        /* Zero filled initial contents for the labelling buffers */
        final int[] cclERAArr = new int[inWidth * inHeight * 2];
        final int[] cclEQArr = new int[inWidth * inHeight];

        {
            Allocation input;
            {
                // The input is a single U8 plane of the input size; sat (U32) and sqrsat (F32)
                // below have the same dimensions.
                Type.Builder intb = new Type.Builder(renderScript, Element.U8(renderScript));
                intb.setX(inputWidth).setY(inputHeight);
                input = Allocation.createTyped(renderScript,intb.create(), Allocation.USAGE_SCRIPT);
            }
            this.input = input;
        }

        {
            Type.Builder intb = new Type.Builder(renderScript, Element.I32(renderScript));
            intb.setX(inputWidth);
            this.columns = Allocation.createTyped(renderScript,intb.create());
        }

        {
            Type.Builder intb = new Type.Builder(renderScript, Element.I32(renderScript));
            intb.setX(inputHeight);
            this.rows = Allocation.createTyped(renderScript,intb.create());
        }

        this.rows.copyFrom(rowArr);
        this.columns.copyFrom(columnArr);

        {
            Allocation sat;
            {
                Type.Builder intb = new Type.Builder(renderScript, Element.U32(renderScript));
                intb.setX(inputWidth).setY(inputHeight);
                sat = Allocation.createTyped(renderScript,intb.create(), Allocation.USAGE_SCRIPT);
            }
            this.sat = sat;
        }

        {
            Allocation sat;
            {
                Type.Builder intb = new Type.Builder(renderScript, Element.F32(renderScript));
                intb.setX(inputWidth).setY(inputHeight);
                sat = Allocation.createTyped(renderScript,intb.create(), Allocation.USAGE_SCRIPT);
            }
            this.sqrsat = sat;
        }

        {
            Allocation outSpace;
            {
                // outBuffer is a U8 plane of the engine frame size rather than the input size.
                Type.Builder intb = new Type.Builder(renderScript, Element.U8(renderScript));
                intb.setX(inWidth).setY(inHeight);
                outSpace = Allocation.createTyped(renderScript,intb.create());
            }
            this.outBuffer = outSpace;
        }

        {
            Allocation cclERA;
            {
                Type.Builder intb = new Type.Builder(renderScript, Element.U32(renderScript));
                // Two U32 values for each frame pixel.
                intb.setX((inWidth * 2) * inHeight);
                cclERA = Allocation.createTyped(renderScript,intb.create());
            }
            this.cclERA = cclERA;

            cclERA.copyFrom(cclERAArr);
        }

        {
            Allocation cumraderie;
            {
                Type.Builder intb = new Type.Builder(renderScript, Element.U32(renderScript));
                intb.setX(inWidth * inHeight);
                cumraderie = Allocation.createTyped(renderScript,intb.create());
            }
            this.cclEQ = cumraderie;

            cumraderie.copyFrom(cclEQArr);
        }
        {
            Allocation cumraderie;
            {
                Type.Builder intb = new Type.Builder(renderScript, Element.U32(renderScript));
                intb.setX(inWidth).setY(inHeight);
                cumraderie = Allocation.createTyped(renderScript,intb.create());
            }
            this.cclER = cumraderie;

            // The 2 * w * h zero array is the largest buffer, so it also zero-fills each smaller
            // labelling allocation.
            cumraderie.copyFrom(cclERAArr);
        }
        {
            Allocation cumraderie;
            {
                Type.Builder intb = new Type.Builder(renderScript, Element.U32(renderScript));
                intb.setX(inWidth).setY(inHeight);
                cumraderie = Allocation.createTyped(renderScript,intb.create());
            }
            this.cclRLC = cumraderie;

            cumraderie.copyFrom(cclERAArr);
        }
        {
            Allocation cumraderie;
            {
                Type.Builder intb = new Type.Builder(renderScript, Element.U32(renderScript));
                intb.setX(inHeight);
                cumraderie = Allocation.createTyped(renderScript,intb.create());
            }
            this.cclNER = cumraderie;

            cumraderie.copyFrom(cclERAArr);
        }
        {
            Allocation cumraderie;
            {
                Type.Builder intb = new Type.Builder(renderScript, Element.U32(renderScript));
                intb.setX(inWidth).setY(inHeight);
                cumraderie = Allocation.createTyped(renderScript,intb.create());
            }
            this.cclEA = cumraderie;

            cumraderie.copyFrom(cclERAArr);
        }
        {
            Allocation cumraderie;
            {
                Type.Builder intb = new Type.Builder(renderScript, Element.U32(renderScript));
                // pAngles holds SWEEP = 90 entries.
                intb.setX(SWEEP);
                cumraderie = Allocation.createTyped(renderScript,intb.create());
            }
            this.pAngles = cumraderie;

            cumraderie.copyFrom(cclERAArr);
        }

        {
            Allocation boxes;
            {
                // boxes holds MAX_BOXES + 1 int4 entries, one more than the per-box arrays, which
                // matches the leading entry skipped in processFrame.
                Type.Builder intb = new Type.Builder(renderScript, Element.I32_4(renderScript));
                intb.setX(MAX_BOXES + 1);
                boxes = Allocation.createTyped(renderScript,intb.create());
            }
            this.boxes = boxes;

            boxesArr = new int[(MAX_BOXES + 1) << 2];
        }

        {
            Allocation markedBoxes;
            {
                Type.Builder intb = new Type.Builder(renderScript, Element.U8(renderScript));
                intb.setX(MAX_BOXES);
                markedBoxes = Allocation.createTyped(renderScript,intb.create());
            }
            this.markedBoxes = markedBoxes;

            markedBoxesArr = new byte[MAX_BOXES];
        }

        {
            Allocation recognizedChars;
            {
                Type.Builder intb = new Type.Builder(renderScript, Element.U8(renderScript));
                intb.setX(MAX_BOXES);
                recognizedChars = Allocation.createTyped(renderScript,intb.create());
            }
            this.recognizedChars = recognizedChars;

            recognizedCharsArr = new byte[MAX_BOXES];
        }

        {
            Allocation recognizedCharsConf;
            {
                Type.Builder intb = new Type.Builder(renderScript, Element.F32(renderScript));
                intb.setX(MAX_BOXES);
                recognizedCharsConf = Allocation.createTyped(renderScript,intb.create());
            }
            this.recognizedCharsConf = recognizedCharsConf;

            recognizedCharsConfArr = new float[MAX_BOXES];
        }

        {
            Allocation cumraderie;
            {
                Type.Builder intb = new Type.Builder(renderScript, Element.U32_2(renderScript));
                // pSpace holds SWEEP by inHeight / 16 pairs, for example 90 by 45 for a height of
                // 720.
                intb.setX(SWEEP).setY(inHeight >> 4);
                cumraderie = Allocation.createTyped(renderScript,intb.create());
            }
            this.pSpace = cumraderie;
        }

        /* RGBA */
        {
            Allocation cumraderie;
            {
                Type.Builder intb;

                // The overlay has the frame size with its axes swapped for a 90 or 270 OCR
                // rotation. USAGE_IO_OUTPUT lets drawOverlayOn attach a Surface to it.
                if(ocrRotation % 180 == 90)
                    intb = new Type.Builder(renderScript, Element.RGBA_8888(renderScript)).setX(inHeight).setY(inWidth);
                else
                    intb = new Type.Builder(renderScript, Element.RGBA_8888(renderScript)).setX(inWidth).setY(inHeight);

                cumraderie = Allocation.createTyped(renderScript, intb.create(), Allocation.USAGE_SCRIPT | Allocation.USAGE_IO_OUTPUT);
            }
            this.overlay = cumraderie;
        }

        {
            Allocation cumraderie;
            {

                Type.Builder intb = new Type.Builder(renderScript, Element.U32(renderScript));
                intb.setX(1);
                cumraderie = Allocation.createTyped(renderScript, intb.create());
            }
            this.canRenderOverlay = cumraderie;

            // Starts at 0, so the drawable check reports false until a script launch writes 1.
            int flag[] = new int[1];
            flag[0] = 0;

            canRenderOverlay.copyFrom(flag);
        }

        {
            Script.LaunchOptions lo = new Script.LaunchOptions();
            lo.setX(0, 1);
            lo.setY(0, 1);
            hasOverlaySize = lo;
        }

        // The script is created only after every allocation exists, because the following blocks
        // bind them to it.
        this.ocr       = new OcrScript(renderScript);

        synchronized(ocr)
        {
            // Sizes, buffers and constants are written to numbered script slots under the script
            // lock, and each is mirrored in the script object's field.
            ocr.setVar(0, inWidth);
            ocr.x = inWidth;
            ocr.setVar(2, inHeight);
            ocr.v = inHeight;
            ocr.setVar(44, sat);
            ocr.l = sat;
            ocr.setVar(45, sqrsat);
            ocr.n = sqrsat;
            ocr.setVar(42, input);
            ocr.m = input;
            ocr.setVar(21, outBuffer);
            ocr.H = outBuffer;
            ocr.setVar(16, BINARIZE_BLOCK_RADIUS);
            ocr.G = BINARIZE_BLOCK_RADIUS;
            ocr.setVar(17, BINARIZE_BLOCK_RADIUS);
            ocr.I = BINARIZE_BLOCK_RADIUS;
            ocr.setVar(24, cclER);
            ocr.b = cclER;
            ocr.setVar(27, cclRLC);
            ocr.a = cclRLC;
            ocr.setVar(23, cclNER);
            ocr.J = cclNER;
        }

        // cclERA and cclEQ are attached with bindAllocation on slots 25 and 26 rather than through
        // setVar.
        ocr.e            = cclERA;
        ocr.bindAllocation(cclERA, 25);
        ocr.d            = cclEQ;
        ocr.bindAllocation(cclEQ, 26);

        synchronized(ocr)
        {
            ocr.setVar(22, cclEA);
            ocr.M = cclEA;
            ocr.setVar(28, boxes);
            ocr.c = boxes;
            ocr.setVar(29, markedBoxes);
            ocr.f = markedBoxes;
            ocr.setVar(30, recognizedChars);
            ocr.i = recognizedChars;
            ocr.setVar(31, recognizedCharsConf);
            ocr.j = recognizedCharsConf;
            ocr.setVar(32, pSpace);
            ocr.h = pSpace;
            ocr.setVar(4, inputWidth);
            ocr.u = inputWidth;
            ocr.setVar(5, inputHeight);
            ocr.y = inputHeight;
            ocr.setVar(41, this.rotation);
            ocr.g = this.rotation;
            ocr.setVar(55, ocrRotation);
            ocr.p = ocrRotation;
            ocr.setVar(43, overlay);
            ocr.k = overlay;
            ocr.setVar(48, canRenderOverlay);
            ocr.r = canRenderOverlay;
            ocr.setVar(54, MAX_BOXES);
            ocr.t = MAX_BOXES;
        }

        // Now that ocr exists, applies the minimum boxes per line that setAllowedSizes could not
        // set during init.
        setMinBoxesPerLine();

        // The launch options must exist before limitOCRArea writes them; this first call covers
        // the whole frame.
        inputSizeLimitOptions   = new Script.LaunchOptions();
        sizeLimitOptions        = new Script.LaunchOptions();
        inputWidthLimit         = new Script.LaunchOptions();
        inputHeightLimit        = new Script.LaunchOptions();

        limitOCRArea(1, 1, width - 1, height - 1);
    }

    private void init(Context context, int inWidth, int inHeight, int cameraRotation, int ocrRotation, List<Pair<Integer, Integer>> allowedSizes, Diligence diligence)
    {
        if(isExpired())
            showExpiredDialog(context);

        // Sizes and diligence are validated and stored before any RenderScript object is created,
        // so invalid sizes throw without leaving a context behind.
        setAllowedSizes(allowedSizes);
        setDiligence(diligence);

        this.renderScript = RenderScript.create(context, RenderScript.ContextType.NORMAL);
        // Registers this object so that run() receives script errors.
        this.renderScript.setErrorHandler(this);

        int width = inWidth;
        int height = inHeight;

        // An odd width is padded by one, so 641 becomes 642, and a separate allocation keeps the
        // 641-column plane that processFrame copies from.
        if((width & 1) == 1)
        {
            Type.Builder intb = new Type.Builder(renderScript, Element.U8(renderScript));
            intb.setX(width).setY(height);
            oddWidthFix = Allocation.createTyped(renderScript, intb.create(), Allocation.USAGE_SCRIPT);

            width += 1;
        }

        this.width = width;
        this.height = height;

        // lineSlack is derived from the padded width before any OCR-rotation swap.
        this.lineSlack = this.width / LINE_SLACK_FACTOR;

        int inputWidth;
        int inputHeight;

        // The camera input axes swap for 90 and 270 camera rotations.
        if(cameraRotation % 180 == 90)
        {
            inputWidth = height;
            inputHeight = width;
        }
        else
        {
            inputWidth = width;
            inputHeight = height;
        }

        // 90 and 270 are exchanged, so the stored OCR rotation turns the opposite way from the
        // value passed in; 0 and 180 stay unchanged.
        if(ocrRotation == 90)
            ocrRotation = 270;
        else if(ocrRotation == 270)
            ocrRotation = 90;

        // A quarter-turn OCR rotation swaps the engine's width and height.
        if(ocrRotation % 180 == 90)
        {
            this.width = height;
            this.height = width;
        }

        configureScript(cameraRotation, ocrRotation, this.width, this.height, inputWidth, inputHeight);
    }

    /* Constructors */

    /**
     * Construct and initialize an OCR engine instance with the default settings
     * @param context the context (usually {@link android.app.Activity})
     * @param inputWidth the width of the frames given to the OCR engine in pixels
     * @param inputHeight the height of the frames given to the OCR engine in pixels
     * @param cameraRotation the orientation in degrees of the camera when the app is showing in portrait mode
     */
    public OCREngine(Context context, int inputWidth, int inputHeight, int cameraRotation)
    {
        this(context, inputWidth, inputHeight, cameraRotation, 0, getDefaultAllowedSizes(), Diligence.MEDIUM);
    }

    /**
     * Construct and initialize an OCR engine instance with a specific list of allowed MRZ sizes
     * @param context the context (usually {@link android.app.Activity})
     * @param inputWidth the width of the frames given to the OCR engine in pixels
     * @param inputHeight the height of the frames given to the OCR engine in pixels
     * @param cameraRotation the orientation in degrees of the camera when the app is showing in portrait mode
     * @param allowedSizes a List of Pairs of allowed MRZ sizes according to the following format: (number-of-lines, length)
     */
    public OCREngine(Context context, int inputWidth, int inputHeight, int cameraRotation, List<Pair<Integer, Integer>> allowedSizes)
    {
        this(context, inputWidth, inputHeight, cameraRotation, 0, allowedSizes, Diligence.MEDIUM);
    }

    /**
     * Construct and initialize an OCR engine instance with a custom diligence
     * @param context the context (usually {@link android.app.Activity})
     * @param inputWidth the width of the frames given to the OCR engine in pixels
     * @param inputHeight the height of the frames given to the OCR engine in pixels
     * @param cameraRotation the orientation in degrees of the camera when the app is showing in portrait mode
     * @param diligence the number of consecutive frames that need to match up exactly for the scan result to be valid
     */
    public OCREngine(Context context, int inputWidth, int inputHeight, int cameraRotation, Diligence diligence)
    {
        this(context, inputWidth, inputHeight, cameraRotation, 0, getDefaultAllowedSizes(), diligence);
    }

    /**
     * Construct and initialize an OCR engine instance with a specific list of allowed MRZ sizes and a custom diligence
     * @param context the context (usually {@link android.app.Activity})
     * @param inputWidth the width of the frames given to the OCR engine in pixels
     * @param inputHeight the height of the frames given to the OCR engine in pixels
     * @param cameraRotation the orientation in degrees of the camera when the app is showing in portrait mode
     * @param allowedSizes a List of Pairs of allowed MRZ sizes according to the following format: (number-of-lines, length)
     * @param diligence the number of consecutive frames that need to match up exactly for the scan result to be valid
     */
    public OCREngine(Context context, int inputWidth, int inputHeight, int cameraRotation, List<Pair<Integer, Integer>> allowedSizes, Diligence diligence)
    {
        this(context, inputWidth, inputHeight, cameraRotation, 0, allowedSizes, diligence);
    }

    /**
     * Construct and initialize an OCR engine instance with a specific list of allowed MRZ sizes and a custom diligence
     * @param context the context (usually {@link android.app.Activity})
     * @param inputWidth the width of the frames given to the OCR engine in pixels
     * @param inputHeight the height of the frames given to the OCR engine in pixels
     * @param cameraRotation the orientation in degrees of the camera when the app is showing in portrait mode
     * @param ocrRotation degrees to rotate the overlay canvas
     * @param allowedSizes a List of Pairs of allowed MRZ sizes according to the following format: (number-of-lines, length)
     * @param diligence the number of consecutive frames that need to match up exactly for the scan result to be valid
     */
    public OCREngine(Context context, int inputWidth, int inputHeight, int cameraRotation, int ocrRotation, List<Pair<Integer, Integer>> allowedSizes, Diligence diligence)
    {
        // Each of the four other constructors delegates here with ocrRotation 0.
        init(context, inputWidth, inputHeight, cameraRotation, ocrRotation, allowedSizes, diligence);
    }

    /**
     * @return the version string
     */
    public static String getVersionName()
    {
        return "4.105.0";
    }

    /**
     * @return the version string of the core
     */
    public static String getCoreVersionName()
    {
        return "4.105.0";
    }

    /**
     * @return whether candidate characters were found in the last processed frame
     */
    public final boolean hasSeenMRZ()
    {
        return hasSeenMRZ;
    }

    /**
     * @return the {@link Diligence}
     */
    public final Diligence getDiligence()
    {
        return diligence;
    }

    /**
     * Rounded mean box width from the last frame that reached clustering, or 0 when that frame
     * found no cluster.
     */
    public final int getAvgBoxSize()
    {
        return avgBoxSize;
    }

    /**
     * @return a List of Pair of allowed MRZ sizes in the form (number-of-lines, length)
     */
    public final List<Pair<Integer, Integer>> getAllowedSizes()
    {
        // Returns the stored list itself, so changes made through it affect the engine.
        return allowedSizes;
    }
}
