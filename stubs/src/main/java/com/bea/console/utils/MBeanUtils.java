// Stand-in for the server administration console framework (com.bea.console.utils): the console's
// access to the configuration beans of the domain it administers.
package com.bea.console.utils;

import java.security.AccessController;

import com.bea.console.exceptions.ManagementException;

import weblogic.management.configuration.DomainMBean;
import weblogic.management.provider.ManagementService;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;

public final class MBeanUtils {
    private static final AuthenticatedSubject KERNEL_ID =
        (AuthenticatedSubject) AccessController.doPrivileged(PrivilegedActions.getKernelIdentityAction());

    private MBeanUtils() {
    }

    /** The configuration of the domain of the running (admin) server. */
    public static DomainMBean getAdminDomainMBean() throws ManagementException {
        try {
            return ManagementService.getRuntimeAccess(KERNEL_ID).getDomain();
        } catch (IllegalStateException e) {
            throw new ManagementException("The domain configuration cannot be read", e);
        }
    }
}
