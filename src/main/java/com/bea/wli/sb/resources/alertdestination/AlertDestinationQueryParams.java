package com.bea.wli.sb.resources.alertdestination;

import com.bea.wli.config.Ref;
import com.bea.wli.monitoring.alert.AlertDestination;
import com.bea.wli.monitoring.alert.BaseActionType;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * A search for alert destinations: by local name and path (the full name of the parent), patterns
 * where '*' matches any text; by a text their configuration holds; by the kind of their actions
 * (e-mail, JMS); by whether they send alerts to SNMP, to the reporting data set or to the console's
 * alert log. Criteria left null select all.
 */
public class AlertDestinationQueryParams implements Serializable
{
    private static final long serialVersionUID = 1L;

    public enum ActionType
    {
        ALL_TYPES(null), EMAIL_TYPE("email"), JMS_TYPE("jms");

        private final String _providerId;

        ActionType(String providerId)
        {
            _providerId = providerId;
        }

        /** The id of the alert action provider of the kind; null for all. */
        public String getProviderId()
        {
            return _providerId;
        }
    }

    private String _localName;
    private String _path;
    private String _searchPattern;
    private ActionType _actionType;
    private Boolean _isSNMP;
    private Boolean _isReporting;
    private Boolean _isLogging;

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

    public String getSearchPattern()
    {
        return _searchPattern;
    }

    public void setSearchPattern(String searchPattern)
    {
        _searchPattern = searchPattern;
    }

    public ActionType getActionType()
    {
        return _actionType;
    }

    public void setActionType(ActionType actionType)
    {
        _actionType = actionType;
    }

    public Boolean getIsSNMP()
    {
        return _isSNMP;
    }

    public void setIsSNMP(Boolean isSNMP)
    {
        _isSNMP = isSNMP;
    }

    public Boolean getIsReporting()
    {
        return _isReporting;
    }

    public void setIsReporting(Boolean isReporting)
    {
        _isReporting = isReporting;
    }

    public Boolean getIsLogging()
    {
        return _isLogging;
    }

    public void setIsLogging(Boolean isLogging)
    {
        _isLogging = isLogging;
    }

    /** Whether the destination is one the search finds. */
    public boolean matches(Ref ref, AlertDestination destination)
    {
        Ref parent = ref.getParentRef();
        if (!matches(_localName, ref.getLocalName()) || !matches(_path, parent == null ? "" : parent.getFullName()))
        {
            return false;
        }
        if (_searchPattern != null && !destination.xmlText().contains(_searchPattern))
        {
            return false;
        }
        if (_isSNMP != null && _isSNMP.booleanValue() != destination.getAlertToSNMP()
            || _isReporting != null && _isReporting.booleanValue() != destination.getAlertToReportingDataSet()
            || _isLogging != null && _isLogging.booleanValue() != destination.getAlertToConsole())
        {
            return false;
        }
        if (_actionType != null && _actionType.getProviderId() != null)
        {
            for (BaseActionType a : destination.getDestinationsArray())
            {
                if (_actionType.getProviderId().equalsIgnoreCase(a.getType()))
                {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private static boolean matches(String pattern, String text)
    {
        return pattern == null || Pattern.matches(Pattern.quote(pattern).replace("*", "\\E.*\\Q"), text);
    }
}
