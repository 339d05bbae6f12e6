/*
 * Renders a view into a bitmap shown by an ImageView placed in a target group's coordinates, and
 * merges two optional animators. snapshotView maps the view's bounds into the group, moves a
 * detached view into the group's overlay while it draws, caps the bitmap near one million pixels,
 * and lays the ImageView out at the mapped rectangle. From API 28 the drawing is recorded into a
 * Picture first; older versions draw straight into an ARGB_8888 bitmap.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

final class ViewSnapshots {
    private static final boolean attachCheckEnabled = true;
    private static final boolean overlayEnabled = true;
    private static final boolean pictureApiAvailable;

    static {
        // True from API 28, where Bitmap.createBitmap(Picture) is available.
        pictureApiAvailable = (Build.VERSION.SDK_INT >= 28 ? attachCheckEnabled : false);
    }

    static View snapshotView(final ViewGroup viewGroup, final View view, final View scrollOwner) {
        final Matrix matrix = new Matrix();
        // Starts by undoing scrollOwner's scroll, then maps from the view's coordinates to global
        // ones and back into viewGroup's local space.
        matrix.setTranslate((float)(-scrollOwner.getScrollX()), (float)(-scrollOwner.getScrollY()));
        ViewMatrices.transformToGlobal(view, matrix);
        ViewMatrices.transformToLocal(viewGroup, matrix);
        final RectF rectF = new RectF(0.0f, 0.0f, (float)view.getWidth(), (float)view.getHeight());
        // The mapped bounds give both the ImageView's layout rectangle and the unscaled bitmap
        // size.
        matrix.mapRect(rectF);
        final int left = Math.round(rectF.left);
        final int top = Math.round(rectF.top);
        final int right = Math.round(rectF.right);
        final int bottom = Math.round(rectF.bottom);
        final ImageView imageView = new ImageView(view.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int childIndex = 0;
        final boolean detached;
        final boolean groupAttached;
        if (ViewSnapshots.attachCheckEnabled) {
            detached = !view.isAttachedToWindow();
            groupAttached = viewGroup != null && viewGroup.isAttachedToWindow();
        } else {
            detached = false;
            groupAttached = false;
        }
        Bitmap bitmap = null;
        snapshot: {
            ViewGroup parent;
            if (ViewSnapshots.overlayEnabled && detached) {
                // A detached view is only drawn while borrowed by the overlay of an attached group.
                if (!groupAttached) {
                    // Leaving the block keeps bitmap null, so an empty ImageView is still laid out
                    // at the mapped bounds.
                    break snapshot;
                }
                parent = (ViewGroup)view.getParent();
                // The index is saved so the view goes back to the same place among its siblings
                // after drawing.
                childIndex = parent.indexOfChild(view);
                viewGroup.getOverlay().add(view);
            } else {
                parent = null;
            }
            final int width = Math.round(rectF.width());
            final int height = Math.round(rectF.height());
            // A view with zero width or height produces no bitmap.
            if (width > 0 && height > 0) {
                // Keeps the pixel count at or below 1,048,576. A 2048×1024 view gives scale 0.5
                // and a 1024×512 bitmap, while anything up to that size keeps scale 1.
                final float scale = Math.min(1.0f, 1048576.0f / (width * height));
                final int scaledWidth = Math.round(width * scale);
                final int scaledHeight = Math.round(height * scale);
                // Moving the rectangle's corner to the origin before scaling makes the drawing
                // start at (0,0) in the smaller bitmap.
                matrix.postTranslate(-rectF.left, -rectF.top);
                matrix.postScale(scale, scale);
                if (ViewSnapshots.pictureApiAvailable) {
                    final Picture picture = new Picture();
                    final Canvas recordingCanvas = picture.beginRecording(scaledWidth, scaledHeight);
                    recordingCanvas.concat(matrix);
                    view.draw(recordingCanvas);
                    picture.endRecording();
                    bitmap = Bitmap.createBitmap(picture);
                }
                else {
                    bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                    final Canvas canvas = new Canvas(bitmap);
                    canvas.concat(matrix);
                    view.draw(canvas);
                }
            }
            if (ViewSnapshots.overlayEnabled && detached) {
                viewGroup.getOverlay().remove(view);
                // Returned to its original parent at its saved index once drawing is done.
                parent.addView(view, childIndex);
            }
        }
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        // 1073741824 is MeasureSpec.EXACTLY, so the ImageView takes exactly the unscaled mapped
        // size, and CENTER_CROP scales the smaller bitmap up to fill it.
        imageView.measure(View.MeasureSpec.makeMeasureSpec(right - left, 1073741824), View.MeasureSpec.makeMeasureSpec(bottom - top, 1073741824));
        imageView.layout(left, top, right, bottom);
        return (View)imageView;
    }

    static Animator mergeAnimators(final Animator animator, final Animator animator2) {
        // Either argument may be null and the other is returned as is, so two nulls give null; two
        // non-null animators start together in a new AnimatorSet.
        if (animator == null) {
            return animator2;
        }
        if (animator2 == null) {
            return animator;
        }
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[] { animator, animator2 });
        return (Animator)set;
    }
}
