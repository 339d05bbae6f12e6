/*
 * Groups three package-private string lists, with no methods or constructors.
 */
package com.rentania.sk.models.supportNumbers;

import java.util.List;

public class SupportNumbersData {
    List<String> ee;
    List<String> lt;
    List<String> lv;
}
