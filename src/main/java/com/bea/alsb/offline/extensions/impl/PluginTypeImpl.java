package com.bea.alsb.offline.extensions.impl;

import com.bea.alsb.offline.extensions.LibrariesType;
import com.bea.alsb.offline.extensions.PluginType;
import com.bea.alsb.offline.extensions.ResourceType;
import com.bea.alsb.offline.extensions.StageType;
import com.bea.alsb.offline.extensions.TransportType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * XML type for the pluginType element, holding the stage, transport
 * and resource elements and an optional libraries element.
 */
public class PluginTypeImpl extends XmlComplexContentImpl implements PluginType {
    private static final long serialVersionUID = 1L;

    /**
     * The schema type passed in is handed unchanged to the XMLBeans base class, which uses it for
     * this element's content.
     */
    public PluginTypeImpl(SchemaType sType)
        {
            super(sType);
        }

        /**
         * All four child elements share this namespace. If a name here differs from the schema,
         * find and count calls match no elements.
         */
        private static final QName STAGE = new QName("http://www.bea.com/alsb/offline/extensions", "stage");
        private static final QName TRANSPORT = new QName("http://www.bea.com/alsb/offline/extensions", "transport");
        private static final QName RESOURCE = new QName("http://www.bea.com/alsb/offline/extensions", "resource");
        private static final QName LIBRARIES = new QName("http://www.bea.com/alsb/offline/extensions", "libraries");

        /**
         * Gets array of all "stage" elements
         */
        @Override
		public StageType[] getStageArray()
        {
            // The store's monitor is held around each store call, so finds, counts and edits see
            // one consistent tree while other threads use the same document.
            synchronized (monitor())
            {
                // check_orphaned fails fast when this object has been detached from its document,
                // before the store is touched.
                check_orphaned();
                // A fresh array is built on each call, in document order. When there are no stage
                // elements it is empty, never null.
                List targetList = new ArrayList();
                get_store().find_all_element_users(STAGE, targetList);
                StageType[] result = new StageType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "stage" element
         */
        @Override
		public StageType getStageArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                StageType target = null;
                // find_element_user returns null for an index past the end (i = 2 when two stages
                // exist). That null becomes an IndexOutOfBoundsException below.
                target = (StageType)get_store().find_element_user(STAGE, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "stage" element
         */
        @Override
		public int sizeOfStageArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(STAGE);
            }
        }

        /**
         * Sets array of all "stage" element
         */
        @Override
		public void setStageArray(StageType[] stageArray)
        {
            check_orphaned();
            // Replaces every existing stage element with the given array, keeping its order.
            arraySetterHelper(stageArray, STAGE);
        }

        /**
         * Sets ith "stage" element
         */
        @Override
		public void setStageArray(int i, StageType stage)
        {
            // Kind 2 makes the helper replace the existing ith element rather than append, so i
            // must be below sizeOfStageArray().
            generatedSetterHelperImpl(stage, STAGE, i, (short) 2);
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "stage" element
         */
        @Override
		public StageType insertNewStage(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                StageType target = null;
                // The element at i and those after it move one place later, so indices held from
                // earlier calls shift.
                target = (StageType)get_store().insert_element_user(STAGE, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "stage" element
         */
        @Override
		public StageType addNewStage()
        {
            synchronized (monitor())
            {
                check_orphaned();
                StageType target = null;
                // Appends after the last stage element, so the new element's index is the previous
                // sizeOfStageArray().
                target = (StageType)get_store().add_element_user(STAGE);
                return target;
            }
        }

        /**
         * Removes the ith "stage" element
         */
        @Override
		public void removeStage(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Later stage elements move one place earlier, so an index read before this call
                // may point at a different element afterwards.
                get_store().remove_element(STAGE, i);
            }
        }

        /**
         * Gets array of all "transport" elements
         */
        @Override
		public TransportType[] getTransportArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Same rules as getStageArray: a new array each call, empty when there are no
                // transport elements.
                List targetList = new ArrayList();
                get_store().find_all_element_users(TRANSPORT, targetList);
                TransportType[] result = new TransportType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "transport" element
         */
        @Override
		public TransportType getTransportArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                TransportType target = null;
                // A null for an index past the end is turned into IndexOutOfBoundsException, as
                // for stages.
                target = (TransportType)get_store().find_element_user(TRANSPORT, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "transport" element
         */
        @Override
		public int sizeOfTransportArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(TRANSPORT);
            }
        }

        /**
         * Sets array of all "transport" element
         */
        @Override
		public void setTransportArray(TransportType[] transportArray)
        {
            check_orphaned();
            arraySetterHelper(transportArray, TRANSPORT);
        }

        /**
         * Sets ith "transport" element
         */
        @Override
		public void setTransportArray(int i, TransportType transport)
        {
            // Kind 2 replaces the existing ith transport, so i must already exist.
            generatedSetterHelperImpl(transport, TRANSPORT, i, (short) 2);
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "transport" element
         */
        @Override
		public TransportType insertNewTransport(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                TransportType target = null;
                target = (TransportType)get_store().insert_element_user(TRANSPORT, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "transport" element
         */
        @Override
		public TransportType addNewTransport()
        {
            synchronized (monitor())
            {
                check_orphaned();
                TransportType target = null;
                target = (TransportType)get_store().add_element_user(TRANSPORT);
                return target;
            }
        }

        /**
         * Removes the ith "transport" element
         */
        @Override
		public void removeTransport(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_element(TRANSPORT, i);
            }
        }

        /**
         * Gets array of all "resource" elements
         */
        @Override
		public ResourceType[] getResourceArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Same rules as getStageArray: a new array each call, empty when there are no
                // resource elements.
                List targetList = new ArrayList();
                get_store().find_all_element_users(RESOURCE, targetList);
                ResourceType[] result = new ResourceType[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * Gets ith "resource" element
         */
        @Override
		public ResourceType getResourceArray(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ResourceType target = null;
                // A null for an index past the end is turned into IndexOutOfBoundsException, as
                // for stages.
                target = (ResourceType)get_store().find_element_user(RESOURCE, i);
                if (target == null)
                {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }

        /**
         * Returns number of "resource" element
         */
        @Override
		public int sizeOfResourceArray()
        {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(RESOURCE);
            }
        }

        /**
         * Sets array of all "resource" element
         */
        @Override
		public void setResourceArray(ResourceType[] resourceArray)
        {
            check_orphaned();
            arraySetterHelper(resourceArray, RESOURCE);
        }

        /**
         * Sets ith "resource" element
         */
        @Override
		public void setResourceArray(int i, ResourceType resource)
        {
            // Kind 2 replaces the existing ith resource, so i must already exist.
            generatedSetterHelperImpl(resource, RESOURCE, i, (short) 2);
        }

        /**
         * Inserts and returns a new empty value (as xml) as the ith "resource" element
         */
        @Override
		public ResourceType insertNewResource(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                ResourceType target = null;
                target = (ResourceType)get_store().insert_element_user(RESOURCE, i);
                return target;
            }
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "resource" element
         */
        @Override
		public ResourceType addNewResource()
        {
            synchronized (monitor())
            {
                check_orphaned();
                ResourceType target = null;
                target = (ResourceType)get_store().add_element_user(RESOURCE);
                return target;
            }
        }

        /**
         * Removes the ith "resource" element
         */
        @Override
		public void removeResource(int i)
        {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_element(RESOURCE, i);
            }
        }

        /**
         * Gets the "libraries" element
         */
        @Override
		public LibrariesType getLibraries()
        {
            synchronized (monitor())
            {
                check_orphaned();
                LibrariesType target = null;
                // Libraries is a single optional element, so only index 0 is looked up. Null means
                // the element is absent.
                target = (LibrariesType) get_store().find_element_user(LIBRARIES, 0);
                if (target == null) {
					return null;
				}
                return target;
            }
        }

        /**
         * True if has "libraries" element
         */
        @Override
		public boolean isSetLibraries()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Presence is tested by counting rather than by fetching the element.
                return get_store().count_elements(LIBRARIES) != 0;
            }
        }

        /**
         * Sets the "libraries" element
         */
        @Override
		public void setLibraries(LibrariesType libraries)
        {
            // Kind 1 treats libraries as a single element: the helper replaces the existing one,
            // or adds it when absent.
            generatedSetterHelperImpl(libraries, LIBRARIES, 0, (short) 1);
        }

        /**
         * Appends and returns a new empty value (as xml) as the last "libraries" element
         */
        @Override
		public LibrariesType addNewLibraries()
        {
            synchronized (monitor())
            {
                check_orphaned();
                LibrariesType target = null;
                // Appends without looking for an existing libraries element.
                target = (LibrariesType)get_store().add_element_user(LIBRARIES);
                return target;
            }
        }

        /**
         * Unsets the "libraries" element
         */
        @Override
		public void unsetLibraries()
        {
            synchronized (monitor())
            {
                check_orphaned();
                // Index 0 is the only libraries element when one is set.
                get_store().remove_element(LIBRARIES, 0);
            }
        }
}
