/*
 * Models a repeating activity with a named counter, start and final counter expressions, an
 * optional completion condition and a body activity, plus a parallel flag stored as "yes" or "no".
 * The three expression nodes are children. fireChildInserted and fireChildRemoved keep the fields
 * pointing at them, and the expression setters create a missing node on demand.
 * getExpressionString, getExpressionLanguage and their setters dispatch on ForEachExpressionType.
 * The counter name is exposed as a synthetic CounterVariable of XML Schema type unsignedInt, and
 * renaming a variable rewrites its $-references in all three expressions.
 */
package com.bea.alsb.process.bpel.core.internal.design.activities;

import com.bea.alsb.process.bpel.core.design.activities.IForEach;
import com.bea.alsb.process.bpel.core.design.common.IBranches;
import com.bea.alsb.process.bpel.core.design.properties.ExpressionLanguage;
import com.bea.alsb.process.bpel.core.design.variables.IVariable;
import com.bea.alsb.process.bpel.core.internal.design.BPELDefaultProcessModelObject;
import com.bea.alsb.process.bpel.core.internal.design.ProcessModel;
import com.bea.alsb.process.bpel.core.internal.design.activities.foreach.CompletionCondition;
import com.bea.alsb.process.bpel.core.internal.design.activities.foreach.CounterValueExpression;
import com.bea.alsb.process.bpel.core.internal.design.activities.foreach.FinalCounterValueExpression;
import com.bea.alsb.process.bpel.core.internal.design.activities.foreach.StartCounterValueExpression;
import com.bea.alsb.process.bpel.core.internal.design.common.CollapsableActivityParentActivity;
import com.bea.alsb.process.bpel.core.internal.design.variables.VariableUtils;
import com.bea.alsb.process.bpel.core.languages.LanguageUtils;
import com.bea.alsb.process.bpel.core.source.IBPELSourceNode;
import com.bea.alsb.process.bpel.core.source.NodeCode;
import com.bea.alsb.process.bpel.core.source.PropertyCode;
import com.bea.alsb.process.common.core.design.IProcessModel;
import com.bea.alsb.process.common.core.design.IProcessModelObject;
import com.bea.alsb.process.common.core.source.ISourceNode;

import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

public class ForEach extends CollapsableActivityParentActivity implements IForEach {

    /**
     * Cached expression children, each null until a matching child is inserted; isStart() tells
     * the start counter from the final one.
     */
    private CounterValueExpression mStartCounter;
    private CounterValueExpression mFinalCounter;
    private CompletionCondition mCompletionNode;

    public ForEach(IProcessModel designModel, ISourceNode sourceNode) {
        super(designModel, sourceNode);
    }

    @Override
    public void initializeDefault() {
        // default start and final counter expressions
        StartCounterValueExpression mStartCounter = new StartCounterValueExpression(processModel, null);
        FinalCounterValueExpression mFinalCounter = new FinalCounterValueExpression(processModel, null);
        addProcessModelObject(mStartCounter);
        addProcessModelObject(mFinalCounter);

        // The body is a default-initialized Scope, installed through setEntity.
        Scope scope = new Scope(processModel, null);
        scope.initializeDefault();
        setEntity(scope);
        
        setParallel(true); // parallel=yes by default
    }

    public CounterValueExpression getStartCounterExpression() {
        return mStartCounter;
    }

    public CounterValueExpression getFinalCounterExpression() {
        return mFinalCounter;
    }

    /**
     * Returns null when no completion condition exists.
     */
    public IBranches getBranches() {
        if (mCompletionNode != null) {
            return mCompletionNode.getBranches();
        }
        return null;
    }

    @Override
    protected void fireChildInserted(IProcessModelObject parent, IProcessModelObject child) {
        super.fireChildInserted(parent, child);

        // A later counter of the same kind overwrites the earlier reference.
        if (child instanceof CounterValueExpression) {
            if (((CounterValueExpression) child).isStart()) {
                mStartCounter = (CounterValueExpression) child;
            } else {
                mFinalCounter = (CounterValueExpression) child;
            }
        } else if (child instanceof CompletionCondition) {
            mCompletionNode = (CompletionCondition) child;
        }
    }

    @Override
    protected void fireChildRemoved(IProcessModelObject child) {
        super.fireChildRemoved(child);

        // Removal is matched by identity, and only the matching field is cleared.
        if (child == mStartCounter) {
            mStartCounter = null;
        } else if (child == mFinalCounter) {
            mFinalCounter = null;
        } else if (child == mCompletionNode) {
            mCompletionNode = null;
        }
    }

    public void setCounterName(String name) {
        setPropertyFromDesignModel(PropertyCode.PC_COUNTER_NAME, name);
    }

    public String getCounterName() {
        return getStringProperty(PropertyCode.PC_COUNTER_NAME);
    }

    /**
     * Only the exact string yes counts as true. A null, no, or any other value such as true gives
     * false.
     */
    public boolean isParallel() {

        String _value = getStringProperty(PropertyCode.PC_PARALLEL);
        if (_value != null && _value.equals("yes")) {
            return true;
        } else {
            return false;
        }
    }

    public void setParallel(boolean isParallel) {
        if (isParallel) {
            setPropertyFromDesignModel(PropertyCode.PC_PARALLEL, "yes");
        } else {
            setPropertyFromDesignModel(PropertyCode.PC_PARALLEL, "no");
        }

    }

    /**
     * Returns null when the requested node is missing; BRANCHES reads the completion condition.
     */
    public String getExpressionString(ForEachExpressionType expType) {
        switch (expType) {
            case START:
                if (mStartCounter != null) {
                    return mStartCounter.getExpressionString();
                }
                break;
            case FINAL:
                if (mFinalCounter != null) {
                    return mFinalCounter.getExpressionString();
                }
                break;
            case BRANCHES:
                if (mCompletionNode != null) {
                    return mCompletionNode.getExpressionString();
                }
        }

        return null;
    }

    /**
     * Creates the target node when it is missing. The start counter gets a null insertion point,
     * while final and completion nodes use the last CounterValueExpression child as their
     * insertion point. Example: with only a start counter present, setting FINAL inserts the new
     * node relative to that start counter.
     */
    public void setExpressionString(String str, ForEachExpressionType expType) {
        switch (expType) {
            case START:
                if (mStartCounter == null) {
                    mStartCounter = new StartCounterValueExpression(processModel, null);
                    insertProcessModelObject(null, mStartCounter);
                }
                mStartCounter.setExpressionString(str);
                break;
            case FINAL:
                if (mFinalCounter == null) {
                    mFinalCounter = new FinalCounterValueExpression(processModel, null);
                    insertProcessModelObject(getLastChild(CounterValueExpression.class), mFinalCounter);
                }
                mFinalCounter.setExpressionString(str);
                break;
            case BRANCHES:
                if (mCompletionNode == null) {
                    mCompletionNode = new CompletionCondition(processModel, null);
                    insertProcessModelObject(getLastChild(CounterValueExpression.class), mCompletionNode);
                }
                mCompletionNode.setExpressionString(str);
                break;
        }
    }

    /**
     * Returns null when the requested node is missing.
     */
    public ExpressionLanguage getExpressionLanguage(ForEachExpressionType expType) {
        switch (expType) {
            case START:
                if (mStartCounter != null) {
                    return mStartCounter.getExpressionLanguage();
                }
                break;
            case FINAL:
                if (mFinalCounter != null) {
                    return mFinalCounter.getExpressionLanguage();
                }
                break;
            case BRANCHES:
                if (mCompletionNode != null) {
                    return mCompletionNode.getExpressionLanguage();
                }
        }

        return null;
    }

    /**
     * Places new nodes the same way as setExpressionString, so setting only a language also
     * creates the node.
     */
    public void setExpressionLanguage(ExpressionLanguage language, ForEachExpressionType expType) {
        switch (expType) {
            case START:
                if (mStartCounter == null) {
                    mStartCounter = new StartCounterValueExpression(processModel, null);
                    insertProcessModelObject(null, mStartCounter);
                }
                mStartCounter.setExpressionLanguage(language);
                break;
            case FINAL:
                if (mFinalCounter == null) {
                    mFinalCounter = new FinalCounterValueExpression(processModel, null);
                    insertProcessModelObject(getLastChild(CounterValueExpression.class), mFinalCounter);
                }
                mFinalCounter.setExpressionLanguage(language);
                break;
            case BRANCHES:
                if (mCompletionNode == null) {
                    mCompletionNode = new CompletionCondition(processModel, null);
                    insertProcessModelObject(getLastChild(CounterValueExpression.class), mCompletionNode);
                }
                mCompletionNode.setExpressionLanguage(language);
                break;
        }
    }

    @Override
    public List<IVariable> getVariablesInScope(boolean typesOnly) {
        // VariableUtils merges the superclass result with this activity's counter name.
        List<IVariable> vars = super.getVariablesInScope(typesOnly);
        return VariableUtils.getVariablesInScope(vars, getCounterName(), this, typesOnly);
    }

    @Override
    public void changeVariableName(IVariable variable, String oldName, String newName) {
        // Each expression has $oldName replaced by $newName; renaming i to n turns $i into $n. A
        // null from LanguageUtils leaves that expression as it was, and missing expressions are
        // skipped, so no node gets created.
        String s = getExpressionString(ForEachExpressionType.START);
        if (s != null) {
            String news = LanguageUtils.changeVariableName(s, "$" + oldName, "$" + newName);
            if (news != null) {
                setExpressionString(news, ForEachExpressionType.START);
            }
        }
        s = getExpressionString(ForEachExpressionType.FINAL);
        if (s != null) {
            String news = LanguageUtils.changeVariableName(s, "$" + oldName, "$" + newName);
            if (news != null) {
                setExpressionString(news, ForEachExpressionType.FINAL);
            }
        }
        s = getExpressionString(ForEachExpressionType.BRANCHES);
        if (s != null) {
            String news = LanguageUtils.changeVariableName(s, "$" + oldName, "$" + newName);
            if (news != null) {
                setExpressionString(news, ForEachExpressionType.BRANCHES);
            }
        }
    }

    @Override
    public List<? extends IVariable> getVariables() {
        String counterVariableName = getCounterName();
        // Returns null, not an empty list, when the counter name is null or empty. Each call
        // builds a new CounterVariable, so two calls never return the same object.
        if (counterVariableName != null && !counterVariableName.equals("")) {

            List<IVariable> vars = new ArrayList<IVariable>();
            vars.add(new CounterVariable(processModel, null, counterVariableName, this));
            return vars;
        }
        return null;
    }

    /**
     * A variable without a source node that stands for the counter. Its name is captured at
     * construction, while renames are written to the ForEach.
     */
    public static class CounterVariable extends BPELDefaultProcessModelObject implements IVariable {

        private String name;
        private ForEach forEach;

        CounterVariable(IProcessModel processModel, ISourceNode sourceNode, String name, ForEach forEach) {
            super(processModel, sourceNode);
            this.name = name;
            this.forEach = forEach;
        }

        @Override
        protected void init(ProcessModel processModel, NodeCode nodeCode, IBPELSourceNode node) {
            this.processModel = processModel;
            this.nodeCode = nodeCode;
        }

        public IVariable.MetaType getMetaType() {
            return IVariable.MetaType.TYPE;
        }

        public String getName() {
            return name;
        }

        public QName getTypeQName() {
            // The type is "unsignedInt" in the XML Schema namespace.
            return new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "unsignedInt");
        }

        /**
         * Returns unsignedInt in every case.
         */
        public String getTypeStringName() {
            return getTypeQName().getLocalPart();
        }

        public void setName(String name) {
            // hack, such variable is really changed NOT HERE but in ForEach as counterName
            forEach.setCounterName(name);
        }

        public String getDisplayName() {
            return getName();
        }

        public void setDisplayName(String displayName) {
            // Renames the ForEach counter. This object's own name field is not updated, so getName
            // keeps returning the old name until getVariables builds a new variable.
            setName(displayName);
        }

        /**
         * The type stays fixed at unsignedInt whatever arguments are passed.
         */
        public void setVariableType(MetaType metaType, QName typeName) {
            // NOOP
        }

        @Override
        public BPELDefaultProcessModelObject getParent() {
            // hack, such variable is really NOT child of a ForEach element but connected to it
            return forEach;
        }

    }
}
