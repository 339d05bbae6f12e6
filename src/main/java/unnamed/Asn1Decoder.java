/*
 * Converts Bouncy Castle ASN.1 values into Java strings, numbers, byte arrays and lists, accepting
 * more than one encoding for the same logical value. Each static method checks the runtime type of
 * its argument, reads the matching representation, and throws IllegalArgumentException when no
 * branch applies, so callers get a value or an exception, never a silent default. The numeric
 * decoders share one rule: an octet string is read as a big-endian two's-complement integer, the
 * same way an INTEGER's content is.
 */
package unnamed;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DERUTF8String;

public abstract class Asn1Decoder {

    /**
     * Only octet strings are accepted; their raw bytes are decoded as UTF-8, so malformed byte
     * sequences become replacement characters rather than an error.
     */
    public static String decodeString(ASN1Encodable object) {
        if (object instanceof ASN1OctetString) {
            byte[] octets = ((ASN1OctetString) object).getOctets();
            return new String(octets, StandardCharsets.UTF_8);
        }
        throw new IllegalArgumentException("Cannot decode date from " + object);
    }

    /**
     * Three encodings are accepted: a UTF8String holding a text date, an INTEGER, or an octet
     * string holding integer bytes; only the text form is converted to epoch milliseconds, while
     * the numeric forms are returned as stored.
     */
    public static long decodeTimestamp(ASN1Encodable object) {
        if (object instanceof DERUTF8String) {
            try {
                // Building a formatter per call avoids sharing a SimpleDateFormat, which is not
                // thread-safe; fixing the zone to UTC makes "1970-01-01 00:01" yield 60000
                // whatever the host's default zone is.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                df.setTimeZone(TimeZone.getTimeZone("UTC"));
                return df.parse(((DERUTF8String) object).getString()).getTime();
            } catch (ParseException e) {
                throw new IllegalArgumentException("Cannot decode timestamp from " + object, e);
            }
        }

        if (object instanceof ASN1Integer || object instanceof ASN1OctetString) {

            if (object instanceof ASN1Integer) {
                // longValue keeps only the low 64 bits, so an INTEGER wider than a long wraps
                // without any error.
                return ((ASN1Integer) object).getValue().longValue();
            }

            if (object instanceof ASN1OctetString) {
                // The bytes are read as big-endian two's complement, so {0x01, 0x00} gives 256 and
                // {0xFF} gives -1; an empty array makes the BigInteger constructor throw
                // NumberFormatException.
                byte[] hack = ((ASN1OctetString) object).getOctets();
                return new ASN1Integer(new BigInteger(hack)).getValue().longValue();
            }

            throw new IllegalArgumentException("Cannot decode long from " + object);
        }

        throw new IllegalArgumentException("Cannot decode timestamp from " + object);
    }

    /**
     * Accepts the same two numeric forms as decodeTimestamp but narrows with intValue, which keeps
     * only the low 32 bits; for example an INTEGER of 2^32 + 5 decodes to 5.
     */
    public static int decodeInt(ASN1Encodable object) {
        if (object instanceof ASN1Integer) {
            return ((ASN1Integer) object).getValue().intValue();
        }

        if (object instanceof ASN1OctetString) {
            byte[] hack = ((ASN1OctetString) object).getOctets();
            return new ASN1Integer(new BigInteger(hack)).getValue().intValue();
        }

        throw new IllegalArgumentException("Cannot decode integer from " + object);
    }

    /**
     * A BIT STRING yields its content bytes, while an octet string is treated as carrying one
     * leading byte that is dropped, so {0x00, 0xA0} yields {0xA0}.
     */
    public static byte[] decodeBitString(ASN1Encodable object) {
        if (object instanceof ASN1BitString) {
            return ((ASN1BitString) object).getBytes();
        }

        if (object instanceof ASN1OctetString) {
            byte[] options = ((ASN1OctetString) object).getOctets();
            // An empty octet string makes copyOfRange throw, because the start index 1 exceeds the
            // length 0.
            return Arrays.copyOfRange(options, 1, options.length);
        }

        throw new IllegalArgumentException("Cannot decode bitstring from " + object);
    }

    /**
     * Flattens a sequence or set into a new mutable list in iteration order, wraps any other
     * object as a one-element list, and passes null through as null, so callers can treat single
     * values and collections alike.
     */
    public static ArrayList<ASN1Encodable> toList(ASN1Object object) {
        if (object == null) {
            return null;
        }

        if (object instanceof ASN1Sequence) {
            ASN1Sequence sequence = (ASN1Sequence) object;
            ArrayList<ASN1Encodable> list = new ArrayList<ASN1Encodable>(sequence.size());
            for (ASN1Encodable seq : sequence) {
                list.add(seq);
            }

            return list;
        }

        if (object instanceof ASN1Set) {
            ASN1Set sequence = (ASN1Set) object;
            ArrayList<ASN1Encodable> list = new ArrayList<ASN1Encodable>(sequence.size());
            for (ASN1Encodable seq : sequence) {
                list.add(seq);
            }

            return list;
        }

        /* If the object is neither a sequence nor a set, generate a list with 1 element */
        ArrayList<ASN1Encodable> list = new ArrayList<ASN1Encodable>(1);
        list.add(object);
        return list;
    }
}
