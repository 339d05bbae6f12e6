/*
 * Holds one error message, built once at class load, that names the MRZData class and says an
 * instance could not be created.
 */
package unnamed;

import nl.galtatia.ocr.engine.mrz.MRZData;

public abstract class MrzDataFactoryMessages {
    public static final String ERROR_MESSAGE;

    static {
        String className = MRZData.class.getCanonicalName();
        ERROR_MESSAGE = (new StringBuilder(30 + String.valueOf(className).length()))
                .append("Cannot create instance of ")
                .append(className).append('!').toString();
    }

}
