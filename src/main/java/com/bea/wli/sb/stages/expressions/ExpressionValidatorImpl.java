/*
 * Checks a stage's expressions by compiling them with the inherited getExecutor and then testing
 * each variable they read against an availability map. The structured forms (action data
 * expressions, conditions, XPaths) are reduced to inline XQuery, or to the parts that feed their
 * resources, and sent back through validate(String), so every check ends in the same
 * compile-and-check path. Availability is read at each call, so callers set it for a pipeline
 * position before validating the expressions found there. The locale only affects the language of
 * the error messages.
 */
package com.bea.wli.sb.stages.expressions;

import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.StageText;
import com.bea.wli.sb.stages.config.ConditionExprType;
import com.bea.wli.sb.stages.config.DataExprType;
import com.bea.wli.sb.stages.config.DynamicXqueryTransformType;
import com.bea.wli.sb.stages.config.StageContextType;
import com.bea.wli.sb.stages.config.XpathExprType;
import com.bea.wli.sb.stages.config.XqueryTransformType;
import com.bea.wli.sb.stages.config.XsltTransformType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.XMLConstants;

/**
 * The expression validator of a stage: compiles each expression as the runtime would (the
 * stage's namespaces, XQuery 1.0 or the 2004 dialect) and checks the variables it reads. By
 * default $outbound and $fault are not available; the other system variables and all user
 * variables are. Resources named by transformations are not compiled here (the configuration
 * framework checks the references), only the expressions that feed them.
 */
public class ExpressionValidatorImpl extends ExpressionBuilderImpl implements ExpressionValidator
{
    /** The variable a branch's XPath and an action's bare XPath are checked against. */
    private static final String XPATH_VARIABLE = "__xpathValue";

    /**
     * Holds only names set explicitly; a name with no entry counts as available, so setting true
     * and never setting behave the same.
     */
    private final Map<String, Boolean> _available = new HashMap<String, Boolean>();
    private Locale _locale = Locale.getDefault();

    public ExpressionValidatorImpl(StageContextType context)
    {
        this(context, false);
    }

    /**
     * The constructor makes $outbound and $fault unavailable; every other name is available until
     * set false.
     */
    public ExpressionValidatorImpl(StageContextType context, boolean use2004)
    {
        super(context, use2004);
        _available.put("outbound", Boolean.FALSE);
        _available.put("fault", Boolean.FALSE);
    }

    public void setLocale(Locale locale)
    {
        // A null locale falls back to the default rather than reaching the message lookup.
        _locale = locale == null ? Locale.getDefault() : locale;
    }

    public void setVariableAvailable(String name, boolean available)
    {
        _available.put(name, Boolean.valueOf(available));
    }

    public boolean isVariableAvailable(String name)
    {
        Boolean b = _available.get(name);
        // For example, "myVar" that was never set gives true, while "fault" gives false until
        // setFaultValid(true).
        return b == null || b.booleanValue();
    }

    public void setOutboundValid(boolean valid)
    {
        setVariableAvailable("outbound", valid);
    }

    public void setFaultValid(boolean valid)
    {
        setVariableAvailable("fault", valid);
    }

    public ExpressionExecutor validate(String xquery) throws ExpressionException
    {
        // Blank or whitespace-only text is rejected before compiling, with the empty-expression
        // message rather than a compile error.
        if (xquery == null || xquery.trim().length() == 0)
        {
            throw new ExpressionException(StageText.VALIDATE_EMPTY_EXPRESSION.get(_locale));
        }
        ExpressionExecutor e;
        try
        {
            e = getExecutor(xquery);
        }
        catch (StageException se)
        {
            // The message reports the underlying cause's text when there is one, else the
            // StageException's own; the StageException is kept as the cause.
            Throwable cause = se.getCause() == null ? se : se.getCause();
            throw new ExpressionException(StageText.VALIDATE_INVALID_EXPRESSION.get(_locale, cause.getMessage()), se);
        }
        // Only the variables the expression reads are checked, not getAllVariableNames; the first
        // unavailable one throws, so the executor is returned only when all pass.
        for (String v : e.getVariableNames())
        {
            checkAvailable(v);
        }
        return e;
    }

    public void validate(DataExprType expr) throws ExpressionException
    {
        if (expr == null)
        {
            throw new ExpressionException(StageText.VALIDATE_EMPTY_EXPRESSION.get(_locale));
        }
        // The branches are tested in order and only the first set one is checked; any later ones
        // are ignored.
        if (expr.isSetXqueryText())
        {
            validate(expr.getXqueryText());
        }
        else if (expr.isSetXqueryTransform())
        {
            XqueryTransformType t = expr.getXqueryTransform();
            // The resource is only required to be named, not compiled; each parameter expression
            // is checked by the matching validate overload.
            requireResource(t.getResource() != null);
            for (XqueryTransformType.Param p : t.getParamArray())
            {
                validate(p.getPath());
            }
        }
        else if (expr.isSetXsltTransform())
        {
            XsltTransformType t = expr.getXsltTransform();
            requireResource(t.getResource() != null);
            // XSLT also checks the input expression, which XQuery transforms do not have.
            validate(t.getInput());
            for (XsltTransformType.Param p : t.getParamArray())
            {
                validate(p.getPath());
            }
        }
        else if (expr.isSetDynamicXqueryTransform())
        {
            DynamicXqueryTransformType t = expr.getDynamicXqueryTransform();
            // Here the resource is itself an expression, so it is checked like any other instead
            // of being required.
            validate(t.getResourceExpr());
            for (DynamicXqueryTransformType.Param p : t.getParamArray())
            {
                validate(p.getPath());
            }
        }
        else if (expr.isSetJavaScriptText())
        {
            throw new ExpressionException(StageText.VALIDATE_INVALID_EXPRESSION.get(_locale,
                "JavaScript expressions are not supported"));
        }
        else
        {
            // An expression with none of the known forms set counts as empty.
            throw new ExpressionException(StageText.VALIDATE_EMPTY_EXPRESSION.get(_locale));
        }
    }

    public void validate(ConditionExprType expr) throws ExpressionException
    {
        if (expr == null)
        {
            throw new ExpressionException(StageText.VALIDATE_EMPTY_EXPRESSION.get(_locale));
        }
        if (expr.isSetXqueryText())
        {
            validate(expr.getXqueryText());
        }
        else if (expr.isSetXqueryConditionExpr())
        {
            try
            {
                // conditionText turns the condition builder's structure into XQuery text; a
                // StageException it throws is rewrapped as an invalid expression.
                validate(conditionText(expr.getXqueryConditionExpr()));
            }
            catch (StageException e)
            {
                throw new ExpressionException(StageText.VALIDATE_INVALID_EXPRESSION.get(_locale, e.getMessage()), e);
            }
        }
        else
        {
            throw new ExpressionException(StageText.VALIDATE_EMPTY_EXPRESSION.get(_locale));
        }
    }

    public void validate(XpathExprType expr) throws ExpressionException
    {
        String path = expr == null ? null : expr.getXpathText();
        if (path == null || path.trim().length() == 0)
        {
            throw new ExpressionException(StageText.VALIDATE_EMPTY_EXPRESSION.get(_locale));
        }
        // The path is applied to a placeholder variable, e.g. "a/b | c" becomes
        // "$__xpathValue/(a/b | c)"; the parentheses keep a union under the step, and the
        // placeholder has no map entry, so it passes the availability check.
        validate("$" + XPATH_VARIABLE + "/(" + path + ")");
    }

    public void validateVariableName(String name) throws ExpressionException
    {
        if (name == null || name.length() == 0)
        {
            throw new ExpressionException(StageText.VALIDATE_MISSING_VARIABLE_NAME.get(_locale));
        }
        // The name check runs before availability, so a malformed name is reported as invalid, not
        // unavailable.
        if (!isNCName(name))
        {
            throw new ExpressionException(StageText.VALIDATE_INVALID_VARIABLE_NAME.get(_locale, name));
        }
        checkAvailable(name);
    }

    private void checkAvailable(String name) throws ExpressionException
    {
        if (!isVariableAvailable(name))
        {
            throw new ExpressionException(StageText.VALIDATE_VARIABLE_NOT_AVAILABLE.get(_locale, name));
        }
    }

    private void requireResource(boolean present) throws ExpressionException
    {
        if (!present)
        {
            throw new ExpressionException(StageText.VALIDATE_INVALID_EXPRESSION.get(_locale, "no resource is named"));
        }
    }

    /** A name without a colon that XML allows (letters, digits, '_', '-', '.'; not starting with a digit, '-' or '.'). */
    static boolean isNCName(String s)
    {
        // Any colon, and the reserved name "xmlns", are rejected.
        if (s.length() == 0 || s.indexOf(':') >= 0 || XMLConstants.XMLNS_ATTRIBUTE.equals(s))
        {
            return false;
        }
        char c0 = s.charAt(0);
        // For example "_a" passes and "1abc" or "-x" fails here.
        if (!(Character.isLetter(c0) || c0 == '_'))
        {
            return false;
        }
        for (int i = 1; i < s.length(); i++)
        {
            char c = s.charAt(i);
            // For example "my-var.2" passes, while "a b" fails at the space.
            if (!(Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.'))
            {
                return false;
            }
        }
        return true;
    }
}
