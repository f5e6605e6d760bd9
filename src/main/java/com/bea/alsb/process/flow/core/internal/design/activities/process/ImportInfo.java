/*
 * Models a process's import list as a node in the process model tree whose children are schema
 * imports and WSDL imports, each identified by a ref string. The getters filter this node's
 * children by interface type. The adders build a new import with no source node, set its ref and
 * attach it as a child. The removers match existing children by ref value, not by object identity.
 */
package com.bea.alsb.process.flow.core.internal.design.activities.process;

import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;
import com.bea.alsb.process.flow.core.design.activities.process.IImportInfo;
import com.bea.alsb.process.flow.core.design.activities.process.ISchemaImport;
import com.bea.alsb.process.flow.core.design.activities.process.IWSDLImport;

import java.util.Collection;

public class ImportInfo extends BPELDefaultProcessModelObject implements IImportInfo {

    public ImportInfo(IProcessModel processModel, ISourceNode sourceNode) {
        super(processModel, sourceNode);
    }

    public Collection<? extends ISchemaImport> getSchemaImports() {
        return getChildren(ISchemaImport.class);
    }
    
    public Collection<? extends IWSDLImport> getWSDLImports() {
        return getChildren(IWSDLImport.class);
    }
    
    public void addSchemaImport(String ref) {
        // create new schema import node
        SchemaImport schemaImport = new SchemaImport(processModel, null);
        schemaImport.setRef(ref);
        
        // add
        addProcessModelObject(schemaImport);
    }
    
    public void addWSDLImport(String ref) {
        // create new WSDL import node
        WSDLImport wsdlImport = new WSDLImport(processModel, null);
        wsdlImport.setRef(ref);
        
        // add
        addProcessModelObject(wsdlImport);
    }
    
    /**
     * Every child schema import whose ref equals the argument's ref is detached, not just the
     * argument object itself. Children with a null ref are never matched. A null argument ref
     * matches nothing, because equals is called on the child's ref.
     */
    public void removeSchemaImport(ISchemaImport schemaImport) {
        if (schemaImport == null) {
            return;
        }
        
        for (ISchemaImport schemaImportToCheck : getChildren(ISchemaImport.class)) {
            if (schemaImportToCheck == null) {
                continue;
            }
            
            if (schemaImportToCheck.getRef() == null) {
                continue;
            }
            
            if (schemaImportToCheck.getRef().equals(schemaImport.getRef())) {
                ((BPELDefaultProcessModelObject)schemaImportToCheck).removeFromParent();
            }
        }
    }

    /**
     * Follows the same ref-matching rule as removeSchemaImport, applied to the WSDL import
     * children.
     */
    public void removeWSDLImport(IWSDLImport wsdlImport) {
        if (wsdlImport == null) {
            return;
        }
        
        for (IWSDLImport wsdlImportToCheck : getChildren(IWSDLImport.class)) {
            if (wsdlImportToCheck == null) {
                continue;
            }
            
            if (wsdlImportToCheck.getRef() == null) {
                continue;
            }
            
            if (wsdlImportToCheck.getRef().equals(wsdlImport.getRef())) {
                ((BPELDefaultProcessModelObject)wsdlImportToCheck).removeFromParent();
            }
        }
    }
}
