/*
 * Schedules Runnable tasks on WebLogic work managers and lists the work manager names configured
 * in the domain. A work manager is chosen by name, optionally scoped to an application and module,
 * or the server default is used when no name is given. A task that is not already a WebLogic Work
 * is wrapped in an adapter whose callbacks record an overload or cancel notice, and schedule turns
 * that notice into a WorkManagerServiceException once it returns. The kernel identity held in a
 * static field is used to read the domain configuration.
 */
package com.bea.alsb.platform.weblogic;

import com.bea.alsb.platform.WorkManagerService;
import com.bea.alsb.platform.WorkManagerServiceException;

import java.security.AccessController;
import java.util.HashSet;
import java.util.Set;

import weblogic.management.configuration.DomainMBean;
import weblogic.management.configuration.WorkManagerMBean;
import weblogic.management.provider.ManagementService;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.service.PrivilegedActions;
import weblogic.work.ContextWrap;
import weblogic.work.Work;
import weblogic.work.WorkManager;
import weblogic.work.WorkManagerFactory;

public class WlsWorkManagerServiceImpl extends WorkManagerService
{
    /**
     * Both the factory and the default work manager are resolved once, at construction; the
     * default serves every null or empty name.
     */
    private WorkManagerFactory _factory;
    private WorkManager _defaultWM;
    private static final AuthenticatedSubject kernelId =
        (AuthenticatedSubject) AccessController
                .doPrivileged(PrivilegedActions.getKernelIdentityAction());

    public WlsWorkManagerServiceImpl()
    {
        _factory = WorkManagerFactory.getInstance();
        _defaultWM = _factory.getDefault();
    }

    public void schedule(Runnable work, String wmName)
        throws WorkManagerServiceException
    {
        WorkManager workManager = null;

        if (wmName != null && !"".equals(wmName))
            workManager = _factory.find(wmName);
        else
            workManager = _defaultWM;

        if (work instanceof Work) {
            workManager.schedule(work);
        }
        else {
            WorkAdapter adapter = new WorkAdapter(new ContextWrap(work));
            workManager.schedule(adapter);
            // The flags are read right after schedule returns, so only an overload or cancel
            // reported by then raises the exception, and it carries the recorded reason text.
            if (adapter._overload || adapter._cancel)
                throw new WorkManagerServiceException(adapter._reason);
        }
    }

    public void schedule(Runnable work,
        String wmName,
        String appName,
        String moduleName)
            throws WorkManagerServiceException
    {
        WorkManager workManager = null;

        if (wmName != null && !"".equals(wmName))
            workManager = _factory.find(wmName, appName, moduleName);
        else
            workManager = _defaultWM;

        // A Work instance goes straight to the work manager, so no overload or cancel check is
        // made for it.
        if (work instanceof Work) {
            workManager.schedule(work);
        }
        else {
            WorkAdapter adapter = new WorkAdapter(new ContextWrap(work));
            workManager.schedule(adapter);
            if (adapter._overload || adapter._cancel)
                throw new WorkManagerServiceException(adapter._reason);
        }
    }

    public Set<String> getWorkManagerNames() {
        DomainMBean domainMBean =
            ManagementService.getRuntimeAccess(kernelId).getDomain();
        WorkManagerMBean[] workManagers =
            domainMBean.getSelfTuning().getWorkManagers();
        HashSet<String> setWM = new HashSet<String>();
        // Names are gathered into a set, so duplicates collapse, and a domain with no self-tuning
        // work managers yields an empty set.
        for (WorkManagerMBean wmBean : workManagers) {
            setWM.add(wmBean.getName());
        }
        return setWM;
    }

    /**
     * Bridges a plain Runnable to the Work callbacks. run delegates to the wrapped task, while
     * overloadAction and cancel record the reason for schedule to inspect and return a Runnable
     * that does nothing.
     */
    private static class WorkAdapter implements Work
    {
        private final static Runnable NO_OP = new Runnable() {
            public void run()
            {
            }
        };

        private final Runnable _runnable;

        private boolean _overload;

        private boolean _cancel;

        private String _reason;

        private WorkAdapter(Runnable runnable)
        {
            _runnable = runnable;
            _overload = false;
            _cancel = false;
            _reason = null;
        }

        public void run()
        {
            _runnable.run();
        }

        public Runnable overloadAction(String reason)
        {
            _overload = true;
            _reason = reason;
            return NO_OP;
        }

        public Runnable cancel(String reason)
        {
            _cancel = true;
            _reason = reason;
            return NO_OP;
        }
    }
}
