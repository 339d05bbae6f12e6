/*
 * Holds the three parts of an EDL machine-readable zone: a one-character identifier, a
 * one-character configuration and up to 27 characters of discretionary data. Instances come from
 * the validating public constructor or from fromString, which parses a raw MRZ of at most 30
 * characters. toString rebuilds the 30-character form by padding the data with '<' and appending
 * an MRZ check digit. Equality and hashing cover all three parts.
 */
package nl.galtatia.mrtd.model;

import java.io.Serializable;
import java.util.logging.Logger;

import org.jmrtd.lds.icao.MRZInfo;

/**
 * The MRZ of an EDL document. EDL documents have a 30 char MRZ but can be trimmed
 */
public class EDLMRZInfo implements Serializable {

    private static final long serialVersionUID = 429592600683267188L;
     private static final Logger LOGGER = Logger.getLogger("nl.galtatia.mrtd.model");

    /**
     * Characters allowed in MRZ output; mrzFormat writes '<' for any other character.
     */
    private static final String MRZ_CHARS = "<0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    
    private String identifier;
    private String configuration;
    private String discretionaryData;
    
    /**
     * The identifier must be "D" and the configuration exactly one character. Discretionary data
     * must be non-null and at most 27 characters, which is the width toString pads it to.
     */
    public EDLMRZInfo(String identifier, String configuration, String discretionaryData) {
        if (!"D".equals(identifier)) {
            throw new IllegalArgumentException("Not a valid identifier");
        }
        if (configuration == null || configuration.length() != 1) {
            throw new IllegalArgumentException("Not a valid configuration");
        }
        if (discretionaryData == null || discretionaryData.length() > 27) {
            throw new IllegalArgumentException("Invalid discretionary data");
        }
        this.identifier = identifier;
        this.configuration = configuration;
        this.discretionaryData = trimTrailingFillerChars(discretionaryData);
    }
    
    /**
     * Unlike the public constructor, parsing does not require the identifier to be "D".
     */
    public static EDLMRZInfo fromString(String mrz) {
        return new EDLMRZInfo(mrz);
    }
    
    /**
     * Removes filler characters at line ends.
     * 
     * @param s
     *            the string
     */
    private static String trimTrailingFillerChars(final String s) {
            // Trailing '<' bytes are turned into spaces from the end backwards and then trimmed,
            // so inner fillers stay; for example "AB<C<<" gives "AB<C". getBytes uses the platform
            // default charset.
            byte []value = s.trim().getBytes();
            for (int i = value.length - 1; i >= 0; i--) {
            	if (value[i] != '<') {
            		break;
            	}
            	value[i] = ' ';
            }
            return new String(value).trim();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        EDLMRZInfo other = (EDLMRZInfo) obj;
        if (configuration == null) {
            if (other.configuration != null)
                return false;
        } else if (!configuration.equals(other.configuration))
            return false;
        if (discretionaryData == null) {
            if (other.discretionaryData != null)
                return false;
        } else if (!discretionaryData.equals(other.discretionaryData))
            return false;
        if (identifier == null) {
            if (other.identifier != null)
                return false;
        } else if (!identifier.equals(other.identifier))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((configuration == null) ? 0 : configuration.hashCode());
        result = prime * result + ((discretionaryData == null) ? 0 : discretionaryData.hashCode());
        result = prime * result + ((identifier == null) ? 0 : identifier.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The output is the identifier, the configuration and the data padded to 27, followed by
        // the check digit over those 29 characters, 30 characters in all.
        StringBuilder result = new StringBuilder();
        result.append(identifier);
        result.append(configuration);
        result.append(mrzFormat(discretionaryData, 27));
        char checkDigit = MRZInfo.checkDigit(result.toString());
        result.append(checkDigit);
        return result.toString();
    }

    private static String mrzFormat(final String fragment, int width) {
    	if (fragment == null) {
    		return "";
    	} else if (fragment.length() > width) {
    		throw new IllegalArgumentException("Argument too wide (" + fragment.length() + " > " + width + ")");
    	}
        String s = fragment.toUpperCase().trim();
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (MRZ_CHARS.indexOf(c) == -1) {
                result.append('<');
            } else {
                result.append(c);
            }
        }
        while (result.length() < width) {
        	result.append("<");
        }
        return result.toString();
    }
    
    private EDLMRZInfo(final String mrz) {
        if (mrz == null) {
            throw new IllegalArgumentException("Could not parse MRZ: null");
        }
        // Line breaks are removed, and the text is upper-cased and trimmed before the length
        // checks.
        final String mrzImage = mrz.replace("\n", "").toUpperCase().trim();
        final int length = mrzImage.length();
        
        if (length > 30) {
            throw new IllegalArgumentException("Could not parse MRZ: MRZ string too long");
        }
        // In a full 30-character MRZ, the last character is compared with the digit computed over
        // the first 29. A mismatch is only logged, and parsing continues.
        if (mrzImage.length() == 30) {
            char expectedCheckDigit = mrzImage.substring(29).toCharArray()[0];
            String mrzInfo = mrzImage.substring(0, 29);
            char computedCheckDigit = MRZInfo.checkDigit(mrzInfo);
            if (computedCheckDigit != expectedCheckDigit) {
                LOGGER.warning("Wrong check digit");
            }
        }

        // Fewer than two characters make substring throw. A shorter MRZ keeps whatever follows its
        // first two characters, and a 30-character one drops its check digit; for example
        // "D1ABC<<" gives identifier "D", configuration "1" and data "ABC".
        identifier = mrzImage.substring(0, 1);
        configuration = mrzImage.substring(1, 2);
        discretionaryData = trimTrailingFillerChars(mrzImage.substring(2, Math.min(length, 29)));
    }
    
    
    public String getIdentifier() {
        return this.identifier;
    }
    
    public String getDiscretionaryData() {
        return this.discretionaryData;
    }
    
    public String getConfiguration() {
        return this.configuration;
    }
}
