// Stand-in for the web-service policy manager's resource patterns (oracle.wsm.policy.util): the terms that
// name a policy subject (domain, server, application, module, subject type, service or reference, port...),
// each a term name and a value.
package oracle.wsm.policy.util;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class ResourcePattern {
    /** The terms of a pattern; a term's text is its name in lower case ("subject_type"...). */
    public enum Term {
        DOMAIN, SERVER, APPLICATION, IMPLEMENTATION, MODULE, SUBJECT_TYPE, SERVICE, REFERENCE, PORT;

        public String toString() {
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    /** The kinds of subject; a kind's text is its name in lower case ("wls_service"...). */
    public enum SubjectType {
        WLS_SERVICE, WLS_REFERENCE;

        public String toString() {
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    private final Map<String, String> terms;

    public ResourcePattern(Map<String, String> terms) {
        this.terms = Collections.unmodifiableMap(new LinkedHashMap<String, String>(terms));
    }

    public ResourcePattern(ResourcePattern pattern) {
        this(pattern.getTerms());
    }

    public Map<String, String> getTerms() {
        return terms;
    }

    public String toString() {
        return terms.toString();
    }
}
