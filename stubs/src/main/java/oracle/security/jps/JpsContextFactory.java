// Stand-in for the platform security's context factory (oracle.security.jps): one factory per process.
package oracle.security.jps;

import oracle.security.jps.internal.api.runtime.ServerContextFactory;

public abstract class JpsContextFactory {
    private static final ServerContextFactory FACTORY = new ServerContextFactory();

    public static JpsContextFactory getContextFactory() {
        return FACTORY;
    }

    public abstract JpsContext getContext();
}
