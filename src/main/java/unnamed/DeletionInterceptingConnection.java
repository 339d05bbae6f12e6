/*
 * Wraps an InputConnection for a TextView so that surrounding-text deletions are offered first to
 * a DeleteHelper, which passes them to DeletionSupport along with the view's current editable
 * text. Only when the helper reports the deletion as not handled does the request reach the
 * wrapped connection. The helper also receives the EditorInfo at construction, and updates it only
 * if DeletionSupport is configured.
 */
package unnamed;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

final class DeletionInterceptingConnection extends InputConnectionWrapper {
    private final TextView textView;
    private final DeleteHelper helper;

    DeletionInterceptingConnection(TextView textView, InputConnection inputConnection, EditorInfo editorInfo) {
        this(textView, inputConnection, editorInfo, new DeleteHelper());
    }

    DeletionInterceptingConnection(TextView textView, InputConnection inputConnection, EditorInfo editorInfo, DeleteHelper deleteHelper) {
        // The false flag marks the wrapper as not mutable, so the wrapped connection is fixed at
        // construction.
        super(inputConnection, false);
        this.textView = textView;
        this.helper = deleteHelper;
        // Attaching the EditorInfo happens once here, before any deletion request can arrive.
        deleteHelper.attachInfo(editorInfo);
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // The short-circuit matters: if the helper returns true the wrapped connection is never
        // called, so the text is not deleted twice.
        return this.helper.onDeleteSurroundingText(this, getEditableText(), beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        // Same path as deleteSurroundingText, but the final true tells the helper that the lengths
        // count code points rather than UTF-16 chars.
        return this.helper.onDeleteSurroundingText(this, getEditableText(), beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    private Editable getEditableText() {
        return this.textView.getEditableText();
    }

    /**
     * Separate class so a different helper can be passed to the four-argument constructor in place
     * of the default.
     */
    public static class DeleteHelper {
        public boolean onDeleteSurroundingText(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
            return DeletionSupport.handleDeleteSurroundingText(inputConnection, editable, beforeLength, afterLength, inCodePoints);
        }

        public void attachInfo(EditorInfo editorInfo) {
            // When DeletionSupport is not configured, the EditorInfo is left untouched.
            if (DeletionSupport.isConfigured()) {
                DeletionSupport.get().updateEditorInfo(editorInfo);
            }
        }
    }
}
