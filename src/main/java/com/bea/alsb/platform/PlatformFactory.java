package com.bea.alsb.platform;

/**
 * Placeholder for platform specific implementation.
 *
 *
 */
public class PlatformFactory {
    /**
     * Stays null until init runs; get() returns null before then.
     */
    private static Platform INSTANCE = null;

    /**
     * Initializes platform specific implementation.
     * This method has to be called before any other platform service
     * has been used.
     * @param platform implementation of platform specific services
     * @throws IllegalStateException if the method is called more than once
     */
    public synchronized static void init(Platform platform) {
        // Only one non-null platform may be set. Calling init with null leaves this null, so a
        // later init is still allowed.
        if (INSTANCE != null) {
            throw new IllegalStateException("Platform is being initialized again");
        }
        INSTANCE = platform;
    }

    /**
     * Gets platform specific implementation.
     */
    public static Platform get() {
        return INSTANCE;
    }
}
