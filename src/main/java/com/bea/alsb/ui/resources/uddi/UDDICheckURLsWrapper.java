/*
 * Runs the inherited UDDI URL checks and the auth-info lookup with the current thread's context
 * class loader switched to the loader that defined UDDICheckURLs, then puts the caller's loader
 * back. Every override repeats one pattern: save the old loader, switch, delegate to the
 * superclass, and restore in a finally block. The thread's loader is therefore back in place
 * whether the call returns or throws. Lookups inside the superclass that consult the context class
 * loader resolve against the superclass's own loader rather than the loader the calling thread
 * carries.
 */
package com.bea.alsb.ui.resources.uddi;

import com.bea.wli.sb.uddi.UDDIRegistryEntry;
import com.bea.wli.sb.uddi.registry.UDDIRegistryException;
import com.bea.wli.sb.uddi.registry.exceptions.UDDIInvalidInquiryURLException;
import com.bea.wli.sb.uddi.registry.exceptions.UDDIInvalidPublishURLException;
import com.bea.wli.sb.uddi.registry.exceptions.UDDIInvalidSecurityURLException;
import com.bea.wli.sb.uddi.registry.exceptions.UDDIInvalidSubscriptionURLException;
import com.bea.wli.sb.uddi.registry.helper.UDDICheckURLs;

public class UDDICheckURLsWrapper extends UDDICheckURLs {
    public UDDICheckURLsWrapper(UDDIRegistryEntry entry) {
        super(entry);
    }

    public void checkInquiryURL() throws UDDIRegistryException, UDDIInvalidInquiryURLException {
            final Thread currentThread = Thread.currentThread();
            // Kept so the finally block can restore exactly the loader the caller had, which may
            // be null.
            ClassLoader oldClassLoader = currentThread.getContextClassLoader();
            try {
                // Uses the superclass's class literal, not this wrapper's, so the switch targets
                // the loader of the checking code itself.
                currentThread.setContextClassLoader(UDDICheckURLs.class.getClassLoader());
                super.checkInquiryURL();
            } finally {
                // Without this restore the thread would keep the UDDI loader after the check,
                // changing class lookups for any later work on the same thread.
                currentThread.setContextClassLoader(oldClassLoader);
            }
    }

    public void checkPublishURL() throws UDDIRegistryException, UDDIInvalidPublishURLException {
            final Thread currentThread = Thread.currentThread();
            ClassLoader oldClassLoader = currentThread.getContextClassLoader();
            try {
                currentThread.setContextClassLoader(UDDICheckURLs.class.getClassLoader());
                super.checkPublishURL();
            } finally {
                currentThread.setContextClassLoader(oldClassLoader);
            }
    }

    public void checkSuscriptionURL() throws UDDIRegistryException, UDDIInvalidSubscriptionURLException {
            final Thread currentThread = Thread.currentThread();
            ClassLoader oldClassLoader = currentThread.getContextClassLoader();
            try {
                currentThread.setContextClassLoader(UDDICheckURLs.class.getClassLoader());
                super.checkSuscriptionURL();
            } finally {
                currentThread.setContextClassLoader(oldClassLoader);
            }
    }

    public void checkSecurityURL() throws UDDIRegistryException, UDDIInvalidSecurityURLException {
            final Thread currentThread = Thread.currentThread();
            ClassLoader oldClassLoader = currentThread.getContextClassLoader();
            try {
                currentThread.setContextClassLoader(UDDICheckURLs.class.getClassLoader());
                super.checkSecurityURL();
            } finally {
                currentThread.setContextClassLoader(oldClassLoader);
            }
    }

    public String getAuthInfo() throws UDDIRegistryException, UDDIInvalidSecurityURLException {
            final Thread currentThread = Thread.currentThread();
            ClassLoader oldClassLoader = currentThread.getContextClassLoader();
            try {
                currentThread.setContextClassLoader(UDDICheckURLs.class.getClassLoader());
                // The return value is computed before the finally block runs, so the auth info
                // returned is the one obtained under the switched loader.
                return super.getAuthInfo();
            } finally {
                currentThread.setContextClassLoader(oldClassLoader);
            }
    }
}
