/*
 * Parses a data group from a TLV stream whose tags must appear in a fixed order, throwing
 * IllegalArgumentException at the first unexpected tag. A version string is decoded from tag
 * 24321, and the bytes under tag 24322 are handed to MrzData through their own byte stream. A
 * nested tag 2 value then gives a count of CategoryEntry records, which are read straight from the
 * same reader. A category that fails to parse is logged and skipped, so categories can hold fewer
 * entries than the count.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.scuba.tlv.TLVInputStream;

public final class Dg1File extends DataGroupFile {

    private static Logger logger = Logger.getLogger("nl.galtatia.euedl.lds");
    public MrzData mrzFile;
    public final ArrayList categories;
    public final String ldsVersion;

    @Override
    public final String toString() {
        // Relies on mrzFile being set, which every constructor path that returns normally does.
        return "DG1File:\n    " + this.mrzFile.toString() + "\n    " + this.categories;
    }

    public Dg1File(InputStream in) throws IOException {
        mrzFile = null;
        TLVInputStream reader = new TLVInputStream(in);
        int tag = reader.readTag();
        if (tag != 97) {
            throw new IllegalArgumentException("Wrong tag, expected " + Integer.toHexString(97) + ", found " + Integer.toHexString(tag));
        } else {
            // The length of container tag 97 is read and dropped so the next readTag steps into
            // its contents rather than past them.
            reader.readLength();
            tag = reader.readTag();
            if (tag != 24321) {
                throw new IllegalArgumentException("Wrong tag, expected " + Integer.toHexString(24321) + ", found " + Integer.toHexString(tag));
            } else {
                reader.readLength();
                // ISO-8859-1 maps each byte to one char, so this decode accepts any byte value.
                this.ldsVersion = new String(reader.readValue(), StandardCharsets.ISO_8859_1);
                tag = reader.readTag();
                if (tag != 24322) {
                    throw new IllegalArgumentException("Wrong tag, expected " + Integer.toHexString(24322) + ", found " + Integer.toHexString(tag));
                } else {
                    reader.readLength();
                    ByteArrayInputStream mrzStream = new ByteArrayInputStream(reader.readValue());
                    this.mrzFile = new MrzData(mrzStream);
                    mrzStream.close();
                    tag = reader.readTag();
                    if (tag != 32611) {
                        throw new IllegalArgumentException("Wrong tag, expected " + Integer.toHexString(32611) + ", found " + Integer.toHexString(tag));
                    } else {
                        reader.readLength();
                        tag = reader.readTag();
                        if (tag != 2) {
                            throw new IllegalArgumentException("Wrong tag, expected " + Integer.toHexString(2) + ", found " + Integer.toHexString(tag));
                        } else {
                            reader.readLength();
                            // The first value byte holds the number of category entries that follow.
                            byte[] countBytes = reader.readValue();
                            byte count = countBytes[0];
                            // A count byte of 0x80 or above is negative as a Java byte, and the
                            // ArrayList constructor then throws IllegalArgumentException; zero
                            // leaves the list empty.
                            this.categories = new ArrayList(count);

                            for(int i = 0; i < count; ++i) {
                                try {
                                    // Exceptions are logged at FINE only, and the loop still runs
                                    // count times, each attempt reading on from wherever the
                                    // reader stands.
                                    this.categories.add(new CategoryEntry(reader));
                                } catch (Exception e) {
                                    logger.log(Level.FINE, "Exception parsing category", e);
                                }
                            }

                        }
                    }
                }
            }
        }
    }
}
