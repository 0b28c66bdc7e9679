package com.vivo.unionsdk.open;

/**
 * Stand-in for the union SDK's licence check callback.
 */
public interface AuthenticCallback {
    void verifyOk();

    void verifyFailed(int errCode);
}
