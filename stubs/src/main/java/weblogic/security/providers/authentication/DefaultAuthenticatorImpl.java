// Stand-in for the application server's default authentication provider
// (weblogic.security.providers.authentication): the users and groups of the realm, kept in the realm
// file the servlet container's login reads (one user a line: "name: password, group, group..."; the
// user's groups are the roles the container gives it; outside a web application, the file the system
// property weblogic.security.realm.file names), and the groups with their member groups in a
// file beside it ("<realm>-groups.properties": "group = member group, member group..."). After each
// change the container's login service of the running web application is reloaded, so a new user can
// log in at once.
package weblogic.security.providers.authentication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.security.LoginService;
import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.security.Credential;

import weblogic.management.utils.AlreadyExistsException;
import weblogic.management.utils.InvalidParameterException;
import weblogic.management.utils.NotFoundException;

import com.bea.common.security.service.ValidationFailedException;

public final class DefaultAuthenticatorImpl implements DefaultAuthenticatorMBean {
    private static final String NAME = "DefaultAuthenticator";
    private static final int MINIMUM_PASSWORD_LENGTH = 8;
    /** Characters a user or group name cannot hold: they separate the fields of the realm file. */
    private static final Pattern INVALID_NAME = Pattern.compile(".*[\\s:=,#!\\\\].*|");
    private static final DefaultAuthenticatorImpl INSTANCE = new DefaultAuthenticatorImpl();
    /** The system property naming the realm file where neither a file is set nor a web application runs. */
    public static final String REALM_FILE_PROPERTY = "weblogic.security.realm.file";

    private static File realmFile;

    private DefaultAuthenticatorImpl() {
    }

    /** The realm's default authenticator. */
    public static DefaultAuthenticatorImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the realm file of the server (the console's launcher sets the realm its login reads);
     * without it the realm file is the one the login service of the current web application reads,
     * else the one the system property {@value #REALM_FILE_PROPERTY} names.
     */
    public static synchronized void setRealmFile(File file) {
        realmFile = file;
    }

    public String getName() {
        return NAME;
    }

    public int getMinimumPasswordLength() {
        return MINIMUM_PASSWORD_LENGTH;
    }

    public synchronized boolean userExists(String user) {
        return load().users.containsKey(user);
    }

    /** Whether the user is one of the realm's and the password is its password. */
    public synchronized boolean authenticate(String user, String password) {
        UserEntry u = user == null || password == null ? null : load().users.get(user);
        return u != null && Credential.getCredential(u.credential).check(password);
    }

    public synchronized boolean groupExists(String group) {
        return load().allGroups().contains(group);
    }

    public synchronized void createUser(String user, String password, String description)
            throws AlreadyExistsException, InvalidParameterException {
        Realm realm = load();
        checkName(user);
        if (realm.users.containsKey(user) || realm.allGroups().contains(user)) {
            throw new AlreadyExistsException("The user " + user + " exists already");
        }
        realm.users.put(user, new UserEntry(credential(password)));
        realm.save();
    }

    public synchronized void removeUser(String user) throws NotFoundException {
        Realm realm = load();
        if (realm.users.remove(user) == null) {
            throw new NotFoundException("No user " + user);
        }
        realm.save();
    }

    public synchronized void resetUserPassword(String user, String password)
            throws NotFoundException, InvalidParameterException {
        Realm realm = load();
        UserEntry entry = realm.user(user);
        entry.credential = credential(password);
        realm.save();
    }

    public synchronized void createGroup(String group, String description)
            throws AlreadyExistsException, InvalidParameterException {
        Realm realm = load();
        checkName(group);
        if (realm.allGroups().contains(group) || realm.users.containsKey(group)) {
            throw new AlreadyExistsException("The group " + group + " exists already");
        }
        realm.groups.put(group, new LinkedHashSet<String>());
        realm.save();
    }

    public synchronized void removeGroup(String group) throws NotFoundException {
        Realm realm = load();
        realm.group(group);
        realm.groups.remove(group);
        for (Set<String> members : realm.groups.values()) {
            members.remove(group);
        }
        for (UserEntry u : realm.users.values()) {
            u.groups.remove(group);
        }
        realm.save();
    }

    /** Makes the user or group {@code member} a member of {@code group}. */
    public synchronized void addMemberToGroup(String group, String member) throws NotFoundException {
        Realm realm = load();
        Set<String> memberGroups = realm.group(group);
        if (realm.users.containsKey(member)) {
            realm.users.get(member).groups.add(group);
        } else if (realm.allGroups().contains(member)) {
            memberGroups.add(member);
        } else {
            throw new NotFoundException("No user or group " + member);
        }
        realm.save();
    }

    public synchronized void removeMemberFromGroup(String group, String member) throws NotFoundException {
        Realm realm = load();
        Set<String> memberGroups = realm.group(group);
        boolean removed = memberGroups.remove(member);
        if (realm.users.containsKey(member)) {
            removed |= realm.users.get(member).groups.remove(group);
        }
        if (!removed) {
            throw new NotFoundException(member + " is no member of the group " + group);
        }
        realm.save();
    }

    /** The users whose names match the wildcard ("*" any characters), at most {@code max}. */
    public synchronized List<String> listUsers(String wildcard, int max) {
        return matching(load().users.keySet(), wildcard, max);
    }

    public synchronized List<String> listGroups(String wildcard, int max) {
        return matching(load().allGroups(), wildcard, max);
    }

    /** The groups the user is a direct member of. */
    public synchronized List<String> listUserGroups(String user) throws NotFoundException {
        return new ArrayList<String>(load().user(user).groups);
    }

    /** The users that are direct members of the group. */
    public synchronized List<String> listGroupUsers(String group) throws NotFoundException {
        Realm realm = load();
        realm.group(group);
        List<String> users = new ArrayList<String>();
        for (Map.Entry<String, UserEntry> e : realm.users.entrySet()) {
            if (e.getValue().groups.contains(group)) {
                users.add(e.getKey());
            }
        }
        return users;
    }

    /** The groups that are direct members of the group. */
    public synchronized List<String> listMemberGroups(String group) throws NotFoundException {
        return new ArrayList<String>(load().group(group));
    }

    /** The groups the group (or a name that is no group: none) is a direct member of. */
    public synchronized List<String> listParentGroups(String group) throws NotFoundException {
        Realm realm = load();
        List<String> parents = new ArrayList<String>();
        for (Map.Entry<String, Set<String>> e : realm.groups.entrySet()) {
            if (e.getValue().contains(group)) {
                parents.add(e.getKey());
            }
        }
        return parents;
    }

    private static List<String> matching(Set<String> names, String wildcard, int max) {
        StringBuilder regex = new StringBuilder();
        for (String part : (wildcard == null ? "*" : wildcard).split("\\*", -1)) {
            if (regex.length() > 0) {
                regex.append(".*");
            }
            regex.append(Pattern.quote(part));
        }
        Pattern p = Pattern.compile(regex.toString());
        List<String> result = new ArrayList<String>();
        for (String n : names) {
            if (p.matcher(n).matches()) {
                result.add(n);
            }
        }
        Collections.sort(result);
        return result.size() > max ? result.subList(0, max) : result;
    }

    private static void checkName(String name) throws InvalidParameterException {
        if (name == null || INVALID_NAME.matcher(name).matches()) {
            throw new InvalidParameterException("The name \"" + name + "\" is empty or holds a character"
                    + " (blank : = , # ! \\) the realm does not allow");
        }
    }

    private String credential(String password) throws InvalidParameterException {
        if (password == null || password.length() < MINIMUM_PASSWORD_LENGTH) {
            String message = "The password must have at least " + MINIMUM_PASSWORD_LENGTH + " characters.";
            throw new InvalidParameterException(message,
                    new ValidationFailedException(Collections.singletonList(message)));
        }
        return Credential.MD5.digest(password);
    }

    // The realm file and the groups file

    private static final class UserEntry {
        String credential;
        final Set<String> groups = new LinkedHashSet<String>();

        UserEntry(String credential) {
            this.credential = credential;
        }
    }

    private static final class Realm {
        final File file;
        final File groupsFile;
        final List<String> header = new ArrayList<String>();
        final Map<String, UserEntry> users = new LinkedHashMap<String, UserEntry>();
        final Map<String, Set<String>> groups = new LinkedHashMap<String, Set<String>>();

        Realm(File file) {
            this.file = file;
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            this.groupsFile = new File(file.getAbsoluteFile().getParentFile(),
                    (dot > 0 ? name.substring(0, dot) : name) + "-groups.properties");
        }

        /** The groups of the groups file and those the users are in. */
        Set<String> allGroups() {
            Set<String> all = new LinkedHashSet<String>(groups.keySet());
            for (UserEntry u : users.values()) {
                all.addAll(u.groups);
            }
            return all;
        }

        UserEntry user(String user) throws NotFoundException {
            UserEntry u = users.get(user);
            if (u == null) {
                throw new NotFoundException("No user " + user);
            }
            return u;
        }

        /** The member groups of an existing group (entered in the groups file on first use). */
        Set<String> group(String group) throws NotFoundException {
            if (!allGroups().contains(group)) {
                throw new NotFoundException("No group " + group);
            }
            Set<String> members = groups.get(group);
            if (members == null) {
                members = new LinkedHashSet<String>();
                groups.put(group, members);
            }
            return members;
        }

        void read() throws IOException {
            boolean inHeader = true;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String t = line.trim();
                if (t.isEmpty() || t.startsWith("#") || t.startsWith("!")) {
                    if (inHeader) {
                        header.add(line);
                    }
                    continue;
                }
                inHeader = false;
                String[] kv = split(t);
                String[] values = kv[1].split(",");
                UserEntry u = new UserEntry(values[0].trim());
                for (int i = 1; i < values.length; i++) {
                    if (!values[i].trim().isEmpty()) {
                        u.groups.add(values[i].trim());
                    }
                }
                users.put(kv[0], u);
            }
            if (groupsFile.isFile()) {
                for (String line : Files.readAllLines(groupsFile.toPath(), StandardCharsets.UTF_8)) {
                    String t = line.trim();
                    if (t.isEmpty() || t.startsWith("#") || t.startsWith("!")) {
                        continue;
                    }
                    String[] kv = split(t);
                    Set<String> members = new LinkedHashSet<String>();
                    for (String m : kv[1].split(",")) {
                        if (!m.trim().isEmpty()) {
                            members.add(m.trim());
                        }
                    }
                    groups.put(kv[0], members);
                }
            }
        }

        private static String[] split(String line) {
            int i = 0;
            while (i < line.length() && line.charAt(i) != ':' && line.charAt(i) != '=') {
                i++;
            }
            return new String[] { line.substring(0, i).trim(), i < line.length() ? line.substring(i + 1).trim() : "" };
        }

        void save() {
            List<String> lines = new ArrayList<String>(header);
            for (Map.Entry<String, UserEntry> e : users.entrySet()) {
                StringBuilder sb = new StringBuilder(e.getKey()).append(": ").append(e.getValue().credential);
                for (String g : e.getValue().groups) {
                    sb.append(", ").append(g);
                }
                lines.add(sb.toString());
            }
            List<String> groupLines = new ArrayList<String>();
            groupLines.add("# Groups of the realm " + file.getName() + " with their member groups (group = group, group...)");
            for (Map.Entry<String, Set<String>> e : groups.entrySet()) {
                groupLines.add(e.getKey() + " = " + String.join(", ", e.getValue()));
            }
            try {
                Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
                Files.write(groupsFile.toPath(), groupLines, StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot write the realm file " + file, e);
            }
            reloadLoginService(file);
        }
    }

    private Realm load() {
        File file = resolveRealmFile();
        if (file == null) {
            throw new IllegalStateException("The realm has no user file");
        }
        Realm realm = new Realm(file);
        try {
            realm.read();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the realm file " + file, e);
        }
        return realm;
    }

    private static synchronized File resolveRealmFile() {
        if (realmFile != null) {
            return realmFile;
        }
        HashLoginService service = currentLoginService();
        if (service != null && service.getConfig() != null) {
            return new File(service.getConfig());
        }
        String property = System.getProperty(REALM_FILE_PROPERTY);
        return property == null ? null : new File(property);
    }

    /** The login service of the web application the thread serves a request of, or null. */
    private static HashLoginService currentLoginService() {
        ContextHandler.Context context = ContextHandler.getCurrentContext();
        if (context == null || !(context.getContextHandler() instanceof ServletContextHandler)) {
            return null;
        }
        ServletContextHandler handler = (ServletContextHandler) context.getContextHandler();
        LoginService service = handler.getSecurityHandler() == null ? null
                : handler.getSecurityHandler().getLoginService();
        return service instanceof HashLoginService ? (HashLoginService) service : null;
    }

    /** Makes the login service that reads the realm file read it again. */
    private static void reloadLoginService(File file) {
        HashLoginService service = currentLoginService();
        if (service == null || service.getConfig() == null
                || !new File(service.getConfig()).getAbsoluteFile().equals(file.getAbsoluteFile())) {
            return;
        }
        try {
            service.stop();
            service.start();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot reload the users of " + file, e);
        }
    }
}
