/*
 * Starts a debug session against a service bus runtime debugger whose host and port come from the
 * launch configuration, without starting any process. In debug mode, launch reads and checks the
 * host and port attributes. It then refuses to go on when the debugger manager already holds a
 * debugger with the same host and port. Otherwise it adds an AlsbDebugTarget, which makes the
 * connection. Other modes only open and close the progress task, and the breakpoints offered to
 * the platform are all ALSB breakpoints whatever the configuration holds.
 */
package com.bea.alsb.debug.core.internal.launch;

import com.bea.alsb.debug.client.ALSBDebuggerManager;
import com.bea.alsb.debug.client.ALSBDebuggerProperties;
import com.bea.alsb.debug.client.IALSBDebugger;
import com.bea.alsb.debug.core.breakpoints.AlsbBreakpointManager;
import com.bea.alsb.debug.core.internal.messages.Messages;
import com.bea.alsb.debug.core.internal.model.AlsbDebugTarget;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.debug.core.model.LaunchConfigurationDelegate;

public final class AlsbDebuggerLaunchConfigurationDelegate extends LaunchConfigurationDelegate 
{
 
    /**
     * Default for the hostname attribute, so a missing attribute ends in the same host error as a
     * blank one.
     */
    private static final String EMPTY_STRING = ""; //$NON-NLS-1$
    
    public AlsbDebuggerLaunchConfigurationDelegate() 
    {
    }

    @Override
    public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) 
        throws CoreException 
    {
        // A null monitor is swapped for a no-op one so the later progress calls need no null
        // checks.
        IProgressMonitor pm = monitor;
        if (pm == null) {
            pm = new NullProgressMonitor();
        }

        pm.beginTask("Oracle Service Bus Debug Launch", 100); //$NON-NLS-1$
        
        // check for cancellation
        if (pm.isCanceled()) {
            return;
        }
        
        if(mode.equals(ILaunchManager.DEBUG_MODE)) {
            String hostName = getServerHostname(configuration);
            int port = getServerDebugPort(configuration);
            
            // The CoreException carries INFO severity, so a second launch against the same host
            // and port ends here without creating a second target.
            if (isDebuggerAlreadyStarted(hostName, port)){           
                Status failStatus = new Status(IStatus.INFO, "com.bea.alsb.debug.core", Messages.AlsbLaunchConfigurationDelegate_DebuggerAlreadyConnected); //$NON-NLS-1$
                throw new CoreException(failStatus);            
            }
            
            // No process is passed because this launch only attaches; the AlsbDebugTarget
            // constructor does the connecting and can throw a DebugException.
            AlsbDebugTarget debugTarget = new AlsbDebugTarget(launch, null, hostName, port);
            launch.addDebugTarget(debugTarget);
        }
        
        pm.done();
    }
    
    @Override
    protected IBreakpoint[] getBreakpoints(ILaunchConfiguration configuration) 
    {
        return AlsbBreakpointManager.getAlsbBreakpoints();
    }
    
    private String getServerHostname(ILaunchConfiguration configuration) throws CoreException
    {
        String host = configuration.getAttribute("com.bea.alsb.debug.core.hostname", EMPTY_STRING); //$NON-NLS-1$
        
        if (host == null || "".equals(host)) //$NON-NLS-1$
        {
            throw new CoreException(new Status(IStatus.ERROR, "com.bea.alsb.debug.core", Messages.AlsbLaunchConfigurationDelegate_HostError)); //$NON-NLS-1$
        }
        
        return host;
    }

    private int getServerDebugPort(ILaunchConfiguration configuration) throws CoreException
    {
        // -1 is the default returned when the port attribute is missing and is treated as an
        // error; any other stored value, 0 included, is returned unchanged.
        int debugPort = configuration.getAttribute("com.bea.alsb.debug.core.port", -1); //$NON-NLS-1$
        
        if (debugPort == -1)
        {
            throw new CoreException(new Status(IStatus.ERROR, "com.bea.alsb.debug.core", Messages.AlsbLaunchConfigurationDelegate_PortError)); //$NON-NLS-1$
        }
        
        return debugPort;
    }

    /**
     * Checks whether a debugger is already connected to the given host and port.
     */
    private boolean isDebuggerAlreadyStarted(String hostname, int port) 
    {
        ALSBDebuggerProperties propsToCheck = new ALSBDebuggerProperties(hostname, port);
        
        // A match is decided by ALSBDebuggerProperties equality; for example, a request for
        // myhost:7001 matches an existing debugger whose properties were built from the same host
        // and port.
        for (Iterator<?> iterator = ALSBDebuggerManager.get().getDebuggers().iterator(); iterator.hasNext();) {
            ALSBDebuggerProperties props = ((IALSBDebugger) iterator.next()).properties();
            if (propsToCheck.equals(props)) {
                return true;
            }
        }
        
        return false;
    }
}
