/*
 * Copies the fields of a parsed ICAO MRZ into a consolidated identity record, each wrapped with a
 * caller-given confidence and source. Names have their '<' fillers turned into spaces, and country
 * codes are padded to three MRZ characters. The gender is mapped to the document model's enum, and
 * a holder name is built from both name parts. An exception partway through is logged and stops
 * the remaining contributions, while fields already contributed stay in place.
 */
package nl.galtatia.mrtd.model;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.scuba.data.Gender;

import org.jmrtd.lds.icao.MRZInfo;

public class ConsolidatedMRZInfoContributor {

    private static final Logger LOGGER = Logger.getLogger("nl.galtatia.mrtd.model");
    
    public static void contributeTo(ConsolidatedIdentityData data, MRZInfo info, float confidence, ConsolidatedValue.Source source) {
        if (info == null) {
            return;
        }
        try {
            String firstName = info.getPrimaryIdentifier();
            if (firstName != null) {
                // Fillers become spaces so that names read as text; for example "VAN<DER" becomes
                // "VAN DER".
                firstName = firstName.replace("<", " ");
            }
            String secondName = info.getSecondaryIdentifier();
            if (secondName != null) {
                secondName = secondName.replace("<", " ");
            }
    
            data.contributeToDocumentCode(contributeValue(info.getDocumentCode(), confidence, source));
            data.contributeToDocumentNumber(contributeValue(info.getDocumentNumber(), confidence, source));
            data.contributeToDateOfExpiry(contributeValue(info.getDateOfExpiry(), confidence, source));
            // mrzFormat calls methods on its value, so a null issuing state or nationality throws
            // here, and the catch below ends the method before the later fields are contributed.
            data.contributeToIssuingCountry(contributeValue(mrzFormat(info.getIssuingState(), 3), confidence, source));
            data.contributeToNationality(contributeValue(mrzFormat(info.getNationality(), 3), confidence, source));
            data.contributeToPrimaryIdentifier(contributeValue(firstName, confidence, source));
            data.contributeToSecondaryIdentifier(contributeValue(secondName, confidence, source));
            String personalNumber = info.getPersonalNumber();
            // An empty personal number is not contributed.
            if (personalNumber != null && !personalNumber.isEmpty()) {
                data.contributeToPersonalNumber(contributeValue(personalNumber, confidence, source));
            }
            data.contributeToDateOfBirth(contributeValue(info.getDateOfBirth(), confidence, source));
            data.contributeToGender(contributeValue(genderFromGender(info.getGender()), confidence, source));
            // The holder name is the primary identifier and then the secondary identifier, joined
            // by one space, and is built only when both are present.
            if (firstName != null && secondName != null) {
                data.contributeToNameOfHolder(contributeValue(firstName + " " + secondName, confidence, source));
            }
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "MRZ Info could not be parsed, probably not a valid MRZ", e);
        }
    }

    /**
     * A null value gives null, which the contributeTo methods still receive.
     */
    private static <T extends Serializable> ConsolidatedValue<T> contributeValue(T value, float confidence, ConsolidatedValue.Source source) {
        if (value != null) {
            return new ConsolidatedValue<T>(value, confidence, source);
        } else {
            return null;
        }
    }

    /**
     * Maps each Gender constant to the enum constant of the same name; null and any other constant
     * give null.
     */
    private static ICAODocumentContent.Gender genderFromGender(final Gender value) {
        final ICAODocumentContent.Gender result;
        if (value != null) {
            switch(value) {
            case MALE:
                result = ICAODocumentContent.Gender.MALE;
                break;
            case FEMALE:
                result = ICAODocumentContent.Gender.FEMALE;
                break;
            case UNKNOWN:
                result = ICAODocumentContent.Gender.UNKNOWN;
                break;
            case UNSPECIFIED:
                result = ICAODocumentContent.Gender.UNSPECIFIED;
                break;
            default:
                result = null;
                break;
            }
        } else {
            result = null;
        }
        return result;
    }

    /** A value in MRZ form: upper case, spaces as '<', padded with '<' to width. */
    private static String mrzFormat(String value, int width) {
        StringBuilder result = new StringBuilder(value.toUpperCase().trim().replace(' ', '<'));
        // This only pads: "D" becomes "D<<", while a value longer than the width, such as "ABCD",
        // is kept whole.
        while (result.length() < width) {
            result.append('<');
        }
        return result.toString();
    }

    private ConsolidatedMRZInfoContributor(){
        
    }
}
