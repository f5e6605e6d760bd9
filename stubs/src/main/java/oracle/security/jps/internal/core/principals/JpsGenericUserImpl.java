// Stand-in for the platform security's principals (oracle.security.jps.internal.core.principals): the
// user principal of an authenticated subject.
package oracle.security.jps.internal.core.principals;

import java.io.Serializable;
import java.security.Principal;

public class JpsGenericUserImpl implements Principal, Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;

    public JpsGenericUserImpl(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object o) {
        return o instanceof JpsGenericUserImpl && name.equals(((JpsGenericUserImpl) o).name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
