package com.vivo.unionsdk.open;

/**
 * Stand-in for the union SDK's pay result: the order's transNo, plain data.
 */
public class OrderResultInfo {
    private final String transNo;

    public OrderResultInfo(String transNo) {
        this.transNo = transNo;
    }

    public String getTransNo() {
        return transNo;
    }
}
