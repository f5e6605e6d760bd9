/*
 * Binds an XML document whose root is a single unqualified SwiftHeader element to Java accessors
 * backed by the XmlBeans store. The outer document class reaches the header element, and the
 * nested SwiftHeaderImpl reads and writes the header's eight child elements. Six children are
 * strings and two are longs. Every accessor first locks monitor(), then calls check_orphaned(),
 * and only then touches get_store(), so no field state is kept in Java beyond the constant element
 * names. Getters report a missing element as null, or as 0L for the long fields. Setters update
 * the first occurrence of an element or create it.
 */
package noNamespace.impl;

import javax.xml.namespace.QName;

import noNamespace.SwiftHeaderDocument;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * A document containing one SwiftHeader(@) element.
 *
 * This is a complex type.
 */
public class SwiftHeaderDocumentImpl extends XmlComplexContentImpl implements SwiftHeaderDocument {

	private static final long serialVersionUID = 1L;
	/**
	 * The namespace URI is empty, so lookups match only a SwiftHeader element with no namespace; a
	 * namespaced SwiftHeader is not found by the accessors below.
	 */
	private static final QName SWIFTHEADER$0 = new QName("", "SwiftHeader");


	/**
	 * The SchemaType fixes which schema type this instance is bound to; the base class keeps it
	 * and uses it for validation and for typing child elements.
	 */
	public SwiftHeaderDocumentImpl(SchemaType sType) {
		super(sType);
	}


	/**
	 * Gets the "SwiftHeader" element
	 */
	public SwiftHeader getSwiftHeader() {
		// Locking on monitor() serialises this read with any other access to the same underlying
		// document, so the lookup cannot interleave with a concurrent insert or removal.
		synchronized (monitor()) {
			// Fails fast if this object has been disconnected from its store, for example after
			// its element was removed, instead of reading stale data.
			check_orphaned();
			SwiftHeader target = null;
			// Index 0 asks for the first matching child; the store returns null when there is
			// none.
			target = (SwiftHeader)get_store().find_element_user(SWIFTHEADER$0, 0);
			// An absent header is reported as null rather than an exception, so callers must check
			// before using the result.
			if (target == null) {
				return null;
			}
			return target;
		}
	}

	/**
	 * Sets the "SwiftHeader" element
	 */
	public void setSwiftHeader(SwiftHeader swiftHeader) {
		// The singleton kind tells the helper to treat the element as occurring once at index 0,
		// updating the existing element when present and adding one otherwise.
		generatedSetterHelperImpl(swiftHeader, SWIFTHEADER$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
	}

	/**
	 * Appends and returns a new empty "SwiftHeader" element
	 */
	public SwiftHeader addNewSwiftHeader() {
		synchronized (monitor()) {
			check_orphaned();
			SwiftHeader target = null;
			// add_element_user always appends, even when a SwiftHeader already exists; calling
			// this twice leaves two headers, and getSwiftHeader then returns only the first.
			target = (SwiftHeader)get_store().add_element_user(SWIFTHEADER$0);
			return target;
		}
	}
	/**
	 * An XML SwiftHeader(@).
	 *
	 * This is a complex type.
	 */
	public static class SwiftHeaderImpl extends XmlComplexContentImpl implements SwiftHeader {

		private static final long serialVersionUID = 1L;
		/**
		 * Unqualified names of the header's children; each accessor pair below looks up its
		 * element by one of these constants.
		 */
		private static final QName APPLICATIONIDENTIFIER$0 = new QName("", "Application_Identifier");
		private static final QName SERVICEIDENTIFIER$2 = new QName("", "Service_Identifier");
		private static final QName LTIDENTIFIER$4 = new QName("", "LT_Identifier");
		private static final QName SESSIONNUMBER$6 = new QName("", "Session_Number");
		private static final QName SEQUENCENUMBER$8 = new QName("", "Sequence_Number");
		private static final QName INPUTOUTPUTIDENTIFIER$10 = new QName("", "Input_Output_Identifier");
		private static final QName MESSAGETYPE$12 = new QName("", "Message_Type");
		private static final QName MESSAGEPRIORITY$14 = new QName("", "Message_Priority");


		/**
		 * Instances are built by the XmlBeans type system with the matching SchemaType rather than
		 * by user code.
		 */
		public SwiftHeaderImpl(SchemaType sType) {
			super(sType);
		}


		/**
		 * Gets the "Application_Identifier" element
		 */
		public java.lang.String getApplicationIdentifier() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// The element is read as a SimpleValue so its text can be returned directly as a
				// Java String.
				target = (SimpleValue)get_store().find_element_user(APPLICATIONIDENTIFIER$0, 0);
				if (target == null) {
					return null;
				}
				// Returns the element's text content; an element that is present but empty yields
				// an empty string, while an absent one yields null from the check above.
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "Application_Identifier" element
		 */
		public XmlString xgetApplicationIdentifier() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				// Returns the element object itself rather than its text, which keeps the XML
				// typing and lets callers tell an absent element (null) from an empty one.
				target = (XmlString)get_store().find_element_user(APPLICATIONIDENTIFIER$0, 0);
				return target;
			}
		}

		/**
		 * Sets the "Application_Identifier" element
		 */
		public void setApplicationIdentifier(java.lang.String applicationIdentifier) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)get_store().find_element_user(APPLICATIONIDENTIFIER$0, 0);
				// Find-or-create keeps this setter from adding duplicates: the first call appends
				// the element and later calls reuse it, e.g. two calls with "A" then "B" leave one
				// element holding "B".
				if (target == null) {
					target = (SimpleValue)get_store().add_element_user(APPLICATIONIDENTIFIER$0);
				}
				target.setStringValue(applicationIdentifier);
			}
		}

		/**
		 * Sets (as xml) the "Application_Identifier" element
		 */
		public void xsetApplicationIdentifier(XmlString applicationIdentifier) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString)get_store().find_element_user(APPLICATIONIDENTIFIER$0, 0);
				if (target == null) {
					target = (XmlString)get_store().add_element_user(APPLICATIONIDENTIFIER$0);
				}
				// set replaces this element's value with the value held by the argument XmlString.
				target.set(applicationIdentifier);
			}
		}

		/**
		 * Gets the "Service_Identifier" element
		 */
		public java.lang.String getServiceIdentifier() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Same first-occurrence lookup as Application_Identifier, keyed by the
				// Service_Identifier name.
				target = (SimpleValue)get_store().find_element_user(SERVICEIDENTIFIER$2, 0);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "Service_Identifier" element
		 */
		public XmlString xgetServiceIdentifier() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				// Null here means the element is absent; an XmlString with empty text means it is
				// present but empty.
				target = (XmlString)get_store().find_element_user(SERVICEIDENTIFIER$2, 0);
				return target;
			}
		}

		/**
		 * Sets the "Service_Identifier" element
		 */
		public void setServiceIdentifier(java.lang.String serviceIdentifier) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)get_store().find_element_user(SERVICEIDENTIFIER$2, 0);
				// The element is created only when missing, so repeated sets overwrite a single
				// Service_Identifier.
				if (target == null) {
					target = (SimpleValue)get_store().add_element_user(SERVICEIDENTIFIER$2);
				}
				target.setStringValue(serviceIdentifier);
			}
		}

		/**
		 * Sets (as xml) the "Service_Identifier" element
		 */
		public void xsetServiceIdentifier(XmlString serviceIdentifier) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString)get_store().find_element_user(SERVICEIDENTIFIER$2, 0);
				if (target == null) {
					target = (XmlString)get_store().add_element_user(SERVICEIDENTIFIER$2);
				}
				target.set(serviceIdentifier);
			}
		}

		/**
		 * Gets the "LT_Identifier" element
		 */
		public java.lang.String getLTIdentifier() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Reads the first LT_Identifier child; any later duplicates are ignored by every
				// accessor here.
				target = (SimpleValue)get_store().find_element_user(LTIDENTIFIER$4, 0);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "LT_Identifier" element
		 */
		public XmlString xgetLTIdentifier() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString)get_store().find_element_user(LTIDENTIFIER$4, 0);
				return target;
			}
		}

		/**
		 * Sets the "LT_Identifier" element
		 */
		public void setLTIdentifier(java.lang.String ltIdentifier) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)get_store().find_element_user(LTIDENTIFIER$4, 0);
				// Creates LT_Identifier on first set; if added to an element with other children,
				// its position follows the store's insertion rules for the schema.
				if (target == null) {
					target = (SimpleValue)get_store().add_element_user(LTIDENTIFIER$4);
				}
				target.setStringValue(ltIdentifier);
			}
		}

		/**
		 * Sets (as xml) the "LT_Identifier" element
		 */
		public void xsetLTIdentifier(XmlString ltIdentifier) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString)get_store().find_element_user(LTIDENTIFIER$4, 0);
				if (target == null) {
					target = (XmlString)get_store().add_element_user(LTIDENTIFIER$4);
				}
				target.set(ltIdentifier);
			}
		}

		/**
		 * Gets the "Session_Number" element
		 */
		public long getSessionNumber() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)get_store().find_element_user(SESSIONNUMBER$6, 0);
				if (target == null) {
					// A missing Session_Number is reported as 0L, which cannot be told apart from
					// a stored zero; use xgetSessionNumber and test for null when absence matters.
					return 0L;
				}
				// Converts the element's text to a long through XmlBeans' long conversion, so text
				// that is not a valid long fails here rather than returning a default.
				return target.getLongValue();
			}
		}

		/**
		 * Gets (as xml) the "Session_Number" element
		 */
		public XmlLong xgetSessionNumber() {
			synchronized (monitor()) {
				check_orphaned();
				XmlLong target = null;
				// Typed as XmlLong, so the returned object exposes the value both as text and as a
				// number.
				target = (XmlLong)get_store().find_element_user(SESSIONNUMBER$6, 0);
				return target;
			}
		}

		/**
		 * Sets the "Session_Number" element
		 */
		public void setSessionNumber(long sessionNumber) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)get_store().find_element_user(SESSIONNUMBER$6, 0);
				if (target == null) {
					target = (SimpleValue)get_store().add_element_user(SESSIONNUMBER$6);
				}
				// Stores the number in its decimal lexical form, e.g. 42 is written as the text
				// 42.
				target.setLongValue(sessionNumber);
			}
		}

		/**
		 * Sets (as xml) the "Session_Number" element
		 */
		public void xsetSessionNumber(XmlLong sessionNumber) {
			synchronized (monitor()) {
				check_orphaned();
				XmlLong target = null;
				target = (XmlLong)get_store().find_element_user(SESSIONNUMBER$6, 0);
				if (target == null) {
					target = (XmlLong)get_store().add_element_user(SESSIONNUMBER$6);
				}
				// Copies the value held by the argument XmlLong into this Session_Number element.
				target.set(sessionNumber);
			}
		}

		/**
		 * Gets the "Sequence_Number" element
		 */
		public long getSequenceNumber() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)get_store().find_element_user(SEQUENCENUMBER$8, 0);
				if (target == null) {
					// As with Session_Number, 0L stands for both an absent element and a stored
					// zero.
					return 0L;
				}
				return target.getLongValue();
			}
		}

		/**
		 * Gets (as xml) the "Sequence_Number" element
		 */
		public XmlLong xgetSequenceNumber() {
			synchronized (monitor()) {
				check_orphaned();
				XmlLong target = null;
				target = (XmlLong)get_store().find_element_user(SEQUENCENUMBER$8, 0);
				return target;
			}
		}

		/**
		 * Sets the "Sequence_Number" element
		 */
		public void setSequenceNumber(long sequenceNumber) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)get_store().find_element_user(SEQUENCENUMBER$8, 0);
				if (target == null) {
					target = (SimpleValue)get_store().add_element_user(SEQUENCENUMBER$8);
				}
				// Creates Sequence_Number on first use, then overwrites that single element on
				// later calls.
				target.setLongValue(sequenceNumber);
			}
		}

		/**
		 * Sets (as xml) the "Sequence_Number" element
		 */
		public void xsetSequenceNumber(XmlLong sequenceNumber) {
			synchronized (monitor()) {
				check_orphaned();
				XmlLong target = null;
				target = (XmlLong)get_store().find_element_user(SEQUENCENUMBER$8, 0);
				if (target == null) {
					target = (XmlLong)get_store().add_element_user(SEQUENCENUMBER$8);
				}
				target.set(sequenceNumber);
			}
		}

		/**
		 * Gets the "Input_Output_Identifier" element
		 */
		public java.lang.String getInputOutputIdentifier() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Input_Output_Identifier is kept as free text; no check on its content is made
				// here.
				target = (SimpleValue)get_store().find_element_user(INPUTOUTPUTIDENTIFIER$10, 0);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "Input_Output_Identifier" element
		 */
		public XmlString xgetInputOutputIdentifier() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString)get_store().find_element_user(INPUTOUTPUTIDENTIFIER$10, 0);
				return target;
			}
		}

		/**
		 * Sets the "Input_Output_Identifier" element
		 */
		public void setInputOutputIdentifier(java.lang.String inputOutputIdentifier) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)get_store().find_element_user(INPUTOUTPUTIDENTIFIER$10, 0);
				// Find-or-create, so at most one Input_Output_Identifier is added through this
				// setter.
				if (target == null) {
					target = (SimpleValue)get_store().add_element_user(INPUTOUTPUTIDENTIFIER$10);
				}
				target.setStringValue(inputOutputIdentifier);
			}
		}

		/**
		 * Sets (as xml) the "Input_Output_Identifier" element
		 */
		public void xsetInputOutputIdentifier(XmlString inputOutputIdentifier) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString)get_store().find_element_user(INPUTOUTPUTIDENTIFIER$10, 0);
				if (target == null) {
					target = (XmlString)get_store().add_element_user(INPUTOUTPUTIDENTIFIER$10);
				}
				target.set(inputOutputIdentifier);
			}
		}

		/**
		 * Gets the "Message_Type" element
		 */
		public java.lang.String getMessageType() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Message_Type is read as a string, so values with leading zeros keep their exact
				// text.
				target = (SimpleValue)get_store().find_element_user(MESSAGETYPE$12, 0);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "Message_Type" element
		 */
		public XmlString xgetMessageType() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString)get_store().find_element_user(MESSAGETYPE$12, 0);
				return target;
			}
		}

		/**
		 * Sets the "Message_Type" element
		 */
		public void setMessageType(java.lang.String messageType) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)get_store().find_element_user(MESSAGETYPE$12, 0);
				if (target == null) {
					// Creates Message_Type only when absent, then sets its text.
					target = (SimpleValue)get_store().add_element_user(MESSAGETYPE$12);
				}
				target.setStringValue(messageType);
			}
		}

		/**
		 * Sets (as xml) the "Message_Type" element
		 */
		public void xsetMessageType(XmlString messageType) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString)get_store().find_element_user(MESSAGETYPE$12, 0);
				if (target == null) {
					target = (XmlString)get_store().add_element_user(MESSAGETYPE$12);
				}
				target.set(messageType);
			}
		}

		/**
		 * Gets the "Message_Priority" element
		 */
		public java.lang.String getMessagePriority() {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				// Message_Priority is held as a string, not a number, so no numeric conversion or
				// range check happens on read.
				target = (SimpleValue)get_store().find_element_user(MESSAGEPRIORITY$14, 0);
				if (target == null) {
					return null;
				}
				return target.getStringValue();
			}
		}

		/**
		 * Gets (as xml) the "Message_Priority" element
		 */
		public XmlString xgetMessagePriority() {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString)get_store().find_element_user(MESSAGEPRIORITY$14, 0);
				return target;
			}
		}

		/**
		 * Sets the "Message_Priority" element
		 */
		public void setMessagePriority(java.lang.String messagePriority) {
			synchronized (monitor()) {
				check_orphaned();
				SimpleValue target = null;
				target = (SimpleValue)get_store().find_element_user(MESSAGEPRIORITY$14, 0);
				if (target == null) {
					// Creates Message_Priority on first set; later calls change the text of that
					// same element.
					target = (SimpleValue)get_store().add_element_user(MESSAGEPRIORITY$14);
				}
				target.setStringValue(messagePriority);
			}
		}

		/**
		 * Sets (as xml) the "Message_Priority" element
		 */
		public void xsetMessagePriority(XmlString messagePriority) {
			synchronized (monitor()) {
				check_orphaned();
				XmlString target = null;
				target = (XmlString)get_store().find_element_user(MESSAGEPRIORITY$14, 0);
				if (target == null) {
					target = (XmlString)get_store().add_element_user(MESSAGEPRIORITY$14);
				}
				// Replaces the Message_Priority value with the argument's value, keeping the
				// string typing of the element.
				target.set(messagePriority);
			}
		}
	}
}
