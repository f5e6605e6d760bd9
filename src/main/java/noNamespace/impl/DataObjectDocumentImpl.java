/*
 * An XML document type.
 * Localname: DataObject
 * Namespace: 
 * Java type: noNamespace.DataObjectDocument
 *
 * Automatically generated - do not modify.
 */
package noNamespace.impl;
/**
 * A document containing one DataObject(@) element.
 *
 * This is a complex type.
 */
public class DataObjectDocumentImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements noNamespace.DataObjectDocument
{
    private static final long serialVersionUID = 1L;
    
    public DataObjectDocumentImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }
    
    private static final javax.xml.namespace.QName DATAOBJECT$0 = 
        new javax.xml.namespace.QName("", "DataObject");
    
    
    /**
     * Gets the "DataObject" element
     */
    public noNamespace.DataObjectDocument.DataObject getDataObject()
    {
        // Every read and write on the store happens inside the monitor() lock. This keeps a lookup
        // from interleaving with another thread's add or replace on the same document.
        synchronized (monitor())
        {
            // Fails at once if this object has been detached from its document, before any store
            // access is attempted.
            check_orphaned();
            noNamespace.DataObjectDocument.DataObject target = null;
            // Index 0 selects the first DataObject child only. If addNewDataObject has appended
            // several, the later ones are never returned by this getter.
            target = (noNamespace.DataObjectDocument.DataObject)get_store().find_element_user(DATAOBJECT$0, 0);
            // An absent element yields null, not a freshly created one, so callers must
            // null-check; addNewDataObject or setDataObject are the ways to create it.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "DataObject" element
     */
    public void setDataObject(noNamespace.DataObjectDocument.DataObject dataObject)
    {
        // The helper finds the DataObject at index 0 and creates it if missing, then sets it from
        // dataObject. With the singleton kind, a second call overwrites that same element instead
        // of appending another.
        generatedSetterHelperImpl(dataObject, DATAOBJECT$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "DataObject" element
     */
    public noNamespace.DataObjectDocument.DataObject addNewDataObject()
    {
        // Locked like the getter, so the append and the returned reference reflect one consistent
        // store state.
        synchronized (monitor())
        {
            check_orphaned();
            noNamespace.DataObjectDocument.DataObject target = null;
            // add_element_user always appends, even when a DataObject already exists. Calling this
            // twice leaves two DataObject children, and getDataObject then returns only the first
            // of them.
            target = (noNamespace.DataObjectDocument.DataObject)get_store().add_element_user(DATAOBJECT$0);
            return target;
        }
    }
    /**
     * An XML DataObject(@).
     *
     * This is a complex type.
     */
    public static class DataObjectImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements noNamespace.DataObjectDocument.DataObject
    {
        /**
         * Same fixed serialization version as the enclosing document class, kept separately
         * because this nested class is serialized on its own.
         */
        private static final long serialVersionUID = 1L;
        
        /**
         * Receives the schema type of the DataObject content and passes it to the complex-content
         * superclass unchanged; no field of its own is set.
         */
        public DataObjectImpl(org.apache.xmlbeans.SchemaType sType)
        {
            super(sType);
        }
        
        /**
         * Each of the seven names declared here is an unqualified child of DataObject with an
         * empty namespace URI. The get, xget, set and xset methods for a field all address the
         * child at index 0 under its name, so a namespaced element would not be found.
         */
        private static final javax.xml.namespace.QName MESSAGEVERSION$0 = 
            new javax.xml.namespace.QName("", "MessageVersion");
        private static final javax.xml.namespace.QName BEGINSTRING$2 = 
            new javax.xml.namespace.QName("", "BeginString");
        private static final javax.xml.namespace.QName BODYLENGTH$4 = 
            new javax.xml.namespace.QName("", "BodyLength");
        private static final javax.xml.namespace.QName MESSAGETYPE$6 = 
            new javax.xml.namespace.QName("", "MessageType");
        private static final javax.xml.namespace.QName SENDERCOMPID$8 = 
            new javax.xml.namespace.QName("", "SenderCompID");
        private static final javax.xml.namespace.QName TARGETCOMPID$10 = 
            new javax.xml.namespace.QName("", "TargetCompID");
        private static final javax.xml.namespace.QName MSGSEQNUM$12 = 
            new javax.xml.namespace.QName("", "MsgSeqNum");
        
        
        /**
         * Gets the "MessageVersion" element
         */
        public java.lang.String getMessageVersion()
        {
            // All four MessageVersion accessors take the same monitor lock, so find-then-add in
            // the setters cannot race with another accessor on this document.
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Reads only the first MessageVersion child; a null from the store means the
                // element is absent.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MESSAGEVERSION$0, 0);
                if (target == null)
                {
                    // Absence maps to null, while a present but empty element yields an empty
                    // string, so the two cases stay distinguishable.
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "MessageVersion" element
         */
        public org.apache.xmlbeans.XmlString xgetMessageVersion()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the typed XmlString element from the store, or null when absent, giving
                // schema-level access to the value rather than a plain String.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(MESSAGEVERSION$0, 0);
                return target;
            }
        }
        
        /**
         * Sets the "MessageVersion" element
         */
        public void setMessageVersion(java.lang.String messageVersion)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-create: the add below runs only when no element exists yet, so repeated
                // calls keep updating one element. For example, setMessageVersion("a") then
                // setMessageVersion("b") leaves a single MessageVersion holding b.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MESSAGEVERSION$0, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MESSAGEVERSION$0);
                }
                // setStringValue replaces the element's text content with the given string.
                target.setStringValue(messageVersion);
            }
        }
        
        /**
         * Sets (as xml) the "MessageVersion" element
         */
        public void xsetMessageVersion(org.apache.xmlbeans.XmlString messageVersion)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Same find-or-create pattern as setMessageVersion, but on the typed XmlString
                // view of the element.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(MESSAGEVERSION$0, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(MESSAGEVERSION$0);
                }
                // set() copies the value of the given XmlString into the stored element; the
                // argument itself is not inserted into this document.
                target.set(messageVersion);
            }
        }
        
        /**
         * Gets the "BeginString" element
         */
        public java.lang.String getBeginString()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // BeginString follows the same rule as MessageVersion: only the first child is
                // read, and absence gives null.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BEGINSTRING$2, 0);
                if (target == null)
                {
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "BeginString" element
         */
        public org.apache.xmlbeans.XmlString xgetBeginString()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Null here means no BeginString element exists; otherwise the caller gets the
                // element's typed view.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BEGINSTRING$2, 0);
                return target;
            }
        }
        
        /**
         * Sets the "BeginString" element
         */
        public void setBeginString(java.lang.String beginString)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // A BeginString element is added only when none is present, so this never produces
                // a second BeginString.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BEGINSTRING$2, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BEGINSTRING$2);
                }
                target.setStringValue(beginString);
            }
        }
        
        /**
         * Sets (as xml) the "BeginString" element
         */
        public void xsetBeginString(org.apache.xmlbeans.XmlString beginString)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // The typed setter also creates the element on first use before copying the value
                // in.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(BEGINSTRING$2, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(BEGINSTRING$2);
                }
                target.set(beginString);
            }
        }
        
        /**
         * Gets the "BodyLength" element
         */
        public long getBodyLength()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // BodyLength is typed as long, so its text is parsed rather than returned as a
                // string.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BODYLENGTH$4, 0);
                if (target == null)
                {
                    // A missing BodyLength reads as 0L, which cannot be told apart from an
                    // explicit 0; xgetBodyLength returns null when the element is absent and can
                    // make that distinction.
                    return 0L;
                }
                // getLongValue converts the element text to a long, so text such as "120" comes
                // back as 120L.
                return target.getLongValue();
            }
        }
        
        /**
         * Gets (as xml) the "BodyLength" element
         */
        public org.apache.xmlbeans.XmlLong xgetBodyLength()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlLong target = null;
                // Returns the XmlLong view, or null when BodyLength is absent; this is the way to
                // detect absence that the primitive getter hides.
                target = (org.apache.xmlbeans.XmlLong)get_store().find_element_user(BODYLENGTH$4, 0);
                return target;
            }
        }
        
        /**
         * Sets the "BodyLength" element
         */
        public void setBodyLength(long bodyLength)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-create on BodyLength, so repeated sets update one element instead of
                // appending.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(BODYLENGTH$4, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(BODYLENGTH$4);
                }
                // setLongValue writes the number as element text, so setBodyLength(42) leaves the
                // text "42".
                target.setLongValue(bodyLength);
            }
        }
        
        /**
         * Sets (as xml) the "BodyLength" element
         */
        public void xsetBodyLength(org.apache.xmlbeans.XmlLong bodyLength)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlLong target = null;
                // The typed setter shares the same lookup on BodyLength and adds the element only
                // when none exists.
                target = (org.apache.xmlbeans.XmlLong)get_store().find_element_user(BODYLENGTH$4, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlLong)get_store().add_element_user(BODYLENGTH$4);
                }
                // Copies the value of the given XmlLong into the stored BodyLength element.
                target.set(bodyLength);
            }
        }
        
        /**
         * Gets the "MessageType" element
         */
        public java.lang.String getMessageType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Looks up the first MessageType child; any later duplicates are ignored by this
                // getter.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MESSAGETYPE$6, 0);
                if (target == null)
                {
                    // An absent MessageType gives null, which differs from the empty string
                    // returned for an empty element.
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "MessageType" element
         */
        public org.apache.xmlbeans.XmlString xgetMessageType()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Null when MessageType is missing; otherwise the element's typed XmlString view.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(MESSAGETYPE$6, 0);
                return target;
            }
        }
        
        /**
         * Sets the "MessageType" element
         */
        public void setMessageType(java.lang.String messageType)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // The element is created only if this lookup finds none, so MessageType stays
                // single under this setter.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MESSAGETYPE$6, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MESSAGETYPE$6);
                }
                target.setStringValue(messageType);
            }
        }
        
        /**
         * Sets (as xml) the "MessageType" element
         */
        public void xsetMessageType(org.apache.xmlbeans.XmlString messageType)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Same find-or-create on the typed view before set() copies the value in.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(MESSAGETYPE$6, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(MESSAGETYPE$6);
                }
                target.set(messageType);
            }
        }
        
        /**
         * Gets the "SenderCompID" element
         */
        public java.lang.String getSenderCompID()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // SenderCompID is read from its first occurrence only, under the same lock as the
                // other accessors.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SENDERCOMPID$8, 0);
                if (target == null)
                {
                    // Absence yields null, so callers that require a sender must check for it.
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "SenderCompID" element
         */
        public org.apache.xmlbeans.XmlString xgetSenderCompID()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the typed element or null, with no default substituted.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SENDERCOMPID$8, 0);
                return target;
            }
        }
        
        /**
         * Sets the "SenderCompID" element
         */
        public void setSenderCompID(java.lang.String senderCompID)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Adds SenderCompID only when none exists, then overwrites its text.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(SENDERCOMPID$8, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(SENDERCOMPID$8);
                }
                target.setStringValue(senderCompID);
            }
        }
        
        /**
         * Sets (as xml) the "SenderCompID" element
         */
        public void xsetSenderCompID(org.apache.xmlbeans.XmlString senderCompID)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // The typed setter also creates the element on first use.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(SENDERCOMPID$8, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(SENDERCOMPID$8);
                }
                target.set(senderCompID);
            }
        }
        
        /**
         * Gets the "TargetCompID" element
         */
        public java.lang.String getTargetCompID()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // TargetCompID uses the same first-child lookup as SenderCompID.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TARGETCOMPID$10, 0);
                if (target == null)
                {
                    // Null signals absence; an empty element returns an empty string instead.
                    return null;
                }
                return target.getStringValue();
            }
        }
        
        /**
         * Gets (as xml) the "TargetCompID" element
         */
        public org.apache.xmlbeans.XmlString xgetTargetCompID()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Returns the typed element or null when TargetCompID is missing.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(TARGETCOMPID$10, 0);
                return target;
            }
        }
        
        /**
         * Sets the "TargetCompID" element
         */
        public void setTargetCompID(java.lang.String targetCompID)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-create keeps exactly one TargetCompID under this setter.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(TARGETCOMPID$10, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(TARGETCOMPID$10);
                }
                target.setStringValue(targetCompID);
            }
        }
        
        /**
         * Sets (as xml) the "TargetCompID" element
         */
        public void xsetTargetCompID(org.apache.xmlbeans.XmlString targetCompID)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlString target = null;
                // Same lookup as the string setter, now on the XmlString view.
                target = (org.apache.xmlbeans.XmlString)get_store().find_element_user(TARGETCOMPID$10, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlString)get_store().add_element_user(TARGETCOMPID$10);
                }
                target.set(targetCompID);
            }
        }
        
        /**
         * Gets the "MsgSeqNum" element
         */
        public long getMsgSeqNum()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // MsgSeqNum is parsed as a long from the first MsgSeqNum child.
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MSGSEQNUM$12, 0);
                if (target == null)
                {
                    // A missing MsgSeqNum reads as 0L, the same as an explicit 0; use
                    // xgetMsgSeqNum to detect absence.
                    return 0L;
                }
                return target.getLongValue();
            }
        }
        
        /**
         * Gets (as xml) the "MsgSeqNum" element
         */
        public org.apache.xmlbeans.XmlLong xgetMsgSeqNum()
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlLong target = null;
                // Returns the XmlLong view, or null when MsgSeqNum is absent.
                target = (org.apache.xmlbeans.XmlLong)get_store().find_element_user(MSGSEQNUM$12, 0);
                return target;
            }
        }
        
        /**
         * Sets the "MsgSeqNum" element
         */
        public void setMsgSeqNum(long msgSeqNum)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.SimpleValue target = null;
                // Find-or-create: MsgSeqNum is added only when none exists, so setMsgSeqNum(7)
                // followed by setMsgSeqNum(8) leaves a single element with text "8".
                target = (org.apache.xmlbeans.SimpleValue)get_store().find_element_user(MSGSEQNUM$12, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.SimpleValue)get_store().add_element_user(MSGSEQNUM$12);
                }
                target.setLongValue(msgSeqNum);
            }
        }
        
        /**
         * Sets (as xml) the "MsgSeqNum" element
         */
        public void xsetMsgSeqNum(org.apache.xmlbeans.XmlLong msgSeqNum)
        {
            synchronized (monitor())
            {
                check_orphaned();
                org.apache.xmlbeans.XmlLong target = null;
                // The typed setter performs the same lookup and adds the element only if it is
                // missing.
                target = (org.apache.xmlbeans.XmlLong)get_store().find_element_user(MSGSEQNUM$12, 0);
                if (target == null)
                {
                    target = (org.apache.xmlbeans.XmlLong)get_store().add_element_user(MSGSEQNUM$12);
                }
                // Copies the value of the given XmlLong into the stored MsgSeqNum element.
                target.set(msgSeqNum);
            }
        }
    }
}
