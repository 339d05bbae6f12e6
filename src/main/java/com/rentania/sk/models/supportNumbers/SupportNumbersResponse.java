/*
 * Pairs a wrapped payload with error and status strings; no accessors.
 */
package com.rentania.sk.models.supportNumbers;

public class SupportNumbersResponse {
    SupportNumbersWrap data;
    String error;
    String status;
}
