/*
 * Supplies XPath 1.0 expression editors with a context for link conditions. Its only variables are
 * the link names of the activity's targets. It offers no namespaces, prefixes or functions.
 * getVariables builds the variable list on its first call and keeps it. hasVariable and
 * getVariable search that cached list. Listener registration does nothing, so this context sends
 * no change notifications.
 */
package com.bea.alsb.process.bpel.ui.graphcomponent.linkConditions;

import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Function;
import com.bea.alsb.bpel.xpath10.ui.context.IXPath10Variable;
import com.bea.alsb.bpel.xpath10.ui.context.XPath10Variable;
import com.bea.alsb.process.bpel.core.design.IBPELProcessModelObject;
import com.bea.alsb.process.bpel.core.design.activities.IActivity;
import com.bea.alsb.process.bpel.core.design.activities.flow.ITarget;
import com.bea.alsb.process.bpel.ui.languages.xpath10.IXPath10ModelContext;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Implementation of IXPath10ModelContext for link conditions.
 */
class LinkContextProvider implements IXPath10ModelContext {

    private IActivity activity;
    /**
     * Null until getVariables first runs; after that it holds either one variable per target or an
     * immutable empty list.
     */
    private List<IXPath10Variable> variables;

    LinkContextProvider(IActivity activity) {
        this.activity = activity;
    }

    public void setProcessModel(IBPELProcessModelObject processModelObject) {
        this.activity = (IActivity)processModelObject;
    }

    public List<IXPath10Variable> getVariables() {
        // Built only once; targets with link names a and b yield variables a and b, and a null or
        // empty target list yields the empty list.
        if (variables == null) {
            List targets = activity.getTargets();
            if (targets != null && targets.size() > 0) {
                variables = new ArrayList<IXPath10Variable>(targets.size());
                for(Iterator it = targets.iterator(); it.hasNext(); ) {
                    ITarget target = (ITarget) it.next();
                    // Targets are added in iteration order and duplicates are kept; getVariable
                    // returns the first variable with a matching name.
                    variables.add(new XPath10Variable(target.getLinkName(), null));
                }
            } else {
                variables = Collections.emptyList();
            }
        }
        return variables;
    }

    /**
     * Linear scan using exact, case-sensitive equals; calling it builds the variable list if that
     * has not happened yet.
     */
    public boolean hasVariable(String name) {
        for(Iterator it = getVariables().iterator(); it.hasNext(); ) {
            IXPath10Variable v = (IXPath10Variable)it.next();
            if (v.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public IXPath10Variable getVariable(String name) {
        for(Iterator it = getVariables().iterator(); it.hasNext(); ) {
            IXPath10Variable v = (IXPath10Variable)it.next();
           if (v.getName().equals(name)) {
                return v;
            }
        }
        return null;
    }

    /**
     * Does nothing, and so does removePropertyListener; the context never reports property
     * changes.
     */
    public void addPropertyListener(String propertyName, PropertyChangeListener listener) {
    }

    public void removePropertyListener(String propertyName, PropertyChangeListener listener) {
    }

    /**
     * No prefix is ever bound in this context, so the namespace and prefix lookups report nothing
     * found.
     */
    public boolean hasNamespace(String prefix) {
        return false;
    }

    public String getNamespace(String prefix) {
        return null;
    }

    public String getPrefix(String URI) {
        return null;
    }

    public Map<String, String> getNamespaces() {
        return Collections.emptyMap();
    }

    public boolean hasFunction(QName name) {
        return false;
    }

    public List<IXPath10Function> getFunctions(QName name) {
        return Collections.emptyList();
    }

    public List<IXPath10Function> getFunctions() {
        return Collections.emptyList();
    }
}
