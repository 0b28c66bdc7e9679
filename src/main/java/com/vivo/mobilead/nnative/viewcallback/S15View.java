package com.vivo.mobilead.nnative.viewcallback;

/**
 * Marks the views of the S15 ad style.
 */
public interface S15View {
}
