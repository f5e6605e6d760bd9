/*
 * Maps BPEL element QNames to localizable Text labels and records which namespaces have any
 * mapping. Each instance starts with a copy of the static default table and can be extended or
 * overridden with addDisplayName. The formatters in this package use getDisplayName as a plain
 * lookup, and use getNamespaces to decide whether a QName diagnostic argument is eligible for
 * replacement.
 */
package com.bea.alsb.flow.resources.flow.validator.formatter;

import com.bea.alsb.common.i18n.Text;
import com.bea.bpel.BPELConstants;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

/**
 * Display names are the user-understandable representations of BPEL elements.
 */
public class DisplayNames {
	/**
	 * Shared by all instances and filled once by the static block. Instances copy it, so later
	 * additions on an instance never reach this table.
	 */
	private final static Map<QName, Text> DEFAULT_NAMES = new HashMap<QName, Text>();
	
	/**
	 * Per-instance mappings. A second addDisplayName for the same QName replaces the earlier Text.
	 */
	private Map<QName, Text> nodeNames = new HashMap<QName, Text>();
	/**
	 * Only grows: a namespace stays listed even after its QName's mapping is overwritten with a
	 * different Text.
	 */
	private Set<String> mappedNamespaces = new HashSet<String>();

	/**
	 * Creates the instance which establishes the default names.
	 */
	public DisplayNames() {
		// Routed through addDisplayName rather than putAll so that mappedNamespaces is filled for
		// the defaults too.
		for (final Map.Entry<QName, Text> entry : DEFAULT_NAMES.entrySet()) {
			addDisplayName(entry.getKey(), entry.getValue());
		}
	}
	
	/**
	 * The default set of display names.
	 */
	static {
		// Class initialization runs this block before any constructor can run, even though it
		// appears after the constructor, so the constructor always sees the full default table.
		DEFAULT_NAMES.put(BPELConstants.NAME_ASSIGN,                 ValidatorText.DISPLAY_ASSIGN);
		DEFAULT_NAMES.put(BPELConstants.NAME_ASSIGN_COPY,            ValidatorText.DISPLAY_ASSIGN_COPY);
		// Mapping to DISPLAY_NULL_STRING keeps the element known and its namespace listed.
		// DisplayNameValidationDiagnosticFormatter compares ids and treats this Text as having no
		// name, so its parent search continues past such elements.
		DEFAULT_NAMES.put(BPELConstants.NAME_ASSIGN_EXTENSION,       ValidatorText.DISPLAY_NULL_STRING);
		DEFAULT_NAMES.put(BPELConstants.NAME_CATCH,                  ValidatorText.DISPLAY_CATCH);
		DEFAULT_NAMES.put(BPELConstants.NAME_CATCHALL,               ValidatorText.DISPLAY_CATCHALL);
		DEFAULT_NAMES.put(BPELConstants.NAME_COMPENSATE,             ValidatorText.DISPLAY_COMPENSATE);
		DEFAULT_NAMES.put(BPELConstants.NAME_COMPENSATE_SCOPE,       ValidatorText.DISPLAY_COMPENSATE_SCOPE);
		DEFAULT_NAMES.put(BPELConstants.NAME_COMPENSATIONHANDLER,    ValidatorText.DISPLAY_COMPENSATIONHANDLER);
		DEFAULT_NAMES.put(BPELConstants.NAME_COMPLETION_CONDITION,   ValidatorText.DISPLAY_COMPLETION_CONDITION);
		DEFAULT_NAMES.put(BPELConstants.NAME_CORRELATION_SETS,       ValidatorText.DISPLAY_CORRELATION_SETS);
		DEFAULT_NAMES.put(BPELConstants.NAME_CORRELATIONS,           ValidatorText.DISPLAY_CORRELATIONS);
		DEFAULT_NAMES.put(BPELConstants.NAME_EMPTY,                  ValidatorText.DISPLAY_EMPTY);
		DEFAULT_NAMES.put(BPELConstants.NAME_EVENTHANDLERS,          ValidatorText.DISPLAY_EVENTHANDLERS);
		DEFAULT_NAMES.put(BPELConstants.NAME_EXIT,                   ValidatorText.DISPLAY_EXIT);
		DEFAULT_NAMES.put(BPELConstants.NAME_EXTENSION_ACTIVITY,     ValidatorText.DISPLAY_EXTENSION_ACTIVITY);
		DEFAULT_NAMES.put(BPELConstants.NAME_EXTENSIONS,             ValidatorText.DISPLAY_EXTENSIONS);
		DEFAULT_NAMES.put(BPELConstants.NAME_FAULTHANDLERS,          ValidatorText.DISPLAY_NULL_STRING);
		DEFAULT_NAMES.put(BPELConstants.NAME_FLOW,                   ValidatorText.DISPLAY_FLOW);
		DEFAULT_NAMES.put(BPELConstants.NAME_FOREACH,                ValidatorText.DISPLAY_FOREACH);
		DEFAULT_NAMES.put(BPELConstants.NAME_FROMPARTS,              ValidatorText.DISPLAY_FROMPARTS);
		DEFAULT_NAMES.put(BPELConstants.NAME_IF,                     ValidatorText.DISPLAY_IF);
		DEFAULT_NAMES.put(BPELConstants.NAME_ELSEIF,                 ValidatorText.DISPLAY_ELSEIF);
		DEFAULT_NAMES.put(BPELConstants.NAME_ELSE,                   ValidatorText.DISPLAY_ELSE);
		DEFAULT_NAMES.put(BPELConstants.NAME_INVOKE,                 ValidatorText.DISPLAY_INVOKE);
		DEFAULT_NAMES.put(BPELConstants.NAME_LINKS,                  ValidatorText.DISPLAY_LINKS);
		DEFAULT_NAMES.put(BPELConstants.NAME_MESSAGE_EXCHANGES,      ValidatorText.DISPLAY_MESSAGE_EXCHANGES);
		DEFAULT_NAMES.put(BPELConstants.NAME_ON_ALARM,               ValidatorText.DISPLAY_ON_ALARM);
		DEFAULT_NAMES.put(BPELConstants.NAME_ON_EVENT,               ValidatorText.DISPLAY_ON_EVENT);
		DEFAULT_NAMES.put(BPELConstants.NAME_ON_MESSAGE,             ValidatorText.DISPLAY_ON_MESSAGE);
		DEFAULT_NAMES.put(BPELConstants.NAME_PARTNER_LINKS,          ValidatorText.DISPLAY_PARTNER_LINKS);
		DEFAULT_NAMES.put(BPELConstants.NAME_PICK,                   ValidatorText.DISPLAY_PICK);
		DEFAULT_NAMES.put(BPELConstants.NAME_PROCESS,                ValidatorText.DISPLAY_NULL_STRING);
		DEFAULT_NAMES.put(BPELConstants.NAME_RECEIVE,                ValidatorText.DISPLAY_RECEIVE);
		DEFAULT_NAMES.put(BPELConstants.NAME_REPEAT_UNTIL,           ValidatorText.DISPLAY_REPEAT_UNTIL);
		DEFAULT_NAMES.put(BPELConstants.NAME_REPLY,                  ValidatorText.DISPLAY_REPLY);
		DEFAULT_NAMES.put(BPELConstants.NAME_RETHROW,                ValidatorText.DISPLAY_RETHROW);
		DEFAULT_NAMES.put(BPELConstants.NAME_SCOPE,                  ValidatorText.DISPLAY_SCOPE);
		DEFAULT_NAMES.put(BPELConstants.NAME_SEQUENCE,               ValidatorText.DISPLAY_NULL_STRING);
		DEFAULT_NAMES.put(BPELConstants.NAME_SOURCES,                ValidatorText.DISPLAY_SOURCES);
		DEFAULT_NAMES.put(BPELConstants.NAME_TARGETS,                ValidatorText.DISPLAY_TARGETS);
		DEFAULT_NAMES.put(BPELConstants.NAME_TERMINATIONHANDLER,     ValidatorText.DISPLAY_TERMINATIONHANDLER);
		DEFAULT_NAMES.put(BPELConstants.NAME_THROW,                  ValidatorText.DISPLAY_THROW);
		DEFAULT_NAMES.put(BPELConstants.NAME_TOPARTS,                ValidatorText.DISPLAY_TOPARTS);
		DEFAULT_NAMES.put(BPELConstants.NAME_VALIDATE,               ValidatorText.DISPLAY_VALIDATE);
		DEFAULT_NAMES.put(BPELConstants.NAME_WAIT,                   ValidatorText.DISPLAY_WAIT);
		DEFAULT_NAMES.put(BPELConstants.NAME_WHILE,                  ValidatorText.DISPLAY_WHILE);
    }
	
	/**
	 * Adds a display name.
	 * 
	 * @param name The node's name.
	 * @param displayName The associated user-understandable name.
	 */
	public void addDisplayName(final QName name, final Text displayName) {
		// Assertions only run with -ea. Without them, a null name is stored in the map and then
		// name.getNamespaceURI() throws a NullPointerException.
		assert name != null;
		assert displayName != null;
		
		// Lets callers override a default, such as replacing DISPLAY_ASSIGN for NAME_ASSIGN,
		// because put replaces the earlier value.
		nodeNames.put(name, displayName);
		mappedNamespaces.add(name.getNamespaceURI());
	}
	
	/**
	 * Gets the display name for the specified QName. This may be null. Think of this as a hash map
	 * instead of a defaulting hash map.
	 * 
	 * @param name The node's (element) name.
	 * @return The name or null.
	 */
	public Text getDisplayName(final QName name) {
		// A plain map lookup. It returns null for unmapped names, and DISPLAY_NULL_STRING entries
		// are returned as they are; filtering those is left to the callers.
		return nodeNames.get(name);
	}
	
	/**
	 * Gets the namespaces that have display names.
	 * 
	 * @return The namespaces.
	 */
	public Set<String> getNamespaces() {
		// A read-only view of the live set, so namespaces added by later addDisplayName calls show
		// through it.
		return Collections.unmodifiableSet(mappedNamespaces);
	}
}
