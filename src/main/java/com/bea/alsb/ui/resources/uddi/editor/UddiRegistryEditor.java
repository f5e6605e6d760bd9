/*
 * Edits a UDDI registry resource: setInput parses the workspace file into a UDDIRegistryEntry held
 * in registry, addAlsbPages hands that same entry to one configuration page, and save serialises
 * it back over the file. Because the page edits the shared entry in place, saving needs no copy
 * back from the page.
 */
package com.bea.alsb.ui.resources.uddi.editor;

import com.bea.alsb.ui.common.CommonPlugin;
import com.bea.alsb.ui.resources.common.AlsbEditor;
import com.bea.wli.sb.uddi.UDDIRegistryEntry;
import com.bea.wli.sb.util.IOUtils;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.xmlbeans.XmlOptions;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PartInitException;

public class UddiRegistryEditor extends AlsbEditor {
    private UDDIRegistryEntry registry;

    public UddiRegistryEditor() {
    }

    @Override
    protected void setInput(IEditorInput input) {
        super.setInput(input);
        try {
            byte[] content = IOUtils.getBytes(file.getContents(), true);
            UDDIRegistryEntry entry = (UDDIRegistryEntry) XBeanUtils.parse(new ByteArrayInputStream(content), UDDIRegistryEntry.type, null);
            // The first load keeps the parsed entry; later loads copy the new content into the
            // existing entry, so the page that already holds that reference sees the reload.
            if (registry == null) {
                registry = entry;
            } else {
                registry.set(entry);
            }
        } catch (Exception e) {
            CommonPlugin.logError("com.bea.alsb.ui", "Unable to load resource : " + file.getName(), e);
            e.printStackTrace();
        }
    }

    public String getContributorId() {
        return this.getClass().getName();
    }

    protected int addAlsbPages() {
        try {
            addPage(new UddiRegistryEditorPage(this, registry));
        } catch (PartInitException e) {
            CommonPlugin.logError("com.bea.alsb.ui", "Unable to create editor for " + file.getName(), e);
            e.printStackTrace();
        }
        // Returns -1 whether or not the page was added.
        int pageIndex = -1;
        return pageIndex;
    }

    protected void save() throws Exception {
        XmlOptions options = new XmlOptions();
        options.setSavePrettyPrint();
        options.setSaveAggressiveNamespaces();
        InputStream is;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        registry.save(baos, options);
        is = new ByteArrayInputStream(baos.toByteArray());
        // KEEP_HISTORY asks the workspace to keep the old contents in local history.
        file.setContents(is, IResource.KEEP_HISTORY, new NullProgressMonitor());
    }
}
