package com.vivo.unionsdk.open;

/**
 * Stand-in for the union SDK's pay callback (an outside billing service).
 */
public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo orderResultInfo);
}
