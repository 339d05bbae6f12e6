/*
 * Receives an ApiResponse through one of two callbacks, resolve or reject.
 */
package com.rentania.sk.webview;

import common.ApiResponse;

public interface JavascriptApiListener {

    void resolve(ApiResponse response);

    void reject(ApiResponse response);

}
