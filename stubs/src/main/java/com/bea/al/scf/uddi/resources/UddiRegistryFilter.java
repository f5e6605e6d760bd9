// Stand-in for the IDE host's UDDI consumption (com.bea.al.scf.uddi.resources): limits the consumption
// dialog to documents served by the registries added (the URL starts with the registry's URL) and keeps,
// for each document consumed through it, its first WSDL port.
package com.bea.al.scf.uddi.resources;

import com.bea.al.scf.consumption.IFilter;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UddiRegistryFilter implements IFilter {
    private static final String WSDL_NS = "http://schemas.xmlsoap.org/wsdl/";

    private final Map<String, URL> registries = new LinkedHashMap<String, URL>();
    private final List<UddiDownloadInfo> downloads = new ArrayList<UddiDownloadInfo>();

    /** Adds a registry (by its inquiry URL and name); the flag makes it the only one offered. */
    public void addRegistry(URL url, String name, boolean exclusive) {
        if (exclusive) {
            registries.clear();
        }
        registries.put(name, url);
    }

    public Map<String, URL> getRegistries() {
        return registries;
    }

    public boolean accept(URL url) {
        return registryOf(url) != null;
    }

    private String registryOf(URL url) {
        String u = url.toString();
        for (Map.Entry<String, URL> e : registries.entrySet()) {
            String base = e.getValue().toString();
            if (u.startsWith(base.substring(0, base.lastIndexOf('/') + 1))) {
                return e.getKey();
            }
        }
        return null;
    }

    public void consumed(URL url, byte[] content) {
        String port = null;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            NodeList ports = f.newDocumentBuilder().parse(new ByteArrayInputStream(content))
                    .getElementsByTagNameNS(WSDL_NS, "port");
            if (ports.getLength() > 0) {
                port = ((Element) ports.item(0)).getAttribute("name");
            }
        } catch (Exception e) {
            port = null;
        }
        UddiDownloadInfo info = new UddiDownloadInfo(url, registryOf(url), port);
        info.readWsdl(content);
        info.setUddiInquiryURL(registries.get(info.getRegistryName()));
        downloads.add(info);
    }

    /** What was consumed through this filter, in order. */
    public UddiDownloadInfo[] getUddiDownloadInfo() {
        return downloads.toArray(new UddiDownloadInfo[downloads.size()]);
    }
}
