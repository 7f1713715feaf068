/*
 * EventBus message holding the sender's tag and an integer event type, both set once in the
 * constructor.
 */
package com.template.android.bean;

/**
 * EventBus 消息：from 为发送者的 TAG，接收者据此忽略自己发的消息
 */
public class MessageEvent {

    private String from;
    private int eventType;

    public MessageEvent(String from, int eventType) {
        this.from = from;
        this.eventType = eventType;
    }

    public String getFrom() {
        return from;
    }

    public int getEventType() {
        return eventType;
    }
}
