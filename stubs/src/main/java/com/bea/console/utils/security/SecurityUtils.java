// Stand-in for the server administration console framework (com.bea.console.utils.security): whether
// security changes wait for a server restart. The security stand-ins apply every change at once, so
// no restart is ever pending.
package com.bea.console.utils.security;

import javax.servlet.http.HttpServletRequest;

public final class SecurityUtils {
    private SecurityUtils() {
    }

    public static boolean isServerRestartRequired(HttpServletRequest request) {
        return false;
    }
}
