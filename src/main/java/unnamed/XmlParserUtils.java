package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlParserUtils {

    /**
     Get the next start tag element in the document.

     @return {@code XmlPullParser} iterator instance pointing to the start XML element.
     @throws XmlPullParserException if no start tag can be found.
     */
    public static final XmlPullParser skipToStartTag(
            XmlPullParser parser) throws XmlPullParserException {
        try {
            var next = parser.next();
            while (next != XmlPullParser.START_TAG
                    && next != XmlPullParser.END_DOCUMENT) {
                next = parser.next();
            }
            if (next != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }

            return parser;
        } catch (IOException e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     Checks if iterator points to the end element of the XML document.

     @return true if pointing to the end of document, false otherwise.
     */
    public static final boolean isAtEnd(XmlPullParser parser) {
        try {
            return parser.getEventType() == XmlPullParser.END_DOCUMENT
                    || (parser.getDepth() <= 0
                    && parser.getEventType() == XmlPullParser.END_TAG);
        } catch (XmlPullParserException e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
