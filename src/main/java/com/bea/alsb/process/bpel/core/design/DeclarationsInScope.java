/*
 * Collects the variables and partner links visible from one process model object by walking its
 * parent chain. It keeps that answer current: each query registers listeners on every scope it
 * passes and on every item it returns, after removing the registrations left by the previous
 * query. A structural change in a scope reruns the matching query with the duplicate setting last
 * used and then calls the registered Listener objects. A property change on a tracked variable or
 * partner link only calls them. cleanup removes every registration, and the queries and cleanup
 * all lock this instance.
 */
package com.bea.alsb.process.bpel.core.design;

import com.bea.alsb.process.bpel.core.design.activities.IScope;
import com.bea.alsb.process.bpel.core.design.events.IScopeListener;
import com.bea.alsb.process.bpel.core.design.partnerlinks.IPartnerLink;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.design.events.IProcessModelObjectListener;
import com.bea.alsb.process.common.core.design.events.ProcessObjectPropertyChangeEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class allows you to retrieve all of the variables and partner links that are
 * in scope of a specific model object.
 * 
 */
public class DeclarationsInScope
{
    /**
     * The internal listeners are created once, so the same objects can later be removed; nothing
     * is registered until a query runs.
     */
    public DeclarationsInScope(IProcessModelObject processModelObject)
    {
        mProcessModelObject = processModelObject;
        mScopeListener = new MyScopeListener();
        mVariableListener = new MyVariableListener();
        mPartnerLinksListener = new PartnerLinkListener();
        mCorrelationSetsListener = new CorrelationSetListener();
        // Null means no query has run yet; the queries create the list on demand and cleanup sets
        // it back to null.
        mScopesListenedTo = null;
        mListeners = new ArrayList<Listener>();
        mVariablesListenedTo = new ArrayList<IVariable>();
        mPartnerLinksListenedTo = new ArrayList<IPartnerLink>();
    }

    /**
     * Call when you're no longer interested in this class.
     */
    public synchronized void cleanup()
    {
        if(mScopesListenedTo != null)
        {
            // Undoes registrations so the model stops calling back into this object once cleanup
            // returns.
            for(IScope scope : mScopesListenedTo)
                scope.removeScopeListener(mScopeListener);

            mScopesListenedTo = null;
        }

        for(IVariable var : mVariablesListenedTo)
            var.removeProcessModelObjectListener(mVariableListener);

        for(IPartnerLink partnerLink : mPartnerLinksListenedTo)
            partnerLink.removeProcessModelObjectListener(mPartnerLinksListener);

        mVariablesListenedTo.clear();
        mPartnerLinksListenedTo.clear();
    }

    /**
     * Retrieve all of the variables that are in scope.
     * When removeDuplicateVarNames is set, variables whose name repeats an earlier one are dropped.
     */
    public synchronized List<IVariable> getVariablesInScope(boolean removeDuplicateVarNames)
    {
        // Both queries share this scope list, so each one unregisters and rebuilds it; the parent
        // walk is the same, so the same scopes end up registered again.
        if(mScopesListenedTo != null)
        {
            for(IScope scope : mScopesListenedTo)
                scope.removeScopeListener(mScopeListener);

            mScopesListenedTo.clear();
        }
        else
            mScopesListenedTo = new ArrayList<IScope>();

        // Stored so that later scope callbacks rerun the query with the caller's choice.
        mRemoveDuplicateVarNames = removeDuplicateVarNames;

        for(IVariable var : mVariablesListenedTo)
            var.removeProcessModelObjectListener(mVariableListener);

        mVariablesListenedTo.clear();

        ArrayList<IVariable> variablesInScope = new ArrayList<IVariable>(4);

        IProcessModelObject pmo = mProcessModelObject;

        // Goes from the object up to the root, so inner declarations are listed before outer ones.
        // That order is what lets duplicate removal keep the nearest declaration.
        while(pmo != null)
        {
            if(pmo instanceof IScope)
            {
                IScope scope = (IScope)pmo;
                scope.addScopeListener(mScopeListener);
                mScopesListenedTo.add(scope);

                variablesInScope.addAll(scope.getVariables());
            }
            else if(pmo instanceof IVariableOwner) {
                List<? extends IVariable> vars = ((IVariableOwner)pmo).getVariables();
                if (vars != null) {
                    variablesInScope.addAll(vars);
                }
            }

            pmo = pmo.getParent();
        }

        // Listeners are attached before duplicates are removed, so a hidden outer variable is
        // still tracked and its property changes still notify.
        for(Object s:variablesInScope) {
        	IVariable  var=  (IVariable)s;
            var.addProcessModelObjectListener(mVariableListener);
            mVariablesListenedTo.add(var);
        }


        // Example: inner scope declares x and the outer scope declares x and y, giving [x(inner),
        // x(outer), y]. The second x fails to enter the name set and is marked, leaving [x(inner),
        // y], with removal going by equals.
        if(mRemoveDuplicateVarNames)
        {
            Set<String> varNames = new HashSet<String>();
            List<IVariable> duplicateVars = new ArrayList<IVariable>();
            for(IVariable var : variablesInScope)
            {
                if(!varNames.add(var.getName()))
                    duplicateVars.add(var);
            }

            for(IVariable var : duplicateVars)
                variablesInScope.remove(var);
        }

        return variablesInScope;
    }

    /**
     * Retrieve all of the partner links that are in scope.
     * When removeDuplicatePartnerLinkNames is set, partner links whose name repeats an
     * earlier one are dropped.
     */
    public synchronized List<IPartnerLink> getPartnerLinksInScope(boolean removeDuplicatePartnerLinkNames)
    {
        // Set before the walk so that scope callbacks fired later reuse it.
        mRemoveDuplicatePartnerLinkNames = removeDuplicatePartnerLinkNames;

        if(mScopesListenedTo != null)
        {
            for(IScope scope : mScopesListenedTo)
                scope.removeScopeListener(mScopeListener);

            mScopesListenedTo.clear();
        }
        else
            mScopesListenedTo = new ArrayList<IScope>();

        for(IPartnerLink partnerLink : mPartnerLinksListenedTo)
            partnerLink.removeProcessModelObjectListener(mPartnerLinksListener);

        mPartnerLinksListenedTo.clear();

        ArrayList<IPartnerLink> partnerLinksInScope = new ArrayList<IPartnerLink>(4);

        IProcessModelObject pmo = mProcessModelObject;

        while(pmo != null)
        {
            // Only scopes supply partner links here; IVariableOwner objects are not consulted.
            if(pmo instanceof IScope)
            {
                IScope scope = (IScope)pmo;
                scope.addScopeListener(mScopeListener);
                mScopesListenedTo.add(scope);

                partnerLinksInScope.addAll(scope.getPartnerLinks());
            }

            pmo = pmo.getParent();
        }
        for(Object s:partnerLinksInScope) {
        	IPartnerLink partnerLink= (IPartnerLink)s;
            partnerLink.addProcessModelObjectListener(mPartnerLinksListener);
            mPartnerLinksListenedTo.add(partnerLink);
        }

        if(mRemoveDuplicatePartnerLinkNames)
        {
            Set<String> partnerLinkNames = new HashSet<String>();
            List<IPartnerLink> duplicatePartnerLinks = new ArrayList<IPartnerLink>();
            for(IPartnerLink partnerLink : partnerLinksInScope)
            {
                // Same rule as for variables: the first name met on the walk from inside out is
                // kept and later repeats are dropped.
                if(!partnerLinkNames.add(partnerLink.getName()))
                    duplicatePartnerLinks.add(partnerLink);
            }

            for(IPartnerLink partnerLink : duplicatePartnerLinks)
                partnerLinksInScope.remove(partnerLink);
        }

        return partnerLinksInScope;
    }

    /**
     * Listeners are copied before each notification, so a Listener may add or remove listeners
     * during its own callback.
     */
    public void addListener(Listener listener)
    {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener)
    {
        mListeners.remove(listener);
    }

    /**
     * Each scope event first reruns the query, discarding its result, so that new items gain and
     * removed items lose their listeners. Only then are the Listener objects told; the rerun takes
     * this instance's lock.
     */
    private class MyScopeListener implements IScopeListener
    {
        public void partnerLinkAdded(IPartnerLink partnerLink)
        {
            // Reuses the duplicate setting from the last caller; before any query it is false.
            getPartnerLinksInScope(mRemoveDuplicatePartnerLinkNames);

            for (Listener listener: new ArrayList<Listener>(mListeners))
                listener.partnerLinksChanged();
        }

        public void partnerLinkRemoved(IPartnerLink partnerLink)
        {
            getPartnerLinksInScope(mRemoveDuplicatePartnerLinkNames);

            for (Listener listener: new ArrayList<Listener>(mListeners))
                listener.partnerLinksChanged();
        }

        public void partnerLinksChanged()
        {
            getPartnerLinksInScope(mRemoveDuplicatePartnerLinkNames);

            for (Listener listener: new ArrayList<Listener>(mListeners))
                listener.partnerLinksChanged();
        }

        public void variableAdded(IVariable variable)
        {
            // Refreshing first means a Listener that queries from inside variablesChanged sees
            // tracking already updated.
            getVariablesInScope(mRemoveDuplicateVarNames);

            for (Listener listener: new ArrayList<Listener>(mListeners))
                listener.variablesChanged();
        }

        public void variableRemoved(IVariable variable)
        {
            getVariablesInScope(mRemoveDuplicateVarNames);

            for (Listener listener: new ArrayList<Listener>(mListeners))
                listener.variablesChanged();
        }

        public void variablesChanged()
        {
            getVariablesInScope(mRemoveDuplicateVarNames);

            for (Listener listener: new ArrayList<Listener>(mListeners))
                listener.variablesChanged();
        }
    }

    /**
     * Attached to each returned variable; only property changes matter, and structural child
     * events are ignored.
     */
    private class MyVariableListener implements IProcessModelObjectListener
    {
	    public void childInserted(IProcessModelObject child,
                IProcessModelObject newParent, IProcessModelObject oldParent){}
	    public void childRemoved(IProcessModelObject parent, IProcessModelObject
                oldChild){}
	    public void childReplaced(IProcessModelObject parent, IProcessModelObject
                child, IProcessModelObject oldChild) {}


		public void propertyChanged (ProcessObjectPropertyChangeEvent pce)
        {
			if (pce.getPropType() == ProcessObjectPropertyChangeEvent.PropType.DIAGNOSTICS){
				// diagnostics changes are not reported to listeners
				return;
			}
			
			// No requery here, since a property change does not alter which variables are in
			// scope.
			List<Listener> listenersList = new ArrayList<Listener>(mListeners);
            for (Listener listener: listenersList)
    			listener.variablesChanged();

		}

	}

    /**
     * Attached to each returned partner link; like the variable listener, it only relays property
     * changes.
     */
    private class PartnerLinkListener implements IProcessModelObjectListener
    {

        public void childInserted(IProcessModelObject child,
                IProcessModelObject newParent, IProcessModelObject oldParent) {}
        public void childRemoved(IProcessModelObject parent, IProcessModelObject
                oldChild){}
        public void childReplaced(IProcessModelObject parent, IProcessModelObject
                child, IProcessModelObject oldChild) {}


		public void propertyChanged(ProcessObjectPropertyChangeEvent pce)
		{
			if (pce.getPropType() == ProcessObjectPropertyChangeEvent.PropType.DIAGNOSTICS){
				// diagnostics changes are not reported to listeners
				return;
			}

			List<Listener> listenersList = new ArrayList<Listener>(mListeners);
            for (Listener listener: listenersList)
    			listener.partnerLinksChanged();

		}

    }

    private class CorrelationSetListener implements IProcessModelObjectListener
    {

        public void childInserted(IProcessModelObject child,
                IProcessModelObject newParent, IProcessModelObject oldParent) {}
        public void childRemoved(IProcessModelObject parent, IProcessModelObject
                oldChild){}
        public void childReplaced(IProcessModelObject parent, IProcessModelObject
                child, IProcessModelObject oldChild) {}
		public void propertyChanged(ProcessObjectPropertyChangeEvent pce)
		{
			if (pce.getPropType() == ProcessObjectPropertyChangeEvent.PropType.DIAGNOSTICS){
				// diagnostics changes are not reported to listeners
				return;
			}

			List<Listener> listenersList = new ArrayList<Listener>(mListeners);
            for (Listener listener: listenersList)
    			listener.correlationSetsChanged();

		}

    }

    /**
     * Callbacks run on whatever thread fired the model event; for scope events the tracked sets
     * are refreshed before the call.
     */
    public interface Listener
    {
        public void variablesChanged();
        public void partnerLinksChanged();
        public void correlationSetsChanged();
    }

    private IProcessModelObject                  mProcessModelObject;
    private IScopeListener                       mScopeListener;
    private IProcessModelObjectListener          mVariableListener;
    private IProcessModelObjectListener          mPartnerLinksListener;
    private IProcessModelObjectListener          mCorrelationSetsListener;

    /**
     * These lists record exactly what is registered, so the same objects can be unregistered on
     * the next query or in cleanup.
     */
    private List<IScope>                         mScopesListenedTo;
    private List<IVariable>                      mVariablesListenedTo;
    private List<IPartnerLink>                   mPartnerLinksListenedTo;
    private List<Listener>                       mListeners;
    private boolean                              mRemoveDuplicateVarNames = false;
    private boolean                              mRemoveDuplicatePartnerLinkNames = false;
    private boolean                              mRemoveDuplicateCorrelationSets = false;
}
