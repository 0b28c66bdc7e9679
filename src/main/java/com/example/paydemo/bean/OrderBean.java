/*
 * Holds one order's fields as strings, set once in the constructor and only read after that.
 * VivoSign.createPayInfo maps them to signing keys: extrasParams becomes extInfo, orderTitle
 * becomes productName, orderDesc becomes productDesc, and the rest keep their names. orderAmount
 * is a string, so its exact format reaches the signature unchanged.
 */
package com.example.paydemo.bean;

/**
 * 订单信息
 */
public class OrderBean {
    private String cpOrderNumber;
    private String extrasParams;
    private String notifyUrl;
    private String orderAmount;
    private String orderTitle;
    private String orderDesc;
    /**
     * Must be non-null by the time the order is signed, since VivoSign reads its fields without a
     * check.
     */
    private RoleInfoBean roleInfoBean;

    /**
     * No argument is checked; null or empty strings are accepted here and are later left out of
     * the signature.
     */
    public OrderBean(String cpOrderNumber, String extrasParams, String notifyUrl, String orderAmount,
                     String orderTitle, String orderDesc, RoleInfoBean roleInfoBean) {
        this.cpOrderNumber = cpOrderNumber;
        this.extrasParams = extrasParams;
        this.notifyUrl = notifyUrl;
        this.orderAmount = orderAmount;
        this.orderTitle = orderTitle;
        this.orderDesc = orderDesc;
        this.roleInfoBean = roleInfoBean;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public RoleInfoBean getRoleInfoBean() {
        return roleInfoBean;
    }
}
