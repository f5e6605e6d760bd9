/*
 * Static helpers behind the generation action and dialog: reading the JCA file's inbound flag,
 * turning workspace resources into configuration refs, producing the WSDL and service definition,
 * and turning typed names into target files. Name handling hinges on getRefName, which strips an
 * extension only when that extension belongs to the expected resource type. Both getResource and
 * the dialog's validation rely on it.
 */
package com.bea.alsb.ui.resources.jca.service;

import com.bea.alsb.core.AlsbCore;
import com.bea.alsb.core.containers.IContainer;
import com.bea.alsb.core.resources.IResourceService;
import com.bea.alsb.core.resources.IResourceType;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.jca.wsdl.util.ConcreteWsdlInfo;
import com.bea.wli.sb.resources.wsdl.helpers.WsdlTypeHelper;
import com.bea.wli.sb.service.jca.JcaServiceFactory;
import com.bea.wli.sb.services.ServiceDefinition;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.xmlsoap.schemas.wsdl.DefinitionsDocument;

public class GenerateServiceUtils {

    public static boolean isProxy(IFile jcaFile) throws Exception {
        Object isInboundKey = AlsbCore.getResourceMetadataService().getKeyValue(jcaFile,
                "JCA_IS_INBOUND_KEY");

        // Only a stored Boolean.TRUE counts as inbound; a missing key or any other value makes the
        // caller generate a business service.
        return Boolean.TRUE.equals(isInboundKey);
    }

    public static class GeneratedData {
        public DefinitionsDocument _wsdl;

        public ServiceDefinition _service;
    }

    public static GeneratedData generate(IContainer container, IFile jcaFile, IFile wsdlFile,
            IResource parentLocation) throws Exception {
        // Generation runs through the resource service's run method for the given container, and
        // the action's result or exception is returned to the caller.
        return (GeneratedData) AlsbCore.getResourceService().run(new IResourceService.Action<GeneratedData>() {

            public GeneratedData run() throws Exception {
                Ref jcaRef = getRef(jcaFile);
                Ref wsdlRef = getRef(wsdlFile);

                // The concrete WSDL is generated from the JCA ref and the target location's ref,
                // then parsed into a document that the job can save.
                ConcreteWsdlInfo wsdlInfo = JcaServiceFactory.generateConcreteWsdl(jcaRef,
                        getRef(parentLocation));

                DefinitionsDocument wsdl = WsdlTypeHelper.parse(wsdlInfo.getWsdl());
                // The service definition is given the ref of the target WSDL file, which the job
                // writes only after this returns.
                ServiceDefinition sd = JcaServiceFactory.generateServiceDef(jcaRef, wsdlRef,
                        wsdlInfo);

                GeneratedData data = new GeneratedData();
                data._wsdl = wsdl;
                data._service = sd;

                return data;
            }

        }, container);
    }

    public static Ref getRef(IFile file) throws Exception {
        return AlsbCore.getResourceMetadataService().getRef(file);
    }

    public static Ref getRef(IResource resource) throws Exception {
        return AlsbCore.getResourceMetadataService().getRef(resource);
    }

    /**
     * Strips the last extension only if it maps to a resource type whose id equals expectedTypeId.
     * For example, if ext maps to WSDL, then a.ext checked against WSDL yields a, while checked
     * against ProxyService it stays a.ext. Names with no dot, or ending in a dot, come back
     * unchanged.
     */
    public static String getRefName(String name, String expectedTypeId) {
        int pos = name.lastIndexOf(".");
        if (pos == -1) {
            return name;
        }

        String ext = name.substring(pos + 1);
        if (ext.length() == 0) {
            return name;
        }

        IResourceType type = AlsbCore.getResourceTypeCatalog().getResourceTypeByExt(ext);
        if (type == null) {
            return name;
        }

        if (!type.getId().equals(expectedTypeId)) {
            return name;
        }

        return name.substring(0, pos);
    }

    public static boolean isValidName(String name) {
        return AlsbCore.getResourceMetadataService().isValidResourceName(name);
    }

    public static IFile getResource(IResource location, String name, String typeId) {
        // Equal lengths mean nothing was stripped, so the type's default extension is appended.
        // For example, Foo becomes Foo plus a dot and that extension, while a name already ending
        // in the type's extension is used as it is.
        if (getRefName(name, typeId).length() == name.length()) {
            name += '.'
                    + AlsbCore.getResourceTypeCatalog().getResourceType(typeId)
                            .getDefaultExtension();
        }

        // The cast requires location to be a project or folder, which the dialog's tree and the
        // JCA file's parent both supply; the name is resolved as a path relative to it.
        return ((org.eclipse.core.resources.IContainer) location).getFile(new Path(name));
    }
}
