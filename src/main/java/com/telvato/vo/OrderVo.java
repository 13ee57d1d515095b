package com.telvato.vo;

/**
 * The order that a pay result hands back to the game.
 */
public class OrderVo {

    private String orderId;
    private float orderAmount;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public float getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(float orderAmount) {
        this.orderAmount = orderAmount;
    }
}
