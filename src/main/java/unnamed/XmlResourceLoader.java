/*
 * Inflates a vector graphic from an XML resource by walking the parser into a graphic builder,
 * then pairs the built graphic with the caller's int in a cache entry; any throwable escapes
 * unchanged.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmlResourceLoader {
    public static final ResourceCache.Entry inflate(Resources.Theme theme, Resources resources, XmlResourceParser xmlResourceParser, int i) throws XmlPullParserException {
        try {
            XmlPullParser xmlPullParser = (XmlPullParser) xmlResourceParser;
            AttributeSet attributes = Xml.asAttributeSet(xmlPullParser);
            XmlParserState state = new XmlParserState(xmlPullParser, 0, 2, null);
            int index = 0;
            VectorGraphic.GraphicBuilder builder = XmlGraphicParser.createBuilder(state, resources, theme, attributes);
            // Each parse returns the index for the next call, and next() advances the parser until
            // isAtEnd reports the end.
            while (!XmlGraphicParser.isAtEnd(xmlPullParser)) {
                index = XmlGraphicParser.parseCurrentElement(state, resources, attributes, theme, builder, index);
                xmlResourceParser.next();
            }
            return new ResourceCache.Entry(builder.build(), i);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
