/*
 * Holds the lookup tables of a compiled process and turns messages into correlation keys. Receives
 * and request-response operations are found by one string key that joins partner link and
 * operation. correlationKey builds its result from the set's declared properties. Each property
 * value comes from the first matching property alias in the metadata: the alias names a message
 * part, and an optional query picks one node inside that part. Compiled queries are cached per
 * alias in a concurrent map that every caller of this definition shares.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.compiler.CompilerException;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.state.messaging.Message;
import com.bea.bpel.utils.xml.XmlValues;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.varprop.PropertyAliasDocument;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A compiled process: its outermost scope, its receives by partner link and operation, which of those
 * operations are request-response, and its correlation sets.
 */
final class ProcessDefinition {
    private final ScopeActivity root;
    private final Map<String, List<ReceiveActivity>> receives;
    private final Set<String> twoWayOperations;
    private final Map<String, List<QName>> correlationSets;
    private final ProcessMetaData metadata;
    /**
     * Filled lazily by query(). Two callers that miss at the same moment may both compile, and the
     * later put replaces the earlier one.
     */
    private final Map<PropertyAliasDocument.PropertyAlias, Expression> aliasQueries =
        new ConcurrentHashMap<PropertyAliasDocument.PropertyAlias, Expression>();

    ProcessDefinition(ScopeActivity root, Map<String, List<ReceiveActivity>> receives, Set<String> twoWayOperations,
                      Map<String, List<QName>> correlationSets, ProcessMetaData metadata) {
        this.root = root;
        this.receives = receives;
        this.twoWayOperations = twoWayOperations;
        this.correlationSets = correlationSets;
        this.metadata = metadata;
    }

    /**
     * For example, partner link "buyer" and operation "order" give "buyer#order". The same key
     * indexes receives, twoWayOperations and the instance's mailboxes and open requests.
     */
    static String key(String partnerLink, String operation) {
        return partnerLink + "#" + operation;
    }

    ScopeActivity getRoot() {
        return root;
    }

    List<ReceiveActivity> getReceives(String partnerLink, String operation) {
        List<ReceiveActivity> list = receives.get(key(partnerLink, operation));
        // An unknown key gives an empty list rather than null, so callers can iterate without a
        // check.
        return list == null ? Collections.<ReceiveActivity>emptyList() : list;
    }

    boolean isTwoWay(String partnerLink, String operation) {
        return twoWayOperations.contains(key(partnerLink, operation));
    }

    /**
     * The key a message gives a correlation set: the set's name and the values of its properties, read from the
     * message by the property aliases of its message type.
     */
    String correlationKey(String set, Message message) throws BpelFault {
        // A set name with no declared properties is treated as undeclared and faults before any
        // message part is read.
        List<QName> properties = correlationSets.get(set);
        if (properties == null) {
            throw new BpelFault(BPELConstants.CORRELATION_VIOLATION, "Correlation set '" + set + "' is not declared");
        }
        // For example, set "orderSet" with properties {urn:o}id=42 and {urn:o}region=EU gives
        // "orderSet({urn:o}id=42, {urn:o}region=EU)"; QName prints as {namespace}local.
        StringBuilder key = new StringBuilder(set).append('(');
        for (int i = 0; i < properties.size(); i++) {
            if (i > 0) {
                key.append(", ");
            }
            key.append(properties.get(i)).append('=').append(propertyValue(properties.get(i), message));
        }
        return key.append(')').toString();
    }

    private String propertyValue(QName property, Message message) throws BpelFault {
        PropertyAliasDocument.PropertyAlias alias = null;
        if (metadata != null && metadata.getAllPropertyAliases() != null) {
            // The first alias wins when its property name matches and its messageType equals the
            // message's name. Aliases without a messageType are skipped.
            for (PropertyAliasDocument.PropertyAlias candidate : metadata.getAllPropertyAliases()) {
                if (property.equals(candidate.getPropertyName()) && candidate.isSetMessageType()
                    && candidate.getMessageType().equals(message.getName())) {
                    alias = candidate;
                    break;
                }
            }
        }
        if (alias == null) {
            throw new BpelFault(BPELConstants.SELECTION_FAILURE, "No property alias gives property " + property
                                + " of message " + message.getName());
        }
        XmlObject content;
        try {
            content = message.getPart(alias.getPart()).getContent();
        } catch (IllegalArgumentException e) {
            throw new BpelFault(BPELConstants.SELECTION_FAILURE, e.getMessage(), e);
        }
        if (content == null) {
            throw new BpelFault(BPELConstants.SELECTION_FAILURE, "Part '" + alias.getPart() + "' of message "
                                + message.getName() + " is not set");
        }
        // The part's content is read as a DOM document. With no query, the value is all the text
        // under the part's root element.
        Element element = XmlValues.toDom(content).getDocumentElement();
        if (!alias.isSetQuery()) {
            return element.getTextContent();
        }
        // The query runs with the part's root element as its context node. Zero or several matches
        // are both refused.
        NodeList nodes = query(alias).select(null, element);
        if (nodes.getLength() != 1) {
            throw new BpelFault(BPELConstants.SELECTION_FAILURE, "The query of the alias of property " + property
                                + " selects " + nodes.getLength() + " nodes instead of one");
        }
        Node node = nodes.item(0);
        return node.getTextContent();
    }

    /**
     * Compiles each alias's query once and reuses it afterwards. A compile error becomes
     * subLanguageExecutionFault and nothing is cached, so the next call tries again. The cursor
     * that read the query text is disposed whether or not compiling succeeds.
     */
    private Expression query(PropertyAliasDocument.PropertyAlias alias) throws BpelFault {
        Expression query = aliasQueries.get(alias);
        if (query == null) {
            XmlCursor cursor = alias.getQuery().newCursor();
            try {
                query = Expression.compile(cursor.getTextValue(), alias.getQuery(), alias.getQuery().getQueryLanguage());
            } catch (CompilerException e) {
                throw new BpelFault(BPELConstants.SUB_LANGUAGE_EXECUTION_FAULT, e.getMessage(), e);
            } finally {
                cursor.dispose();
            }
            aliasQueries.put(alias, query);
        }
        return query;
    }
}
