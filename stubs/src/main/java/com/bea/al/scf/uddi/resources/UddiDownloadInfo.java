// Stand-in for the IDE host's UDDI consumption (com.bea.al.scf.uddi.resources): what was consumed from a
// registry: the document's URL, the registry's name and the WSDL port of the consumed service.
package com.bea.al.scf.uddi.resources;

import java.net.URL;

public class UddiDownloadInfo {
    private final URL url;
    private final String registryName;
    private final String portName;

    public UddiDownloadInfo(URL url, String registryName, String portName) {
        this.url = url;
        this.registryName = registryName;
        this.portName = portName;
    }

    public URL getUrl() {
        return url;
    }

    public String getRegistryName() {
        return registryName;
    }

    public String getPortName() {
        return portName;
    }

    private final long downloadTime = System.currentTimeMillis();
    private URL uddiInquiryURL;
    private String serviceName;
    private String accessPoint;

    /** The name of the registry the document came from. */
    public String getServerName() {
        return registryName;
    }

    /** The key the registry has the service under: the document's URL. */
    public java.net.URI getServiceKey() {
        try {
            return url.toURI();
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The key of the service's binding template (this registry has none). */
    public java.net.URI getBindingKey() {
        return null;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    /** When the service was last changed in the registry: when it was read from it. */
    public long getLastModifiedTime() {
        return downloadTime;
    }

    public URL getUddiInquiryURL() {
        return uddiInquiryURL;
    }

    public void setUddiInquiryURL(URL uddiInquiryURL) {
        this.uddiInquiryURL = uddiInquiryURL;
    }

    /** The name of the WSDL's first service. */
    public String getServiceName() {
        return serviceName;
    }

    /** The address of the consumed port. */
    public String getAccessPoint() {
        return accessPoint;
    }

    /** Reads the service name and the address of the port from the consumed WSDL. */
    void readWsdl(byte[] content) {
        try {
            javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            org.w3c.dom.Document doc = f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(content));
            org.w3c.dom.NodeList services = doc.getElementsByTagNameNS("http://schemas.xmlsoap.org/wsdl/", "service");
            if (services.getLength() > 0) {
                serviceName = ((org.w3c.dom.Element) services.item(0)).getAttribute("name");
            }
            org.w3c.dom.NodeList ports = doc.getElementsByTagNameNS("http://schemas.xmlsoap.org/wsdl/", "port");
            for (int i = 0; i < ports.getLength() && accessPoint == null; i++) {
                org.w3c.dom.Element port = (org.w3c.dom.Element) ports.item(i);
                if (portName == null || portName.equals(port.getAttribute("name"))) {
                    org.w3c.dom.NodeList children = port.getChildNodes();
                    for (int j = 0; j < children.getLength(); j++) {
                        if (children.item(j) instanceof org.w3c.dom.Element
                            && "address".equals(children.item(j).getLocalName())) {
                            accessPoint = ((org.w3c.dom.Element) children.item(j)).getAttribute("location");
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // not a WSDL: no service name nor address
        }
    }
}
