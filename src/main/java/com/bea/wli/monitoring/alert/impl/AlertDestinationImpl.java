/*
 * Binds an XML element of schema type AlertDestination to Java accessors: an optional description
 * string, three boolean flags, and a repeating list of Destinations children of type
 * BaseActionType. Most accessors lock on monitor(), call check_orphaned() and then read or change
 * the XmlBeans store returned by get_store(), using one of the QName constants as the element key.
 * Plain getters convert the stored value to a Java type. The x-prefixed getters return the XML
 * object held in the store, or null. Setters reuse the first matching child, or create one when
 * none exists, before assigning. The Destinations methods address children by zero-based index in
 * document order, and the two array setters delegate to superclass helpers.
 */
package com.bea.wli.monitoring.alert.impl;

import com.bea.wli.monitoring.alert.AlertDestination;
import com.bea.wli.monitoring.alert.BaseActionType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * XML Type: AlertDestination
 * Namespace: http://www.bea.com/wli/monitoring/alert
 */
public class AlertDestinationImpl extends XmlComplexContentImpl implements AlertDestination
{
    private static final long serialVersionUID = 1L;
    
    /**
     * The schema type is handed to the superclass, which uses it to interpret this instance's
     * content.
     */
    public AlertDestinationImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * These names are the keys for every store lookup below; all share the alert namespace, so a
     * child with the same local name in another namespace is not matched.
     */
    private static final javax.xml.namespace.QName DESCRIPTION$0 = new QName("http://www.bea.com/wli/monitoring/alert", "description");
    private static final javax.xml.namespace.QName ALERTTOCONSOLE$2 = new QName("http://www.bea.com/wli/monitoring/alert", "AlertToConsole");
    private static final javax.xml.namespace.QName ALERTTOREPORTINGDATASET$4 = new QName("http://www.bea.com/wli/monitoring/alert", "AlertToReportingDataSet");
    private static final javax.xml.namespace.QName ALERTTOSNMP$6 = new QName("http://www.bea.com/wli/monitoring/alert", "AlertToSNMP");
    private static final javax.xml.namespace.QName DESTINATIONS$8 = new QName("http://www.bea.com/wli/monitoring/alert", "Destinations");
    
    
    /**
     * Gets the "description" element
     */
    public java.lang.String getDescription()
    {
        // Every read and write holds the monitor, so concurrent threads see a consistent child
        // list while a child is searched for and then created or changed.
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // Index 0 means only the first description child is read, even if the document holds
            // several.
            target = (SimpleValue)get_store().find_element_user(DESCRIPTION$0, 0);
            if (target == null)
            {
                // An absent element yields null, not an empty string, so callers can tell
                // "missing" apart from "empty".
                return null;
            }
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "description" element
     */
    public XmlString xgetDescription()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(DESCRIPTION$0, 0);
            // Returns the XML object from the store, or null when the element is absent; unlike
            // getDescription there is no conversion to a Java string.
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
            // This is a presence test only, so an element with empty text still counts as set.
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
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(DESCRIPTION$0, 0);
            // The element is created only when it is missing, so repeated calls overwrite the same
            // child instead of appending new ones.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(DESCRIPTION$0);
            }
            target.setStringValue(description);
        }
    }
    
    /**
     * Sets (as xml) the "description" element
     */
    public void xsetDescription(XmlString description)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlString target = null;
            target = (XmlString)get_store().find_element_user(DESCRIPTION$0, 0);
            if (target == null)
            {
                target = (XmlString)get_store().add_element_user(DESCRIPTION$0);
            }
            // set copies the value of the passed XML object into the child found or created above.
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
            // Only the first description child is removed; any later duplicates stay in the
            // document.
            get_store().remove_element(DESCRIPTION$0, 0);
        }
    }
    
    /**
     * Gets the "AlertToConsole" element
     */
    public boolean getAlertToConsole()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ALERTTOCONSOLE$2, 0);
            if (target == null)
            {
                // A missing flag reads as false, so this getter cannot tell "absent" from "false";
                // xgetAlertToConsole returns null in that case.
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "AlertToConsole" element
     */
    public XmlBoolean xgetAlertToConsole()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_element_user(ALERTTOCONSOLE$2, 0);
            return target;
        }
    }
    
    /**
     * Sets the "AlertToConsole" element
     */
    public void setAlertToConsole(boolean alertToConsole)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ALERTTOCONSOLE$2, 0);
            if (target == null)
            {
                // Creating the element on first use means a false value is written explicitly, not
                // left absent.
                target = (SimpleValue)get_store().add_element_user(ALERTTOCONSOLE$2);
            }
            target.setBooleanValue(alertToConsole);
        }
    }
    
    /**
     * Sets (as xml) the "AlertToConsole" element
     */
    public void xsetAlertToConsole(XmlBoolean alertToConsole)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_element_user(ALERTTOCONSOLE$2, 0);
            if (target == null)
            {
                target = (XmlBoolean)get_store().add_element_user(ALERTTOCONSOLE$2);
            }
            target.set(alertToConsole);
        }
    }
    
    /**
     * Gets the "AlertToReportingDataSet" element
     */
    public boolean getAlertToReportingDataSet()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ALERTTOREPORTINGDATASET$4, 0);
            if (target == null)
            {
                // Same defaulting as AlertToConsole: an absent element reads as false.
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "AlertToReportingDataSet" element
     */
    public XmlBoolean xgetAlertToReportingDataSet()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            // Returns null when the element is absent, which is the only way here to detect that
            // the flag was never written.
            target = (XmlBoolean)get_store().find_element_user(ALERTTOREPORTINGDATASET$4, 0);
            return target;
        }
    }
    
    /**
     * Sets the "AlertToReportingDataSet" element
     */
    public void setAlertToReportingDataSet(boolean alertToReportingDataSet)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ALERTTOREPORTINGDATASET$4, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ALERTTOREPORTINGDATASET$4);
            }
            target.setBooleanValue(alertToReportingDataSet);
        }
    }
    
    /**
     * Sets (as xml) the "AlertToReportingDataSet" element
     */
    public void xsetAlertToReportingDataSet(XmlBoolean alertToReportingDataSet)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_element_user(ALERTTOREPORTINGDATASET$4, 0);
            if (target == null)
            {
                target = (XmlBoolean)get_store().add_element_user(ALERTTOREPORTINGDATASET$4);
            }
            target.set(alertToReportingDataSet);
        }
    }
    
    /**
     * Gets the "AlertToSNMP" element
     */
    public boolean getAlertToSNMP()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ALERTTOSNMP$6, 0);
            if (target == null)
            {
                // Same defaulting as AlertToConsole: an absent element reads as false.
                return false;
            }
            return target.getBooleanValue();
        }
    }
    
    /**
     * Gets (as xml) the "AlertToSNMP" element
     */
    public XmlBoolean xgetAlertToSNMP()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_element_user(ALERTTOSNMP$6, 0);
            return target;
        }
    }
    
    /**
     * Sets the "AlertToSNMP" element
     */
    public void setAlertToSNMP(boolean alertToSNMP)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(ALERTTOSNMP$6, 0);
            if (target == null)
            {
                target = (SimpleValue)get_store().add_element_user(ALERTTOSNMP$6);
            }
            target.setBooleanValue(alertToSNMP);
        }
    }
    
    /**
     * Sets (as xml) the "AlertToSNMP" element
     */
    public void xsetAlertToSNMP(XmlBoolean alertToSNMP)
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlBoolean target = null;
            target = (XmlBoolean)get_store().find_element_user(ALERTTOSNMP$6, 0);
            if (target == null)
            {
                target = (XmlBoolean)get_store().add_element_user(ALERTTOSNMP$6);
            }
            target.set(alertToSNMP);
        }
    }
    
    /**
     * Gets array of all "Destinations" elements
     */
    public BaseActionType[] getDestinationsArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            // The store fills the list with every Destinations child in document order.
            get_store().find_all_element_users(DESTINATIONS$8, targetList);
            // The result array is sized from the list, so an element with no Destinations children
            // yields an empty array, not null.
            BaseActionType[] result = new BaseActionType[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }
    
    /**
     * Gets ith "Destinations" element
     */
    public BaseActionType getDestinationsArray(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BaseActionType target = null;
            target = (BaseActionType)get_store().find_element_user(DESTINATIONS$8, i);
            // The store returns null when i is past the last child; for example, with two
            // destinations, i equal to 2 ends in IndexOutOfBoundsException.
            if (target == null)
            {
                throw new IndexOutOfBoundsException();
            }
            return target;
        }
    }
    
    /**
     * Returns number of "Destinations" element
     */
    public int sizeOfDestinationsArray()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(DESTINATIONS$8);
        }
    }
    
    /**
     * Sets array of all "Destinations" element
     */
    public void setDestinationsArray(BaseActionType[] destinationsArray)
    {
        // No monitor lock is taken here; arraySetterHelper replaces the whole set of Destinations
        // children with the array's contents.
        check_orphaned();
        arraySetterHelper(destinationsArray, DESTINATIONS$8);
    }
    
    /**
     * Sets ith "Destinations" element
     */
    public void setDestinationsArray(int i, BaseActionType destinations)
    {
        // The i-th existing child is replaced through the superclass helper; the short argument is
        // passed to it unchanged.
        generatedSetterHelperImpl(destinations, DESTINATIONS$8, i, (short)2);
    }
    
    /**
     * Inserts and returns a new empty value (as xml) as the ith "Destinations" element
     */
    public BaseActionType insertNewDestinations(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            BaseActionType target = null;
            // The new empty child goes in at position i and later children move up; inserting at 0
            // into [A, B] gives [new, A, B].
            target = (BaseActionType)get_store().insert_element_user(DESTINATIONS$8, i);
            return target;
        }
    }
    
    /**
     * Appends and returns a new empty value (as xml) as the last "Destinations" element
     */
    public BaseActionType addNewDestinations()
    {
        synchronized (monitor())
        {
            check_orphaned();
            BaseActionType target = null;
            // The new empty child is appended after the current last Destinations child and
            // returned, so the caller can fill it in.
            target = (BaseActionType)get_store().add_element_user(DESTINATIONS$8);
            return target;
        }
    }
    
    /**
     * Removes the ith "Destinations" element
     */
    public void removeDestinations(int i)
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, the children that followed index i shift down by one, so indices held
            // by callers become stale.
            get_store().remove_element(DESTINATIONS$8, i);
        }
    }
}
