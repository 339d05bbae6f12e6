/*
 * Builds, once at class load, fixed layout tables for seven MRZSize formats: TD1, TD2, TD3, MRV-A,
 * MRV-B, CNIS and EU EDL. Each layout pairs its MRZSize with a list of MrzLayoutEntry values, and
 * each entry takes three ints and one list of IntRange values. Four range lists are built first
 * and shared by reference among all entries, so every entry that names the same list holds the
 * same instance. allIndexRanges is built from the full span 0..36 that those range lists draw
 * from.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import nl.galtatia.ocr.vizcapture.api.MRZSize;

public abstract class MrzLayouts {
    /**
     * Built from the single range 0..36 through CollectionsKt.d and then CollectionsKt.c. That
     * range spans 37 indexes: exactly 0..26 (27 values) plus 27..36 (10 values), the two spans
     * used by the shared lists below.
     */
    public static final List allIndexRanges;
    public static final MrzLayout cnisLayout;
    public static final MrzLayout euEdlLayout;
    public static final MrzLayout mrvALayout;
    public static final MrzLayout mrvBLayout;
    public static final MrzLayout td1Layout;
    public static final MrzLayout td2Layout;
    public static final MrzLayout td3Layout;

    static {
        // IntRange includes both ends, so 27..36 holds 10 values. This list is used only by
        // single-length entries at the tail of each layout.
        List rows_27_36 = CollectionsKt.d((Object) new IntRange(27, 36));
        IntRange rows_0 = new IntRange(0, 0);
        // Combines index 0 with 27..36, giving 11 indexes in total.
        List shortRows = CollectionsKt.listOf(rows_0, new IntRange(27, 36));
        IntRange rows_0_to_26 = new IntRange(0, 26);
        List allRows = CollectionsKt.d((Object) rows_0_to_26);
        IntRange row_0 = new IntRange(0, 0);
        IntRange row_6 = new IntRange(6, 6);
        IntRange row_13 = new IntRange(13, 13);
        // Three single-value ranges, 0, 6 and 13. In every layout except EU EDL, exactly one entry
        // uses this list.
        List specialRefRows = CollectionsKt.listOf(row_0, row_6, row_13);
        IntRange rows_0_to_36 = new IntRange(0, 36);
        allIndexRanges = CollectionsKt.c((Iterable) CollectionsKt.d((Object) rows_0_to_36));
        // The first int is only 0, 1 or 2 in this file, and 2 appears only in td1GivenNames.
        MrzLayoutEntry td1DateOfBirth = new MrzLayoutEntry(1, 0, 6, shortRows);
        MrzLayoutEntry td1Sex = new MrzLayoutEntry(1, 7, 1, specialRefRows);
        MrzLayoutEntry td1ExpiryDate = new MrzLayoutEntry(1, 8, 6, shortRows);
        MrzLayoutEntry td1Nationality = new MrzLayoutEntry(1, 15, 3, allRows);
        MrzLayoutEntry td1SurName = new MrzLayoutEntry(0, 2, 3, allRows);
        MrzLayoutEntry td1GivenNames = new MrzLayoutEntry(2, 0, 30, allRows);
        MrzLayoutEntry td1DocumentNumber = new MrzLayoutEntry(0, 14, 1, shortRows);
        MrzLayoutEntry td1OptionalData = new MrzLayoutEntry(1, 6, 1, rows_27_36);
        MrzLayoutEntry td1CompositeCheckDigit = new MrzLayoutEntry(1, 14, 1, rows_27_36);
        MrzLayoutEntry td1VerifyArea2 = new MrzLayoutEntry(1, 29, 1, rows_27_36);
        // List order is not declaration order: the expiry entry comes before the sex entry.
        // Anything that reads entries by position sees the list order.
        td1Layout = new MrzLayout(MRZSize.ICAO_TD1, CollectionsKt.listOf(new MrzLayoutEntry[]{td1DateOfBirth, td1ExpiryDate, td1Sex, td1SurName, td1Nationality, td1GivenNames, td1DocumentNumber, td1OptionalData, td1CompositeCheckDigit, td1VerifyArea2}));
        // TD2, TD3, MRV-A and MRV-B list identical first seven entries except for the third int of
        // the given-names entry: 31 for TD2 and MRV-B, and 39 for TD3 and MRV-A.
        MrzLayoutEntry td2DateOfBirth = new MrzLayoutEntry(1, 13, 6, shortRows);
        MrzLayoutEntry td2Sex = new MrzLayoutEntry(1, 20, 1, specialRefRows);
        MrzLayoutEntry td2ExpiryDate = new MrzLayoutEntry(1, 21, 6, shortRows);
        MrzLayoutEntry td2Nationality = new MrzLayoutEntry(1, 10, 3, allRows);
        MrzLayoutEntry td2SurName = new MrzLayoutEntry(0, 2, 3, allRows);
        MrzLayoutEntry td2GivenNames = new MrzLayoutEntry(0, 5, 31, allRows);
        MrzLayoutEntry td2DocumentNumber = new MrzLayoutEntry(1, 9, 1, shortRows);
        MrzLayoutEntry td2OptionalData = new MrzLayoutEntry(1, 19, 1, rows_27_36);
        MrzLayoutEntry td2VerifyArea2 = new MrzLayoutEntry(1, 27, 1, rows_27_36);
        MrzLayoutEntry td2CompositeCheckDigit = new MrzLayoutEntry(1, 35, 1, rows_27_36);
        // In the list, the three tail entries have second ints 19, 27 and 35; TD1's tail runs 6,
        // 14 and 29.
        td2Layout = new MrzLayout(MRZSize.ICAO_TD2, CollectionsKt.listOf(new MrzLayoutEntry[]{td2DateOfBirth, td2ExpiryDate, td2Sex, td2SurName, td2Nationality, td2GivenNames, td2DocumentNumber, td2OptionalData, td2VerifyArea2, td2CompositeCheckDigit}));
        MrzLayoutEntry td3DateOfBirth = new MrzLayoutEntry(1, 13, 6, shortRows);
        MrzLayoutEntry td3Sex = new MrzLayoutEntry(1, 20, 1, specialRefRows);
        MrzLayoutEntry td3ExpiryDate = new MrzLayoutEntry(1, 21, 6, shortRows);
        MrzLayoutEntry td3Nationality = new MrzLayoutEntry(1, 10, 3, allRows);
        MrzLayoutEntry td3SurName = new MrzLayoutEntry(0, 2, 3, allRows);
        MrzLayoutEntry td3GivenNames = new MrzLayoutEntry(0, 5, 39, allRows);
        MrzLayoutEntry td3DocumentNumber = new MrzLayoutEntry(1, 9, 1, shortRows);
        MrzLayoutEntry td3OptionalData = new MrzLayoutEntry(1, 27, 1, rows_27_36);
        MrzLayoutEntry td3OptionalData2 = new MrzLayoutEntry(1, 19, 1, rows_27_36);
        MrzLayoutEntry td3VerifyArea2 = new MrzLayoutEntry(1, 43, 1, rows_27_36);
        // td3OptionalData2 is listed before td3OptionalData, so the tail's second ints run 19, 27
        // and 43 in list order.
        td3Layout = new MrzLayout(MRZSize.ICAO_TD3, CollectionsKt.listOf(new MrzLayoutEntry[]{td3DateOfBirth, td3ExpiryDate, td3Sex, td3SurName, td3Nationality, td3GivenNames, td3DocumentNumber, td3OptionalData2, td3OptionalData, td3VerifyArea2}));
        MrzLayoutEntry mrvADateOfBirth = new MrzLayoutEntry(1, 13, 6, shortRows);
        MrzLayoutEntry mrvASex = new MrzLayoutEntry(1, 20, 1, specialRefRows);
        MrzLayoutEntry mrvAExpiryDate = new MrzLayoutEntry(1, 21, 6, shortRows);
        MrzLayoutEntry mrvANationality = new MrzLayoutEntry(1, 10, 3, allRows);
        MrzLayoutEntry mrvASurName = new MrzLayoutEntry(0, 2, 3, allRows);
        MrzLayoutEntry mrvAGivenNames = new MrzLayoutEntry(0, 5, 39, allRows);
        MrzLayoutEntry mrvADocumentNumber = new MrzLayoutEntry(1, 9, 1, shortRows);
        MrzLayoutEntry mrvAOptionalData2 = new MrzLayoutEntry(1, 19, 1, rows_27_36);
        MrzLayoutEntry mrvAVerifyArea2 = new MrzLayoutEntry(1, 27, 1, rows_27_36);
        // Nine entries: like TD3, but without TD3's third tail entry, so the tail stops at 19 and
        // 27.
        mrvALayout = new MrzLayout(MRZSize.ICAO_MRV_A, CollectionsKt.listOf(new MrzLayoutEntry[]{mrvADateOfBirth, mrvAExpiryDate, mrvASex, mrvASurName, mrvANationality, mrvAGivenNames, mrvADocumentNumber, mrvAOptionalData2, mrvAVerifyArea2}));
        MrzLayoutEntry mrvBDateOfBirth = new MrzLayoutEntry(1, 13, 6, shortRows);
        MrzLayoutEntry mrvBSex = new MrzLayoutEntry(1, 20, 1, specialRefRows);
        MrzLayoutEntry mrvBExpiryDate = new MrzLayoutEntry(1, 21, 6, shortRows);
        MrzLayoutEntry mrvBNationality = new MrzLayoutEntry(1, 10, 3, allRows);
        MrzLayoutEntry mrvBSurName = new MrzLayoutEntry(0, 2, 3, allRows);
        MrzLayoutEntry mrvBGivenNames = new MrzLayoutEntry(0, 5, 31, allRows);
        MrzLayoutEntry mrvBDocumentNumber = new MrzLayoutEntry(1, 9, 1, shortRows);
        MrzLayoutEntry mrvBOptionalData2 = new MrzLayoutEntry(1, 19, 1, rows_27_36);
        MrzLayoutEntry mrvBVerifyArea2 = new MrzLayoutEntry(1, 27, 1, rows_27_36);
        // Same values as MRV-A except that the given-names length is 31, matching TD2.
        mrvBLayout = new MrzLayout(MRZSize.ICAO_MRV_B, CollectionsKt.listOf(new MrzLayoutEntry[]{mrvBDateOfBirth, mrvBExpiryDate, mrvBSex, mrvBSurName, mrvBNationality, mrvBGivenNames, mrvBDocumentNumber, mrvBOptionalData2, mrvBVerifyArea2}));
        // The single EU EDL entry (0, 29, 1, on the 11-index list) is built here, but its layout
        // is assigned last, after CNIS.
        List euEdlEntries = CollectionsKt.d(new MrzLayoutEntry(0, 29, 1, shortRows));
        // CNIS has eleven entries, listed in declaration order: four with first int 0, then seven
        // with first int 1, whose second ints are not ascending (34 comes before 12).
        MrzLayoutEntry cnisCountry = new MrzLayoutEntry(0, 0, 2, allRows);
        MrzLayoutEntry cnisSurnames = new MrzLayoutEntry(0, 2, 3, allRows);
        MrzLayoutEntry cnisGivenNames = new MrzLayoutEntry(0, 5, 25, allRows);
        MrzLayoutEntry cnisPlaceOfBirth = new MrzLayoutEntry(0, 33, 3, shortRows);
        MrzLayoutEntry cnisBirthDate = new MrzLayoutEntry(1, 0, 4, shortRows);
        MrzLayoutEntry cnisDocumentNumber = new MrzLayoutEntry(1, 13, 14, allRows);
        MrzLayoutEntry cnisGeneralCheckDigit = new MrzLayoutEntry(1, 27, 6, shortRows);
        MrzLayoutEntry cnisSex = new MrzLayoutEntry(1, 34, 1, specialRefRows);
        MrzLayoutEntry cnisVerifyArea2 = new MrzLayoutEntry(1, 12, 1, rows_27_36);
        MrzLayoutEntry cnisOptionalData = new MrzLayoutEntry(1, 33, 1, rows_27_36);
        MrzLayoutEntry cnisVerifyArea4 = new MrzLayoutEntry(1, 35, 1, rows_27_36);
        cnisLayout = new MrzLayout(MRZSize.CNIS, CollectionsKt.listOf(new MrzLayoutEntry[]{cnisCountry, cnisSurnames, cnisGivenNames, cnisPlaceOfBirth, cnisBirthDate, cnisDocumentNumber, cnisGeneralCheckDigit, cnisSex, cnisVerifyArea2, cnisOptionalData, cnisVerifyArea4}));
        euEdlLayout = new MrzLayout(MRZSize.EU_EDL, euEdlEntries);
    }

}
