/*
 * Wraps one SupportNumbersData, held by SupportNumbersResponse as its data field.
 */
package com.rentania.sk.models.supportNumbers;

public class SupportNumbersWrap {
    SupportNumbersData supportNumbers;
}
