/*
 * Base for BPEL activities, providing name and display-name properties, link targets and sources,
 * and documentation. Targets and sources are each kept under one Targets or Sources child, and
 * documentation under a documentation child. Each container is created on first use and inserted
 * with no preceding sibling. Listeners are told when a JoinCondition is inserted or removed as a
 * direct child of this activity.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.flow.ISource;
import com.bea.alsb.process.bpel.core.design.activities.flow.ITarget;
import com.bea.alsb.process.bpel.core.design.common.IDocumentationNode;
import com.bea.alsb.process.bpel.core.design.common.IHasDocument;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.JoinCondition;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.Source;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.Sources;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.Target;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.Targets;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultActivity extends BPELDefaultProcessModelObject
  implements IActivity, IHasDocument

{
  /**
   * Listeners are called in registration order; a listener added twice receives each event twice.
   */
  private List <IActivityListener> activityListeners = new ArrayList <IActivityListener>();

  public DefaultActivity( IProcessModel processModel, ISourceNode sourceNode )
  {
    super( processModel, sourceNode );
  }

  public String getName()
  {
    return getStringProperty( PropertyCode.PC_NAME );
  }

  public void setName( String name )
  {
    setPropertyFromDesignModel( PropertyCode.PC_NAME, name );
  }

  public String getDisplayName()
  {
    return getStringProperty( PropertyCode.PC_DISPLAY_NAME );
  }

  public void setDisplayName( String displayName )
  {
    setPropertyFromDesignModel( PropertyCode.PC_DISPLAY_NAME, displayName );
  }

  public JoinCondition getJoinCondition(boolean create)
  {
    // With create false, this returns null when there is no Targets child. When the Targets is
    // missing and create is true, a new Targets is built with true as its flag, and its join
    // condition is then looked up without creating another.
    Targets targets = getFirstChild( Targets.class );
    if( targets == null && create ) {
      targets = new Targets( processModel, true);
      targets.initializeDefault();
      this.insertProcessModelObject( null, targets );
      return targets.getJoinCondition(false);
    }
    if( targets != null ) {
      return targets.getJoinCondition(create);
    }
    return null;
  }

  /**
   * When there is no Targets child, the immutable empty list is returned, so callers must not add
   * to it.
   */
  public List<Target> getTargets()
  {
    Targets targets = getFirstChild( Targets.class );
    if( targets != null ) {
      return targets.getChildren( Target.class );
    } else {
      return Collections.emptyList();
    }
  }

  public List <Source> getSources()
  {
    Sources sources  =  getFirstChild(Sources.class);
    if( sources != null ) {
      return sources.getChildren(Source.class);
    } else {
      return Collections.emptyList();
    }
  }

  public ITarget addTarget(String linkName)
  {
    Targets targets = getFirstChild( Targets.class );
    if( targets == null ) {
      targets = new Targets( processModel, false );
      targets.initializeDefault();
      // The target is added to the new container before the container is attached to this
      // activity.
      Target target = targets.addTarget(linkName);
      this.insertProcessModelObject( null, targets );
      return target;
    } else {
      return targets.addTarget(linkName);
    }
  }

  public ISource addSource(String linkName)
  {
    Sources sources = getFirstChild( Sources.class );
    if( sources == null ) {
      sources = new Sources( processModel );
      sources.initializeDefault();
      Source source = sources.addSource(linkName);
      this.insertProcessModelObject( null, sources );
      return source;
    } else {
      return sources.addSource(linkName);
    }

  }

  @Override
  public void changeVariableName(IVariable var, String type, String newName) {
  }

  @Override
  protected void fireChildInserted(IProcessModelObject target, IProcessModelObject child) {
    super.fireChildInserted(target, child);
    // Only a JoinCondition inserted directly under this activity triggers joinConditionAdded.
    if(child instanceof JoinCondition) {
      fireJoinConditionAdded((JoinCondition)child);
    }
  }
  
  @Override
  protected void fireChildRemoved(IProcessModelObject child) {
    super.fireChildRemoved(child);
    if(child instanceof JoinCondition) {
      fireJoinConditionRemoved((JoinCondition)child);
    }
  }
 

  private void fireJoinConditionAdded(JoinCondition joinCondition) {
    for(IActivityListener listener : activityListeners) {
      listener.joinConditionAdded(joinCondition);
    }
  }
  
  private void fireJoinConditionRemoved(JoinCondition joinCondition) {
    for(IActivityListener listener : activityListeners) {
      listener.joinConditionRemoved(joinCondition);
    }
  }

  public void addActivityListener( IActivityListener listener )
  {
    activityListeners.add( listener );
  }

  public void removeActivityListener( IActivityListener listener)
  {
    activityListeners.remove( listener );
  }

  public String getDescription() {
    // Returns null when no documentation child exists.
    IDocumentationNode documentation = getFirstChild(IDocumentationNode.class);
    if(documentation != null) {
      return documentation.getDocument();
    }
    return null;
  }

  public void setDescription(String description) {
    IDocumentationNode documentation = getFirstChild(IDocumentationNode.class);
    if(documentation == null) {
      // The documentation node is created only when a description is first set; if creation yields
      // null, the description is dropped.
      documentation = (IDocumentationNode) ( ( ProcessModel ) processModel ).
        createProcessModelObject( NodeCode.NC_DOCUMENT_CODE, false );
      insertProcessModelObject( null, documentation );
    }
    if(documentation != null) {
      documentation.setDocument(description);
    }
  }
}
