package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.sf.scuba.tlv.TLVInputStream;

/**
 * The holder and document details of the driving licence's DG1 (tag 0x5F02): one TLV element per
 * field, text in ISO-8859-1, dates as four BCD bytes read as ddMMyyyy. Unknown tags are skipped.
 */
public final class MrzData {

    public String countryCode;
    public String lastName;
    public String givenNames;
    public Date birthDate;
    public String birthPlace;
    public String issueDate;
    public String expiryDate;
    public String issuer;
    public String documentNumber;

    public MrzData(InputStream in) throws IOException {
        TLVInputStream tlv = new TLVInputStream(in);
        while (tlv.available() > 0) {
            int tag = tlv.readTag();
            tlv.readLength();
            byte[] value = tlv.readValue();
            String text = new String(value, StandardCharsets.ISO_8859_1);
            switch (tag) {
                case 0x5F03: countryCode = text; break;
                case 0x5F04: lastName = text; break;
                case 0x5F05: givenNames = text; break;
                case 0x5F06: birthDate = parseDate(toBcd(value)); break;
                case 0x5F07: birthPlace = text; break;
                case 0x5F0A: issueDate = toBcd(value); break;
                case 0x5F0B: expiryDate = toBcd(value); break;
                case 0x5F0C: issuer = text; break;
                case 0x5A: documentNumber = text; break;
                default: break;
            }
        }
    }

    private static String toBcd(byte[] value) {
        StringBuilder digits = new StringBuilder();
        for (byte b : value) {
            digits.append(String.format("%02X", b));
        }
        return digits.toString();
    }

    private static Date parseDate(String ddMMyyyy) {
        try {
            return new SimpleDateFormat("ddMMyyyy", Locale.ROOT).parse(ddMMyyyy);
        } catch (ParseException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return countryCode + " " + documentNumber + " " + lastName + " " + givenNames;
    }
}
