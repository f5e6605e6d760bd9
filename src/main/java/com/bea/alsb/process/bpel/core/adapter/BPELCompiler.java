/*
 * Parses a BPEL document with a namespace-aware SAX parser and records what it finds. It checks
 * whether the root element is a WS-BPEL 2.0 executable process and reads that root's
 * targetNamespace and name. It also records every receive, onMessage or onEvent element in that
 * namespace that names both a partner link and an operation. compile drives the parse, the inner
 * handler writes straight into the compiler's fields, and the getters only read those fields, so
 * they are meaningful only after compile returns.
 */
package com.bea.alsb.process.bpel.core.adapter;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The main class for doing compilation of BPEL documents.
 * 
 */
public class BPELCompiler {

	/**
	 * The inner class representing an invocable activity.
	 */
	public static class InvocableActivity {

		private String operationName;
		private String partnerLinkName;

		InvocableActivity(String partnerLinkName, String operationName) {
			this.partnerLinkName = partnerLinkName;
			this.operationName = operationName;
		}

		public String getOperationName() {
			return operationName;
		}

		public String getPartnerLinkName() {
			return partnerLinkName;
		}

        public String toString() {
                return partnerLinkName + "#" + operationName;
        }

        public boolean equals(Object obj) {
                if (obj == this) {
                        return true;
                }
                if (!(obj instanceof InvocableActivity)) {
                        return false;
                }

                InvocableActivity activity = (InvocableActivity)obj;

                // Both names must match; the handler only builds instances whose two names are
                // non-null.
                return partnerLinkName.equals(activity.getPartnerLinkName()) &&
                        operationName.equals(activity.getOperationName());
        }

        public int hashCode() {
                // XOR makes the hash symmetric: ("a","b") and ("b","a") hash alike, but equals
                // still tells them apart.
                return  partnerLinkName.hashCode() ^ operationName.hashCode();
        }

    }

    /**
     * Non-static inner class, so it can set bpelFile, targetNamespace, processName and
     * invocableActivities on the enclosing compiler directly.
     */
    class SAXHandler extends DefaultHandler {

		/**
		 * Stays true only until the first element arrives, so the root element alone decides
		 * bpelFile, the namespace and the process name.
		 */
		boolean start = false;

		SAXHandler() {
		}

		public void startDocument() throws SAXException {
			start = true;
		}

		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			if (start) {
				// A root in another namespace or with another name leaves bpelFile false, but its
				// targetNamespace and name attributes are still read.
				bpelFile = "process".equals(localName)
						&& "http://docs.oasis-open.org/wsbpel/2.0/process/executable".equals(uri);
				// The empty namespace URI selects unprefixed attributes; a missing name attribute
				// leaves processName null.
				targetNamespace = attributes.getValue("", "targetNamespace");
				String name = attributes.getValue("", "name");
                                if (name != null) {
                                        processName = new QName(targetNamespace, name);
                                } else {
                                        processName = null;
                                }
				start = false;
				return;
			}

			// matches() needs the whole local name to fit, so "receive" is recorded but
			// "receiveReply" is not.
			if (INVOCABLE_ACTS_PATTERN.matcher(localName).matches()
					&& uri.equals("http://docs.oasis-open.org/wsbpel/2.0/process/executable")) {
                                String plinkName = attributes.getValue("", "partnerLink");
                                String opName = attributes.getValue("", "operation");

                                // Elements lacking either attribute are skipped rather than
                                // recorded with a null name.
                                if (plinkName != null && opName != null) {
                                        invocableActivities.add(new InvocableActivity(plinkName,
                                                opName));
                                }
			}

		}
	}

	private static SAXParserFactory parserFactory;

	private static String INVOCABLE_ACTS_REG_EXP = "receive|onMessage|onEvent";

	private static Pattern INVOCABLE_ACTS_PATTERN = Pattern.compile(INVOCABLE_ACTS_REG_EXP);

	private boolean bpelFile;

	private List<InvocableActivity> invocableActivities;

	private String targetNamespace;

	private QName processName;

	public BPELCompiler() {
		parserFactory = SAXParserFactory.newInstance();
		// Namespace awareness is what fills the uri and localName arguments that the handler
		// compares against.
		parserFactory.setNamespaceAware(true);
		invocableActivities = new ArrayList<InvocableActivity>();
	}

	/**
	 * Compile an BPEL document to be a process.
	 * 
	 * @param reader
	 *            the reader to get the process contents
	 * @throws SAXException
	 * @throws IOException
	 */
	public void compile(Reader reader) throws SAXException, IOException, ParserConfigurationException {
		// external entities are not resolved
		parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = parserFactory.newSAXParser();
		// A fresh handler is used per parse, and parse returns only after the whole document is
		// read; a SAXException can leave the fields partly set.
		parser.parse(new InputSource(reader), new SAXHandler());
	}

	/**
	 * Retrieve the activities that can be invoked to start the process.
	 * 
	 * @return
	 */
	public InvocableActivity[] getInvocableActivities() {
		// Entries come back in document order, as a new array; it is empty when no matching
		// element was seen.
		return invocableActivities.toArray(new InvocableActivity[0]);
	}

	/**
	 * Retrieve the process name.
	 * 
	 */
	public QName getProcessName() {
		return processName;
	}

        /**
         * Retrieve the target namespace of the process.
         */
        public String getTargetNamespace() {
                return targetNamespace;
        }

	/**
	 * Return true if the compiled is BPEL document, false otherwise.
	 * 
	 * @return
	 */
	public boolean isBPELFile() {
		return bpelFile;
	}

}
