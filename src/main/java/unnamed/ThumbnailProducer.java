/*
 * Answers thumbnail requests for media-store URIs. It queries the content resolver for the image's
 * id and file path, then asks MediaStore for a micro or mini thumbnail, choosing the kind by the
 * requested size. The thumbnail file is opened as a stream, and the rotation read from the source
 * image's EXIF data is attached. Any missing step yields null, so that no thumbnail is produced.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public class ThumbnailProducer extends EnableServiceActivity implements ThumbnailSource<ImageResult> {
    private static final Class<?> TAG = ThumbnailProducer.class;
    private static final String[] PROJECTION_ID_DATA = {"_id", "_data"};
    private static final String[] PROJECTION_DATA = {"_data"};
    /**
     * The mini size is 512 by 384, the larger bound. isSizeSupported accepts a request only when
     * it passes SizeChecker against this bound.
     */
    private static final Rect MINI_SIZE = new Rect(0, 0, 512, 384);
    private static final Rect MICRO_SIZE = new Rect(0, 0, 96, 96);
    private final ContentResolver contentResolver;

    public ThumbnailProducer(Executor executor, ByteBufferFactory bufferFactory, ContentResolver contentResolver) {
        super(executor, bufferFactory);
        this.contentResolver = contentResolver;
    }

    @Override
    public final boolean isSizeSupported(ResizeSpec resizeSpec) {
        Rect rect = MINI_SIZE;
        return SizeChecker.fits(rect.width(), rect.height(), resizeSpec);
    }

    @Override
    protected final ImageResult produceThumbnail(ForegroundBusResponseMgr request) throws IOException {
        Uri uri = request.sourceUri;
        // Only URIs that UriChecks reports as media URIs are handled; any other URI yields null.
        if (UriChecks.isMediaUri(uri)) {
            return fetchThumbnail(uri, request.resizeSpec);
        }
        return null;
    }

    private ImageResult fetchThumbnail(Uri uri, ResizeSpec resizeSpec) throws IOException {
        // With no resize spec there is no size to match against, so no thumbnail is produced.
        if (resizeSpec == null) {
            return null;
        }
        Cursor cursor = this.contentResolver.query(uri, PROJECTION_ID_DATA, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // An empty result, such as an unknown image, yields null. The finally block still
            // closes the cursor.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // The first row's id selects the image whose stored thumbnail is looked up.
            ImageResult fetchMiniThumbnail = fetchMiniThumbnail(resizeSpec, cursor.getLong(cursor.getColumnIndex("_id")));
            if (fetchMiniThumbnail == null) {
                return null;
            }
            int columnIndex = cursor.getColumnIndex("_data");
            // When the _data column is absent, rotationAngle keeps the value set by
            // createImageResult.
            if (columnIndex >= 0) {
                fetchMiniThumbnail.rotationAngle = getRotation(cursor.getString(columnIndex));
            }
            return fetchMiniThumbnail;
        } finally {
            cursor.close();
        }
    }

    private ImageResult fetchMiniThumbnail(ResizeSpec resizeSpec, long imageId) throws IOException {
        // Thumbnail kind as used by MediaStore: 3 for micro, 1 for mini, 0 for none.
        int i;
        // Micro is tried first so that the smaller stored thumbnail is used when it fits. A spec
        // passing at 96 by 96 gives kind 3, one passing only at 512 by 384 gives kind 1, and
        // otherwise no thumbnail is fetched.
        Rect rect = MICRO_SIZE;
        boolean fitsMicro = SizeChecker.fits(rect.width(), rect.height(), resizeSpec);
        Rect rect2 = MINI_SIZE;
        if (fitsMicro) {
            i = 3;
        } else if (SizeChecker.fits(rect2.width(), rect2.height(), resizeSpec)) {
            i = 1;
        } else {
            i = 0;
        }
        if (i == 0) {
            return null;
        }
        Cursor cursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(this.contentResolver, imageId, i, PROJECTION_DATA);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            int columnIndex = cursor.getColumnIndex("_data");
            if (columnIndex < 0) {
                return null;
            }
            String string = cursor.getString(columnIndex);
            File file = new File(string);
            // A row that points to a file no longer on disk yields null instead of failing when
            // the stream is opened.
            if (!file.exists()) {
                return null;
            }
            // The file length is cast to int and passed as the size along with the open stream.
            return createImageResult(new FileInputStream(string), string == null ? -1 : (int) file.length());
        } finally {
            cursor.close();
        }
    }

    @Override
    protected final String getProducerName() {
        return "LocalContentUriThumbnailFetchProducer";
    }

    private static int getRotation(String str) {
        // A null path means rotation 0. A missing Orientation tag defaults to 1 before conversion
        // to degrees.
        if (str == null) {
            return 0;
        }
        try {
            return OrientationHelper.degreesFromExif(new ExifInterface(str).getAttributeInt("Orientation", 1));
        } catch (IOException e) {
            LogUtil.log(TAG, e, "Unable to retrieve thumbnail rotation for %s", str);
            return 0;
        }
    }
}
