// Stand-in for the application server's WSDL object model (weblogic.wsee.wsdl): what every WSDL
// element that carries extension elements shares. The extensions read from the document are kept
// under their key, in document order.
package weblogic.wsee.wsdl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.extensions.ExtensibilityElement;

public abstract class WsdlExtensible {
    private final Map<String, List<WsdlExtension>> extensions = new LinkedHashMap<String, List<WsdlExtension>>();
    /** The read element's own (live) list of extension elements, and which of them each extension came from. */
    private final List<?> source;
    private final Map<WsdlExtension, Object> origins = new IdentityHashMap<WsdlExtension, Object>();

    /** @param extensibilityElements the extension elements the WSDL reader found on the element, or null */
    protected WsdlExtensible(List<?> extensibilityElements) {
        source = extensibilityElements;
        if (extensibilityElements == null) {
            return;
        }
        for (Object element : extensibilityElements) {
            WsdlExtension extension = WsdlExtensions.read((ExtensibilityElement) element);
            List<WsdlExtension> list = extensions.get(extension.getKey());
            if (list == null) {
                list = new ArrayList<WsdlExtension>();
                extensions.put(extension.getKey(), list);
            }
            list.add(extension);
            origins.put(extension, element);
        }
    }

    /** The first extension under the key, or null. */
    public WsdlExtension getExtension(String key) {
        List<WsdlExtension> list = extensions.get(key);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** All extensions under the key, in document order; an empty list when there is none. */
    public List<WsdlExtension> getExtensionList(String key) {
        List<WsdlExtension> list = extensions.get(key);
        return list == null ? Collections.<WsdlExtension>emptyList() : list;
    }

    /** The extensions by key. Extensions removed from this map are left out when the definitions are written. */
    public Map<String, List<WsdlExtension>> getExtensions() {
        return extensions;
    }

    /** Drops from the read document the extension elements whose extension was removed from this element. */
    public void syncExtensions() {
        if (source == null) {
            return;
        }
        Map<Object, Boolean> kept = new IdentityHashMap<Object, Boolean>();
        for (Collection<WsdlExtension> list : extensions.values()) {
            for (WsdlExtension extension : list) {
                Object origin = origins.get(extension);
                if (origin != null) {
                    kept.put(origin, Boolean.TRUE);
                }
            }
        }
        source.removeIf(element -> !kept.containsKey(element));
    }
}
