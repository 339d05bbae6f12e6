package com.rentania.sk.api;

/**
 * The app's Api object. MyApplication creates it and reads it only through reflection on names that it
 * keeps encoded, so none of those members can be named here.
 */
public class Api {
}
