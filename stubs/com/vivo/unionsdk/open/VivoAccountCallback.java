package com.vivo.unionsdk.open;

/**
 * Stand-in for the union SDK's account callback (an outside sign-in service).
 */
public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String uid, String authToken);

    void onVivoAccountLogout(int retCode);

    void onVivoAccountLoginCancel();
}
