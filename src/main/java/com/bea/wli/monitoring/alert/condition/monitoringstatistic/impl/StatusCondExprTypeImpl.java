/*
 * XML Type:  statusCondExprType
 * Namespace: http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic
 * Java type: com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType
 *
 * Automatically generated - do not modify.
 */
package com.bea.wli.monitoring.alert.condition.monitoringstatistic.impl;
/**
 * An XML statusCondExprType(@http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic).
 *
 * This is a complex type.
 */
public class StatusCondExprTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.wli.monitoring.alert.condition.monitoringstatistic.StatusCondExprType
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Forwards the schema type to the XmlBeans base class; all eight values handled below live in
     * the store the base class manages, not in Java fields.
     */
    public StatusCondExprTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Lookup keys for the eight child elements, all in the monitoringstatistic namespace; each
     * getter and setter passes exactly one of them to the store, so a mismatch in URI or local
     * name makes that value read as absent.
     */
    private static final javax.xml.namespace.QName EVALUATEONALLSERVERS$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "evaluateOnAllServers");
    private static final javax.xml.namespace.QName LHS$2 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "lhs");
    private static final javax.xml.namespace.QName OPERATOR$4 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "operator");
    /**
     * rhs2 and rhs2DisplayName are the only two of these elements this class can test for and
     * remove; the other six have no isSet or unset method here.
     */
    private static final javax.xml.namespace.QName RHS1$6 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "rhs1");
    private static final javax.xml.namespace.QName RHS2$8 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "rhs2");
    private static final javax.xml.namespace.QName LHSDISPLAYNAME$10 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "lhsDisplayName");
    private static final javax.xml.namespace.QName RHS1DISPLAYNAME$12 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "rhs1DisplayName");
    private static final javax.xml.namespace.QName RHS2DISPLAYNAME$14 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "rhs2DisplayName");
    
    
    /**
     * Gets the "evaluateOnAllServers" element
     */
    public boolean getEvaluateOnAllServers()
    {
        // Reads under the lock from monitor(), like every accessor here, after check_orphaned has
        // ruled out a detached object.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EVALUATEONALLSERVERS$0, 0);
            if (target == null)
            {
                // An absent element reads as false, the same as an explicit false; with no
                // isSetEvaluateOnAllServers in this class, a null from xgetEvaluateOnAllServers is
                // the only sign of absence.
                return false;
            }
            // Converts the element text by the XML Schema boolean rules, under which both true and
            // 1 read as true.
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "evaluateOnAllServers" element
     */
    public org.apache.xmlbeans.XmlBoolean xgetEvaluateOnAllServers()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // Returns the typed child or null; unlike getEvaluateOnAllServers, no false default is
            // applied.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(EVALUATEONALLSERVERS$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "evaluateOnAllServers" element
     */
    public void setEvaluateOnAllServers(boolean evaluateOnAllServers)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EVALUATEONALLSERVERS$0, 0);
            if (target == null)
            {
                // Find-or-create: the first call adds the element and later calls rewrite that
                // same element, so these setters never add a second one.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(EVALUATEONALLSERVERS$0);
            }
            target.setBooleanValue(evaluateOnAllServers);
        }
    }
    
    /**
     * Sets (as xml) the "evaluateOnAllServers" element
     */
    public void xsetEvaluateOnAllServers(org.apache.xmlbeans.XmlBoolean evaluateOnAllServers)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(EVALUATEONALLSERVERS$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(EVALUATEONALLSERVERS$0);
            }
            // The existing or newly added child takes its value from the given XmlBoolean.
            target.set(evaluateOnAllServers);
        }
    }
    
    /**
     * Gets the "lhs" element
     */
    public java.lang.String getLhs()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LHS$2, 0);
            if (target == null)
            {
                // Absent lhs gives null, while a present but empty lhs element reads as an empty
                // string on the next line.
                return null;
            }
            // Returns the element's text content as stored.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "lhs" element
     */
    public org.apache.xmlbeans.XmlString xgetLhs()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed view of lhs or null; since there is no isSetLhs, checking this for null is how
            // to test whether the element exists.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(LHS$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "lhs" element
     */
    public void setLhs(java.lang.String lhs)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LHS$2, 0);
            if (target == null)
            {
                // Adds lhs only when it is missing, then overwrites its text; e.g. setLhs called
                // with two different strings leaves one lhs element holding the second string.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(LHS$2);
            }
            target.setStringValue(lhs);
        }
    }
    
    /**
     * Sets (as xml) the "lhs" element
     */
    public void xsetLhs(org.apache.xmlbeans.XmlString lhs)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(LHS$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(LHS$2);
            }
            // Same find-or-create path as setLhs, taking the value from the given XmlString
            // instead of a Java string.
            target.set(lhs);
        }
    }
    
    /**
     * Gets the "operator" element
     */
    public java.lang.String getOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(OPERATOR$4, 0);
            if (target == null)
            {
                // Null when no operator element exists; otherwise the text comes back as stored,
                // and this class does not check it against any set of operators.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "operator" element
     */
    public org.apache.xmlbeans.XmlString xgetOperator()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(OPERATOR$4, 0);
            return target;
        }
    }
    
    /**
     * Sets the "operator" element
     */
    public void setOperator(java.lang.String operator)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(OPERATOR$4, 0);
            if (target == null)
            {
                // Creates operator on first use; afterwards only its text changes.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(OPERATOR$4);
            }
            target.setStringValue(operator);
        }
    }
    
    /**
     * Sets (as xml) the "operator" element
     */
    public void xsetOperator(org.apache.xmlbeans.XmlString operator)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(OPERATOR$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(OPERATOR$4);
            }
            // XmlString form of setOperator with the same find-or-create behaviour.
            target.set(operator);
        }
    }
    
    /**
     * Gets the "rhs1" element
     */
    public java.lang.String getRhs1()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RHS1$6, 0);
            if (target == null)
            {
                // Null when rhs1 is absent; once written, rhs1 cannot be removed through this
                // class, since it has no unset method.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "rhs1" element
     */
    public org.apache.xmlbeans.XmlString xgetRhs1()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Typed view of rhs1, or null when the element is missing.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RHS1$6, 0);
            return target;
        }
    }
    
    /**
     * Sets the "rhs1" element
     */
    public void setRhs1(java.lang.String rhs1)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RHS1$6, 0);
            if (target == null)
            {
                // Same find-or-create write as setLhs and setOperator, keyed by rhs1.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RHS1$6);
            }
            target.setStringValue(rhs1);
        }
    }
    
    /**
     * Sets (as xml) the "rhs1" element
     */
    public void xsetRhs1(org.apache.xmlbeans.XmlString rhs1)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RHS1$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RHS1$6);
            }
            // Takes the value of the given XmlString into the existing or newly created rhs1
            // element.
            target.set(rhs1);
        }
    }
    
    /**
     * Gets the "rhs2" element
     */
    public java.lang.String getRhs2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RHS2$8, 0);
            if (target == null)
            {
                // Absent rhs2 gives null, which isSetRhs2 reports as false.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "rhs2" element
     */
    public org.apache.xmlbeans.XmlString xgetRhs2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RHS2$8, 0);
            return target;
        }
    }
    
    /**
     * True if has "rhs2" element
     */
    public boolean isSetRhs2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts rhs2 children, so any count above zero, not only exactly one, reads as set.
            return get_store().count_elements(RHS2$8) != 0;
        }
    }
    
    /**
     * Sets the "rhs2" element
     */
    public void setRhs2(java.lang.String rhs2)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RHS2$8, 0);
            if (target == null)
            {
                // Adds rhs2 when it is missing, so after unsetRhs2 a later setRhs2 creates it
                // again.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RHS2$8);
            }
            target.setStringValue(rhs2);
        }
    }
    
    /**
     * Sets (as xml) the "rhs2" element
     */
    public void xsetRhs2(org.apache.xmlbeans.XmlString rhs2)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RHS2$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RHS2$8);
            }
            // XmlString form of setRhs2; it also recreates rhs2 after an unset.
            target.set(rhs2);
        }
    }
    
    /**
     * Unsets the "rhs2" element
     */
    public void unsetRhs2()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first rhs2; with a single rhs2 present, getRhs2 then returns null
            // and isSetRhs2 returns false.
            get_store().remove_element(RHS2$8, 0);
        }
    }
    
    /**
     * Gets the "lhsDisplayName" element
     */
    public java.lang.String getLhsDisplayName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LHSDISPLAYNAME$10, 0);
            if (target == null)
            {
                // Null when no lhsDisplayName element exists; it is stored separately from lhs,
                // and nothing here derives one from the other.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "lhsDisplayName" element
     */
    public org.apache.xmlbeans.XmlString xgetLhsDisplayName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(LHSDISPLAYNAME$10, 0);
            return target;
        }
    }
    
    /**
     * Sets the "lhsDisplayName" element
     */
    public void setLhsDisplayName(java.lang.String lhsDisplayName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LHSDISPLAYNAME$10, 0);
            if (target == null)
            {
                // Find-or-create for lhsDisplayName; setting it leaves lhs untouched.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(LHSDISPLAYNAME$10);
            }
            target.setStringValue(lhsDisplayName);
        }
    }
    
    /**
     * Sets (as xml) the "lhsDisplayName" element
     */
    public void xsetLhsDisplayName(org.apache.xmlbeans.XmlString lhsDisplayName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(LHSDISPLAYNAME$10, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(LHSDISPLAYNAME$10);
            }
            // XmlString form of setLhsDisplayName, with the same create-on-first-write step.
            target.set(lhsDisplayName);
        }
    }
    
    /**
     * Gets the "rhs1DisplayName" element
     */
    public java.lang.String getRhs1DisplayName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RHS1DISPLAYNAME$12, 0);
            if (target == null)
            {
                // Null when rhs1DisplayName is absent.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "rhs1DisplayName" element
     */
    public org.apache.xmlbeans.XmlString xgetRhs1DisplayName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RHS1DISPLAYNAME$12, 0);
            // Typed view of rhs1DisplayName, or null when the element is missing.
            return target;
        }
    }
    
    /**
     * Sets the "rhs1DisplayName" element
     */
    public void setRhs1DisplayName(java.lang.String rhs1DisplayName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RHS1DISPLAYNAME$12, 0);
            if (target == null)
            {
                // Creates rhs1DisplayName on the first write and overwrites its text on later
                // ones.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RHS1DISPLAYNAME$12);
            }
            target.setStringValue(rhs1DisplayName);
        }
    }
    
    /**
     * Sets (as xml) the "rhs1DisplayName" element
     */
    public void xsetRhs1DisplayName(org.apache.xmlbeans.XmlString rhs1DisplayName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RHS1DISPLAYNAME$12, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RHS1DISPLAYNAME$12);
            }
            // Takes the value of the given XmlString into the rhs1DisplayName element, creating it
            // first if needed.
            target.set(rhs1DisplayName);
        }
    }
    
    /**
     * Gets the "rhs2DisplayName" element
     */
    public java.lang.String getRhs2DisplayName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RHS2DISPLAYNAME$14, 0);
            if (target == null)
            {
                // Null when rhs2DisplayName is absent; isSetRhs2DisplayName gives the same answer
                // as a boolean.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "rhs2DisplayName" element
     */
    public org.apache.xmlbeans.XmlString xgetRhs2DisplayName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RHS2DISPLAYNAME$14, 0);
            return target;
        }
    }
    
    /**
     * True if has "rhs2DisplayName" element
     */
    public boolean isSetRhs2DisplayName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Set means at least one rhs2DisplayName child, whether or not rhs2 itself is present:
            // the two are tracked and removed separately.
            return get_store().count_elements(RHS2DISPLAYNAME$14) != 0;
        }
    }
    
    /**
     * Sets the "rhs2DisplayName" element
     */
    public void setRhs2DisplayName(java.lang.String rhs2DisplayName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RHS2DISPLAYNAME$14, 0);
            if (target == null)
            {
                // Adds rhs2DisplayName when it is missing, so a write after unsetRhs2DisplayName
                // creates it again.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RHS2DISPLAYNAME$14);
            }
            target.setStringValue(rhs2DisplayName);
        }
    }
    
    /**
     * Sets (as xml) the "rhs2DisplayName" element
     */
    public void xsetRhs2DisplayName(org.apache.xmlbeans.XmlString rhs2DisplayName)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RHS2DISPLAYNAME$14, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RHS2DISPLAYNAME$14);
            }
            // XmlString form of setRhs2DisplayName with the same find-or-create step.
            target.set(rhs2DisplayName);
        }
    }
    
    /**
     * Unsets the "rhs2DisplayName" element
     */
    public void unsetRhs2DisplayName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first rhs2DisplayName only and leaves rhs2 in place; callers that want
            // both gone must call unsetRhs2 as well.
            get_store().remove_element(RHS2DISPLAYNAME$14, 0);
        }
    }
}
