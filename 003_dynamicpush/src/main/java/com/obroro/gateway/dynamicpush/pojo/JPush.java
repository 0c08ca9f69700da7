package com.obroro.gateway.dynamicpush.pojo;

import java.io.Serializable;

/**
 * One queued push task: the gateway it is for and its JSON content. It keeps Object's equals, so
 * every task is an entry of its own, even when two carry the same content.
 */
public class JPush implements Serializable {

    private String serialNumber;
    private String content;

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
