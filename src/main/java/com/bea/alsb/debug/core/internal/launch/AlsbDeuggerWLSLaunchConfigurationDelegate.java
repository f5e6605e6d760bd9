/*
 * Lets the WebLogic server tooling debug a service bus server. The tooling calls canSupport with a
 * server, which looks up the matching IAlsbServer and stores it, and a later debug-mode launch
 * uses that stored server. Launch adds an AlsbDebugTarget for the service bus debugger, attaches
 * the standard remote Java debugger to the same launch through a socket-attach copy of the
 * configuration, and then installs an AlsbSourceLookupDirector. The hostname comes from the
 * configuration's connect map and the debug port from the server. Because _alsbServer is instance
 * state, canSupport must run on the same instance before launch.
 */
package com.bea.alsb.debug.core.internal.launch;

import com.bea.alsb.debug.core.DebugCore;
import com.bea.alsb.debug.core.breakpoints.AlsbBreakpointManager;
import com.bea.alsb.debug.core.internal.messages.Messages;
import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;
import com.bea.alsb.debug.core.internal.source.lookup.AlsbSourceLookupDirector;
import com.bea.alsb.debug.core.internal.source.lookup.AlsbSourcePathComputerDelegate;
import com.bea.alsb.server.core.IAlsbServer;
import com.bea.alsb.server.core.ServerService;

import java.util.Collections;
import java.util.Map;

import oracle.eclipse.tools.weblogic.server.IWeblogicServer;
import oracle.eclipse.tools.weblogic.server.IWeblogicServerDebugSupport;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.LaunchConfigurationDelegate;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.jdt.internal.launching.JavaRemoteApplicationLaunchConfigurationDelegate;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.wst.server.core.internal.ProgressUtil;

public final class AlsbDeuggerWLSLaunchConfigurationDelegate extends LaunchConfigurationDelegate
                                                            implements IWeblogicServerDebugSupport {
    private static final String WLS_HOSTNAME_ATTRIBUTE = "hostname"; //$NON-NLS-1$
    private IAlsbServer _alsbServer;
    /**
     * A single remote Java application delegate, created once and shared by all instances of this
     * class, performs the JVM socket attach for every launch.
     */
    private static JavaRemoteApplicationLaunchConfigurationDelegate REMOTE_JAVA_APP_LAUNCH_DELEGATE = 
        new JavaRemoteApplicationLaunchConfigurationDelegate();

    /*
     * ILaunchConfigurationDelegate implementation =======================================================
     */
    
    /* (non-Javadoc)
     * @see org.eclipse.debug.core.model.LaunchConfigurationDelegate#launch(org.eclipse.debug.core.
     * ILaunchConfiguration, java.lang.String, org.eclipse.debug.core.ILaunch,
     * org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor)
                                                                                                         throws CoreException {

        IProgressMonitor pm = monitor;
        if(pm == null) {
            pm = new NullProgressMonitor();
        }

        pm.beginTask("ALSB Debug Launch", 100); //$NON-NLS-1$

        // check for cancellation
        if(pm.isCanceled()) {
            return;
        }
        if(mode.equals(ILaunchManager.DEBUG_MODE)) {
            // _alsbServer is set only by canSupport; null here means canSupport was never called
            // on this instance or its last call found no service bus server.
            if(_alsbServer == null) {
                throw new CoreException(new Status(IStatus.ERROR, "com.bea.alsb.debug.core", //$NON-NLS-1$
                    Messages.AlsbLaunchConfigurationDelegate_InvalidServerError));
            }
            // The launch's first process, if there is one, becomes the target's process; with no
            // processes the target gets null.
            IProcess wlsProcess = null;
            IProcess[] processes = launch.getProcesses();
            if(processes.length > 0)
                wlsProcess = processes[0];

            // The target is added before the JVM attach, so if the attach below throws, the
            // service bus target stays registered on the launch.
            AlsbDebugTarget debugTarget =
                new AlsbDebugTarget(launch, wlsProcess, getServerHostname(configuration),
                    _alsbServer.getDebugPort());
            launch.addDebugTarget(debugTarget);

            // prepare config for attach debug
            ILaunchConfigurationWorkingCopy newConfigCopy = configuration.getWorkingCopy();
            newConfigCopy.setAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_CONNECTOR,
                IJavaLaunchConfigurationConstants.ID_SOCKET_ATTACH_VM_CONNECTOR);
            // attach to WLS
            REMOTE_JAVA_APP_LAUNCH_DELEGATE.launch(newConfigCopy, mode, launch,
                ProgressUtil.getSubMonitorFor(pm, 2000));
            // setup our source lookup
            AlsbSourceLookupDirector sourceLocator = new AlsbSourceLookupDirector();
            // Participants are initialized before the source containers are computed and set, and
            // the locator goes onto the launch only once it is filled.
            sourceLocator.initializeParticipants();
            AlsbSourcePathComputerDelegate computer = new AlsbSourcePathComputerDelegate();
            ISourceContainer[] sourceContainers = computer.computeSourceContainers(configuration, pm);
            sourceLocator.setSourceContainers(sourceContainers);
            launch.setSourceLocator(sourceLocator);
        }
        pm.done();
    }

    /*
     * IWeblogicServerDebugSupport implementation (Oracle specific) =======================================================
     */
    
    @Override
    public boolean canSupport(IWeblogicServer server) {
        DebugCore.logInfo("canSupport() invoked!");
        // The cast requires the tooling's WeblogicServer implementation. The lookup result,
        // possibly null, replaces whatever server an earlier call stored.
        _alsbServer = ServerService.getInstance().getAlsbServer(((WeblogicServer) server).getServer());
        if(_alsbServer == null) {
            DebugCore.logInfo("Server is not an OSB server, OSB debugging not supported.");
        } else {
            DebugCore.logInfo("Found ALSB server!");
        }
        return (_alsbServer != null);
    }

    
    /**
     * @see org.eclipse.debug.core.model.LaunchConfigurationDelegate#getBreakpoints(org.eclipse.debug.core.ILaunchConfiguration)
     */
    @Override
    protected IBreakpoint[] getBreakpoints(ILaunchConfiguration configuration)
    {
        return AlsbBreakpointManager.getAlsbBreakpoints();
    }
    
    
    private String getServerHostname(ILaunchConfiguration configuration) throws CoreException
    {
        // test for validity of connect attributes
        @SuppressWarnings("unchecked")
        Map<String,String> connectMap =
            configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_CONNECT_MAP, Collections.EMPTY_MAP);
        if(!connectMap.containsKey(WLS_HOSTNAME_ATTRIBUTE)) {
            // must have a hostname
            throw new CoreException(new Status(IStatus.ERROR, "com.bea.alsb.debug.core", //$NON-NLS-1$
                Messages.AlsbLaunchConfigurationDelegate_HostError));
        } else {
            // Only a missing key is rejected; a key that is present with an empty or null value is
            // returned as it is.
            return connectMap.get(WLS_HOSTNAME_ATTRIBUTE);
        }
    }
}
