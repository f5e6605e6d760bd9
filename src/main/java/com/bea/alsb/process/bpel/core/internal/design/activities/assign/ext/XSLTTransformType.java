/*
 * Models an XSLT transform as a process-model object whose data lives in child objects: any number
 * of IParam children, one resource child holding a reference string, and one Input child holding
 * text. The resource and input setters look up the first child of the matching class. They create
 * and attach a new child, built with no source node, only when none exists yet, so repeated calls
 * update that one child. Getters return null while the child is absent.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IParam;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IResource;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IXSLTTransformType;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.util.SourceNodeUtils;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.Collection;

public class XSLTTransformType extends BPELDefaultProcessModelObject
        implements IXSLTTransformType {
    public XSLTTransformType(IProcessModel processModel, ISourceNode sNode) {
        super(processModel, sNode);
    }

    public Collection<IParam> getParams() {
        return getChildren(IParam.class);
    }

    public String getResource() {
        // Reads through the IResource interface, while setResource looks up the concrete Resource
        // class; returns null if no such child is present.
        IResource resource = getFirstChild(IResource.class);
        return resource != null ? resource.getReference() : null;
    }

    public void setResource(String resource) {
        Resource msgRes = getFirstChild(Resource.class);
        if (msgRes == null) {
            // The new child gets a null source node and is attached to this object before its
            // reference is set.
            msgRes = new Resource(processModel, null);
            addProcessModelObject(msgRes);
        }
        msgRes.setReference(resource);
    }

    public void addParam(IParam fault) {
        addProcessModelObject(fault);
    }

    public String getInput() {
        Input input = getFirstChild(Input.class);
        return input != null ? input.getInput() : null;
    }

    public void setInput(String input) {
        Input resInput = getFirstChild(Input.class);
        if (resInput == null) {
            resInput = new Input(processModel, null);
            addProcessModelObject(resInput);
        }
        resInput.setInput(input);

    }

    public static class Input extends BPELDefaultProcessModelObject {
        public Input(IProcessModel processModel, ISourceNode sNode) {
            super(processModel, sNode);
        }

        public String getInput() {
            // The input is kept as the plain text content of this element's own source node.
            return SourceNodeUtils.getTextContent(localSourceNode);
        }

        public void setInput(String str) {
            SourceNodeUtils.setTextContent((ProcessModel) getProcessModel(),
                    localSourceNode, str);
        }
    }
}
