/*
 * Answers lookups over a project's WSDL files, which the base type system indexes by target
 * namespace. Queries go through LazyDefinitions handles that parse their file only when its
 * contents are first read, via makeDefinitions. makeDefinitions keeps each parsed WSDLDefinitions
 * in the fileToDef cache until invalidateCache drops it. The find methods for messages, port
 * types, bindings, partner link types and properties return the first match among the namespace's
 * files, while findFaults and the findPropertiesFor methods collect every match. Schema elements
 * and types are looked up in the project's "xsd" type system instead, and most lookups are
 * synchronized on the instance.
 */
package com.bea.alsb.bpel.typesystem.core.internal.wsdl;

import com.bea.alsb.bpel.typesystem.core.bpel.IBPELProperty;
import com.bea.alsb.bpel.typesystem.core.bpel.IBPELPropertyAlias;
import com.bea.alsb.bpel.typesystem.core.bpel.IPartnerLinkType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLBinding;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLDefinitions;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLFault;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLMessage;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLOperation;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLPortType;
import com.bea.alsb.bpel.typesystem.core.wsdl.IWSDLTypeSystem;
import com.bea.wli.ide.typesystem.core.TypeSystemCore;
import com.bea.wli.ide.typesystem.core.internal.BaseTypeSystem;
import com.bea.wli.ide.typesystem.core.internal.ITypeFile;
import com.bea.wli.ide.typesystem.core.xsd.IXSDElement;
import com.bea.wli.ide.typesystem.core.xsd.IXSDType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.xmlsoap.schemas.wsdl.DefinitionsDocument;

public class WSDLTypeSystem extends BaseTypeSystem<WSDLFile> implements IWSDLTypeSystem {
    
    /**
     * Matched case-insensitively against the file extension, so both "wsdl" and "WSDL" files
     * qualify.
     */
    private static final String[] fileExtensions = {"wsdl"};
    /**
     * Parsed definitions per file; shared by every LazyDefinitions handle for that file and
     * emptied per file by invalidateCache.
     */
    private Map<IFile, WSDLDefinitions> fileToDef = new HashMap<IFile, WSDLDefinitions>();
    private String flavor;
    
    public WSDLTypeSystem(IProject project, String flavor) {
        super(project);
        this.flavor = flavor;
        initialize();
    }

    public IXSDElement findElement(QName qname) {
        // Global element lookup in the project's "xsd" type system; findType below does the same
        // for global types.
        return TypeSystemCore.getXSDTypeSystem(getProject(), "xsd").findGlobalElement(qname, null);
    }
    
    public IXSDType findType(QName qname) {
        return TypeSystemCore.getXSDTypeSystem(getProject(), "xsd").findGlobalType(qname, null);
    }

    @Override
    public synchronized Collection<? extends IWSDLDefinitions> getDefinitions(String namespace) {
        // Each call builds fresh handles, one per file in the namespace; no file is parsed here,
        // only when a handle's contents are first read.
        Collection<WSDLFile> typeFiles = getTypeFiles(namespace);
        Collection<LazyDefinitions> definitions = new ArrayList<LazyDefinitions>();
        
        for (ITypeFile tf : typeFiles)
            definitions.add(new LazyDefinitions(tf.getFile(), namespace));
        
        return definitions;
    }
    
    @Override
    public synchronized IWSDLDefinitions getDefinitions(IFile file) {
        if (getTypeFile(file) == null)
            return null;
        
        // A file with several target namespaces is exposed under just the first one its set's
        // iterator yields; an empty set gives null.
        Set<String> namespaces = getTypeFile(file).getTargetNamespaces();

        if (namespaces.size() > 0)
            return new LazyDefinitions(file, namespaces.iterator().next());
        
        return null;
    }
    
    @Override
    public synchronized WSDLMessage findMessage(QName name, IFile file) {
        // Searches the files of the name's namespace in the order getDefinitions returns them and
        // stops at the first definitions holding that local name, so files are parsed only up to
        // that hit. findPortType, findWSDLBinding, findPartnerLinkType and findProperty follow the
        // same pattern.
        for (IWSDLDefinitions dev : getDefinitions(name.getNamespaceURI())) {
            WSDLMessage m = (WSDLMessage) dev.getMessage(name.getLocalPart());

            if (m != null) {
                return m;
            }
        }
        
        return null;
    }

    @Override
    public synchronized WSDLPortType findPortType(QName name, IFile file) {
        for (IWSDLDefinitions dev : getDefinitions(name.getNamespaceURI())) {
            WSDLPortType t = (WSDLPortType) dev.getPortType(name.getLocalPart());

            if (t != null) {
                return t;
            }
        }

        return null;
    }

    @Override
    public synchronized WSDLBinding findWSDLBinding(QName name, IFile file) {
        for (IWSDLDefinitions dev : getDefinitions(name.getNamespaceURI())) {
            WSDLBinding b = (WSDLBinding) dev.getBinding(name.getLocalPart());

            if (b != null) {
                return b;
            }
        }

        return null;
    }

    @Override
    public synchronized Collection<? extends IWSDLFault> findFaults(String namespaceURI, String faultName) {
        Collection<IWSDLFault> faults = new ArrayList<IWSDLFault>();

        for (IWSDLDefinitions dev : getDefinitions(namespaceURI)) {
            for (IWSDLPortType pt : dev.getPortTypes()) {
                for (IWSDLOperation op : pt.getOperations()) {
                    for (IWSDLFault f : op.getFaults())
                        if (f.getName().equals(faultName)) {
                            faults.add(f);
                        }
                }
            }
        }

        return faults;
    }

    @Override
    public synchronized IPartnerLinkType findPartnerLinkType(QName name) {
        for (IWSDLDefinitions dev : getDefinitions(name.getNamespaceURI())) {
            IPartnerLinkType t = dev.getPartnerLinkType(name.getLocalPart());

            if (t != null) {
                return t;
            }
        }

        return null;
    }
    
    @Override
    public synchronized IBPELProperty findProperty(QName name) {
        for (IWSDLDefinitions dev : getDefinitions(name.getNamespaceURI())) {
            IBPELProperty p = dev.getProperty(name.getLocalPart());

            if (p != null) {
                return p;
            }
        }

        return null;
    }

    /**
     * Parses only files whose WSDLFile reports property aliases, and keeps an alias's property
     * when the alias's element QName equals the argument and its property is resolved. Two aliases
     * naming the same property add it twice, since the result is a list.
     */
    public synchronized Collection<? extends IBPELProperty> findPropertiesForElement(QName element) {
        Collection<IBPELProperty> result = new ArrayList<IBPELProperty>();
        
        for (WSDLFile f : getTypeFiles()) {
            if (f.hasPropertyAliases()) {
                for (IBPELPropertyAlias pa : getDefinitions(f.getFile()).getPropertyAliases()) {
                    if (pa.getElement() != null && element.equals(pa.getElement().getQName()) && pa.getProperty() != null) {
                        result.add(pa.getProperty());
                    }
                }
            }
        }
        
        return result;
    }
    
    /**
     * Same scan as findPropertiesForElement, matching the alias's schema type QName instead.
     */
    public synchronized Collection<? extends IBPELProperty> findPropertiesForType(QName type) {
        Collection<IBPELProperty> result = new ArrayList<IBPELProperty>();
        
        for (WSDLFile f : getTypeFiles()) {
            if (f.hasPropertyAliases()) {
                for (IBPELPropertyAlias pa : getDefinitions(f.getFile()).getPropertyAliases()) {
                    if (pa.getType() != null && type.equals(pa.getType().getQName()) && pa.getProperty() != null) {
                        result.add(pa.getProperty());
                    }
                }
            }
        }
        
        return result;
    }
    
    /**
     * Same scan again, matching the alias's message QName.
     */
    public synchronized Collection<? extends IBPELProperty> findPropertiesForMessage(QName message) {
        Collection<IBPELProperty> result = new ArrayList<IBPELProperty>();
        
        for (WSDLFile f : getTypeFiles()) {
            if (f.hasPropertyAliases()) {
                for (IBPELPropertyAlias pa : getDefinitions(f.getFile()).getPropertyAliases()) {
                    if (pa.getMessage() != null && message.equals(pa.getMessage().getQName()) && pa.getProperty() != null) {
                        result.add(pa.getProperty());
                    }
                }
            }
        }
        
        return result;
    }
    
    @Override
    public String getFlavor() {
        return flavor;
    }

    @Override
    protected WSDLFile createTypeFile(IFile file) {
        return new WSDLFile(file);
    }

    protected void invalidateCache(Set<? extends IFile> files) {
        // Removing from keySet removes the map entries, so the next makeDefinitions for those
        // files parses again; handles that already hold a parsed object keep using it.
        fileToDef.keySet().removeAll(files);
    }

    protected boolean isCacheEmpty() {
        return fileToDef.isEmpty();
    }

    protected boolean isSupportedFileType(IFile file) {
        // Rejects files without an extension, and derived resources, before the extension check.
        String ext = file.getFileExtension();
        
        if (ext == null)
            return false;
        
        if (file.isDerived()) {
            return false;
        }
        
        for (int i = 0; i < fileExtensions.length; i++) {
            if (fileExtensions[i].equalsIgnoreCase(ext)) {
                return true;
            }
        }
        
        return false;
    }

    private WSDLDefinitions makeDefinitions(IFile file) {
        // A cached parse is returned as is, so repeated handles for one file share one object.
        if (fileToDef.containsKey(file)) 
            return fileToDef.get(file);
        
        try {
            InputStream is = file.getContents();
            
            // The parse runs with this class's loader as the thread context loader. The finally
            // restores the previous loader and closes the stream, even when parsing throws.
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
            
            try {
                DefinitionsDocument doc = DefinitionsDocument.Factory.parse(is); 
                WSDLDefinitions def = new WSDLDefinitions(file, this, doc.getDefinitions());
                // Cached before resolveReferences, so a nested makeDefinitions for this file
                // during resolution gets this object and does not parse again.
                fileToDef.put(file, def);
                def.resolveReferences(def);
                
                return def;
            } 
            finally {
                Thread.currentThread().setContextClassLoader(cl);
                is.close();
            }
        }
        catch (Exception e) {
            // Failures are logged and runtime exceptions are rethrown. Checked ones, such as a
            // parse error, give null, and since nothing was cached the next call retries.
            TypeSystemCore.logError(e);
            
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            
            return null;
        }
    }
    
    /**
     * Handle for one file under one namespace: getFile and getTargetNamespace answer without
     * parsing, and every other method goes through getDefs.
     */
    private class LazyDefinitions implements IWSDLDefinitions {
        private IFile file;
        private String namespace;
        private WSDLDefinitions definitions;
        
        public LazyDefinitions(IFile file, String namespace) {
            this.file = file;
            this.namespace = namespace;
        }
        
        @Override
        public String getTargetNamespace() {
            return namespace;
        }

        @Override
        public IFile getFile() {
            return file;
        }

        @Override
        public Collection<? extends IWSDLMessage> getMessages() {
            return getDefs().getMessages();
        }

        @Override
        public IWSDLMessage getMessage(String name) {
            return getDefs().getMessage(name);
        }

        @Override
        public Collection<? extends IWSDLPortType> getPortTypes() {
            return getDefs().getPortTypes();
        }

        @Override
        public IWSDLPortType getPortType(String name) {
            return getDefs().getPortType(name);
        }

        @Override
        public Collection<? extends IPartnerLinkType> getPartnerLinkTypes() {
            return getDefs().getPartnerLinkTypes();
        }

        @Override
        public IPartnerLinkType getPartnerLinkType(String name) {
            return getDefs().getPartnerLinkType(name);
        }
        
        @Override
        public Collection<? extends IBPELProperty> getProperties() {
            return getDefs().getProperties();
        }
        
        @Override
        public IBPELProperty getProperty(String name) {
            return getDefs().getProperty(name);
        }
        
        @Override
        public Collection<? extends IBPELPropertyAlias> getPropertyAliases() {
            return getDefs().getPropertyAliases();
        }

        // Parses the file on first use; the result is cached per file.
        private WSDLDefinitions getDefs() {
            if (definitions == null) {
                // The field stays null after a failed parse, so each later call retries
                // makeDefinitions.
                definitions = makeDefinitions(file);
            }
            
            // Until a parse succeeds, empty definitions are answered.
            if (definitions == null) {
                // A new empty definitions object is built on each such call and never cached, so
                // lookups on it find nothing and do not fail.
                return new WSDLDefinitions(file, WSDLTypeSystem.this, DefinitionsDocument.Factory.newInstance().addNewDefinitions());
            }
            
            return definitions;
        }

        @Override
        public IWSDLBinding getBinding(String name) {
            return getDefs().getBinding(name);
        }

        @Override
        public Collection<? extends IWSDLBinding> getBindings() {
            return getDefs().getBindings();
        }

        @Override
        public IWSDLMessage findMessage(QName name) {
            return getDefs().findMessage(name);
        }

        @Override
        public IWSDLPortType findPortType(QName name) {
            return getDefs().findPortType(name);
        }

        @Override
        public IWSDLBinding findWSDLBinding(QName name) {
            return getDefs().findWSDLBinding(name);
        }
    }
}
