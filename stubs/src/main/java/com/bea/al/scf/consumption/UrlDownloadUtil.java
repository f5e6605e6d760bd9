// Stand-in for the maker's IDE service-consumption framework (com.bea.al.scf.consumption): downloads a
// WSDL or schema from a URL, with the documents it imports or includes by a relative location, into a
// workspace folder (at the same relative paths), and answers the resource of the downloaded document.
package com.bea.al.scf.consumption;

import com.bea.alsb.core.repositories.Operation;
import com.bea.alsb.core.repositories.url.IUrlResourceInfo;
import com.bea.wli.config.Ref;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class UrlDownloadUtil {

    private UrlDownloadUtil() {
    }

    /**
     * Downloads the document at the URL (named after the URL's last path step) and what it refers to
     * into the container; null when the URL names no document.
     */
    public static IUrlResourceInfo downloadWsdlAndRelatedArtifacts(final URL url, IContainer container,
                                                                   IProgressMonitor monitor) throws Exception {
        IProgressMonitor m = monitor == null ? new NullProgressMonitor() : monitor;
        URI root = url.toURI();
        String name = root.getPath() == null ? "" : root.getPath().substring(root.getPath().lastIndexOf('/') + 1);
        if (name.length() == 0) {
            return null;
        }
        final IFile file = container.getFile(new Path(name));
        download(root, file, container, root.resolve("."), new HashSet<URI>(), m);
        return new IUrlResourceInfo() {
            public IFile getResource() {
                return file;
            }

            public Ref getRef() {
                return null;
            }

            public Operation getOperation() {
                return Operation.Create;
            }

            public String getURI() {
                return url.toString();
            }
        };
    }

    private static void download(URI uri, IFile file, IContainer container, URI base, Set<URI> done, IProgressMonitor m)
            throws Exception {
        if (!done.add(uri)) {
            return;
        }
        InputStream in = uri.toURL().openStream();
        byte[] content;
        try {
            content = in.readAllBytes();
        } finally {
            in.close();
        }
        create(file.getParent(), m);
        if (file.exists()) {
            file.setContents(new ByteArrayInputStream(content), true, false, m);
        } else {
            file.create(new ByteArrayInputStream(content), true, m);
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element doc;
        try {
            doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(content)).getDocumentElement();
        } catch (Exception e) {
            return;
        }
        for (String location : locations(doc)) {
            URI target = uri.resolve(location).normalize();
            String relative = base.relativize(target).toString();
            if (new URI(relative).isAbsolute() || relative.startsWith("..")) {
                continue;
            }
            download(target, container.getFile(new Path(relative)), container, base, done, m);
        }
    }

    private static Set<String> locations(Element doc) {
        Set<String> result = new HashSet<String>();
        collect(doc.getElementsByTagNameNS("http://schemas.xmlsoap.org/wsdl/", "import"), "location", result);
        for (String kind : new String[] {"import", "include", "redefine"}) {
            collect(doc.getElementsByTagNameNS("http://www.w3.org/2001/XMLSchema", kind), "schemaLocation", result);
        }
        return result;
    }

    private static void collect(NodeList nodes, String attribute, Set<String> result) {
        for (int i = 0; i < nodes.getLength(); i++) {
            String value = ((Element) nodes.item(i)).getAttribute(attribute);
            if (value.length() > 0 && !URI.create(value).isAbsolute()) {
                result.add(value);
            }
        }
    }

    private static void create(IContainer container, IProgressMonitor m) throws CoreException {
        if (container instanceof IFolder && !container.exists()) {
            create(container.getParent(), m);
            ((IFolder) container).create(true, true, m);
        }
    }
}
