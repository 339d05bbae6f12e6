/*
 * Plain record of a guardian's name, identity code, country and share URL.
 */
package com.rentania.sk.models;

public class LegalGuardian {
    private String givenName;
    private String idCode;
    private String surname;

    private String country;
    private String shareUrl;
}
