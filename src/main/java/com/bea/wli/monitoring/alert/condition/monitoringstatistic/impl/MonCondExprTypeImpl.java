/*
 * XML Type:  monCondExprType
 * Namespace: http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic
 * Java type: com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType
 *
 * Automatically generated - do not modify.
 */
package com.bea.wli.monitoring.alert.condition.monitoringstatistic.impl;
/**
 * An XML monCondExprType(@http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic).
 *
 * This is a complex type.
 */
public class MonCondExprTypeImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.wli.monitoring.alert.condition.monitoringstatistic.MonCondExprType
{
    private static final long serialVersionUID = 1L;
    
    public MonCondExprTypeImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * All six element names share the schema namespace; each accessor below works only on the
     * first child carrying its name.
     */
    private static final javax.xml.namespace.QName FUNCTION$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "function");
    private static final javax.xml.namespace.QName LHS$2 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "lhs");
    private static final javax.xml.namespace.QName LHSOPERANDTYPE$4 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "lhsOperandType");
    private static final javax.xml.namespace.QName LHSDISPLAYNAME$6 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "lhsDisplayName");
    private static final javax.xml.namespace.QName OPERATOR$8 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "operator");
    private static final javax.xml.namespace.QName RHS$10 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert/condition/monitoringstatistic", "rhs");
    
    
    /**
     * Gets the "function" element
     */
    public java.lang.String getFunction()
    {
        // Each read and write of these elements holds the tree-wide monitor for its full
        // find-and-use sequence.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Index 0 picks the first function child; every accessor in this type reads or writes
            // index 0 only, so any later duplicates are left untouched.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(FUNCTION$0, 0);
            if (target == null)
            {
                // An absent element gives null while an empty element gives an empty string, so
                // the two cases stay distinct.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "function" element
     */
    public org.apache.xmlbeans.XmlString xgetFunction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Returns the live typed value or null when absent; this read never creates the
            // element.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(FUNCTION$0, 0);
            return target;
        }
    }
    
    /**
     * Sets the "function" element
     */
    public void setFunction(java.lang.String function)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find-then-add keeps a single function element: the first set appends one, and later
            // sets overwrite its text.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(FUNCTION$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(FUNCTION$0);
            }
            target.setStringValue(function);
        }
    }
    
    /**
     * Sets (as xml) the "function" element
     */
    public void xsetFunction(org.apache.xmlbeans.XmlString function)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(FUNCTION$0, 0);
            if (target == null)
            {
                // As in setFunction, the element is created only when no function child exists
                // yet.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(FUNCTION$0);
            }
            target.set(function);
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
            // The lhs value is read as text only; no conversion or validation happens in this
            // getter.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LHS$2, 0);
            if (target == null)
            {
                return null;
            }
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
            // Returns null when no lhs exists, so callers must check before using the typed value.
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
            // A second setLhs call reuses the element created by the first rather than adding
            // another.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LHS$2, 0);
            if (target == null)
            {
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
                // Added only when missing, after which set writes the given XmlString's value into
                // it.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(LHS$2);
            }
            target.set(lhs);
        }
    }
    
    /**
     * Gets the "lhsOperandType" element
     */
    public java.lang.String getLhsOperandType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Like the other string getters, the result is null only when the element is missing.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LHSOPERANDTYPE$4, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "lhsOperandType" element
     */
    public org.apache.xmlbeans.XmlString xgetLhsOperandType()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(LHSOPERANDTYPE$4, 0);
            return target;
        }
    }
    
    /**
     * Sets the "lhsOperandType" element
     */
    public void setLhsOperandType(java.lang.String lhsOperandType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Find before add keeps one lhsOperandType element however often this is called.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LHSOPERANDTYPE$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(LHSOPERANDTYPE$4);
            }
            target.setStringValue(lhsOperandType);
        }
    }
    
    /**
     * Sets (as xml) the "lhsOperandType" element
     */
    public void xsetLhsOperandType(org.apache.xmlbeans.XmlString lhsOperandType)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(LHSOPERANDTYPE$4, 0);
            if (target == null)
            {
                // The xset variants differ from the plain setters only in taking an XmlString
                // instead of a Java String.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(LHSOPERANDTYPE$4);
            }
            target.set(lhsOperandType);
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
            // The first lhsDisplayName child supplies the value; with none present the getter
            // returns null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LHSDISPLAYNAME$6, 0);
            if (target == null)
            {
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(LHSDISPLAYNAME$6, 0);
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(LHSDISPLAYNAME$6, 0);
            // Setting a value on a fresh instance creates the lhsDisplayName element on this first
            // call.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(LHSDISPLAYNAME$6);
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(LHSDISPLAYNAME$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(LHSDISPLAYNAME$6);
            }
            target.set(lhsDisplayName);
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
            // The operator text comes back as stored; this getter does not check it against any
            // set of values.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(OPERATOR$8, 0);
            if (target == null)
            {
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(OPERATOR$8, 0);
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
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(OPERATOR$8, 0);
            // Finding first means an existing operator element is overwritten, never duplicated.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(OPERATOR$8);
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
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(OPERATOR$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(OPERATOR$8);
            }
            target.set(operator);
        }
    }
    
    /**
     * Gets the "rhs" element
     */
    public java.lang.String getRhs()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // The rhs element follows the same rules: first child only, null when absent.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RHS$10, 0);
            if (target == null)
            {
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "rhs" element
     */
    public org.apache.xmlbeans.XmlString xgetRhs()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Null when no rhs element exists; otherwise the live value object in the tree.
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RHS$10, 0);
            return target;
        }
    }
    
    /**
     * Sets the "rhs" element
     */
    public void setRhs(java.lang.String rhs)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(RHS$10, 0);
            // The first setRhs adds the element, and later calls overwrite its text in place.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(RHS$10);
            }
            target.setStringValue(rhs);
        }
    }
    
    /**
     * Sets (as xml) the "rhs" element
     */
    public void xsetRhs(org.apache.xmlbeans.XmlString rhs)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(RHS$10, 0);
            if (target == null)
            {
                // Created only if missing, so one rhs element is kept.
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(RHS$10);
            }
            target.set(rhs);
        }
    }
}
