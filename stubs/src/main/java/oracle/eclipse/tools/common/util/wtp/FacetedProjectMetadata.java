// Stands in for the IDE host's faceted-project helper (oracle.eclipse.tools.common.util.wtp): reads and rewrites the facets a project's .settings/org.eclipse.wst.common.project.facet.core.xml installs.
package oracle.eclipse.tools.common.util.wtp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FacetedProjectMetadata {

    static final String METADATA_FILE = ".settings/org.eclipse.wst.common.project.facet.core.xml";

    private final Document document;

    /** One &lt;installed facet="..." version="..."/&gt; entry. */
    public static class InstalledFacet {
        private final Element element;

        InstalledFacet(Element element) {
            this.element = element;
        }

        public String getFacetId() {
            return element.getAttribute("facet");
        }

        public String getVersion() {
            return element.getAttribute("version");
        }

        public void setVersion(String version) {
            element.setAttribute("version", version);
        }
    }

    public FacetedProjectMetadata(IProject project) throws CoreException {
        IFile file = project.getFile(METADATA_FILE);
        try (InputStream in = file.getContents(true)) {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } catch (CoreException e) {
            throw e;
        } catch (Exception e) {
            throw new CoreException(new Status(IStatus.ERROR, "oracle.eclipse.tools.common", "cannot read " + file, e));
        }
    }

    public List<InstalledFacet> getInstalledFacets() {
        List<InstalledFacet> facets = new ArrayList<InstalledFacet>();
        NodeList installed = document.getDocumentElement().getElementsByTagName("installed");
        for (int i = 0; i < installed.getLength(); i++) {
            facets.add(new InstalledFacet((Element) installed.item(i)));
        }
        return facets;
    }

    public void save(IProject project) throws CoreException {
        IFile file = project.getFile(METADATA_FILE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(document), new StreamResult(out));
        } catch (Exception e) {
            throw new CoreException(new Status(IStatus.ERROR, "oracle.eclipse.tools.common", "cannot write " + file, e));
        }
        file.setContents(new ByteArrayInputStream(out.toByteArray()), true, true, null);
    }
}
