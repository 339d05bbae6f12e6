/*
 * Adapts a ResultCallback to the owner's TokenCallback: success reports a null error, and failure
 * forwards the AppError unchanged.
 */
package com.rentania.sk.messaging;

import com.rentania.sk.error.AppError;

import shared.ResultCallback;

final class TokenManager$4$5 implements ResultCallback {

    private TokenManager$4 owner;

    TokenManager$4$5(TokenManager$4 owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        owner.algorithm.onTokenResult(null);
    }

    @Override
    public final void onError(AppError error) {
        owner.algorithm.onTokenResult(error);
    }

}
