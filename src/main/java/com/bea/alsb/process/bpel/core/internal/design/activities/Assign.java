/*
 * Models an assign activity as an ordered set of child nodes, which are copy operations and
 * extension assign operations, held under the activity. The create methods build detached nodes
 * through the owning ProcessModel by node code, and the add and insert methods attach them as
 * children. Creation and attachment are separate steps except in addCopy(), which does both. A
 * variable rename is pushed down to each child that is a CopyNode or an ExtensionAssignOperation.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IAssign;
import com.bea.alsb.process.bpel.core.design.activities.assign.IAssignChild;
import com.bea.alsb.process.bpel.core.design.activities.assign.ICopy;
import com.bea.alsb.process.bpel.core.design.activities.assign.IFrom;
import com.bea.alsb.process.bpel.core.design.activities.assign.ITo;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IAssignAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IDeleteAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IExtensionAssignOperation;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IInsertAction;
import com.bea.alsb.process.bpel.core.design.activities.assign.ext.IReplaceAction;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.CopyNode;
import com.bea.alsb.process.bpel.core.internal.design.activities.assign.ext.ExtensionAssignOperation;
import com.bea.alsb.process.bpel.core.internal.design.util.FlowUtils;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.internal.design.DefaultProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Assign extends DefaultActivity implements IAssign
{

  public Assign( IProcessModel model, ISourceNode sourceNode )
  {
    super( model, sourceNode );
  }

  /**
   * Returns only the children typed as ICopy; getAssignChildren also returns the other
   * IAssignChild kinds, such as extension operations.
   */
  public List<? extends ICopy> getCopyNodes()
  {
    return getChildren( ICopy.class );
  }

  @Override
  public boolean isCollapsed() {
    // A missing (null) custom property counts as expanded, so a node that never had the flag set
    // reports false.
    Boolean val = (Boolean) getCustomProperty(PropertyCode.PC_COLLAPSED_CODE);
    if(val != null && val) {
      return true;
    }
    return false;
  }

  @Override
  public void setCollapsed(boolean collapsed) {
    // Writes are delegated to FlowUtils rather than stored as a custom property in this class.
    FlowUtils.setCollapsed(this, collapsed);
  }

  public List<? extends IAssignChild> getAssignChildren() {
    // A new list is built on each call by filtering getChildren() in order, so the result is never
    // null: it is empty when there are no children, and changing it does not change the model.
    List<IAssignChild> childList = new ArrayList<IAssignChild>();
    List<DefaultProcessModelObject> list = getChildren();
    if(list != null) {
      for(DefaultProcessModelObject obj : list) {
        if(obj instanceof IAssignChild) {
          childList.add((IAssignChild) obj);
        }
      }
    }
    return childList;
  }

  public ICopy createCopy()
  {
    // The copy node is only created; it becomes part of this activity once it is passed to
    // addCopy(ICopy).
    return ( ICopy ) ( ( ProcessModel ) processModel ).createProcessModelObject( NodeCode.NC_COPY_CODE, true );
  }

  public ICopy addCopy()
  {
    // Builds a complete copy with freshly created from and to parts, wires both into the copy
    // before it is attached, and returns the attached node.
    ICopy copyNode = ( ICopy ) ( ( ProcessModel ) processModel )
      .createProcessModelObject( NodeCode.NC_COPY_CODE, true );
    IFrom fromNode =  ( IFrom ) ( ( ProcessModel ) processModel )
        .createProcessModelObject( NodeCode.NC_COPY_FROM_CODE, true );
    ITo toNode =  ( ITo ) ( ( ProcessModel ) processModel )
        .createProcessModelObject( NodeCode.NC_COPY_TO_CODE, true );
    copyNode.setFrom( fromNode );
    copyNode.setTo( toNode );
    addCopy( copyNode );
    return copyNode;
  }

  public void addCopy( ICopy copy )
  {
    addProcessModelObject( copy );
  }

  public IInsertAction createInsertAction() {
    // Like createCopy, each create*Action factory returns a detached object that the caller must
    // attach itself.
    return ( IInsertAction ) ( ( ProcessModel ) processModel )
        .createProcessModelObject( NodeCode.NC_ASSIGN_EXT_INSERT_ACTION_CODE, true);
  }

  public IReplaceAction createReplaceAction() {
    return ( IReplaceAction ) ( ( ProcessModel ) processModel )
        .createProcessModelObject( NodeCode.NC_ASSIGN_EXT_REPLACE_ACTION_CODE, true);
  }

  public IDeleteAction createDeleteAction() {
    return ( IDeleteAction ) ( ( ProcessModel ) processModel )
        .createProcessModelObject( NodeCode.NC_ASSIGN_EXT_DELETE_ACTION_CODE, true);
  }

  public IAssignAction createAssignAction() {
    return ( IAssignAction ) ( ( ProcessModel ) processModel )
        .createProcessModelObject( NodeCode.NC_ASSIGN_EXT_ASSIGN_ACTION_CODE, true);
  }

  public IExtensionAssignOperation createExtensionAssignOperation() {
    // The operation is detached until it is passed to addExtensionAssignOperation.
    return ( IExtensionAssignOperation ) ( ( ProcessModel ) processModel ).createProcessModelObject(
        NodeCode.NC_EXTENSION_ASSIGN_OPERATION_CODE, true);
  }

  public void addExtensionAssignOperation( IExtensionAssignOperation copy ) {
    addProcessModelObject( copy );
  }


  public void insertAssignChild(IAssignChild previous, IAssignChild inserted) {
    // Places inserted after previous among this activity's children through the inherited insert.
    insertProcessModelObject(previous, inserted);
  }

  @Override
  public void changeVariableName(IVariable var, String type, String newName) {
    // Children of any other kind are skipped, because only these two concrete classes are asked to
    // rewrite variable references.
    Collection<? extends IAssignChild> children = getAssignChildren();
    if(children != null) {
      for(IAssignChild child : children) {
        if(child instanceof CopyNode) {
          ((CopyNode) child).changeVariableName(var, type, newName);
        } else if(child instanceof ExtensionAssignOperation) {
          ((ExtensionAssignOperation) child).changeVariableName(var, type, newName);
        }
      }
    }
  }
}
