/*
 * XML Type:  monitoringConditionType
 * Namespace: http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic
 * Java type: com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType
 *
 * Automatically generated - do not modify.
 */
package com.bea.wli.monitoring.alert.condition.monitoringstatistic.impl;
/**
 * An XML monitoringConditionType(@http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic).
 *
 * This is a complex type.
 */
public class MonitoringConditionTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonitoringConditionType
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Only forwards the schema type to the XmlBeans base class; every accessor below reads and
     * writes through the store that the base class attaches to this value, not through fields of
     * its own.
     */
    public MonitoringConditionTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookup keys for the child elements; every accessor passes one of these to the store, so the
     * namespace URI and local name must match the XML exactly, or the getters return null and the
     * setters create children under the wrong name.
     */
    private static final javax.xml.namespace.QName MONCONDEXPR$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "monCondExpr");
    private static final javax.xml.namespace.QName STATUSCONDEXPR$2 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "statusCondExpr");
    /**
     * Same namespace as the other two expression elements; the logicalExpr accessors differ from
     * the monCondExpr and statusCondExpr ones only in passing this key.
     */
    private static final javax.xml.namespace.QName LOGICALEXPR$4 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "logicalExpr");
    /**
     * Empty namespace URI: aggregationInterval is an unqualified attribute, so the store matches
     * it by local name alone.
     */
    private static final javax.xml.namespace.QName AGGREGATIONINTERVAL$6 = 
        new javax.xml.namespace.QName("", "aggregationInterval");
    
    
    /**
     * Gets the "monCondExpr" element
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType getMonCondExpr()
    {
        // Each accessor holds the lock from monitor() for its whole body, so a lookup followed by
        // a cast or an add cannot interleave with another thread changing the same document.
        synchronized (monitor())
        {
            // Throws if this object has been detached from its document, for example after its
            // element was removed, so a stale reference fails instead of working on a store it no
            // longer belongs to.
            check_orphaned();
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType target = null;
            // Index 0 picks the first monCondExpr child; the returned object is the live child
            // inside this document, so changes made through it change this document.
            target = (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType)get_store().find_element_user(MONCONDEXPR$0, 0);
            if (target == null)
            {
                // No monCondExpr child gives null here; isSetMonCondExpr answers the same question
                // as a boolean.
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "monCondExpr" element
     */
    public boolean isSetMonCondExpr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence means at least one child: after addNewMonCondExpr has been called twice the
            // count is 2, and the result is still true.
            return get_store().count_elements(MONCONDEXPR$0) != 0;
        }
    }
    
    /**
     * Sets the "monCondExpr" element
     */
    public void setMonCondExpr(com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType monCondExpr)
    {
        // SINGLETON mode fills the first monCondExpr child from the argument, adding that child
        // first when none exists, so repeated calls do not add more children.
        generatedSetterHelperImpl(monCondExpr, MONCONDEXPR$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "monCondExpr" element
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType addNewMonCondExpr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType target = null;
            // Appends without checking for an existing child, so calling this when monCondExpr is
            // present leaves two, and getMonCondExpr keeps returning the first; unset first to
            // replace instead.
            target = (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType)get_store().add_element_user(MONCONDEXPR$0);
            return target;
        }
    }
    
    /**
     * Unsets the "monCondExpr" element
     */
    public void unsetMonCondExpr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first monCondExpr child; objects previously returned for it are
            // detached and fail check_orphaned on their next call.
            get_store().remove_element(MONCONDEXPR$0, 0);
        }
    }
    
    /**
     * Gets the "statusCondExpr" element
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType getStatusCondExpr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType target = null;
            // Same first-child lookup as getMonCondExpr, keyed by statusCondExpr; nothing in this
            // class stops monCondExpr, statusCondExpr and logicalExpr from being present together,
            // so callers expecting one kind must test each isSet method.
            target = (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType)get_store().find_element_user(STATUSCONDEXPR$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "statusCondExpr" element
     */
    public boolean isSetStatusCondExpr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(STATUSCONDEXPR$2) != 0;
        }
    }
    
    /**
     * Sets the "statusCondExpr" element
     */
    public void setStatusCondExpr(com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType statusCondExpr)
    {
        // Same singleton setter as setMonCondExpr; it touches only the statusCondExpr child and
        // leaves the other two expression children as they are.
        generatedSetterHelperImpl(statusCondExpr, STATUSCONDEXPR$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "statusCondExpr" element
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType addNewStatusCondExpr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType target = null;
            // Appends a fresh, empty statusCondExpr child whose content is filled in afterwards
            // through the returned object.
            target = (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType)get_store().add_element_user(STATUSCONDEXPR$2);
            return target;
        }
    }
    
    /**
     * Unsets the "statusCondExpr" element
     */
    public void unsetStatusCondExpr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(STATUSCONDEXPR$2, 0);
        }
    }
    
    /**
     * Gets the "logicalExpr" element
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType getLogicalExpr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType target = null;
            // First logicalExpr child or null, as with the other two expression getters.
            target = (com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType)get_store().find_element_user(LOGICALEXPR$4, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "logicalExpr" element
     */
    public boolean isSetLogicalExpr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(LOGICALEXPR$4) != 0;
        }
    }
    
    /**
     * Sets the "logicalExpr" element
     */
    public void setLogicalExpr(com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType logicalExpr)
    {
        generatedSetterHelperImpl(logicalExpr, LOGICALEXPR$4, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "logicalExpr" element
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType addNewLogicalExpr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType target = null;
            // Appends unconditionally, like addNewMonCondExpr: a second call leaves two
            // logicalExpr children.
            target = (com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType)get_store().add_element_user(LOGICALEXPR$4);
            return target;
        }
    }
    
    /**
     * Unsets the "logicalExpr" element
     */
    public void unsetLogicalExpr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first logicalExpr child only; if addNewLogicalExpr had run twice, one
            // child remains and isSetLogicalExpr still returns true.
            get_store().remove_element(LOGICALEXPR$4, 0);
        }
    }
    
    /**
     * Gets the "aggregationInterval" attribute
     */
    public long getAggregationInterval()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Attributes are looked up by QName alone, with no index, since an element carries a
            // given attribute at most once.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(AGGREGATIONINTERVAL$6);
            if (target == null)
            {
                // A missing attribute reads as 0, which cannot be told apart from
                // aggregationInterval="0"; use isSetAggregationInterval when the difference
                // matters.
                return 0L;
            }
            // Converts the attribute text to a long, e.g. aggregationInterval="300" gives 300L.
            return target.getLongValue();
        }
    }
    
    /**
     * Gets (as xml) the "aggregationInterval" attribute
     */
    public org.apache.xmlbeans.XmlLong xgetAggregationInterval()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(AGGREGATIONINTERVAL$6);
            // No default here: a missing attribute returns null rather than an XmlLong holding 0.
            return target;
        }
    }
    
    /**
     * True if has "aggregationInterval" attribute
     */
    public boolean isSetAggregationInterval()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Tests for the attribute itself, not its value, so an attribute whose value is 0
            // still counts as set.
            return get_store().find_attribute_user(AGGREGATIONINTERVAL$6) != null;
        }
    }
    
    /**
     * Sets the "aggregationInterval" attribute
     */
    public void setAggregationInterval(long aggregationInterval)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(AGGREGATIONINTERVAL$6);
            if (target == null)
            {
                // The first write creates the attribute and later writes reuse it, so repeated
                // calls overwrite the value rather than duplicate the attribute.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(AGGREGATIONINTERVAL$6);
            }
            target.setLongValue(aggregationInterval);
        }
    }
    
    /**
     * Sets (as xml) the "aggregationInterval" attribute
     */
    public void xsetAggregationInterval(org.apache.xmlbeans.XmlLong aggregationInterval)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlLong target = null;
            target = (org.apache.xmlbeans.XmlLong)get_store().find_attribute_user(AGGREGATIONINTERVAL$6);
            if (target == null)
            {
                // Same find-or-create step as setAggregationInterval; the attribute then takes its
                // value from the given XmlLong.
                target = (org.apache.xmlbeans.XmlLong)get_store().add_attribute_user(AGGREGATIONINTERVAL$6);
            }
            target.set(aggregationInterval);
        }
    }
    
    /**
     * Unsets the "aggregationInterval" attribute
     */
    public void unsetAggregationInterval()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getAggregationInterval falls back to 0 and xgetAggregationInterval
            // returns null.
            get_store().remove_attribute(AGGREGATIONINTERVAL$6);
        }
    }
}
