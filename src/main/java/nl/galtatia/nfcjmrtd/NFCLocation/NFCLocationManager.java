/*
 * Decides where the NFC antenna sits on the phone and on a scanned travel document, using only
 * static methods and no shared state. The device spot is looked up by uppercased manufacturer and
 * model in a map loaded from the Context, with fixed defaults. The document spot comes from the
 * first two letters of the document code; for passports, the number is matched against records
 * built from stored bytes, and each candidate entry is chosen by an issue date estimated from the
 * expiry date and the holder's age.
 */
package nl.galtatia.nfcjmrtd.NFCLocation;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import java.util.Calendar;
import java.util.Map;

import net.danlew.android.joda.R;

import o.ByteUtils;
import o.DocumentData;
import o.YearRule;

@Keep
public class NFCLocationManager {

    /**
     * Entry location names are turned into these constants with valueOf, so each name must match a
     * constant exactly.
     */
    public static enum DocumentLocation {
        PASSPORT_FRONT_MIDDLE,
        PASSPORT_FRONT_LOW,
        PASSPORT_INNER_BACK_MIDDLE,
        ID_CARD,
        EDL,
    }

    public static enum Location {
        BACK_TOP_LEFT,
        BACK_TOP_MIDDLE,
        BACK_TOP_RIGHT,
        BACK_ABOVE_MIDDLE_LEFT,
        BACK_ABOVE_MIDDLE_RIGHT,
        BACK_ABOVE_MIDDLE,
        BACK_MIDDLE_LEFT,
        BACK_MIDDLE_RIGHT,
        BACK_MIDDLE,
        BACK_BOTTOM_LEFT,
        BACK_BOTTOM_RIGHT,
        BACK_BOTTOM_MIDDLE,
        FRONT_TOP_LEFT;

        private static final Location ALL_LOCATIONS[] = {
            BACK_TOP_LEFT,
            BACK_TOP_MIDDLE,
            BACK_TOP_RIGHT,
            BACK_ABOVE_MIDDLE_LEFT,
            BACK_ABOVE_MIDDLE_RIGHT,
            BACK_ABOVE_MIDDLE,
            BACK_MIDDLE_LEFT,
            BACK_MIDDLE_RIGHT,
            BACK_MIDDLE,
            BACK_BOTTOM_LEFT,
            BACK_BOTTOM_RIGHT,
            BACK_BOTTOM_MIDDLE,
            FRONT_TOP_LEFT,
        };
    }

    public static Location getDeviceNFCLocation(Context context) {
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        String model = Build.MODEL.toUpperCase();

        // The map is loaded again on every call; nothing is cached here.
        Map<String, String> locations = YearRule.loadLocationMap(context);

        if (model != null) {
            // The combined "MANUFACTURER MODEL" key is tried before the manufacturer alone, so a
            // model-specific entry wins over a brand-wide one.
            Location l = YearRule.findLocation(locations, String.format("%s %s", manufacturer, model));
            if (l != null) {
                return l;
            }
        }

        Location l = YearRule.findLocation(locations, manufacturer);
        if (l != null) {
            return l;
        }

        // Used when neither key has a match.
        return Location.BACK_TOP_MIDDLE;
    }

    public static DocumentLocation getDocumentNFCLocation(Context context, String docCode, String docNum, String dob, String doe) {
        if (docCode != null) {
            docCode = docCode.toUpperCase();
            // The code is uppercased first, so lowercase input is accepted. The first character
            // must be one of A, C, D, I, P or V, and the second a digit, a letter or '<'. Anything
            // else becomes null and falls through to the passport default.
            if (docCode.length() != 2 || !docCode.matches("^[ACDIPV][0-9A-Z<]")) {
                docCode = null;
            }
        }

        docNum = DocumentData.normalizeNumber(docNum);

        if (docCode == null) {
            // fallback
        } else if (docCode.matches("^[ACIV].")) {
            return DocumentLocation.ID_CARD;
        } else if (docCode.matches("^[D].")) {
            return DocumentLocation.EDL;
        } else if (docCode.matches("^[P].")) {
            // Only passports go through the stored-record lookup; other valid codes return
            // straight away.
            byte[] combined = DocumentData.readRaw(context);

            // Without a document number or stored bytes there is nothing to match, so the default
            // is returned.
            if (docNum != null && combined != null) {
                dob = DocumentData.normalizeDate(dob);
                doe = DocumentData.normalizeDate(doe);

                byte[] data = ByteUtils.derive(ByteUtils.defaultInput);
                if (data != null) {
                    data = ByteUtils.combine(combined, data);
                    if (data != null) {
                        R nfd = null;
                        for (R check : R.parse(data)) {
                            // Only the first record with an equal normalized number is used; later
                            // duplicates are ignored.
                            if (check.documentNumber.equals(docNum)) {
                                nfd = check;
                                break;
                            }
                        }

                        if (nfd != null) {
                            // A single entry is returned without checking any dates.
                            if (nfd.entries.length == 1) {
                                return DocumentLocation.valueOf(nfd.entries[0].locationName);
                            } else {
                                Calendar cal = DocumentData.parseDate(dob);
                                Calendar exp = DocumentData.parseDate(doe);

                                for (DocumentData entry : nfd.entries) {
                                    // Entries are tried in order. An entry with neither bound
                                    // matches at once, even ahead of later entries.
                                    if (entry.fromDate == null && entry.toDate == null) {
                                        return DocumentLocation.valueOf(entry.locationName);
                                    }

                                    YearRule[] rules = entry.rules;
                                    Calendar calculatedOut = null;
                                    // If either date fails to parse, or the entry has no rules, no
                                    // issue date is estimated and the entry is skipped.
                                    if (exp != null && cal != null && rules != null) {
                                        for (YearRule rule : rules) {
                                            // estimate the issue date from the expiry date and the validity period
                                            Calendar calculated = Calendar.getInstance();
                                            // For expiry year Y and an offset of 10, the estimate
                                            // is year Y-10 with the same month and day, moved one
                                            // day later. Lenient Calendar carries that day past a
                                            // month end.
                                            calculated.set(Calendar.YEAR, exp.get(Calendar.YEAR) - rule.yearOffset);
                                            calculated.set(Calendar.MONTH, exp.get(Calendar.MONTH));
                                            calculated.set(Calendar.DATE, exp.get(Calendar.DATE));
                                            calculated.add(Calendar.DATE, 1);
                                            // getInstance starts at the current clock time, so the
                                            // expiry's time fields are copied to keep the estimate
                                            // free of it.
                                            calculated.set(Calendar.HOUR_OF_DAY, exp.get(Calendar.HOUR_OF_DAY));
                                            calculated.set(Calendar.MINUTE, exp.get(Calendar.MINUTE));
                                            calculated.set(Calendar.SECOND, exp.get(Calendar.SECOND));
                                            calculated.set(Calendar.MILLISECOND, exp.get(Calendar.MILLISECOND));

                                            // holder's age in whole years at the estimated issue date
                                            int years = -1;
                                            {
                                                Calendar t = (Calendar) cal.clone();
                                                // Counts completed birthdays up to the estimate. A
                                                // birth date equal to the estimate gives 0. A birth
                                                // date after the estimate leaves -1, which fails the
                                                // check below.
                                                while (!t.after(calculated)) {
                                                    ++years;
                                                    t.add(Calendar.YEAR, 1);
                                                }
                                            }

                                            // The first rule whose inclusive age range holds the
                                            // count supplies the estimate.
                                            if (years >= 0 && years >= rule.minCount && years <= rule.maxCount) {
                                                calculatedOut = calculated;
                                                break;
                                            }
                                        }
                                    }

                                    if (calculatedOut != null) {
                                        // The upper bound is inclusive: an estimate equal to
                                        // toDate still goes on to the checks below.
                                        if (entry.toDate != null && calculatedOut.after(DocumentData.parseDate(entry.toDate))) {
                                            // issued after this entry's range
                                        } else if (entry.fromDate != null) {
                                            Calendar fromDate = DocumentData.parseDate(entry.fromDate);
                                            // The lower bound is inclusive as well.
                                            if (calculatedOut.after(fromDate) || calculatedOut.equals(fromDate)) {
                                                return DocumentLocation.valueOf(entry.locationName);
                                            }
                                        } else {
                                            return DocumentLocation.valueOf(entry.locationName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached for a null or invalid code, an unmatched passport number, or when no entry fits
        // the estimate.
        return DocumentLocation.PASSPORT_FRONT_MIDDLE;
    }

}
