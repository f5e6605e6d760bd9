/*
 * Backs a Source XML node with an XMLBeans store, exposing repeatable project and system child
 * elements, an optional extensionMapping child and an optional fileset child of type ContentSet.
 * Nested classes back the project and system elements, each carrying one dir string attribute, and
 * the extensionMapping element, which holds a repeatable list of mapping elements with type and
 * extensions attributes. Most accessors take the object monitor and call check_orphaned before
 * touching the store, so all values live only in the XML tree. Repeated elements are addressed by
 * zero-based position among same-named siblings in document order.
 */
package com.bea.alsb.tools.configjar.config.impl;

import com.bea.alsb.tools.configjar.config.ContentSet;
import com.bea.alsb.tools.configjar.config.Source;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * Inside this class the name System refers to the nested Source.System type inherited through the
 * interface, not java.lang.System, so any use of the platform class here must spell out its full
 * name.
 */
public class SourceImpl extends XmlComplexContentImpl implements Source {
	private static final long serialVersionUID = 1L;

	public SourceImpl(SchemaType sType) {
		super(sType);
	}

    /**
     * All four child element names share the config namespace, while the dir, type and extensions
     * attribute names in the nested classes use the empty namespace.
     */
    private static final QName PROJECT$0 = new QName(
            "http://www.bea.com/alsb/tools/configjar/config","project");
    private static final QName SYSTEM$2 = new QName(
            "http://www.bea.com/alsb/tools/configjar/config","system");
    private static final QName EXTENSIONMAPPING$4 = new QName(
            "http://www.bea.com/alsb/tools/configjar/config","extensionMapping");
    private static final QName FILESET$6 = new QName(
            "http://www.bea.com/alsb/tools/configjar/config","fileset");

    /**
     * Collects every project child in document order into a new array; with no project elements
     * the result is an empty array, not null.
     */
    public Project[] getProjectArray() {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(PROJECT$0, targetList);
            Project[] result = new Project[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * find_element_user returns null past the last project, and that null becomes
     * IndexOutOfBoundsException; with two projects, for example, indexes 0 and 1 succeed and index
     * 2 throws.
     */
    public Project getProjectArray(int i) {
        synchronized (monitor())
        {
            check_orphaned();
            Project target = null;
            target = (Project)get_store().find_element_user(PROJECT$0, i);
            if (target == null)
        {
          throw new IndexOutOfBoundsException();
        }
            return target;
        }
    }

    public int sizeOfProjectArray() {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(PROJECT$0);
        }
    }

    /**
     * Replaces the whole set of project children with the array's contents, so the resulting count
     * equals the array's length.
     */
    public void setProjectArray(Project[] projectArray) {
        check_orphaned();
        arraySetterHelper(projectArray, PROJECT$0);
    }

    /**
     * Mode 2 overwrites the content of an existing project at index i rather than appending, so i
     * must already lie within sizeOfProjectArray.
     */
    public void setProjectArray(int i, Project project) {
        generatedSetterHelperImpl(project, PROJECT$0, i, (short)2);
    }

    /**
     * Inserts an empty project before the one currently at index i and shifts it and later ones up
     * by one; inserting at 0 into [a, b] gives [new, a, b].
     */
    public Project insertNewProject(int i) {
        synchronized (monitor())
        {
            check_orphaned();
            Project target = null;
            target = (Project)get_store().insert_element_user(PROJECT$0, i);
            return target;
        }
    }

    /**
     * Appends after the last project element, so unlike insertNewProject it never shifts existing
     * indexes.
     */
    public Project addNewProject() {
        synchronized (monitor())
        {
            check_orphaned();
            Project target = null;
            target = (Project)get_store().add_element_user(PROJECT$0);
            return target;
        }
    }

    /**
     * Removing index i shifts later projects down by one, so removing several by index should run
     * from the highest index downward.
     */
    public void removeProject(int i) {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(PROJECT$0, i);
        }
    }

    /**
     * Follows the same pattern as getProjectArray, but the elements are system children and the
     * array type is the nested System type.
     */
    public System[] getSystemArray() {
        synchronized (monitor())
        {
            check_orphaned();
            List targetList = new ArrayList();
            get_store().find_all_element_users(SYSTEM$2, targetList);
            System[] result = new System[targetList.size()];
            targetList.toArray(result);
            return result;
        }
    }

    /**
     * An index past the last system child raises IndexOutOfBoundsException, just as
     * getProjectArray(int) does for projects.
     */
    public System getSystemArray(int i) {
        synchronized (monitor())
        {
            check_orphaned();
            System target = null;
            target = (System)get_store().find_element_user(SYSTEM$2, i);
            if (target == null)
        {
          throw new IndexOutOfBoundsException();
        }
            return target;
        }
    }

    public int sizeOfSystemArray() {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(SYSTEM$2);
        }
    }

    /**
     * Replaces all system children with the array's contents, leaving exactly as many elements as
     * the array holds.
     */
    public void setSystemArray(System[] systemArray) {
        check_orphaned();
        arraySetterHelper(systemArray, SYSTEM$2);
    }

    public void setSystemArray(int i, System system) {
        generatedSetterHelperImpl(system, SYSTEM$2, i, (short)2);
    }

    /**
     * Positions count only among system siblings, so project elements do not affect the index i
     * used here.
     */
    public System insertNewSystem(int i) {
        synchronized (monitor())
        {
            check_orphaned();
            System target = null;
            target = (System)get_store().insert_element_user(SYSTEM$2, i);
            return target;
        }
    }

    public System addNewSystem() {
        synchronized (monitor())
        {
            check_orphaned();
            System target = null;
            target = (System)get_store().add_element_user(SYSTEM$2);
            return target;
        }
    }

    /**
     * Later system children move down one index after the removal.
     */
    public void removeSystem(int i) {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(SYSTEM$2, i);
        }
    }

    /**
     * Returns null when no extensionMapping child exists; isSetExtensionMapping separates that
     * case without fetching the element.
     */
    public ExtensionMapping getExtensionMapping() {
        synchronized (monitor())
        {
            check_orphaned();
            ExtensionMapping target = null;
            target = (ExtensionMapping)get_store().find_element_user(EXTENSIONMAPPING$4, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    public boolean isSetExtensionMapping() {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(EXTENSIONMAPPING$4) != 0;
        }
    }

    /**
     * Mode 1 treats extensionMapping as a single element, overwriting the existing child or
     * creating it when absent.
     */
    public void setExtensionMapping(ExtensionMapping extensionMapping) {
        generatedSetterHelperImpl(extensionMapping, EXTENSIONMAPPING$4, 0, (short)1);
    }

    /**
     * Always appends, so calling it while an extensionMapping exists leaves two such children;
     * callers that want exactly one should unset or use setExtensionMapping instead.
     */
    public ExtensionMapping addNewExtensionMapping() {
        synchronized (monitor())
        {
            check_orphaned();
            ExtensionMapping target = null;
            target = (ExtensionMapping)get_store().add_element_user(EXTENSIONMAPPING$4);
            return target;
        }
    }

    /**
     * Removes only the first extensionMapping child, the one at index 0.
     */
    public void unsetExtensionMapping() {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(EXTENSIONMAPPING$4, 0);
        }
    }

    /**
     * The fileset child uses the ContentSet type, the same type as the resources element in
     * ResourceLevelImpl; it returns null when absent.
     */
    public ContentSet getFileset() {
        synchronized (monitor())
        {
            check_orphaned();
            ContentSet target = null;
            target = (ContentSet)get_store().find_element_user(FILESET$6, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    public boolean isSetFileset() {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(FILESET$6) != 0;
        }
    }

    /**
     * Overwrites the single fileset child or creates it when missing.
     */
    public void setFileset(ContentSet fileset) {
        generatedSetterHelperImpl(fileset, FILESET$6, 0, (short)1);
    }

    /**
     * Appends a new empty fileset child even when one already exists.
     */
    public ContentSet addNewFileset() {
        synchronized (monitor())
        {
            check_orphaned();
            ContentSet target = null;
            target = (ContentSet)get_store().add_element_user(FILESET$6);
            return target;
        }
    }

    public void unsetFileset() {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(FILESET$6, 0);
        }
    }

    /**
     * Backs a project element whose only data is the unqualified dir attribute; it exposes no
     * child elements.
     */
    public static class ProjectImpl extends XmlComplexContentImpl implements Project {
		private static final long serialVersionUID = 1L;

		public ProjectImpl(SchemaType sType) {
			super(sType);
		}

        private static final QName DIR$0 = new QName("","dir");

        /**
         * Returns null when dir is absent; there is no schema-default fallback here, unlike
         * includeDependencies in ResourceLevelImpl.
         */
        public String getDir() {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(DIR$0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        /**
         * Returns the attribute's own value object, or null when it is absent, so changes made
         * through the returned object land in this element.
         */
        public XmlString xgetDir() {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(DIR$0);
                return target;
            }
        }

        /**
         * Finds or creates the dir attribute, so the first call on a project without dir adds it
         * and later calls overwrite it.
         */
        public void setDir(String dir) {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(DIR$0);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(DIR$0);
                }
                target.setStringValue(dir);
            }
        }

        /**
         * Copies the given XmlString's value into this element's own attribute object rather than
         * attaching the argument itself.
         */
        public void xsetDir(XmlString dir) {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(DIR$0);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(DIR$0);
                }
                target.set(dir);
            }
        }
    }

    /**
     * Mirrors ProjectImpl for system elements with the same dir handling; the two classes share no
     * code, so a change to one must be repeated in the other.
     */
    public static class SystemImpl extends XmlComplexContentImpl implements System {
		private static final long serialVersionUID = 1L;

		public SystemImpl(SchemaType sType) {
			super(sType);
		}

        private static final QName DIR$0 = new QName("","dir");

        /**
         * Returns null until a dir attribute is set.
         */
        public String getDir() {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(DIR$0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }

        public XmlString xgetDir() {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(DIR$0);
                return target;
            }
        }

        /**
         * Find-or-add keeps at most one dir attribute on a system element.
         */
        public void setDir(String dir) {
            synchronized (monitor())
            {
                check_orphaned();
                SimpleValue target = null;
                target = (SimpleValue)get_store().find_attribute_user(DIR$0);
                if (target == null)
                {
                    target = (SimpleValue)get_store().add_attribute_user(DIR$0);
                }
                target.setStringValue(dir);
            }
        }

        public void xsetDir(XmlString dir) {
            synchronized (monitor())
            {
                check_orphaned();
                XmlString target = null;
                target = (XmlString)get_store().find_attribute_user(DIR$0);
                if (target == null)
                {
                    target = (XmlString)get_store().add_attribute_user(DIR$0);
                }
                target.set(dir);
            }
        }
    }

    /**
     * Backs the extensionMapping element, a container for zero or more namespaced mapping children
     * with the usual indexed list accessors.
     */
    public static class ExtensionMappingImpl extends XmlComplexContentImpl implements ExtensionMapping {
		private static final long serialVersionUID = 1L;

		public ExtensionMappingImpl(SchemaType sType) {
			super(sType);
		}

        private static final QName MAPPING$0 = new QName(
            "http://www.bea.com/alsb/tools/configjar/config","mapping");

        /**
         * Returns an empty array when there are no mapping children.
         */
        public Mapping[] getMappingArray() {
            synchronized (monitor())
            {
                check_orphaned();
                List targetList = new ArrayList();
                get_store().find_all_element_users(MAPPING$0, targetList);
                Mapping[] result = new Mapping[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }

        /**
         * An index past the last mapping raises IndexOutOfBoundsException instead of returning
         * null.
         */
        public Mapping getMappingArray(int i) {
            synchronized (monitor())
            {
                check_orphaned();
                Mapping target = null;
                target = (Mapping)get_store().find_element_user(MAPPING$0, i);
                if (target == null)
        {
          throw new IndexOutOfBoundsException();
        }
                return target;
            }
        }

        public int sizeOfMappingArray() {
            synchronized (monitor())
            {
                check_orphaned();
                return get_store().count_elements(MAPPING$0);
            }
        }

        /**
         * Replaces every mapping child with the array's contents.
         */
        public void setMappingArray(Mapping[] mappingArray) {
            check_orphaned();
            arraySetterHelper(mappingArray, MAPPING$0);
        }

        /**
         * Overwrites the mapping at index i rather than appending a new one.
         */
        public void setMappingArray(int i, Mapping mapping) {
            generatedSetterHelperImpl(mapping, MAPPING$0, i, (short)2);
        }

        /**
         * Inserts before the mapping now at index i and shifts later mappings up by one.
         */
        public Mapping insertNewMapping(int i) {
            synchronized (monitor())
            {
                check_orphaned();
                Mapping target = null;
                target = (Mapping)get_store().insert_element_user(MAPPING$0, i);
                return target;
            }
        }

        public Mapping addNewMapping() {
            synchronized (monitor())
            {
                check_orphaned();
                Mapping target = null;
                target = (Mapping)get_store().add_element_user(MAPPING$0);
                return target;
            }
        }

        /**
         * Later mappings shift down by one, so indexes obtained before this call may no longer
         * point at the same element.
         */
        public void removeMapping(int i) {
            synchronized (monitor())
            {
                check_orphaned();
                get_store().remove_element(MAPPING$0, i);
            }
        }

        /**
         * Backs one mapping element whose data lives in two unqualified string attributes, type
         * and extensions; both read as null until set.
         */
        public static class MappingImpl extends XmlComplexContentImpl implements Mapping {
			private static final long serialVersionUID = 1L;

			public MappingImpl(SchemaType sType) {
				super(sType);
			}

            private static final QName TYPE$0 = new QName("","type");
            private static final QName EXTENSIONS$2 = new QName("","extensions");

            /**
             * There is no default here, so a mapping without a type attribute yields null.
             */
            public String getType() {
                synchronized (monitor())
                {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue)get_store().find_attribute_user(TYPE$0);
                    if (target == null)
                    {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetType() {
                synchronized (monitor())
                {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString)get_store().find_attribute_user(TYPE$0);
                    return target;
                }
            }

            /**
             * Find-or-add keeps at most one type attribute on the element; repeated calls
             * overwrite the value.
             */
            public void setType(String type) {
                synchronized (monitor())
                {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue)get_store().find_attribute_user(TYPE$0);
                    if (target == null)
                    {
                        target = (SimpleValue)get_store().add_attribute_user(TYPE$0);
                    }
                    target.setStringValue(type);
                }
            }

            public void xsetType(XmlString type) {
                synchronized (monitor())
                {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString)get_store().find_attribute_user(TYPE$0);
                    if (target == null)
                    {
                        target = (XmlString)get_store().add_attribute_user(TYPE$0);
                    }
                    target.set(type);
                }
            }

            /**
             * The extensions value comes back as one raw string; nothing in this class splits or
             * checks it.
             */
            public String getExtensions() {
                synchronized (monitor())
                {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue)get_store().find_attribute_user(EXTENSIONS$2);
                    if (target == null)
                    {
                        return null;
                    }
                    return target.getStringValue();
                }
            }

            public XmlString xgetExtensions() {
                synchronized (monitor())
                {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString)get_store().find_attribute_user(EXTENSIONS$2);
                    return target;
                }
            }

            /**
             * Adds the extensions attribute on first use and overwrites it afterwards.
             */
            public void setExtensions(String extensions) {
                synchronized (monitor())
                {
                    check_orphaned();
                    SimpleValue target = null;
                    target = (SimpleValue)get_store().find_attribute_user(EXTENSIONS$2);
                    if (target == null)
                    {
                        target = (SimpleValue)get_store().add_attribute_user(EXTENSIONS$2);
                    }
                    target.setStringValue(extensions);
                }
            }

            /**
             * Copies the given value into the existing or newly added extensions attribute.
             */
            public void xsetExtensions(XmlString extensions) {
                synchronized (monitor())
                {
                    check_orphaned();
                    XmlString target = null;
                    target = (XmlString)get_store().find_attribute_user(EXTENSIONS$2);
                    if (target == null)
                    {
                        target = (XmlString)get_store().add_attribute_user(EXTENSIONS$2);
                    }
                    target.set(extensions);
                }
            }
        }
    }
}
