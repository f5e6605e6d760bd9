// Stand-in for the web-service policy manager's repository (oracle.wsm.policymanager): the policies
// are files of this machine, one WS-Policy document per file (*.xml) in the folder "policies" of the
// policy manager's home, the folder the system property "oracle.wsm.home" names (no policies when
// it is not set). Files are read again when they change.
package oracle.wsm.policymanager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import oracle.wsm.policy.model.IPolicy;
import oracle.wsm.policy.model.impl.XmlPolicy;
import oracle.wsm.policy.util.PolicySerializerDeSerializerFactory;

public final class PolicyRepository {
    /** The system property naming the policy manager's home folder. */
    public static final String HOME_PROPERTY = "oracle.wsm.home";

    private static final PolicyRepository INSTANCE = new PolicyRepository();

    /** The policies read, by file, with the file's time they were read at. */
    private final Map<String, Object[]> read = new TreeMap<String, Object[]>();

    private PolicyRepository() {
    }

    public static PolicyRepository getInstance() {
        return INSTANCE;
    }

    /** The policy manager's home folder; null when none is set. */
    public static File getHome() {
        String home = System.getProperty(HOME_PROPERTY);
        return home == null || home.length() == 0 ? null : new File(home);
    }

    /** Every policy of the repository, by name. */
    public synchronized List<IPolicy> getPolicies() throws PolicyManagerException {
        File home = getHome();
        File[] files = home == null ? null : new File(home, "policies").listFiles();
        if (files == null) {
            read.clear();
            return Collections.emptyList();
        }
        List<String> seen = new ArrayList<String>();
        TreeMap<String, IPolicy> byName = new TreeMap<String, IPolicy>();
        for (File f : files) {
            if (!f.isFile() || !f.getName().endsWith(".xml")) {
                continue;
            }
            seen.add(f.getPath());
            Object[] r = read.get(f.getPath());
            if (r == null || ((Long) r[0]).longValue() != f.lastModified()) {
                try {
                    String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                    r = new Object[] { Long.valueOf(f.lastModified()), PolicySerializerDeSerializerFactory.readPolicy(text) };
                } catch (Exception e) {
                    throw new PolicyManagerException("The policy file " + f + " cannot be read: " + e.getMessage(), e);
                }
                read.put(f.getPath(), r);
            }
            XmlPolicy p = (XmlPolicy) r[1];
            if (byName.put(p.getPolicyName(), p) != null) {
                throw new PolicyManagerException("Two policy files hold the policy " + p.getPolicyName());
            }
        }
        read.keySet().retainAll(seen);
        return new ArrayList<IPolicy>(byName.values());
    }

    /** The policy of that name (or id); null when there is none. */
    public IPolicy getPolicy(String name) throws PolicyManagerException {
        if (name == null) {
            return null;
        }
        for (IPolicy p : getPolicies()) {
            if (name.equals(p.getPolicyName()) || name.equals(p.getPolicyId())) {
                return p;
            }
        }
        return null;
    }
}
