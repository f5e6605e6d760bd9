/*
 * XML Type:  logicalExprType
 * Namespace: http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic
 * Java type: com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType
 *
 * Automatically generated - do not modify.
 */
package com.bea.wli.monitoring.alert.condition.monitoringstatistic.impl;
/**
 * An XML logicalExprType(@http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic).
 *
 * This is a complex type.
 */
public class LogicalExprTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType
{
    private static final long serialVersionUID = 1L;
    
    public LogicalExprTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Each child element name carries the schema namespace, and lookups match namespace and local
     * part together, so each list below holds only children with its own name.
     */
    private static final javax.xml.namespace.QName MONCONDEXPR$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "monCondExpr");
    private static final javax.xml.namespace.QName STATUSCONDEXPR$2 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "statusCondExpr");
    private static final javax.xml.namespace.QName LOGICALEXPR$4 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "logicalExpr");
    /**
     * An empty namespace is how an unprefixed XML attribute is named, so logicalOperator is
     * matched only as an unqualified attribute.
     */
    private static final javax.xml.namespace.QName LOGICALOPERATOR$6 = 
        new javax.xml.namespace.QName("", "logicalOperator");
    
    
    /**
     * Gets array of all "monCondExpr" elements
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType[] getMonCondExprArray()
    {
        // Holding the monitor for the whole read keeps the list size and its contents from one
        // state of the store.
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // The store fills the list with every monCondExpr child in document order; with none
            // present the list stays empty.
            get_store().find_all_element_users(MONCONDEXPR$0, targetList);
            // The array is sized from the list, so three children fill indexes 0 to 2, and no
            // children give a zero-length array rather than null.
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType[] result = new com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "monCondExpr" element
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType getMonCondExprArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType target = null;
            // The store returns null for an index past the end: with two monCondExpr children, i =
            // 2 yields null and the next step turns that into an exception.
            target = (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType)get_store().find_element_user(MONCONDEXPR$0, i);
            if (target == null)
            {
                // Throwing keeps the rule that the indexed getter never returns null; callers
                // whose index may be out of range should check sizeOfMonCondExprArray first.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "monCondExpr" element
     */
    public int sizeOfMonCondExprArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only monCondExpr children; statusCondExpr and logicalExpr siblings are
            // counted by their own methods.
            return get_store().count_elements(MONCONDEXPR$0);
        }
    }
    
    /**
     * Sets array of all "monCondExpr" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setMonCondExprArray(com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType[] monCondExprArray)
    {
        // The orphan check runs here without the monitor; arraySetterHelper then makes the
        // monCondExpr children match the given array in count and order.
        check_orphaned();
        arraySetterHelper(monCondExprArray, MONCONDEXPR$0);
    }
    
    /**
     * Sets ith "monCondExpr" element
     */
    public void setMonCondExprArray(int i, com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType monCondExpr)
    {
        // The array-item mode overwrites the element already at i; an index with no element makes
        // the helper throw IndexOutOfBoundsException rather than append.
        generatedSetterHelperImpl(monCondExpr, MONCONDEXPR$0, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "monCondExpr" element
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType insertNewMonCondExpr(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType target = null;
            // The new empty element goes in at position i ahead of the current i-th one; inserting
            // at 0 when two exist moves those two to indexes 1 and 2.
            target = (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType)get_store().insert_element_user(MONCONDEXPR$0, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "monCondExpr" element
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType addNewMonCondExpr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType target = null;
            // The new element lands after the last monCondExpr, so its index equals what
            // sizeOfMonCondExprArray returned just before the call.
            target = (com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType)get_store().add_element_user(MONCONDEXPR$0);
            return target;
        }
    }
    
    /**
     * Removes the ith "monCondExpr" element
     */
    public void removeMonCondExpr(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing index i shifts later monCondExpr children down by one, so callers removing
            // several should go from the highest index down.
            get_store().remove_element(MONCONDEXPR$0, i);
        }
    }
    
    /**
     * Gets array of all "statusCondExpr" elements
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType[] getStatusCondExprArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // A fresh list is built on each call, and the returned array is newly allocated, so
            // changing the array does not change the tree.
            get_store().find_all_element_users(STATUSCONDEXPR$2, targetList);
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType[] result = new com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "statusCondExpr" element
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType getStatusCondExprArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType target = null;
            // The returned object is the live element in the store, so edits made through it
            // appear in this tree.
            target = (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType)get_store().find_element_user(STATUSCONDEXPR$2, i);
            if (target == null)
            {
                // As with the other indexed getters, a missing index throws rather than returning
                // null.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "statusCondExpr" element
     */
    public int sizeOfStatusCondExprArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // The result is the number of statusCondExpr children only, and the upper bound,
            // exclusive, for the indexed getter, setter and remove.
            return get_store().count_elements(STATUSCONDEXPR$2);
        }
    }
    
    /**
     * Sets array of all "statusCondExpr" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setStatusCondExprArray(com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType[] statusCondExprArray)
    {
        check_orphaned();
        // An empty array leaves no statusCondExpr children; the other two lists and the attribute
        // are left as they are.
        arraySetterHelper(statusCondExprArray, STATUSCONDEXPR$2);
    }
    
    /**
     * Sets ith "statusCondExpr" element
     */
    public void setStatusCondExprArray(int i, com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType statusCondExpr)
    {
        // Like the other indexed setters, this only replaces an existing item; use
        // addNewStatusCondExpr or insertNewStatusCondExpr to grow the list.
        generatedSetterHelperImpl(statusCondExpr, STATUSCONDEXPR$2, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "statusCondExpr" element
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType insertNewStatusCondExpr(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType target = null;
            // Indexes of later statusCondExpr children rise by one after this insert; the
            // monCondExpr and logicalExpr lists keep their own indexes.
            target = (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType)get_store().insert_element_user(STATUSCONDEXPR$2, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "statusCondExpr" element
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType addNewStatusCondExpr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType target = null;
            // Returns the new, empty statusCondExpr so the caller can fill it; the store holds it
            // from the moment it is added.
            target = (com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType)get_store().add_element_user(STATUSCONDEXPR$2);
            return target;
        }
    }
    
    /**
     * Removes the ith "statusCondExpr" element
     */
    public void removeStatusCondExpr(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later statusCondExpr indexes drop by one once the element is gone.
            get_store().remove_element(STATUSCONDEXPR$2, i);
        }
    }
    
    /**
     * Gets array of all "logicalExpr" elements
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType[] getLogicalExprArray()
    {
        // logicalExpr children are LogicalExprType themselves, so expressions nest; this getter
        // returns only the direct children, not deeper levels.
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(LOGICALEXPR$4, targetList);
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType[] result = new com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "logicalExpr" element
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType getLogicalExprArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType target = null;
            // Indexes count only logicalExpr children at this level, not nested ones or other
            // sibling kinds.
            target = (com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType)get_store().find_element_user(LOGICALEXPR$4, i);
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "logicalExpr" element
     */
    public int sizeOfLogicalExprArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // A result of 0 means this expression has no nested logical expressions, only
            // monCondExpr and statusCondExpr children, if any.
            return get_store().count_elements(LOGICALEXPR$4);
        }
    }
    
    /**
     * Sets array of all "logicalExpr" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setLogicalExprArray(com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType[] logicalExprArray)
    {
        check_orphaned();
        // Replaces the whole set of nested expressions at this level with the given array, in its
        // order.
        arraySetterHelper(logicalExprArray, LOGICALEXPR$4);
    }
    
    /**
     * Sets ith "logicalExpr" element
     */
    public void setLogicalExprArray(int i, com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType logicalExpr)
    {
        // The index must point at an existing nested expression; the helper throws otherwise.
        generatedSetterHelperImpl(logicalExpr, LOGICALEXPR$4, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "logicalExpr" element
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType insertNewLogicalExpr(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType target = null;
            // Inserting at i puts the new nested expression before the one that was at i, so its
            // subtree then sits at that position.
            target = (com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType)get_store().insert_element_user(LOGICALEXPR$4, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "logicalExpr" element
     */
    public com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType addNewLogicalExpr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType target = null;
            // The new nested expression starts with no children and no logicalOperator attribute
            // until the caller fills it.
            target = (com.bea.wli.monitoring.alert.condition.monitoringstatistic.LogicalExprType)get_store().add_element_user(LOGICALEXPR$4);
            return target;
        }
    }
    
    /**
     * Removes the ith "logicalExpr" element
     */
    public void removeLogicalExpr(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removing a nested expression drops its whole subtree with it.
            get_store().remove_element(LOGICALEXPR$4, i);
        }
    }
    
    /**
     * Gets the "logicalOperator" attribute
     */
    public java.lang.String getLogicalOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // find_attribute_user returns null when the attribute is absent, so absence gives null
            // while a present but empty attribute gives an empty string.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LOGICALOPERATOR$6);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "logicalOperator" attribute
     */
    public org.apache.xmlbeans.XmlString xgetLogicalOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Unlike getLogicalOperator this returns the typed value object itself, or null when
            // the attribute is absent.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(LOGICALOPERATOR$6);
            return target;
        }
    }
    
    /**
     * True if has "logicalOperator" attribute
     */
    public boolean isSetLogicalOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Only presence is tested; an attribute holding an empty string still counts as set.
            return get_store().find_attribute_user(LOGICALOPERATOR$6) != null;
        }
    }
    
    /**
     * Sets the "logicalOperator" attribute
     */
    public void setLogicalOperator(java.lang.String logicalOperator)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Looking up before adding means repeated calls overwrite one attribute instead of
            // creating a second.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(LOGICALOPERATOR$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(LOGICALOPERATOR$6);
            }
            target.setStringValue(logicalOperator);
        }
    }
    
    /**
     * Sets (as xml) the "logicalOperator" attribute
     */
    public void xsetLogicalOperator(org.apache.xmlbeans.XmlString logicalOperator)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(LOGICALOPERATOR$6);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(LOGICALOPERATOR$6);
            }
            // Same find-then-add step as setLogicalOperator, but the value comes from an XmlString
            // instead of plain text.
            target.set(logicalOperator);
        }
    }
    
    /**
     * Unsets the "logicalOperator" attribute
     */
    public void unsetLogicalOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards isSetLogicalOperator is false and getLogicalOperator returns null.
            get_store().remove_attribute(LOGICALOPERATOR$6);
        }
    }
}
