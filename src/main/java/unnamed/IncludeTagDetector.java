/*
 * Checks XmlPullParser state around include tags. The first method tests whether a parser other
 * than the root sits on an include start tag. The second tests whether a parser is at an end tag
 * or at the end of the document. The pending deque holds weak references to parsers, and neither
 * method reads it.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class IncludeTagDetector {

    public static boolean isIncludeTag(XmlPullParser root, XmlPullParser parser) {
        try {
            // The result is false for a null parser, for the root parser itself, or for any event
            // other than START_TAG, before the name is compared.
            return !(parser == null || parser == root || parser.getEventType() != XmlPullParser.START_TAG) && "include".equals(parser.getName());
        } catch (XmlPullParserException ignore) {
            // A parser error counts as not being an include tag.
            return false;
        }
    }

    public static boolean isAtEndOfDocument(XmlPullParser parser) {
        try {
            // A null parser, and a parser error below, both count as being at the end.
            return parser == null || parser.getEventType() == XmlPullParser.END_TAG || parser.getEventType() == XmlPullParser.END_DOCUMENT;
        } catch (XmlPullParserException ignore) {
            return true;
        }
    }

    public final Deque<WeakReference<XmlPullParser>> pending = new ArrayDeque<>();
}
