/*
 * Binds a document wrapper around one XmlTextMessageWrappers element, plus a nested type holding a
 * repeated list of XmlTextMessageWrapper string elements. Each accessor locks the shared XmlBeans
 * monitor and checks that the object still belongs to a document. It then reads or edits child
 * elements through the backing store, keyed by a QName constant. Indexed getters and setters reach
 * only existing children, while insert and add create new ones. String methods work on text
 * content; x-prefixed methods pass the XmlString objects themselves.
 */
package com.bea.alsb.financial.xml.impl;

import com.bea.alsb.financial.xml.XmlTextMessageWrappersDocument;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class XmlTextMessageWrappersDocumentImpl extends XmlComplexContentImpl implements XmlTextMessageWrappersDocument
{
    private static final long serialVersionUID = 1L;
    
    public XmlTextMessageWrappersDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Name of the single root child; index 0 in the lookups below picks its first occurrence.
     */
    private static final QName XMLTEXTMESSAGEWRAPPERS$0 = new QName("http://xml.financial.alsb.bea.com", "XmlTextMessageWrappers");

    public XmlTextMessageWrappers getXmlTextMessageWrappers()
    {
        // Reads happen under the store's monitor so concurrent edits of the same XML tree cannot
        // interleave with the lookup.
        synchronized (monitor())
        {
            check_orphaned();
            XmlTextMessageWrappers target = null;
            target = (XmlTextMessageWrappers)get_store().find_element_user(XMLTEXTMESSAGEWRAPPERS$0, 0);
            // An absent element yields null rather than an exception, unlike the indexed list
            // getters in the nested class.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    public void setXmlTextMessageWrappers(XmlTextMessageWrappers xmlTextMessageWrappers)
    {
        // Delegates replacing or creating the element at position 0 to the XmlBeans base helper.
        generatedSetterHelperImpl(xmlTextMessageWrappers, XMLTEXTMESSAGEWRAPPERS$0, 0, (short)1);
    }

    public XmlTextMessageWrappers addNewXmlTextMessageWrappers()
    {
        synchronized (monitor())
        {
            check_orphaned();
            XmlTextMessageWrappers target = null;
            // Appends another element rather than replacing, so each call adds a child; the getter
            // above returns only the first.
            target = (XmlTextMessageWrappers)get_store().add_element_user(XMLTEXTMESSAGEWRAPPERS$0);
            return target;
        }
    }
    /**
     * An XML XmlTextMessageWrappers(@http://xml.financial.alsb.bea.com).
     *
     * This is a complex type.
     */
    public static class XmlTextMessageWrappersImpl extends XmlComplexContentImpl implements XmlTextMessageWrappers
    {
        private static final long serialVersionUID = 1L;
        
        public XmlTextMessageWrappersImpl(SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Key for every list operation in this class; all list children share this one element
         * name.
         */
        private static final QName XMLTEXTMESSAGEWRAPPER$0 = new QName("http://xml.financial.alsb.bea.com", "XmlTextMessageWrapper");

        public String[] getXmlTextMessageWrapperArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                // Collects the matching children in document order; with none present, the result
                // array is empty rather than null.
                get_store().find_all_element_users(XMLTEXTMESSAGEWRAPPER$0, targetList);
                String[] result = new String[targetList.size()];
                int len = targetList.size();
                // Copies each child's text, e.g. two children holding "a" and "b" give {"a", "b"};
                // later edits to the array do not reach the XML.
                for (int i = 0; i < len; i++)
                    result[i] = ((SimpleValue)targetList.get(i)).getStringValue();
                return result;
            }
        }

        public String getXmlTextMessageWrapperArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_element_user(XMLTEXTMESSAGEWRAPPER$0, i);
                // find_element_user returns null for an index at or past the child count, which
                // becomes IndexOutOfBoundsException; e.g. with 3 children, index 3 throws.
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target.getStringValue();
            }
        }

        public XmlString[] xgetXmlTextMessageWrapperArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                get_store().find_all_element_users(XMLTEXTMESSAGEWRAPPER$0, targetList);
                XmlString[] result = new XmlString[targetList.size()];
                // The XmlString entries are the live child objects, so changing one edits the
                // document.
                targetList.toArray(result);
                return result;
            }
        }

        public XmlString xgetXmlTextMessageWrapperArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(XMLTEXTMESSAGEWRAPPER$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        public int sizeOfXmlTextMessageWrapperArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Counts only children with the wrapper name; the result is the exclusive upper
                // bound for the indexed methods.
                return get_store().count_elements(XMLTEXTMESSAGEWRAPPER$0);
            }
        }

        public void setXmlTextMessageWrapperArray(String[] xmlTextMessageWrapperArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // The base helper makes the child list match the array's length and contents,
                // adding or removing elements as needed.
                arraySetterHelper(xmlTextMessageWrapperArray, XMLTEXTMESSAGEWRAPPER$0);
            }
        }

        public void setXmlTextMessageWrapperArray(int i, String xmlTextMessageWrapper)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                // Only overwrites an existing child; use the insert or add methods to grow the
                // list.
                target = (SimpleValue)get_store().find_element_user(XMLTEXTMESSAGEWRAPPER$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                target.setStringValue(xmlTextMessageWrapper);
            }
        }

        public void xsetXmlTextMessageWrapperArray(XmlString[] xmlTextMessageWrapperArray)
        {
            synchronized (monitor())
            {
                check_orphaned();
                arraySetterHelper(xmlTextMessageWrapperArray, XMLTEXTMESSAGEWRAPPER$0);
            }
        }

        public void xsetXmlTextMessageWrapperArray(int i, XmlString xmlTextMessageWrapper)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_element_user(XMLTEXTMESSAGEWRAPPER$0, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                // Copies the given value into the existing child rather than placing the argument
                // object itself into the tree.
                target.set(xmlTextMessageWrapper);
            }
        }

        public void insertXmlTextMessageWrapper(int i, String xmlTextMessageWrapper)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Creates a new child before position i, shifting later ones up; the text is set
                // only once the element exists.
                SimpleValue target = (SimpleValue)get_store().insert_element_user(XMLTEXTMESSAGEWRAPPER$0, i);
                target.setStringValue(xmlTextMessageWrapper);
            }
        }

        public void addXmlTextMessageWrapper(String xmlTextMessageWrapper)
        {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().add_element_user(XMLTEXTMESSAGEWRAPPER$0);
                target.setStringValue(xmlTextMessageWrapper);
            }
        }

        public XmlString insertNewXmlTextMessageWrapper(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                // Returns the new empty child so the caller can fill it in place.
                target = (XmlString)get_store().insert_element_user(XMLTEXTMESSAGEWRAPPER$0, i);
                return target;
            }
        }

        public XmlString addNewXmlTextMessageWrapper()
        {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().add_element_user(XMLTEXTMESSAGEWRAPPER$0);
                return target;
            }
        }

        public void removeXmlTextMessageWrapper(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later children shift down by one, so indexes held across this call then point at
                // different elements.
                get_store().remove_element(XMLTEXTMESSAGEWRAPPER$0, i);
            }
        }
    }
}
