package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.pelmelin.core.animations.AnimatableDocument;

/**
 * A document of the instruction animations: the subclasses set its front image and the back
 * image that shows when the document is turned over (both held by AnimatableObject).
 */
public class AnimatableDocumentView extends AnimatableDocument {

    public AnimatableDocumentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
