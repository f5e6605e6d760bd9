// Stand-in for the application server's security utilities (com.bea.security.utils.random): random
// bytes from the platform's strong random generator.
package com.bea.security.utils.random;

import java.security.SecureRandom;

public final class SecureRandomData {
    private static final SecureRandomData INSTANCE = new SecureRandomData();

    private final SecureRandom random = new SecureRandom();

    private SecureRandomData() {
    }

    public static SecureRandomData getInstance() {
        return INSTANCE;
    }

    public byte[] getRandomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }
}
