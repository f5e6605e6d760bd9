// Stand-in for the application server's default authorization provider
// (weblogic.security.providers.authorization): the realm's policies that are expressions over the
// user, its groups and roles, by resource id, kept in memory for the process. An expression joins
// conditions Usr(name), Grp(name) and Rol(name) (each with one or more names: any of them) with
// "&" (and), "|" (or), "!" (not) and braces for grouping, e.g. "Grp(Operators)|Usr(joe)"; the
// realm's roles are the groups of its users, so Rol and Grp test the same principals.
package weblogic.security.providers.authorization;

import java.security.Principal;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.security.auth.Subject;

import weblogic.management.security.authorization.PolicyEditorMBean;
import weblogic.management.utils.AlreadyExistsException;
import weblogic.management.utils.CreateException;
import weblogic.management.utils.NotFoundException;
import weblogic.security.SubjectUtils;
import weblogic.security.spi.Resource;

public final class DefaultAuthorizerImpl implements PolicyEditorMBean {
    private static final String NAME = "XACMLAuthorizer";
    private static final DefaultAuthorizerImpl INSTANCE = new DefaultAuthorizerImpl();

    private final Map<String, String> policies = new ConcurrentHashMap<String, String>();

    private DefaultAuthorizerImpl() {
    }

    /** The realm's authorizer. */
    public static DefaultAuthorizerImpl getInstance() {
        return INSTANCE;
    }

    public String getName() {
        return NAME;
    }

    public void createPolicy(String resourceId, String expression) throws AlreadyExistsException, CreateException {
        check(expression);
        if (policies.putIfAbsent(resourceId, expression) != null) {
            throw new AlreadyExistsException("A policy of " + resourceId + " exists already");
        }
    }

    public void setPolicyExpression(String resourceId, String expression) throws NotFoundException, CreateException {
        check(expression);
        if (policies.replace(resourceId, expression) == null) {
            throw new NotFoundException("No policy of " + resourceId);
        }
    }

    public String getPolicyExpression(String resourceId) throws NotFoundException {
        String e = policies.get(resourceId);
        if (e == null) {
            throw new NotFoundException("No policy of " + resourceId);
        }
        return e;
    }

    public boolean policyExists(String resourceId) {
        return policies.containsKey(resourceId);
    }

    public void removePolicy(String resourceId) throws NotFoundException {
        if (policies.remove(resourceId) == null) {
            throw new NotFoundException("No policy of " + resourceId);
        }
    }

    /**
     * Whether the subject satisfies the nearest policy of the resource or its parents; null when
     * neither the resource nor a parent has one.
     */
    public Boolean isAccessAllowed(Subject subject, Resource resource) {
        for (Resource r = resource; r != null; r = r.getParentResource()) {
            String e = policies.get(r.getID());
            if (e != null) {
                return subject != null && new Parser(e, subject).parse();
            }
        }
        return null;
    }

    private static void check(String expression) throws CreateException {
        try {
            new Parser(expression, new Subject()).parse();
        } catch (IllegalArgumentException e) {
            throw new CreateException(e.getMessage());
        }
    }

    /** Evaluates an expression for a subject: or-terms of and-factors of (negated) conditions. */
    private static final class Parser {
        private final String text;
        private final Subject subject;
        private int pos;

        Parser(String text, Subject subject) {
            this.text = text == null ? "" : text;
            this.subject = subject;
        }

        boolean parse() {
            boolean v = or();
            skip();
            if (pos != text.length()) {
                throw error();
            }
            return v;
        }

        private boolean or() {
            boolean v = and();
            while (take('|')) {
                v |= and();
            }
            return v;
        }

        private boolean and() {
            boolean v = factor();
            while (take('&')) {
                v &= factor();
            }
            return v;
        }

        private boolean factor() {
            if (take('!')) {
                return !factor();
            }
            if (take('{')) {
                boolean v = or();
                if (!take('}')) {
                    throw error();
                }
                return v;
            }
            skip();
            int start = pos;
            while (pos < text.length() && Character.isLetter(text.charAt(pos))) {
                pos++;
            }
            String predicate = text.substring(start, pos);
            if (!take('(')) {
                throw error();
            }
            int close = text.indexOf(')', pos);
            if (close < 0) {
                throw error();
            }
            String[] names = text.substring(pos, close).split(",");
            pos = close + 1;
            boolean user = predicate.equals("Usr");
            if (!user && !predicate.equals("Grp") && !predicate.equals("Rol")) {
                throw new IllegalArgumentException("Unknown condition " + predicate + " in the policy " + text);
            }
            for (String n : names) {
                if (holds(user, n.trim())) {
                    return true;
                }
            }
            return false;
        }

        private boolean holds(boolean user, String name) {
            for (Principal p : subject.getPrincipals()) {
                if ((user ? p instanceof SubjectUtils.User : p instanceof SubjectUtils.Group) && p.getName().equals(name)) {
                    return true;
                }
            }
            return false;
        }

        private boolean take(char c) {
            skip();
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void skip() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("The policy " + text + " is no expression (at " + pos + ")");
        }
    }
}
