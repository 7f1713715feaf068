/*
 * Implements Fresco's MemoryTrimmableRegistry by keeping registered MemoryTrimmable objects in a
 * list; registering the same object twice stores it twice, and each unregister removes one
 * matching entry.
 */
package com.template.android.base;

import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import java.util.LinkedList;
import java.util.List;

public class FrescoMemoryTrimmableRegistry implements MemoryTrimmableRegistry {

    private final List<MemoryTrimmable> trimmables;

    public FrescoMemoryTrimmableRegistry() {
        trimmables = new LinkedList<MemoryTrimmable>();
    }

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        trimmables.add(trimmable);
    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
        trimmables.remove(trimmable);
    }
}
