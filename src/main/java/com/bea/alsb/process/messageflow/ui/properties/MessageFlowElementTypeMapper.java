package com.bea.alsb.process.messageflow.ui.properties;

import com.bea.alsb.process.common.core.internal.graph.core.GroupGraphNode;

import org.eclipse.gef.EditPart;
import org.eclipse.ui.views.properties.tabbed.ITypeMapper;

/**
 * Maps the selected EditPart to the corresponding model type for the
 * tabbed properties.
 */
public class MessageFlowElementTypeMapper implements ITypeMapper {

    /**
     * Returns the model class of an EditPart, or the parent's class for a
     * group indicator node; otherwise the class of the input itself.
     * 
     * @see org.eclipse.ui.views.properties.tabbed.ITypeMapper#mapType(java.lang.Object)
     */
    public Class mapType(Object input) {
        // Inputs that are not EditParts keep their own class.
        Class type = input.getClass();
        Object containedObject = null;

        if (input instanceof EditPart) {

            EditPart ep = (EditPart) input;
            containedObject = ep.getModel();
            type = containedObject.getClass();
        }

        // An indicator node maps to its parent's class, so it gets the same property tabs as its
        // parent. containedObject stays null for non-EditParts, so this test fails for them.
        if (containedObject instanceof GroupGraphNode.IndicatorNode) {
            type = ((Object) ((GroupGraphNode.IndicatorNode) containedObject).getParent())
                    .getClass();
        }

        return type;
    }

}
