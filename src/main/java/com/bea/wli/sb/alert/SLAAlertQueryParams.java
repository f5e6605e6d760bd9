package com.bea.wli.sb.alert;

import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.alert.AlertRule;
import com.bea.wli.monitoring.alert.AlertSeverityEnum;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * A search for SLA alert rules: by the rule's name, the path of its service (the full name of the
 * service's parent) and its service (the service's full name), patterns where '*' matches any text;
 * by the kind of service, whether the rule is enabled, and its severity (or that severity and the
 * higher ones). Criteria left null select all.
 */
public class SLAAlertQueryParams implements Serializable
{
    private static final long serialVersionUID = 1L;

    public enum ParentType
    {
        PROXY_TYPE, BUSINESS_TYPE
    }

    private String _localName;
    private String _path;
    private String _alertRuleParent;
    private ParentType _parentType;
    private Boolean _alertRuleState;
    private AlertSeverityEnum.Enum _severity;
    private boolean _lowerSeverityIncluded;

    public String getLocalName()
    {
        return _localName;
    }

    public void setLocalName(String localName)
    {
        _localName = localName;
    }

    public String getPath()
    {
        return _path;
    }

    public void setPath(String path)
    {
        _path = path;
    }

    public String getAlertRuleParent()
    {
        return _alertRuleParent;
    }

    public void setAlertRuleParent(String alertRuleParent)
    {
        _alertRuleParent = alertRuleParent;
    }

    public ParentType getAlertRuleParentServiceType()
    {
        return _parentType;
    }

    public void setAlertRuleParentServiceType(ParentType parentType)
    {
        _parentType = parentType;
    }

    public Boolean getAlertRuleState()
    {
        return _alertRuleState;
    }

    public void setAlertRuleState(Boolean alertRuleState)
    {
        _alertRuleState = alertRuleState;
    }

    public AlertSeverityEnum.Enum getAlertRuleSeverity()
    {
        return _severity;
    }

    public void setAlertRuleSeverity(AlertSeverityEnum.Enum severity)
    {
        _severity = severity;
    }

    public boolean isLowerSeverityIncluded()
    {
        return _lowerSeverityIncluded;
    }

    public void setIsLowerSeverityIncluded(boolean lowerSeverityIncluded)
    {
        _lowerSeverityIncluded = lowerSeverityIncluded;
    }

    /** Whether the service is one the search is for (its kind, path and name). */
    public boolean matches(Ref service)
    {
        if (_parentType == ParentType.PROXY_TYPE && !"ProxyService".equals(service.getTypeId())
            || _parentType == ParentType.BUSINESS_TYPE && !"BusinessService".equals(service.getTypeId()))
        {
            return false;
        }
        Ref parent = service.getParentRef();
        return matches(_path, parent == null ? "" : parent.getFullName())
               && matches(_alertRuleParent, service.getFullName());
    }

    /** Whether the rule of a service the search is for is one it finds. */
    public boolean matches(AlertRule rule)
    {
        if (!matches(_localName, rule.getName()))
        {
            return false;
        }
        if (_alertRuleState != null && _alertRuleState.booleanValue() != rule.getEnabled())
        {
            return false;
        }
        if (_severity != null)
        {
            int severity = rule.getAlertSeverity() == null ? 0 : rule.getAlertSeverity().intValue();
            return _lowerSeverityIncluded ? severity >= _severity.intValue() : severity == _severity.intValue();
        }
        return true;
    }

    static boolean matches(String pattern, String text)
    {
        return pattern == null
               || Pattern.matches(Pattern.quote(pattern).replace("*", "\\E.*\\Q"), text == null ? "" : text);
    }
}
