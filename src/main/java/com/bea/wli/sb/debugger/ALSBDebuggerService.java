package com.bea.wli.sb.debugger;

import com.bea.alsb.debug.ALSBDebuggerException;
import com.bea.alsb.debug.server.ALSBDebuggerFactory;
import com.bea.alsb.debug.server.ALSBDebuggerProperties;
import com.bea.alsb.debug.server.IALSBAffinityHandler;
import com.bea.alsb.debug.server.IALSBDebugger;
import com.bea.alsb.debug.server.IALSBDebuggerContext;
import com.bea.alsb.debug.service.DebuggerServiceFactory;
import com.bea.alsb.debug.value.IValueProvider;
import com.bea.alsb.debug.xml.XmlValueProvider;
import com.bea.alsb.platform.PlatformFactory;

import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The bus's debugger service: the debugger server message flows and split-joins report their
 * execution to, while one is registered under the bus debugger's name.
 */
public final class ALSBDebuggerService
{
    /** The system property of the port the debugger listens on (the server attribute the IDE keeps it in). */
    public static final String PORT_PROPERTY = "com.bea.alsb.debugger.port";

    /** The environment variable of the domain's start scripts that holds the port. */
    public static final String PORT_ENV = "ALSB_DEBUG_PORT";

    public static final int DEFAULT_PORT = 7453;

    private static final Logger LOG = Logger.getLogger("oracle.osb.debugger");

    private ALSBDebuggerService()
    {
    }

    /**
     * Starts the debugger server and registers it as the bus's, when the platform's instance has
     * the debugger service deployed and no debugger is registered yet; it listens on the
     * port {@link #PORT_PROPERTY}, else {@link #PORT_ENV}, else {@value #DEFAULT_PORT}. A server
     * that cannot listen is logged and left out: the bus runs without a debugger.
     */
    public static void init()
    {
        if (isEnabled() || !PlatformFactory.get().getInstanceConfiguration().isDebuggerServiceDeployed())
        {
            return;
        }
        String env = System.getenv(PORT_ENV);
        int port;
        try
        {
            Integer property = Integer.getInteger(PORT_PROPERTY);
            port = property != null ? property.intValue() : env == null || env.trim().length() == 0 ? DEFAULT_PORT
                : Integer.parseInt(env.trim());
        }
        catch (NumberFormatException e)
        {
            LOG.log(Level.WARNING, "The debugger port " + env + " is not a number: " + e.getMessage(), e);
            return;
        }
        try
        {
            IALSBDebugger debugger = ALSBDebuggerFactory.create(new ALSBDebuggerProperties(port), new IALSBDebuggerContext() {
                public List<IValueProvider> valueProviders()
                {
                    return Collections.<IValueProvider>singletonList(new XmlValueProvider());
                }
            }, new IALSBAffinityHandler() {
                private final ThreadLocal<Object> _key = new ThreadLocal<Object>();

                public void set(Object object)
                {
                    _key.set(object);
                }

                public Object get()
                {
                    return _key.get();
                }
            });
            debugger.start();
            DebuggerServiceFactory.register(ServiceBusDebuggerConfig.getDebuggerName(), debugger);
        }
        catch (ALSBDebuggerException e)
        {
            LOG.log(Level.WARNING, "The debugger could not listen on port " + port + ": " + e.getMessage(), e);
        }
    }

    /** Whether a debugger runs for the bus. */
    public static boolean isEnabled()
    {
        return DebuggerServiceFactory.isEnabled(ServiceBusDebuggerConfig.getDebuggerName());
    }

    /**
     * The bus's debugger.
     * @throws IllegalStateException when none runs
     */
    public static IALSBDebugger get()
    {
        IALSBDebugger debugger = DebuggerServiceFactory.get(ServiceBusDebuggerConfig.getDebuggerName());
        if (debugger == null)
        {
            throw new IllegalStateException("No debugger runs for the bus");
        }
        return debugger;
    }
}
