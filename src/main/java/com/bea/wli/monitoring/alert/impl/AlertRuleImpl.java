/*
 * XML Type:  AlertRule
 * Namespace: http://www.bea.com/wli/monitoring/alert
 * Java type: com.bea.wli.monitoring.alert.AlertRule
 *
 * Automatically generated - do not modify.
 */
package com.bea.wli.monitoring.alert.impl;
/**
 * An XML AlertRule(@http://www.bea.com/wli/monitoring/alert).
 *
 * This is a complex type.
 */
public class AlertRuleImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements com.bea.wli.monitoring.alert.AlertRule
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Forwards the schema type to the XmlBeans base class; every value handled below is held in
     * the store the base class manages rather than in fields.
     */
    public AlertRuleImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Element keys, all in the alert namespace; each accessor passes one of these to the store, so
     * a changed URI or local name makes the matching value read as absent.
     */
    private static final javax.xml.namespace.QName DESCRIPTION$0 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert", "description");
    private static final javax.xml.namespace.QName EXPIRATIONDATE$2 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert", "expirationDate");
    private static final javax.xml.namespace.QName STARTTIME$4 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert", "startTime");
    private static final javax.xml.namespace.QName ENDTIME$6 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert", "endTime");
    private static final javax.xml.namespace.QName ALERTFREQUENCY$8 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert", "alertFrequency");
    private static final javax.xml.namespace.QName ALERTSEVERITY$10 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert", "alertSeverity");
    private static final javax.xml.namespace.QName STOPPROCESSING$12 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert", "stopProcessing");
    /**
     * condition and action are the two repeating children: their keys drive the array accessors,
     * where an index picks one of several elements with the same name.
     */
    private static final javax.xml.namespace.QName CONDITION$14 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert", "condition");
    private static final javax.xml.namespace.QName ACTION$16 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert", "action");
    private static final javax.xml.namespace.QName ALERTDESTINATION$18 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert", "alertDestination");
    private static final javax.xml.namespace.QName ALERTSUMMARY$20 = 
        new javax.xml.namespace.QName("http://www.bea.com/wli/monitoring/alert", "alertSummary");
    /**
     * name and enabled use the empty namespace, so they are matched as unqualified attributes of
     * the rule element.
     */
    private static final javax.xml.namespace.QName NAME$22 = 
        new javax.xml.namespace.QName("", "name");
    private static final javax.xml.namespace.QName ENABLED$24 = 
        new javax.xml.namespace.QName("", "enabled");
    
    
    /**
     * Gets the "description" element
     */
    public java.lang.String getDescription()
    {
        // Every accessor takes the lock from monitor() for its whole body and calls check_orphaned
        // first, so a detached rule object throws before any read or write.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DESCRIPTION$0, 0);
            if (target == null)
            {
                // No description element gives null; an empty description element gives an empty
                // string instead.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "description" element
     */
    public org.apache.xmlbeans.XmlString xgetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DESCRIPTION$0, 0);
            return target;
        }
    }
    
    /**
     * True if has "description" element
     */
    public boolean isSetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Presence is a count above zero, so any description child, even an empty one, reads
            // as set.
            return get_store().count_elements(DESCRIPTION$0) != 0;
        }
    }
    
    /**
     * Sets the "description" element
     */
    public void setDescription(java.lang.String description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(DESCRIPTION$0, 0);
            if (target == null)
            {
                // Creates description on the first write; later writes rewrite that element's
                // text, so repeated calls never add a second description.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(DESCRIPTION$0);
            }
            target.setStringValue(description);
        }
    }
    
    /**
     * Sets (as xml) the "description" element
     */
    public void xsetDescription(org.apache.xmlbeans.XmlString description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(DESCRIPTION$0, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(DESCRIPTION$0);
            }
            target.set(description);
        }
    }
    
    /**
     * Unsets the "description" element
     */
    public void unsetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first description child; getDescription then returns null if that was
            // the only one.
            get_store().remove_element(DESCRIPTION$0, 0);
        }
    }
    
    /**
     * Gets the "expirationDate" element
     */
    public java.util.Calendar getExpirationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EXPIRATIONDATE$2, 0);
            if (target == null)
            {
                return null;
            }
            // Returns the converted value of the first expirationDate element; the null branch
            // above means callers can test the result for null instead of calling
            // isSetExpirationDate.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "expirationDate" element
     */
    public org.apache.xmlbeans.XmlDate xgetExpirationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDate target = null;
            // Typed as XmlDate, which exposes the schema date type of expirationDate to callers
            // working at the XML level.
            target = (org.apache.xmlbeans.XmlDate)get_store().find_element_user(EXPIRATIONDATE$2, 0);
            return target;
        }
    }
    
    /**
     * True if has "expirationDate" element
     */
    public boolean isSetExpirationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(EXPIRATIONDATE$2) != 0;
        }
    }
    
    /**
     * Sets the "expirationDate" element
     */
    public void setExpirationDate(java.util.Calendar expirationDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(EXPIRATIONDATE$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(EXPIRATIONDATE$2);
            }
            // The Calendar is written through setCalendarValue, which formats it to suit the
            // element's schema type.
            target.setCalendarValue(expirationDate);
        }
    }
    
    /**
     * Sets (as xml) the "expirationDate" element
     */
    public void xsetExpirationDate(org.apache.xmlbeans.XmlDate expirationDate)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlDate target = null;
            target = (org.apache.xmlbeans.XmlDate)get_store().find_element_user(EXPIRATIONDATE$2, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlDate)get_store().add_element_user(EXPIRATIONDATE$2);
            }
            target.set(expirationDate);
        }
    }
    
    /**
     * Unsets the "expirationDate" element
     */
    public void unsetExpirationDate()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(EXPIRATIONDATE$2, 0);
        }
    }
    
    /**
     * Gets the "startTime" element
     */
    public java.util.Calendar getStartTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STARTTIME$4, 0);
            if (target == null)
            {
                return null;
            }
            // startTime is read as a Calendar, while its XML view, from xgetStartTime, is the
            // ShortTime type.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "startTime" element
     */
    public com.bea.wli.monitoring.alert.ShortTime xgetStartTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.ShortTime target = null;
            // Cast to ShortTime, the type that startTime and endTime share in this class.
            target = (com.bea.wli.monitoring.alert.ShortTime)get_store().find_element_user(STARTTIME$4, 0);
            return target;
        }
    }
    
    /**
     * True if has "startTime" element
     */
    public boolean isSetStartTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(STARTTIME$4) != 0;
        }
    }
    
    /**
     * Sets the "startTime" element
     */
    public void setStartTime(java.util.Calendar startTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STARTTIME$4, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(STARTTIME$4);
            }
            // Find-or-create write of the Calendar into startTime; a second call replaces the
            // first value.
            target.setCalendarValue(startTime);
        }
    }
    
    /**
     * Sets (as xml) the "startTime" element
     */
    public void xsetStartTime(com.bea.wli.monitoring.alert.ShortTime startTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.ShortTime target = null;
            target = (com.bea.wli.monitoring.alert.ShortTime)get_store().find_element_user(STARTTIME$4, 0);
            if (target == null)
            {
                target = (com.bea.wli.monitoring.alert.ShortTime)get_store().add_element_user(STARTTIME$4);
            }
            // The startTime element takes its value from the given ShortTime, and is created first
            // if needed.
            target.set(startTime);
        }
    }
    
    /**
     * Unsets the "startTime" element
     */
    public void unsetStartTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes startTime only; endTime is stored and removed separately.
            get_store().remove_element(STARTTIME$4, 0);
        }
    }
    
    /**
     * Gets the "endTime" element
     */
    public java.util.Calendar getEndTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ENDTIME$6, 0);
            if (target == null)
            {
                return null;
            }
            // Same conversion as getStartTime, applied to the first endTime element.
            return target.getCalendarValue();
        }
    }
    
    /**
     * Gets (as xml) the "endTime" element
     */
    public com.bea.wli.monitoring.alert.ShortTime xgetEndTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.ShortTime target = null;
            target = (com.bea.wli.monitoring.alert.ShortTime)get_store().find_element_user(ENDTIME$6, 0);
            return target;
        }
    }
    
    /**
     * True if has "endTime" element
     */
    public boolean isSetEndTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts endTime children; any count above zero reads as set.
            return get_store().count_elements(ENDTIME$6) != 0;
        }
    }
    
    /**
     * Sets the "endTime" element
     */
    public void setEndTime(java.util.Calendar endTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ENDTIME$6, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ENDTIME$6);
            }
            // Creates endTime on the first write; later writes replace its value.
            target.setCalendarValue(endTime);
        }
    }
    
    /**
     * Sets (as xml) the "endTime" element
     */
    public void xsetEndTime(com.bea.wli.monitoring.alert.ShortTime endTime)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.ShortTime target = null;
            target = (com.bea.wli.monitoring.alert.ShortTime)get_store().find_element_user(ENDTIME$6, 0);
            if (target == null)
            {
                target = (com.bea.wli.monitoring.alert.ShortTime)get_store().add_element_user(ENDTIME$6);
            }
            target.set(endTime);
        }
    }
    
    /**
     * Unsets the "endTime" element
     */
    public void unsetEndTime()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getEndTime returns null and isSetEndTime returns false, provided
            // there was a single endTime.
            get_store().remove_element(ENDTIME$6, 0);
        }
    }
    
    /**
     * Gets the "alertFrequency" element
     */
    public com.bea.wli.monitoring.alert.AlertRecurrenceEnum.Enum getAlertFrequency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ALERTFREQUENCY$8, 0);
            if (target == null)
            {
                // Null when alertFrequency is absent; this class has no isSet or unset method for
                // it, so null is the only sign of absence.
                return null;
            }
            // getEnumValue maps the element text to an AlertRecurrenceEnum constant; the cast
            // relies on the element's schema type being that enumeration.
            return (com.bea.wli.monitoring.alert.AlertRecurrenceEnum.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "alertFrequency" element
     */
    public com.bea.wli.monitoring.alert.AlertRecurrenceEnum xgetAlertFrequency()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.AlertRecurrenceEnum target = null;
            target = (com.bea.wli.monitoring.alert.AlertRecurrenceEnum)get_store().find_element_user(ALERTFREQUENCY$8, 0);
            // Typed view of alertFrequency, or null when the element is missing.
            return target;
        }
    }
    
    /**
     * Sets the "alertFrequency" element
     */
    public void setAlertFrequency(com.bea.wli.monitoring.alert.AlertRecurrenceEnum.Enum alertFrequency)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ALERTFREQUENCY$8, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ALERTFREQUENCY$8);
            }
            // Writes the constant's text into the element, creating the element on first use.
            target.setEnumValue(alertFrequency);
        }
    }
    
    /**
     * Sets (as xml) the "alertFrequency" element
     */
    public void xsetAlertFrequency(com.bea.wli.monitoring.alert.AlertRecurrenceEnum alertFrequency)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.AlertRecurrenceEnum target = null;
            target = (com.bea.wli.monitoring.alert.AlertRecurrenceEnum)get_store().find_element_user(ALERTFREQUENCY$8, 0);
            if (target == null)
            {
                target = (com.bea.wli.monitoring.alert.AlertRecurrenceEnum)get_store().add_element_user(ALERTFREQUENCY$8);
            }
            // XmlBeans form of setAlertFrequency with the same find-or-create step.
            target.set(alertFrequency);
        }
    }
    
    /**
     * Gets the "alertSeverity" element
     */
    public com.bea.wli.monitoring.alert.AlertSeverityEnum.Enum getAlertSeverity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ALERTSEVERITY$10, 0);
            if (target == null)
            {
                // Null when alertSeverity is absent; like alertFrequency, it cannot be removed
                // through this class.
                return null;
            }
            // Maps the element text to an AlertSeverityEnum constant.
            return (com.bea.wli.monitoring.alert.AlertSeverityEnum.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "alertSeverity" element
     */
    public com.bea.wli.monitoring.alert.AlertSeverityEnum xgetAlertSeverity()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.AlertSeverityEnum target = null;
            target = (com.bea.wli.monitoring.alert.AlertSeverityEnum)get_store().find_element_user(ALERTSEVERITY$10, 0);
            return target;
        }
    }
    
    /**
     * Sets the "alertSeverity" element
     */
    public void setAlertSeverity(com.bea.wli.monitoring.alert.AlertSeverityEnum.Enum alertSeverity)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ALERTSEVERITY$10, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ALERTSEVERITY$10);
            }
            // Creates alertSeverity on first use, then writes the constant's text.
            target.setEnumValue(alertSeverity);
        }
    }
    
    /**
     * Sets (as xml) the "alertSeverity" element
     */
    public void xsetAlertSeverity(com.bea.wli.monitoring.alert.AlertSeverityEnum alertSeverity)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.AlertSeverityEnum target = null;
            target = (com.bea.wli.monitoring.alert.AlertSeverityEnum)get_store().find_element_user(ALERTSEVERITY$10, 0);
            if (target == null)
            {
                target = (com.bea.wli.monitoring.alert.AlertSeverityEnum)get_store().add_element_user(ALERTSEVERITY$10);
            }
            target.set(alertSeverity);
        }
    }
    
    /**
     * Gets the "stopProcessing" element
     */
    public boolean getStopProcessing()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STOPPROCESSING$12, 0);
            if (target == null)
            {
                // An absent stopProcessing element reads as false, the same as an explicit false;
                // a null from xgetStopProcessing is the only way here to see the difference.
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "stopProcessing" element
     */
    public org.apache.xmlbeans.XmlBoolean xgetStopProcessing()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(STOPPROCESSING$12, 0);
            return target;
        }
    }
    
    /**
     * Sets the "stopProcessing" element
     */
    public void setStopProcessing(boolean stopProcessing)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(STOPPROCESSING$12, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(STOPPROCESSING$12);
            }
            // Creates stopProcessing on the first write; later writes rewrite the same element.
            target.setBooleanValue(stopProcessing);
        }
    }
    
    /**
     * Sets (as xml) the "stopProcessing" element
     */
    public void xsetStopProcessing(org.apache.xmlbeans.XmlBoolean stopProcessing)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_element_user(STOPPROCESSING$12, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_element_user(STOPPROCESSING$12);
            }
            // The stopProcessing element, created first if needed, takes its value from the given
            // XmlBoolean.
            target.set(stopProcessing);
        }
    }
    
    /**
     * Gets array of all "condition" elements
     */
    public com.bea.wli.monitoring.alert.BaseConditionType[] getConditionArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Collects every condition child, in document order, into a list, then copies them
            // into an array of exactly that size; a rule with no conditions gives an empty array,
            // never null.
            java.util.List targetList = new java.util.ArrayList();
            get_store().find_all_element_users(CONDITION$14, targetList);
            com.bea.wli.monitoring.alert.BaseConditionType[] result = new com.bea.wli.monitoring.alert.BaseConditionType[targetList.size()];
            // Because the array is sized to the list, toArray fills it in place; the array is a
            // snapshot, so later adds or removes leave it unchanged, though each entry is a live
            // condition of this rule.
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "condition" element
     */
    public com.bea.wli.monitoring.alert.BaseConditionType getConditionArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.BaseConditionType target = null;
            // i is a zero-based position counted among condition children only; other children do
            // not count.
            target = (com.bea.wli.monitoring.alert.BaseConditionType)get_store().find_element_user(CONDITION$14, i);
            if (target == null)
            {
                // A missing position throws rather than returning null: with two conditions, i = 2
                // finds nothing and ends up here.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "condition" element
     */
    public int sizeOfConditionArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only condition children, so the valid indexes for the indexed methods run
            // from 0 to this value minus one.
            return get_store().count_elements(CONDITION$14);
        }
    }
    
    /**
     * Sets array of all "condition" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setConditionArray(com.bea.wli.monitoring.alert.BaseConditionType[] conditionArray)
    {
        check_orphaned();
        // Replaces all condition children with the array's entries; check_orphaned runs first, so
        // a detached rule throws before anything changes.
        arraySetterHelper(conditionArray, CONDITION$14);
    }
    
    /**
     * Sets ith "condition" element
     */
    public void setConditionArray(int i, com.bea.wli.monitoring.alert.BaseConditionType condition)
    {
        // ARRAYITEM mode works on the existing condition at position i rather than appending; to
        // grow the list, use insertNewCondition or addNewCondition.
        generatedSetterHelperImpl(condition, CONDITION$14, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "condition" element
     */
    public com.bea.wli.monitoring.alert.BaseConditionType insertNewCondition(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.BaseConditionType target = null;
            // Inserts before the current ith condition and shifts later ones up: with conditions A
            // and B, i = 1 gives A, new, B, and the new one is returned empty.
            target = (com.bea.wli.monitoring.alert.BaseConditionType)get_store().insert_element_user(CONDITION$14, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "condition" element
     */
    public com.bea.wli.monitoring.alert.BaseConditionType addNewCondition()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.BaseConditionType target = null;
            // Always appends after the last condition, so the new one's index is
            // sizeOfConditionArray() minus one afterwards.
            target = (com.bea.wli.monitoring.alert.BaseConditionType)get_store().add_element_user(CONDITION$14);
            return target;
        }
    }
    
    /**
     * Removes the ith "condition" element
     */
    public void removeCondition(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later conditions shift down by one, so removing several by index should go from
            // highest to lowest; removing index 0 and then 1 from A, B, C removes A and C.
            get_store().remove_element(CONDITION$14, i);
        }
    }
    
    /**
     * Gets array of all "action" elements
     */
    public com.bea.wli.monitoring.alert.BaseActionType[] getActionArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            java.util.List targetList = new java.util.ArrayList();
            // Same snapshot-array pattern as getConditionArray, applied to the action children.
            get_store().find_all_element_users(ACTION$16, targetList);
            com.bea.wli.monitoring.alert.BaseActionType[] result = new com.bea.wli.monitoring.alert.BaseActionType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "action" element
     */
    public com.bea.wli.monitoring.alert.BaseActionType getActionArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.BaseActionType target = null;
            target = (com.bea.wli.monitoring.alert.BaseActionType)get_store().find_element_user(ACTION$16, i);
            if (target == null)
            {
                // An out-of-range action index throws here, e.g. i = 0 on a rule with no actions.
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "action" element
     */
    public int sizeOfActionArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts only action children; valid indexes run from 0 to this value minus one.
            return get_store().count_elements(ACTION$16);
        }
    }
    
    /**
     * Sets array of all "action" element  WARNING: This method is not atomicaly synchronized.
     */
    public void setActionArray(com.bea.wli.monitoring.alert.BaseActionType[] actionArray)
    {
        check_orphaned();
        // Replaces all action children with the array's entries and leaves conditions untouched.
        arraySetterHelper(actionArray, ACTION$16);
    }
    
    /**
     * Sets ith "action" element
     */
    public void setActionArray(int i, com.bea.wli.monitoring.alert.BaseActionType action)
    {
        // Works on the existing action at position i rather than appending, as with
        // setConditionArray(int, ...).
        generatedSetterHelperImpl(action, ACTION$16, i, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_ARRAYITEM);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "action" element
     */
    public com.bea.wli.monitoring.alert.BaseActionType insertNewAction(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.BaseActionType target = null;
            // Inserts a new empty action before position i and shifts later actions up by one.
            target = (com.bea.wli.monitoring.alert.BaseActionType)get_store().insert_element_user(ACTION$16, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "action" element
     */
    public com.bea.wli.monitoring.alert.BaseActionType addNewAction()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.monitoring.alert.BaseActionType target = null;
            // Appends a new empty action after the last one.
            target = (com.bea.wli.monitoring.alert.BaseActionType)get_store().add_element_user(ACTION$16);
            return target;
        }
    }
    
    /**
     * Removes the ith "action" element
     */
    public void removeAction(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Later actions shift down by one after removal, as in removeCondition.
            get_store().remove_element(ACTION$16, i);
        }
    }
    
    /**
     * Gets the "alertDestination" element
     */
    public com.bea.wli.config.reference.AlertDestinationRef getAlertDestination()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.config.reference.AlertDestinationRef target = null;
            target = (com.bea.wli.config.reference.AlertDestinationRef)get_store().find_element_user(ALERTDESTINATION$18, 0);
            if (target == null)
            {
                // Null when no alertDestination element exists.
                return null;
            }
            return target;
        }
    }
    
    /**
     * True if has "alertDestination" element
     */
    public boolean isSetAlertDestination()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(ALERTDESTINATION$18) != 0;
        }
    }
    
    /**
     * Sets the "alertDestination" element
     */
    public void setAlertDestination(com.bea.wli.config.reference.AlertDestinationRef alertDestination)
    {
        // Singleton setter: fills the first alertDestination from the argument, adding the element
        // if it is missing.
        generatedSetterHelperImpl(alertDestination, ALERTDESTINATION$18, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "alertDestination" element
     */
    public com.bea.wli.config.reference.AlertDestinationRef addNewAlertDestination()
    {
        synchronized (monitor())
        {
            check_orphaned();
            com.bea.wli.config.reference.AlertDestinationRef target = null;
            // Appends without checking, so calling this when alertDestination exists leaves two,
            // and getAlertDestination keeps returning the first.
            target = (com.bea.wli.config.reference.AlertDestinationRef)get_store().add_element_user(ALERTDESTINATION$18);
            return target;
        }
    }
    
    /**
     * Unsets the "alertDestination" element
     */
    public void unsetAlertDestination()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first alertDestination child; objects returned for it earlier are
            // detached afterwards.
            get_store().remove_element(ALERTDESTINATION$18, 0);
        }
    }
    
    /**
     * Gets the "alertSummary" element
     */
    public java.lang.String getAlertSummary()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ALERTSUMMARY$20, 0);
            if (target == null)
            {
                // Null when alertSummary is absent; an empty alertSummary element gives an empty
                // string instead.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "alertSummary" element
     */
    public org.apache.xmlbeans.XmlString xgetAlertSummary()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ALERTSUMMARY$20, 0);
            return target;
        }
    }
    
    /**
     * True if has "alertSummary" element
     */
    public boolean isSetAlertSummary()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Counts alertSummary children; any count above zero reads as set.
            return get_store().count_elements(ALERTSUMMARY$20) != 0;
        }
    }
    
    /**
     * Sets the "alertSummary" element
     */
    public void setAlertSummary(java.lang.String alertSummary)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(ALERTSUMMARY$20, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(ALERTSUMMARY$20);
            }
            // Creates alertSummary on the first write; later writes rewrite its text.
            target.setStringValue(alertSummary);
        }
    }
    
    /**
     * Sets (as xml) the "alertSummary" element
     */
    public void xsetAlertSummary(org.apache.xmlbeans.XmlString alertSummary)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(ALERTSUMMARY$20, 0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(ALERTSUMMARY$20);
            }
            // The alertSummary element, created first if needed, takes its value from the given
            // XmlString.
            target.set(alertSummary);
        }
    }
    
    /**
     * Unsets the "alertSummary" element
     */
    public void unsetAlertSummary()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes the first alertSummary child; getAlertSummary then returns null if it was
            // the only one.
            get_store().remove_element(ALERTSUMMARY$20, 0);
        }
    }
    
    /**
     * Gets the "name" attribute
     */
    public java.lang.String getName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // Attribute lookup takes no index, since an element carries name at most once.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$22);
            if (target == null)
            {
                // Null when name is missing; this class has no isSet or unset for name, so once
                // written it can be changed but not removed here.
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "name" attribute
     */
    public org.apache.xmlbeans.XmlString xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$22);
            // Typed view of the name attribute, or null when it is missing.
            return target;
        }
    }
    
    /**
     * Sets the "name" attribute
     */
    public void setName(java.lang.String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(NAME$22);
            if (target == null)
            {
                // Creates the name attribute on the first write; later calls overwrite its value.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(NAME$22);
            }
            target.setStringValue(name);
        }
    }
    
    /**
     * Sets (as xml) the "name" attribute
     */
    public void xsetName(org.apache.xmlbeans.XmlString name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(NAME$22);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(NAME$22);
            }
            // The name attribute, created first if needed, takes its value from the given
            // XmlString.
            target.set(name);
        }
    }
    
    /**
     * Gets the "enabled" attribute
     */
    public boolean getEnabled()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ENABLED$24);
            if (target == null)
            {
                // A missing enabled attribute reads as false, so getEnabled reports false;
                // isSetEnabled tells that apart from enabled="false".
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "enabled" attribute
     */
    public org.apache.xmlbeans.XmlBoolean xgetEnabled()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            // No default here: a missing enabled attribute gives null rather than an XmlBoolean
            // holding false.
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ENABLED$24);
            return target;
        }
    }
    
    /**
     * True if has "enabled" attribute
     */
    public boolean isSetEnabled()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Checks for the attribute, not its value, so enabled="false" still counts as set.
            return get_store().find_attribute_user(ENABLED$24) != null;
        }
    }
    
    /**
     * Sets the "enabled" attribute
     */
    public void setEnabled(boolean enabled)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(ENABLED$24);
            if (target == null)
            {
                // The first write creates the attribute and later ones overwrite it.
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(ENABLED$24);
            }
            target.setBooleanValue(enabled);
        }
    }
    
    /**
     * Sets (as xml) the "enabled" attribute
     */
    public void xsetEnabled(org.apache.xmlbeans.XmlBoolean enabled)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlBoolean target = null;
            target = (org.apache.xmlbeans.XmlBoolean)get_store().find_attribute_user(ENABLED$24);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlBoolean)get_store().add_attribute_user(ENABLED$24);
            }
            // The enabled attribute, created first if needed, takes its value from the given
            // XmlBoolean.
            target.set(enabled);
        }
    }
    
    /**
     * Unsets the "enabled" attribute
     */
    public void unsetEnabled()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getEnabled falls back to false and xgetEnabled returns null.
            get_store().remove_attribute(ENABLED$24);
        }
    }
}
