/*
 * Walks the XML of an action sequence and hands each action to its registered provider, which may
 * call back into validateContents and the validate overloads. All expression checks go to one
 * ExpressionValidatorImpl, which also tracks which variables are available. The locale, pipeline
 * type, routing flag and the current action's id and name are instance state. That state is saved
 * and restored around each nested action, so diagnostics raised deep inside still carry the right
 * action. Call setLocale before validating to get localized messages.
 */
package com.bea.wli.sb.stages.impl;

import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.pipeline.RouterText;
import com.bea.wli.sb.stages.ActionProvider;
import com.bea.wli.sb.stages.RuntimeValidator;
import com.bea.wli.sb.stages.StageManagerImpl;
import com.bea.wli.sb.stages.StageMetadata;
import com.bea.wli.sb.stages.config.ActionSeqType;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.PipelineConfig;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.expressions.ExpressionException;
import com.bea.wli.sb.stages.expressions.ExpressionValidator;
import com.bea.wli.sb.stages.expressions.ExpressionValidatorImpl;
import com.bea.wli.sb.util.XBeanUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * The validator of the actions of a stage or a route node. Each action is typed by its provider
 * and handed to the provider's {@link ActionProvider#validate}; the default checks the variables
 * named by "varName" attributes, every expression the action holds, and the actions nested in it.
 * Diagnostics of an action with an id go to the action map under that id, the others to the
 * diagnostics; messages are prefixed with the path of the stage ("[node, pipeline, stage] ...").
 */
public class RuntimeValidatorImpl implements RuntimeValidator
{
    /**
     * Namespace of the "id" child that actionId reads.
     */
    private static final String STAGES_NS = "http://www.bea.com/wli/sb/stages/config";

    private final PipelineConfig _config;
    private final StageContextType _context;
    private final Diagnostics _diags;
    /**
     * May be null, in which case every diagnostic goes to _diags.
     */
    private final Map<String, List<Diagnostic>> _actionMap;
    /**
     * Copied, so later changes to the caller's list do not alter message prefixes.
     */
    private final List<String> _path;
    private final ExpressionValidatorImpl _expressions;
    private Locale _locale = Locale.getDefault();
    private String _pipelineType;
    private boolean _routing;
    /**
     * Id of the innermost enclosing action that has one; nested actions without an id inherit it,
     * so their diagnostics are filed under the outer action.
     */
    private String _currentActionId;
    private QName _currentAction;

    /** The validator of actions of the message flow of a service with that core entry. */
    public RuntimeValidatorImpl(com.bea.wli.sb.services.ServiceEntry coreEntry, StageContextType context, Diagnostics diags,
                                Map<String, List<Diagnostic>> actionMap)
    {
        this(new com.bea.wli.sb.pipeline.ServicePipelineConfig(coreEntry), context, diags, actionMap);
    }

    public RuntimeValidatorImpl(PipelineConfig config, StageContextType context, Diagnostics diags,
                                Map<String, List<Diagnostic>> actionMap)
    {
        this(config, context, diags, actionMap, Collections.<String>emptyList());
    }

    public RuntimeValidatorImpl(PipelineConfig config, StageContextType context, Diagnostics diags,
                                Map<String, List<Diagnostic>> actionMap, String nodeName)
    {
        this(config, context, diags, actionMap,
            nodeName == null ? Collections.<String>emptyList() : Collections.singletonList(nodeName));
    }

    public RuntimeValidatorImpl(PipelineConfig config, StageContextType context, Diagnostics diags,
                                Map<String, List<Diagnostic>> actionMap, List<String> path)
    {
        if (diags == null)
        {
            // Every diagnostic that has no action id ends up here, so a null target is refused up
            // front.
            throw new IllegalArgumentException("Diagnostics may not be null");
        }
        _config = config;
        _context = context;
        _diags = diags;
        _actionMap = actionMap;
        _path = path == null ? Collections.<String>emptyList() : new ArrayList<String>(path);
        // With a null config the flag passed is false.
        _expressions = new ExpressionValidatorImpl(context, config != null && config.useXQ2004ForSnippets());
    }

    public void setLocale(Locale locale)
    {
        // Null restores the JVM default locale; the expression validator is given the same locale,
        // so its messages match.
        _locale = locale == null ? Locale.getDefault() : locale;
        _expressions.setLocale(_locale);
    }

    public PipelineConfig getConfig()
    {
        return _config;
    }

    public StageContextType getStageContext()
    {
        return _context;
    }

    public Diagnostics getDiagnostics()
    {
        return _diags;
    }

    public String getPipelineType()
    {
        return _pipelineType;
    }

    public boolean isRouting()
    {
        return _routing;
    }

    public void setVariableAvailable(String name, boolean available)
    {
        _expressions.setVariableAvailable(name, available);
    }

    public void setOutboundValid(boolean valid)
    {
        _expressions.setOutboundValid(valid);
    }

    public void setFaultValid(boolean valid)
    {
        _expressions.setFaultValid(valid);
    }

    public ExpressionValidator getExpressionValidator()
    {
        return _expressions;
    }

    public void validate(ActionSeqType actions)
    {
        validate(null, actions);
    }

    public void validate(String pipelineType, ActionSeqType actions)
    {
        _pipelineType = pipelineType;
        _routing = false;
        // "response" enables $outbound, and "error" also enables the fault; any other type, null
        // included, leaves both flags as earlier calls set them.
        if ("response".equals(pipelineType))
        {
            setOutboundValid(true);
        }
        else if ("error".equals(pipelineType))
        {
            setOutboundValid(true);
            setFaultValid(true);
        }
        validateActions(actions);
    }

    public void validateRouting(boolean routeNode, ActionSeqType actions)
    {
        // Both values are saved so that the finally block restores them even if a provider throws,
        // which lets route validations nest.
        boolean was = _routing;
        boolean wasOutbound = _expressions.isVariableAvailable("outbound");
        _routing = true;
        // the transformations of a route action read and write $outbound
        setOutboundValid(true);
        try
        {
            validateActions(actions);
        }
        finally
        {
            _routing = was;
            setOutboundValid(wasOutbound);
        }
    }

    private void validateActions(XmlObject actions)
    {
        if (actions == null)
        {
            return;
        }
        // Children are validated in document order.
        for (XmlObject action : XBeanUtils.getChildren(actions))
        {
            validateAction(action);
        }
    }

    public void validateAction(XmlObject action)
    {
        // Saved so that this call can run nested inside another action's validation and hand the
        // outer state back in finally.
        String outerId = _currentActionId;
        QName outerName = _currentAction;
        QName name = XBeanUtils.getQName(action);
        String id = actionId(action);
        // For example, an action with no id inside the action "A1" reports its problems under
        // "A1".
        _currentActionId = id != null ? id : outerId;
        _currentAction = name;
        try
        {
            if (name != null && "http://www.bea.com/wli/sb/pipeline/config".equals(name.getNamespaceURI())
                && "placeholder-node".equals(name.getLocalPart()))
            {
                // placeholders of templates are checked by the router validator
                return;
            }
            StageManagerImpl.init();
            StageManagerImpl sm = StageManagerImpl.getInstance();
            ActionProvider p = sm.getActionProvider(name);
            if (p == null)
            {
                // Passing false to report makes this case a warning that does not block the
                // commit, while an unknown element is an error.
                if (name != null && org.apache.xmlbeans.XmlBeans.getContextTypeLoader().findDocumentType(name) != null)
                {
                    // an action of a known schema whose implementation is not registered: it cannot run here
                    report(RouterText.VALIDATE_ACTION_NOT_REGISTERED.get(_locale, new Object[] { name.getLocalPart() }), false);
                }
                else
                {
                    reportError(RouterText.VALIDATE_UNKNOWN_ACTION.get(_locale, new Object[] { String.valueOf(name) }));
                }
                return;
            }
            StageMetadata md = p.getMetadata();
            // Each placement check stops before the provider's own validation, so an action in the
            // wrong place gets only this one error.
            if (_routing && !md.isAllowedInRouteNode())
            {
                reportError(RouterText.VALIDATE_ACTION_NOT_ALLOWED_IN_ROUTE_NODE.get(_locale, new Object[] { name.getLocalPart() }));
                return;
            }
            if (!_routing && !md.isAllowedInPipeline())
            {
                reportError(RouterText.VALIDATE_ACTION_NOT_ALLOWED_IN_PIPELINE.get(_locale, new Object[] { name.getLocalPart() }));
                return;
            }
            XmlObject typed;
            try
            {
                // If typing fails, the error carries the exception's message and the provider's
                // validate is not called.
                typed = sm.typedAction(p, action);
            }
            catch (Exception e)
            {
                reportError(RouterText.VALIDATE_INVALID_ACTION.get(_locale, new Object[] { name.getLocalPart(), e.getMessage() }));
                return;
            }
            // The provider may call back into validateContents; report then uses _currentAction
            // and _currentActionId as set above.
            p.validate(this, typed);
        }
        finally
        {
            _currentActionId = outerId;
            _currentAction = outerName;
        }
    }

    /**
     * The checks every action gets: the variables named by "varName" attributes, the expressions
     * (data expressions, conditions, XPaths) it holds, and the actions nested in it (validated as
     * actions of their own).
     */
    public void validateContents(XmlObject action)
    {
        XmlCursor c = action.newCursor();
        try
        {
            // The attribute has no namespace; when it is absent the result is null and the name
            // check is skipped.
            String var = c.getAttributeText(new QName("", "varName"));
            if (var != null)
            {
                try
                {
                    validateVariableName(var);
                }
                catch (ExpressionException e)
                {
                    reportError(e.getMessage());
                }
            }
        }
        finally
        {
            c.dispose();
        }
        // Runs even if the variable check failed, so one pass reports every problem.
        walk(action);
    }

    private void walk(XmlObject parent)
    {
        // Other elements are descended into, so expressions at any depth are found; the children
        // of an expression itself are not walked.
        for (XmlObject child : XBeanUtils.getChildren(parent))
        {
            try
            {
                if (child instanceof ActionSeqType)
                {
                    validateActions(child);
                }
                else if (child instanceof DataExprType)
                {
                    validate((DataExprType) child);
                }
                else if (child instanceof ConditionExprType)
                {
                    validate((ConditionExprType) child);
                }
                else if (child instanceof XpathExprType)
                {
                    validate((XpathExprType) child);
                }
                else
                {
                    walk(child);
                }
            }
            catch (ExpressionException e)
            {
                // A bad expression is reported and the loop goes on with its siblings.
                reportError(e.getMessage());
            }
        }
    }

    public void validate(DataExprType expr) throws ExpressionException
    {
        _expressions.validate(expr);
    }

    public void validate(ConditionExprType expr) throws ExpressionException
    {
        _expressions.validate(expr);
    }

    public void validate(XpathExprType expr) throws ExpressionException
    {
        _expressions.validate(expr);
    }

    public void validateVariableName(String name) throws ExpressionException
    {
        _expressions.validateVariableName(name);
    }

    public void reportError(String message)
    {
        report(message, true);
    }

    /** Reports an error (blocking the commit) or a warning of the action being validated. */
    private void report(String message, boolean error)
    {
        StringBuilder sb = new StringBuilder();
        // For path ["Node1", "Pipe"] and the current action "assign", the prefix is "[Node1, Pipe,
        // assign] "; with a path but no action it is "[Node1, Pipe, ] "; with neither, there is no
        // prefix.
        if (!_path.isEmpty() || _currentAction != null)
        {
            sb.append('[');
            for (String p : _path)
            {
                sb.append(p).append(", ");
            }
            sb.append(_currentAction == null ? "" : _currentAction.getLocalPart()).append("] ");
        }
        sb.append(message);
        // Errors become cannot-commit diagnostics; warnings are valid diagnostics of Warning
        // severity.
        Diagnostic d = error ? Diagnostic.mkCannotCommit(0, null, sb.toString(), null)
            : Diagnostic.mkValid(Diagnostic.UserSeverity.Warning, 0, null, sb.toString());
        if (_currentActionId != null && _actionMap != null)
        {
            // The list for an id is created by its first diagnostic and then accumulates the rest.
            List<Diagnostic> l = _actionMap.get(_currentActionId);
            if (l == null)
            {
                l = new ArrayList<Diagnostic>();
                _actionMap.put(_currentActionId, l);
            }
            l.add(d);
        }
        else
        {
            _diags.add(d);
        }
    }

    /** The id of an action (its id child of the stages' namespace), or null. */
    private static String actionId(XmlObject action)
    {
        XmlCursor c = action.newCursor();
        try
        {
            if (c.toChild(new QName(STAGES_NS, "id")))
            {
                String id = c.getTextValue();
                // An id made only of whitespace counts as absent; any other id is trimmed.
                return id == null || id.trim().length() == 0 ? null : id.trim();
            }
            return null;
        }
        finally
        {
            c.dispose();
        }
    }
}
