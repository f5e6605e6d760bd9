package com.bea.bpel.utils;

import java.util.UUID;

/**
 * Unique identifiers for instances, timers and frames.
 */
public final class GUID {
    private GUID() {
    }

    public static String generateGuid() {
        return UUID.randomUUID().toString();
    }
}
