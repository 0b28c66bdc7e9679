package com.vivo.unionsdk.open;

/**
 * Stand-in for the union SDK's exit dialog callback.
 */
public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
