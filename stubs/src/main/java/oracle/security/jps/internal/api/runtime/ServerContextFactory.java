// Stand-in for the platform security's server context factory: the default and the system context of
// the process (one each).
package oracle.security.jps.internal.api.runtime;

import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsContextFactory;

public class ServerContextFactory extends JpsContextFactory {
    public enum Scope { DEFAULT, SYSTEM }

    private final JpsContext defaultContext = new JpsContext();
    private final JpsContext systemContext = new JpsContext();

    public JpsContext getContext() {
        return defaultContext;
    }

    public JpsContext getContext(Scope scope) {
        return scope == Scope.SYSTEM ? systemContext : defaultContext;
    }
}
