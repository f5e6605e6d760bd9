/*
 * Describes an XQuery transform as a Resource child, which holds the reference, plus any number of
 * IParam children. setResource creates the Resource child on first use, and addParam appends
 * params in call order.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext;

import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IParam;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IResource;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IXQueryTransformType;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.Collection;

public class XQueryTransformType
    extends BPELDefaultProcessModelObject
    implements IXQueryTransformType
{
    public XQueryTransformType(IProcessModel processModel, ISourceNode localSourceNode) {
        super(processModel, localSourceNode);
    }

    /*
        XQueryTransformType
     */

    public Collection<IParam> getParams() {
        // Returns whatever getChildren yields for IParam. The remove-all loops in XQueryExpression
        // treat null from getChildren as meaning there are no params left.
        return getChildren(IParam.class);
    }

    public String getResource() {
        // Reads through the IResource interface and returns null when there is no resource child.
        // setResource looks up the concrete Resource class.
        IResource res = getFirstChild(IResource.class);
        if (res != null) {
            return res.getReference();
        } else {
            return null;
        }
    }

    public void setResource(String s) {
        Resource res = getFirstChild(Resource.class);
        // The Resource child is created and attached only on the first call. Later calls overwrite
        // its reference.
        if (res == null) {
            res = new Resource(processModel, null);
            addProcessModelObject(res);
        }
        res.setReference(s);
    }

    public void addParam(IParam param) {
        addProcessModelObject(param);
    }
}
