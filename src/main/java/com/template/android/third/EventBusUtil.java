/*
 * Guards the default EventBus, so registering an object twice or unregistering one that isn't
 * registered does nothing instead of reaching EventBus's duplicate-registration error.
 */
package com.template.android.third;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 注册工具：同一对象只注册/注销一次
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
