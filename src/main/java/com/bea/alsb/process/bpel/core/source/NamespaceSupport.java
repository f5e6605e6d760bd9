/*
 * Builds, once at class load, a fixed set of namespace URIs treated as system namespaces: the six
 * BPEL and service-bus URIs declared here plus every value of the built-in namespace map from
 * ActionUtils; callers read the whole set or test one URI against it.
 */
package com.bea.alsb.process.bpel.core.source;

import com.bea.alsb.flow.extensions.ActionUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class NamespaceSupport {
    public static final String BPEL_NS = "http://docs.oasis-open.org/wsbpel/2.0/process/executable"; //$NON-NLS-1$
    public static final String BPEL_EXT_NS = "http://www.bea.com/bpel/extensions"; //$NON-NLS-1$
    public static final String BPEL_UI_EXT_NS = "http://www.bea.com/bpel/ui/extensions"; //$NON-NLS-1$

    public static final String ALSB_STAGES_CONFIG_NS = "http://www.bea.com/wli/sb/stages/config";

    public static final String ALSB_TRANSFORM_CONFIG_NS = "http://www.bea.com/wli/sb/stages/transform/config";

    public static final String ALSB_FLOW_NS = "http://www.bea.com/alsb/flow/resources/config";

    private static final Set<String> SYSTEM_NS;

    static {
        Set<String> set = new HashSet<>();
        set.add(NamespaceSupport.BPEL_NS);
        set.add(NamespaceSupport.BPEL_EXT_NS);
        set.add(NamespaceSupport.BPEL_UI_EXT_NS);
        set.add(NamespaceSupport.ALSB_STAGES_CONFIG_NS);
        set.add(NamespaceSupport.ALSB_TRANSFORM_CONFIG_NS);
        set.add(NamespaceSupport.ALSB_FLOW_NS);
        // Only the map's values are used, never its keys; each value is cast to String, so a
        // non-string value would throw ClassCastException during class initialization, and
        // duplicates collapse in the HashSet.
        for (Object o : ActionUtils.getOSBBuiltInNamespaces().values()) {
            String ns = (String) o;
            set.add(ns);
        }
        // Wrapped read-only, so callers of getSystemNamespaces cannot add or remove entries.
        SYSTEM_NS = Collections.unmodifiableSet(set);
    }

    public static Set<String> getSystemNamespaces() {
        return SYSTEM_NS;
    }

    public static boolean isSystemNamespace(final String namespace) {
        return SYSTEM_NS.contains(namespace);
    }
}
