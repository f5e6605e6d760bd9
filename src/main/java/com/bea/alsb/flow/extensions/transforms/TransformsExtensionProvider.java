/*
 * Registers the five transformation actions (assign, insert, delete, replace and Java callout),
 * each under its qualified name. They sit within the transform stage namespace, the same string
 * that TransformExtensionProvider.getNamespace returns.
 */
package com.bea.alsb.flow.extensions.transforms;

import com.bea.alsb.flow.FlowConstants;
import com.bea.alsb.flow.extensions.DelegateExtensionProvider;
import com.bea.alsb.flow.extensions.transforms.assign.AssignExtensionProvider;
import com.bea.alsb.flow.extensions.transforms.delete.DeleteExtensionProvider;
import com.bea.alsb.flow.extensions.transforms.insert.InsertExtensionProvider;
import com.bea.alsb.flow.extensions.transforms.java.JavaCalloutExtensionProvider;
import com.bea.alsb.flow.extensions.transforms.replace.ReplaceExtensionProvider;

public class TransformsExtensionProvider extends DelegateExtensionProvider {

    public TransformsExtensionProvider() {
        super("http://www.bea.com/wli/sb/stages/transform/config");        
    }

    /**
     * Each call maps one element name to a newly created provider instance.
     */
    protected void addExtensions() {
        addExtension(FlowConstants.NAME_EXT_ASSIGN,   new AssignExtensionProvider()); 
        addExtension(FlowConstants.NAME_EXT_INSERT,   new InsertExtensionProvider());  
        addExtension(FlowConstants.NAME_EXT_DELETE,   new DeleteExtensionProvider());  
        addExtension(FlowConstants.NAME_EXT_REPLACE,  new ReplaceExtensionProvider());
        addExtension(FlowConstants.NAME_EXT_JAVA,     new JavaCalloutExtensionProvider());
    }
}
