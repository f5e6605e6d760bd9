/*
 * Implements the endpoint configuration as an XMLBeans bean holding one optional short-typed
 * timeout element in the flow transport namespace. Every accessor locks the bean's monitor and
 * checks that the bean is not orphaned before touching the backing store. Every accessor reads or
 * writes only the first timeout element, at index 0.
 */
package com.bea.alsb.flow.transport.impl;

import com.bea.alsb.flow.transport.FlowEndpointConfiguration;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlShort;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class FlowEndpointConfigurationImpl extends XmlComplexContentImpl implements FlowEndpointConfiguration {
    private static final long serialVersionUID = 1L;

    public FlowEndpointConfigurationImpl(SchemaType sType) {
        super(sType);
    }

    /**
     * Qualified name of the timeout child element that every accessor looks up.
     */
    private static final QName TIMEOUT$0 = new QName("http://www.bea.com/alsb/flow/transport", "timeout");
    
    /* (non-Javadoc)
     * @see com.bea.alsb.flow.transport.FlowEndpointConfiguration#getTimeout()
     */
    public short getTimeout() {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TIMEOUT$0, 0);
            // A missing element reads as 0, so getTimeout cannot tell an absent timeout from an
            // explicit zero; use isSetTimeout to distinguish them.
            if (target == null) {
                return (short) 0;
            }
            return target.getShortValue();
        }
    }

    /* (non-Javadoc)
     * @see com.bea.alsb.flow.transport.FlowEndpointConfiguration#xgetTimeout()
     */
    public XmlShort xgetTimeout() {
        synchronized (monitor()) {
            check_orphaned();
            XmlShort target = null;
            target = (XmlShort) get_store().find_element_user(TIMEOUT$0, 0);
            // Returns null when no timeout element exists.
            return target;
        }
    }

    /* (non-Javadoc)
     * @see com.bea.alsb.flow.transport.FlowEndpointConfiguration#isSetTimeout()
     */
    public boolean isSetTimeout() {
        synchronized (monitor()) {
            check_orphaned();
            // True once at least one timeout element is present.
            return get_store().count_elements(TIMEOUT$0) != 0;
        }
    }

    /* (non-Javadoc)
     * @see com.bea.alsb.flow.transport.FlowEndpointConfiguration#setTimeout(short)
     */
    public void setTimeout(short timeout) {
        synchronized (monitor()) {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_element_user(TIMEOUT$0, 0);
            // The element is created on the first set and overwritten afterwards, so repeated sets
            // leave a single element.
            if (target == null) {
                target = (SimpleValue) get_store().add_element_user(TIMEOUT$0);
            }
            target.setShortValue(timeout);
        }
    }

    /* (non-Javadoc)
     * @see com.bea.alsb.flow.transport.FlowEndpointConfiguration#xsetTimeout(org.apache.xmlbeans.XmlShort)
     */
    public void xsetTimeout(XmlShort timeout) {
        synchronized (monitor()) {
            check_orphaned();
            XmlShort target = null;
            target = (XmlShort) get_store().find_element_user(TIMEOUT$0, 0);
            if (target == null) {
                target = (XmlShort) get_store().add_element_user(TIMEOUT$0);
            }
            // Copies the given XmlShort's value into the stored element.
            target.set(timeout);
        }
    }

    /* (non-Javadoc)
     * @see com.bea.alsb.flow.transport.FlowEndpointConfiguration#unsetTimeout()
     */
    public void unsetTimeout() {
        synchronized (monitor()) {
            check_orphaned();
            // Removes the first timeout element. Afterwards getTimeout reads 0 and isSetTimeout is
            // false when it was the only one.
            get_store().remove_element(TIMEOUT$0, 0);
        }
    }
}
