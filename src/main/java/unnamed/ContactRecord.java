/*
 * Holds a contact's account id, name, email, phone, postal address, company, job title, website,
 * notes and avatar URL as public string fields, and writes them to an Android Parcel.
 * writeToParcel opens an object header, writes each of the fourteen strings under its own field id
 * from 2 to 15, then closes the header. CREATOR is the platform's hook for rebuilding instances
 * from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactRecord extends ParcelableModel {
    /**
     * The platform looks up this static field by name to create instances from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<ContactRecord> CREATOR = new ContactRecordCreator();
    public String accountId;
    public String displayName;
    public String email;
    public String phone;
    public String address;
    public String city;
    public String region;
    public String postalCode;
    public String country;
    public String company;
    public String jobTitle;
    public String website;
    public String notes;
    public String avatarUrl;

    /**
     * Leaves every field null until assigned.
     */
    public ContactRecord() {
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned value marks where this object's header begins; finishObjectHeader needs
        // that same value to close the object, so the two calls must pair up.
        int writeObjectHeaderParam = ParcelWriter.beginObjectHeader(dest);
        // Each string is tagged with a fixed id from 2 to 15, and the writes run in that order;
        // changing an id or the order changes the written layout.
        ParcelWriter.writeString(dest, 2, this.accountId, false);
        ParcelWriter.writeString(dest, 3, this.displayName, false);
        ParcelWriter.writeString(dest, 4, this.email, false);
        ParcelWriter.writeString(dest, 5, this.phone, false);
        ParcelWriter.writeString(dest, 6, this.address, false);
        ParcelWriter.writeString(dest, 7, this.city, false);
        ParcelWriter.writeString(dest, 8, this.region, false);
        ParcelWriter.writeString(dest, 9, this.postalCode, false);
        ParcelWriter.writeString(dest, 10, this.country, false);
        ParcelWriter.writeString(dest, 11, this.company, false);
        ParcelWriter.writeString(dest, 12, this.jobTitle, false);
        ParcelWriter.writeString(dest, 13, this.website, false);
        ParcelWriter.writeString(dest, 14, this.notes, false);
        ParcelWriter.writeString(dest, 15, this.avatarUrl, false);
        ParcelWriter.finishObjectHeader(dest, writeObjectHeaderParam);
    }

    /**
     * Assigns each argument to the field of the same name without checks, so any of them may be
     * null.
     */
    public ContactRecord(String accountId, String displayName, String email, String phone, String address, String city, String region, String postalCode, String country, String company, String jobTitle, String website, String notes, String avatarUrl) {
        this.accountId = accountId;
        this.displayName = displayName;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.city = city;
        this.region = region;
        this.postalCode = postalCode;
        this.country = country;
        this.company = company;
        this.jobTitle = jobTitle;
        this.website = website;
        this.notes = notes;
        this.avatarUrl = avatarUrl;
    }
}
