/*
 * Immutable content of one barrage: all four values are set once in the constructor and are only
 * read back through getters.
 */
package com.tj.websocket;

import java.io.Serializable;

/**
 * 弹幕内容：文字（礼物时为礼物名）、数量、图片、金额
 */
public class BarrageNodeContentContent implements Serializable {
    private String textContent;
    /**
     * number and amount are kept as strings, so a caller that needs arithmetic must parse them
     * itself.
     */
    private String number;
    private String picUrl;
    private String amount;

    public BarrageNodeContentContent(String textContent, String number, String picUrl, String amount) {
        this.textContent = textContent;
        this.number = number;
        this.picUrl = picUrl;
        this.amount = amount;
    }

    public String getTextContent() {
        return textContent;
    }

    public String getNumber() {
        return number;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getAmount() {
        return amount;
    }
}
