/*
 * Makes a collapsible single-activity parent act as an activity itself, with name, display name,
 * description and flow links. Sources and targets live in Sources and Targets child containers
 * created on demand: getJoinCondition, addTarget and addSource build and initialize the container,
 * then insert it as a child, while the list getters return an empty list when it is absent.
 * Activity listeners are only stored here; nothing in this class notifies them.
 */
package com.bea.alsb.process.bpel.core.internal.design.common;

import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.flow.ISource;
import com.bea.alsb.process.bpel.core.design.activities.flow.ITarget;
import com.bea.alsb.process.bpel.core.design.common.IDocumentationNode;
import com.bea.alsb.process.bpel.core.design.common.IHasDocument;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.JoinCondition;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.Source;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.Sources;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.Target;
import com.bea.alsb.process.bpel.core.internal.design.activities.flow.Targets;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CollapsableActivityParentActivity 
	extends CollapsableActivityParent 
	implements IActivity, IHasDocument
{

	/**
	 * A plain list, so a listener added twice is stored twice and each remove drops one
	 * occurrence.
	 */
	private List<IActivityListener> activityListeners = new ArrayList<IActivityListener>();

	public CollapsableActivityParentActivity(IProcessModel processModel, ISourceNode node)
	{
		super(processModel, node);
	}

	public String getName()
	{
		return this.getStringProperty(PropertyCode.PC_NAME);
	}

	public void setName(String theName)
	{
		setPropertyFromDesignModel(PropertyCode.PC_NAME, theName);
	}

	public String getDisplayName()
	{
		return this.getStringProperty(PropertyCode.PC_DISPLAY_NAME);
	}

	public void setDisplayName(String theName)
	{
        setPropertyFromDesignModel(PropertyCode.PC_DISPLAY_NAME, theName);
	}

	public List<Source> getSources() 
	{
		// Links are read from the first Sources child; a missing container yields an empty
		// immutable list rather than null.
		Sources source = getFirstChild(Sources.class);
		if (source != null)
		{
			return source.getChildren(Source.class);
		}
		return Collections.emptyList();
	}

	public List<Target> getTargets() 
	{
		// Same scheme as getSources, using the first Targets child.
		Targets target = getFirstChild(Targets.class);
		if (target != null)
		{
			return target.getChildren(Target.class);
		}
		return Collections.emptyList();
	}
    /**
     * {@inheritDoc}
     * @see com.bea.alsb.process.bpel.core.design.activities.IActivity#getJoinCondition(boolean)
     */
	public JoinCondition getJoinCondition(boolean create)
	{
		Targets targets = getFirstChild(Targets.class);
		// Three cases: no Targets with create set builds one; an existing Targets gets the create
		// flag passed on; no Targets with create unset returns null.
		if (targets == null && create)
		{
    		// Passes true for the constructor flag that addTarget names supressSubInitialization,
    		// whereas addTarget passes false.
    		targets = new Targets(processModel, true);
    		targets.initializeDefault();
			insertProcessModelObject(null, targets);
			
			// the new targets node holds the join condition
			return targets.getJoinCondition(false);
		}
		else if (targets != null)
		{
			return targets.getJoinCondition(create);
		}
		// no targets node and create is false
		return null;
	}

	public ITarget addTarget(String name)
	{
		Targets targets = getFirstChild(Targets.class);
		if (targets == null)
		{
			boolean supressSubInitialization = false;
    		targets = new Targets(processModel, supressSubInitialization);
    		
    		targets.initializeDefault();
    		// The target is added before the container is inserted, so the container joins this
    		// node already holding its first target.
    		Target target = targets.addTarget(name);
			insertProcessModelObject(null, targets);

			return target;
		}
		else
		{
			return targets.addTarget(name);
		}
	}

	public ISource addSource(String name)
	{
		Sources sources = getFirstChild(Sources.class);
		if (sources == null)
		{
    		// Same order as addTarget: the source goes into the new container before the container
    		// is inserted as a child.
    		sources = new Sources(processModel);
    		sources.initializeDefault();
    		Source source = sources.addSource(name);
			insertProcessModelObject(null, sources);
			return source;
		}
		else
		{
			return sources.addSource(name);
		}
	}

	/**
	 * Renaming a variable leaves this node unchanged; the method does not visit its children
	 * either.
	 */
	public void changeVariableName(IVariable theVariable, String oldName, String newName)
	{
		//do nothing
	}

	public void addActivityListener(IActivityListener listener)
	{
		activityListeners.add(listener);
	}

	public void removeActivityListener(IActivityListener listener)
	{
		activityListeners.remove(listener);
	}

	public String getDescription()
	{
		IDocumentationNode documentationNode = this.getFirstChild(IDocumentationNode.class);
		if (documentationNode != null)
		{
			return documentationNode.getDocument();
		}
		else
		{
			return null;
		}
	}

	public void setDescription(String description)
	{
		// Same on-demand creation as ActivityParent.setDescription: a missing documentation child
		// is created through the BPEL process model and inserted before the text is set.
		IDocumentationNode documentationNode = this.getFirstChild(IDocumentationNode.class);
		if (documentationNode == null)
		{
			ProcessModel bpelModel = (ProcessModel)processModel;
			documentationNode = (IDocumentationNode)bpelModel.createProcessModelObject(NodeCode.NC_DOCUMENT_CODE, false);
    		insertProcessModelObject(null, documentationNode);	
		}
		if (documentationNode != null)
		{
			documentationNode.setDocument(description);
		}	
	}


}
