/*
 * Compiles a parsed WS-BPEL process model into a tree of runtime activity objects and wraps it in
 * a ProcessDefinition. compile walks the process recursively. Each process, scope, forEach counter
 * and fault handler pushes one frame onto each of three parallel stacks (variables, partner links,
 * correlation set names) before its children are compiled, and pops them afterwards. Name lookups
 * search these frames from the innermost outward. While walking, receives and replies record their
 * operations by key, and compile uses them at the end to decide which operations are two-way.
 * Those maps are never cleared, so one instance serves a single process.
 */
package com.bea.bpel.runtime;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.CompilerException;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.compiler.extensions.AssignOperation;
import com.bea.bpel.compiler.extensions.CompilerExtensionFactory;
import com.bea.bpel.listener.context.VariableDefinition;
import com.bea.bpel.transaction.TransactionPropagation;
import com.bea.bpel.utils.model.ProcessVisitorUtils;
import com.bea.bpel.utils.model.declarations.LocalDeclarations;
import com.bea.bpel.utils.transaction.TransactionUtils;
import com.bea.bpel.utils.xml.NamespaceContextMapFactory;
import com.bea.bpel.utils.xml.XmlValues;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TPartnerLinkType;
import org.oasisOpen.docs.wsbpel.x20.plnktype.TRole;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TActivityContainer;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TAssign;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TBoolean;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCatch;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCopy;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelation;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelationSet;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCorrelations;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TElseif;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TExpression;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TExtension;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TExtensionAssignOperation;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TFaultHandlers;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TFlow;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TForEach;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TFrom;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TIf;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TInvoke;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TPartnerLink;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TQuery;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TReceive;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TRepeatUntil;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TReply;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TScope;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TThrow;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TTo;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TVariable;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TWait;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TWhile;
import org.xmlsoap.schemas.wsdl.TMessage;
import org.xmlsoap.schemas.wsdl.TOperation;
import org.xmlsoap.schemas.wsdl.TPortType;

/**
 * Turns a WS-BPEL process into the activities the engine runs. Variables, partner links and correlation sets are
 * resolved where they are used, operations through the partner link types and port types of the process's
 * metadata (when it has them), extension assign operations through the compiler of their namespace. Activities
 * the engine does not run (pick, compensation, event handlers, links, validate, extension activities) are
 * refused.
 */
final class ProcessCompiler {
    /**
     * Local names that count as activities when scanning a container's children. The set includes
     * names that activity() refuses, such as pick, validate, compensate and extensionActivity.
     * Such elements are therefore counted by single() and then rejected as unsupported, rather
     * than being silently skipped as non-activity children.
     */
    private static final Set<String> ACTIVITIES = new HashSet<String>(Arrays.asList(
        "assign", "compensate", "compensateScope", "empty", "exit", "extensionActivity", "flow", "forEach", "if",
        "invoke", "pick", "receive", "repeatUntil", "reply", "rethrow", "scope", "sequence", "throw", "validate",
        "wait", "while"));
    /**
     * Splits an expression-form to-spec into the variable, an optional part after a dot, and the
     * rest after optional whitespace. For example, "$order.payload/item" gives "order", "payload"
     * and "/item", and "$order" gives "order", null and "". "$a[1]" gives "a", null and "[1]",
     * which copy() rejects because the rest does not start with "/". DOTALL lets the rest span
     * lines.
     */
    private static final Pattern TO_EXPRESSION = Pattern.compile("^\\$([^.\\s/\\[]+)(?:\\.([^\\s/\\[]+))?\\s*(.*)$",
        Pattern.DOTALL);
    /**
     * Schema type given to every forEach counter variable.
     */
    private static final QName UNSIGNED_INT = new QName(XMLConstants.W3C_XML_SCHEMA_NS_URI, "unsignedInt");

    private final ProcessReference reference;
    private final ProcessMetaData metadata;
    /**
     * Extension compilers keyed by namespace. The constructor keeps the first factory seen for
     * each namespace.
     */
    private final Map<String, CompilerExtensionFactory> factories = new HashMap<String, CompilerExtensionFactory>();
    /**
     * Variable frames with the innermost on top. ArrayDeque iterates from the most recently pushed
     * frame, so inner declarations shadow outer ones of the same name.
     */
    private final Deque<Map<String, VariableDefinitionImpl>> variables = new ArrayDeque<Map<String, VariableDefinitionImpl>>();
    /**
     * Partner link frames, pushed and popped in step with the variable frames.
     */
    private final Deque<Map<String, TPartnerLink>> partnerLinks = new ArrayDeque<Map<String, TPartnerLink>>();
    /**
     * Correlation set properties keyed by set name alone, across all scopes. A set declared again
     * in an inner scope replaces the properties stored for the outer one.
     */
    private final Map<String, List<QName>> correlationSets = new HashMap<String, List<QName>>();
    /**
     * Scoped correlation set names, used only to check that a correlation refers to a declared
     * set.
     */
    private final Deque<Set<String>> correlationSetNames = new ArrayDeque<Set<String>>();
    /**
     * Receives grouped by ProcessDefinition.key(partner link, operation). LinkedHashMap keeps keys
     * in the order they were first met in the document.
     */
    private final Map<String, List<ReceiveActivity>> receives = new LinkedHashMap<String, List<ReceiveActivity>>();
    /**
     * Operations resolved from the metadata for receives and replies. A later activity with the
     * same key overwrites an earlier entry.
     */
    private final Map<String, OperationInfo> myRoleOperations = new HashMap<String, OperationInfo>();
    /**
     * Keys of every reply. When the metadata cannot resolve an operation, this set decides whether
     * it is two-way.
     */
    private final Set<String> replied = new HashSet<String>();
    /**
     * Number of fault handlers enclosing the activity being compiled. handler() raises it around
     * its activity, and rethrow is allowed only while it is above zero.
     */
    private int handlerDepth;
    /**
     * Defaults taken from the process element. Each is null when the process does not set it, and
     * expressions without their own language attribute fall back to it.
     */
    private String queryLanguage;
    private String expressionLanguage;

    /**
     * Null factories are skipped. For a namespace that is already registered, later factories are
     * ignored, so the order of the list decides which one wins.
     */
    ProcessCompiler(ProcessReference reference, ProcessMetaData metadata, List<CompilerExtensionFactory> factories) {
        this.reference = reference;
        this.metadata = metadata;
        for (CompilerExtensionFactory factory : factories) {
            if (factory != null && !this.factories.containsKey(factory.getNamespace())) {
                this.factories.put(factory.getNamespace(), factory);
            }
        }
    }

    ProcessDefinition compile(TProcess process) throws CompilerException {
        // These are set first because every expression and query compiled below reads them as its
        // fallback language.
        queryLanguage = process.isSetQueryLanguage() ? process.getQueryLanguage() : null;
        expressionLanguage = process.isSetExpressionLanguage() ? process.getExpressionLanguage() : null;
        if (process.isSetEventHandlers()) {
            throw unsupported(process.getEventHandlers());
        }
        // Only extensions marked mustUnderstand="yes" need a registered factory. Extensions marked
        // no are accepted even when nothing knows their namespace.
        if (process.isSetExtensions()) {
            for (TExtension extension : process.getExtensions().getExtensionArray()) {
                if (extension.getMustUnderstand() == TBoolean.YES && !factories.containsKey(extension.getNamespace())) {
                    throw new CompilerException(at(extension) + "the extension " + extension.getNamespace()
                                                + " must be understood and is not known");
                }
            }
        }
        // The process frames are pushed before the fault handlers and the main activity are
        // compiled, so both can see process-level variables, partner links and correlation sets.
        // undeclare() pops them once both are done.
        List<ScopeActivity.Declaration> declarations = declare(process);
        FaultHandlers faultHandlers = faultHandlers(process.getFaultHandlers());
        Activity activity = activity(single(process));
        undeclare();
        ScopeActivity root = new ScopeActivity.ProcessActivity(process, declarations, faultHandlers, activity);

        // Every receive is scanned for createInstance. An operation is two-way when the metadata
        // resolved it as not one-way. Without metadata it is two-way only if some reply uses the
        // same key. For example, with no metadata, a receive and a reply on client/order make that
        // key two-way, and a receive alone leaves it one-way. Keys that appear only in replies are
        // never added, because the loop runs over receives.
        boolean starts = false;
        Set<String> twoWay = new HashSet<String>();
        for (Map.Entry<String, List<ReceiveActivity>> entry : receives.entrySet()) {
            for (ReceiveActivity receive : entry.getValue()) {
                starts |= receive.createInstance;
            }
            OperationInfo info = myRoleOperations.get(entry.getKey());
            if (info != null ? !info.isOneWay() : replied.contains(entry.getKey())) {
                twoWay.add(entry.getKey());
            }
        }
        // A process needs at least one receive with createInstance="yes", or no instance could
        // ever start.
        if (!starts) {
            throw new CompilerException("The process " + reference + " has no receive that creates instances");
        }
        return new ProcessDefinition(root, receives, twoWay, correlationSets, metadata);
    }

    // ---- activities

    private Activity activity(XmlObject element) throws CompilerException {
        // Dispatch uses the local name only. The executable namespace has already been checked by
        // activityElements, which produced every element passed here. Names in ACTIVITIES without
        // a branch below reach the unsupported error at the end.
        String name = XmlValues.getName(element).getLocalPart();
        if ("sequence".equals(name)) {
            return new SequenceActivity(element, activities(element));
        } else if ("flow".equals(name)) {
            // A flow with links is refused, so flow children run without link dependencies.
            if (((TFlow) element).isSetLinks()) {
                throw unsupported(((TFlow) element).getLinks());
            }
            return new FlowActivity(element, activities(element));
        } else if ("forEach".equals(name)) {
            return forEach((TForEach) element);
        } else if ("if".equals(name)) {
            return ifActivity((TIf) element);
        } else if ("while".equals(name)) {
            TWhile loop = (TWhile) element;
            // while and repeatUntil share LoopActivity and differ only in the final flag, which is
            // true for while and false for repeatUntil.
            return new LoopActivity(element, expression(loop.getCondition(), expressionLanguage),
                activity(single(element)), true);
        } else if ("repeatUntil".equals(name)) {
            TRepeatUntil loop = (TRepeatUntil) element;
            return new LoopActivity(element, expression(loop.getCondition(), expressionLanguage),
                activity(single(element)), false);
        } else if ("scope".equals(name)) {
            return scope((TScope) element);
        } else if ("receive".equals(name)) {
            return receive((TReceive) element);
        } else if ("reply".equals(name)) {
            return reply((TReply) element);
        } else if ("invoke".equals(name)) {
            return invoke((TInvoke) element);
        } else if ("assign".equals(name)) {
            return assign((TAssign) element);
        } else if ("wait".equals(name)) {
            TWait wait = (TWait) element;
            // Either duration may be absent and is then passed as null. No check here requires
            // exactly one of for and until.
            return new WaitActivity(element, wait.isSetFor() ? expression(wait.getFor(), expressionLanguage) : null,
                wait.isSetUntil() ? expression(wait.getUntil(), expressionLanguage) : null);
        } else if ("empty".equals(name)) {
            return new SimpleActivities.Empty(element);
        } else if ("throw".equals(name)) {
            TThrow activity = (TThrow) element;
            // The fault variable must be declared in an enclosing frame, but only its name is
            // passed on to the Throw activity.
            if (activity.isSetFaultVariable()) {
                variable(element, activity.getFaultVariable());
            }
            return new SimpleActivities.Throw(element, activity.getFaultName(),
                activity.isSetFaultVariable() ? activity.getFaultVariable() : null, soapFaultVariable(element));
        } else if ("rethrow".equals(name)) {
            // A rethrow in a scope nested inside a handler is still allowed, because handlerDepth
            // stays above zero for the whole handler body.
            if (handlerDepth == 0) {
                throw new CompilerException(at(element) + "rethrow is only allowed in a fault handler");
            }
            return new SimpleActivities.Rethrow(element);
        } else if ("exit".equals(name)) {
            return new SimpleActivities.Exit(element);
        }
        throw unsupported(element);
    }

    /**
     * Children are compiled in document order. An empty result is an error, so a sequence or a
     * flow needs at least one activity.
     */
    private List<Activity> activities(XmlObject container) throws CompilerException {
        List<Activity> activities = new ArrayList<Activity>();
        for (XmlObject child : activityElements(container)) {
            activities.add(activity(child));
        }
        if (activities.isEmpty()) {
            throw new CompilerException(at(container) + "no activity");
        }
        return activities;
    }

    private Activity scope(TScope scope) throws CompilerException {
        // Compensation, termination and event handlers are refused before any frame is pushed.
        if (scope.isSetCompensationHandler()) {
            throw unsupported(scope.getCompensationHandler());
        }
        if (scope.isSetTerminationHandler()) {
            throw unsupported(scope.getTerminationHandler());
        }
        if (scope.isSetEventHandlers()) {
            throw unsupported(scope.getEventHandlers());
        }
        // The frames stay pushed while the fault handlers and the body are compiled, so both see
        // the scope's declarations. undeclare() pops them afterwards.
        List<ScopeActivity.Declaration> declarations = declare(scope);
        FaultHandlers faultHandlers = faultHandlers(scope.getFaultHandlers());
        Activity activity = activity(single(scope));
        undeclare();
        return new ScopeActivity(scope, declarations, faultHandlers, activity);
    }

    private Activity forEach(TForEach forEach) throws CompilerException {
        // The completion condition, start value and final value are compiled before the counter
        // frame is pushed, so they are resolved against enclosing frames only.
        Expression branches = forEach.isSetCompletionCondition() && forEach.getCompletionCondition().isSetBranches()
            ? expression(forEach.getCompletionCondition().getBranches(), expressionLanguage) : null;
        Expression start = expression(forEach.getStartCounterValue(), expressionLanguage);
        Expression end = expression(forEach.getFinalCounterValue(), expressionLanguage);
        Map<String, VariableDefinitionImpl> counter = new HashMap<String, VariableDefinitionImpl>();
        counter.put(forEach.getCounterName(), new VariableDefinitionImpl(forEach.getCounterName(),
            VariableDefinition.Type.SCHEMA_TYPE, UNSIGNED_INT, null, null));
        // The counter gets its own frame. Empty partner link and correlation frames are pushed
        // with it so the three stacks stay aligned, and the single undeclare() below pops one of
        // each. The nested scope then pushes its own frames on top.
        variables.push(counter);
        partnerLinks.push(Collections.<String, TPartnerLink>emptyMap());
        correlationSetNames.push(Collections.<String>emptySet());
        Activity scope = scope(forEach.getScope());
        undeclare();
        // The loop is parallel only when parallel="yes".
        return new ForEachActivity(forEach, forEach.getCounterName(), forEach.getParallel() == TBoolean.YES, start, end,
            branches, scope);
    }

    private Activity ifActivity(TIf activity) throws CompilerException {
        List<IfActivity.Branch> branches = new ArrayList<IfActivity.Branch>();
        // The first branch comes from the if's own condition. The elseifs follow in document
        // order, and an else is added last with a null condition.
        branches.add(new IfActivity.Branch(new ElementInfo(activity.getCondition()),
            expression(activity.getCondition(), expressionLanguage), activity(single(activity))));
        for (TElseif elseif : activity.getElseifArray()) {
            branches.add(new IfActivity.Branch(new ElementInfo(elseif), expression(elseif.getCondition(), expressionLanguage),
                activity(single(elseif))));
        }
        if (activity.isSetElse()) {
            branches.add(new IfActivity.Branch(new ElementInfo(activity.getElse()), null, activity(single(activity.getElse()))));
        }
        return new IfActivity(activity, branches);
    }

    /**
     * A receive resolves its operation against the partner link's myRole. Each receive is appended
     * under its key, so several receives on the same operation are all kept.
     */
    private Activity receive(TReceive receive) throws CompilerException {
        if (receive.isSetFromParts()) {
            throw unsupported(receive.getFromParts());
        }
        TPartnerLink partnerLink = partnerLink(receive, receive.getPartnerLink());
        String key = ProcessDefinition.key(receive.getPartnerLink(), receive.getOperation());
        OperationInfo info = operation(receive, partnerLink, receive.getOperation(), true);
        if (info != null) {
            myRoleOperations.put(key, info);
        }
        if (receive.isSetVariable()) {
            variable(receive, receive.getVariable());
        }
        ReceiveActivity activity = new ReceiveActivity(receive, receive.getPartnerLink(), receive.getOperation(),
            receive.isSetVariable() ? receive.getVariable() : null, receive.getCreateInstance() == TBoolean.YES,
            correlations(receive.getCorrelations()));
        List<ReceiveActivity> list = receives.get(key);
        if (list == null) {
            list = new ArrayList<ReceiveActivity>();
            receives.put(key, list);
        }
        list.add(activity);
        return activity;
    }

    private Activity reply(TReply reply) throws CompilerException {
        if (reply.isSetToParts()) {
            throw unsupported(reply.getToParts());
        }
        TPartnerLink partnerLink = partnerLink(reply, reply.getPartnerLink());
        String key = ProcessDefinition.key(reply.getPartnerLink(), reply.getOperation());
        // A reply also resolves against myRole, since it answers an operation the process offers.
        // It records its key in replied even when the metadata resolved the operation.
        OperationInfo info = operation(reply, partnerLink, reply.getOperation(), true);
        if (info != null) {
            myRoleOperations.put(key, info);
        }
        replied.add(key);
        if (reply.isSetVariable()) {
            variable(reply, reply.getVariable());
        }
        return new ReplyActivity(reply, reply.getPartnerLink(), reply.getOperation(),
            reply.isSetVariable() ? reply.getVariable() : null, reply.isSetFaultName() ? reply.getFaultName() : null,
            soapFaultVariable(reply), correlations(reply.getCorrelations()), info);
    }

    private Activity invoke(TInvoke invoke) throws CompilerException {
        if (invoke.isSetToParts()) {
            throw unsupported(invoke.getToParts());
        }
        if (invoke.isSetFromParts()) {
            throw unsupported(invoke.getFromParts());
        }
        if (invoke.isSetCompensationHandler()) {
            throw unsupported(invoke.getCompensationHandler());
        }
        TPartnerLink partnerLink = partnerLink(invoke, invoke.getPartnerLink());
        // An invoke resolves against the partnerRole and is not recorded among receives or myRole
        // operations, so it has no effect on the two-way decision.
        OperationInfo info = operation(invoke, partnerLink, invoke.getOperation(), false);
        if (invoke.isSetInputVariable()) {
            variable(invoke, invoke.getInputVariable());
        }
        if (invoke.isSetOutputVariable()) {
            variable(invoke, invoke.getOutputVariable());
        }
        // Inline catches produce handlers only when present. Otherwise null is passed, unlike
        // scopes, which always get a FaultHandlers object.
        FaultHandlers handlers = invoke.sizeOfCatchArray() > 0 || invoke.isSetCatchAll()
            ? faultHandlers(invoke.getCatchArray(), invoke.getCatchAll()) : null;
        return new InvokeActivity(invoke, invoke.getPartnerLink(), invoke.getOperation(),
            invoke.isSetInputVariable() ? invoke.getInputVariable() : null,
            invoke.isSetOutputVariable() ? invoke.getOutputVariable() : null, info,
            TransactionUtils.getTransactionPropagation(invoke) == TransactionPropagation.SUPPORTS,
            correlations(invoke.getCorrelations()), handlers);
    }

    private Activity assign(TAssign assign) throws CompilerException {
        // Only an explicit validate="yes" is refused; an absent attribute or "no" is accepted.
        if (assign.isSetValidate() && assign.getValidate() == TBoolean.YES) {
            throw new CompilerException(at(assign) + "validate=\"yes\" is not supported");
        }
        List<Object> operations = new ArrayList<Object>();
        // The cursor walks direct children in order, so copies and extension operations keep their
        // document order. Other children, such as documentation, are skipped. The cursor is
        // disposed in finally even when compiling an operation throws.
        XmlCursor cursor = assign.newCursor();
        try {
            if (cursor.toFirstChild()) {
                do {
                    QName name = cursor.getName();
                    if (BPELConstants.NAME_ASSIGN_COPY.equals(name)) {
                        operations.add(copy((TCopy) cursor.getObject()));
                    } else if (BPELConstants.NAME_ASSIGN_EXTENSION.equals(name)) {
                        operations.addAll(extension((TExtensionAssignOperation) cursor.getObject()));
                    }
                } while (cursor.toNextSibling());
            }
        } finally {
            cursor.dispose();
        }
        // An assign that yields no operation is an error, including one that holds only other
        // children.
        if (operations.isEmpty()) {
            throw new CompilerException(at(assign) + "no copy or extension assign operation");
        }
        return new AssignActivity(assign, operations);
    }

    // ---- assign operations

    private CopyOperation copy(TCopy copy) throws CompilerException {
        TTo to = copy.getTo();
        String toVariable;
        String toPart = null;
        Expression toQuery = null;
        // Only variable targets are supported, in either attribute form or expression form.
        if (to.isSetPartnerLink() || to.isSetProperty()) {
            throw new CompilerException(at(to) + "a to-spec with partnerLink or property is not supported");
        }
        if (to.isSetVariable()) {
            toVariable = to.getVariable();
            toPart = to.isSetPart() ? to.getPart() : null;
            toQuery = to.getQuery() == null ? null : query(to.getQuery());
        } else {
            // Expression form: the direct text is trimmed and matched. The rest must be empty or
            // start with "/". Its leading "/" is dropped and the remainder compiled as the query.
            // For example, "$order.payload/item" targets variable order, part payload and query
            // "item".
            String text = directText(to).trim();
            Matcher matcher = TO_EXPRESSION.matcher(text);
            if (!matcher.matches() || (matcher.group(3).length() > 0 && !matcher.group(3).startsWith("/"))) {
                throw new CompilerException(at(to) + "the to-spec '" + text + "' is not $variable, $variable.part or"
                                            + " a path from one of them");
            }
            toVariable = matcher.group(1);
            toPart = matcher.group(2);
            String path = matcher.group(3);
            if (path.length() > 0) {
                toQuery = Expression.compile(path.substring(1), to,
                    to.isSetExpressionLanguage() ? to.getExpressionLanguage() : expressionLanguage);
            }
        }
        // The variable lookup and part check apply to both forms. An undeclared variable, or a
        // part on a non-message variable, fails here.
        part(to, variable(to, toVariable), toPart);
        return from(copy, copy.getFrom(), toVariable, toPart, toQuery,
            copy.isSetKeepSrcElementName() && copy.getKeepSrcElementName() == TBoolean.YES,
            copy.isSetIgnoreMissingFromData() && copy.getIgnoreMissingFromData() == TBoolean.YES);
    }

    /**
     * Handles copy sources and variable initializers. The kind is chosen in order: variable, then
     * literal, then an expression taken from the element's direct text.
     */
    private CopyOperation from(XmlObject element, TFrom from, String toVariable, String toPart, Expression toQuery,
                               boolean keepSrcElementName, boolean ignoreMissingFromData) throws CompilerException {
        if (from.isSetPartnerLink() || from.isSetEndpointReference() || from.isSetProperty()) {
            throw new CompilerException(at(from) + "a from-spec with partnerLink, endpointReference or property is"
                                        + " not supported");
        }
        if (from.isSetVariable()) {
            // A from-variable must be declared, and any part it names is checked against the
            // variable's message type.
            part(from, variable(from, from.getVariable()), from.isSetPart() ? from.getPart() : null);
            return new CopyOperation(element, CopyOperation.FromKind.VARIABLE, from.getVariable(),
                from.isSetPart() ? from.getPart() : null, from.getQuery() == null ? null : query(from.getQuery()),
                null, null, null, toVariable, toPart, toQuery, keepSrcElementName, ignoreMissingFromData);
        }
        if (from.getLiteral() != null) {
            // If the literal holds an element, a copy of its first child element is used and the
            // text is null. Otherwise the literal's text value is used and the element is null.
            XmlCursor cursor = from.getLiteral().newCursor();
            try {
                XmlObject literal = cursor.toFirstChild() ? XmlValues.copyElement(cursor.getObject()) : null;
                String text = literal == null ? XmlValues.getTextValue(from.getLiteral()) : null;
                return new CopyOperation(element, CopyOperation.FromKind.LITERAL, null, null, null, null, literal,
                    text, toVariable, toPart, toQuery, keepSrcElementName, ignoreMissingFromData);
            } finally {
                cursor.dispose();
            }
        }
        Expression expression = Expression.compile(directText(from), from,
            from.isSetExpressionLanguage() ? from.getExpressionLanguage() : expressionLanguage);
        return new CopyOperation(element, CopyOperation.FromKind.EXPRESSION, null, null, null, expression, null, null,
            toVariable, toPart, toQuery, keepSrcElementName, ignoreMissingFromData);
    }

    private List<ExtensionOperation> extension(TExtensionAssignOperation operation) throws CompilerException {
        List<ExtensionOperation> operations = new ArrayList<ExtensionOperation>();
        // Propagation is read once from the enclosing operation and shared by every extension
        // element it holds.
        boolean propagate = TransactionUtils.getTransactionPropagation(operation) == TransactionPropagation.SUPPORTS;
        // Each extension element goes to the factory registered for its namespace. A missing
        // factory, or a factory returning null for that element, is an error.
        for (final XmlObject extension : ProcessVisitorUtils.getExtensions(operation)) {
            QName name = XmlValues.getName(extension);
            CompilerExtensionFactory factory = factories.get(name.getNamespaceURI());
            if (factory == null) {
                throw new CompilerException(at(operation) + "no compiler knows the extension namespace "
                                            + name.getNamespaceURI());
            }
            AssignOperation compiled = factory.compileAssignOperation(extension,
                new CompilerExtensionFactory.CompilationContext() {
                    // Namespaces are read from the extension element's in-scope prefixes each time
                    // the factory asks.
                    public Map<String, String> getNamespaces() {
                        return NamespaceContextMapFactory.newInstance(extension).getNamespaceMap();
                    }

                    public ProcessReference getProcessReference() {
                        return reference;
                    }
                });
            if (compiled == null) {
                throw new CompilerException(at(operation) + "the extension element " + name + " is not known");
            }
            // Only a writing operation needs its output variable declared. The text before the
            // first dot names the variable, so "result.payload" checks "result".
            if (compiled.getOutputVar() != null && !compiled.isReadOnly()) {
                variable(operation, compiled.getOutputVar().split("\\.", 2)[0]);
            }
            operations.add(new ExtensionOperation(operation, compiled, propagate));
        }
        // An extension assign operation without any extension element is an error.
        if (operations.isEmpty()) {
            throw new CompilerException(at(operation) + "no extension element");
        }
        return operations;
    }

    // ---- handlers and declarations

    private FaultHandlers faultHandlers(TFaultHandlers handlers) throws CompilerException {
        // A missing faultHandlers element yields an empty handler list and no catch-all, so
        // processes and scopes always get a non-null FaultHandlers.
        return handlers == null ? new FaultHandlers(Collections.<FaultHandlers.Handler>emptyList(), null)
            : faultHandlers(handlers.getCatchArray(), handlers.getCatchAll());
    }

    private FaultHandlers faultHandlers(TCatch[] catches, TActivityContainer catchAll) throws CompilerException {
        List<FaultHandlers.Handler> handlers = new ArrayList<FaultHandlers.Handler>();
        for (TCatch handler : catches) {
            // Each catch gets its own frame for its fault variable. With faultMessageType the
            // variable is a message variable whose parts come from the metadata when it knows the
            // message. Otherwise it is an element variable typed by faultElement.
            Map<String, VariableDefinitionImpl> declared = new HashMap<String, VariableDefinitionImpl>();
            if (handler.isSetFaultVariable()) {
                if (handler.isSetFaultMessageType()) {
                    TMessage message = metadata == null ? null : metadata.getMessage(handler.getFaultMessageType());
                    declared.put(handler.getFaultVariable(), new VariableDefinitionImpl(handler.getFaultVariable(),
                        VariableDefinition.Type.MESSAGE, handler.getFaultMessageType(), OperationInfo.partNames(message),
                        OperationInfo.partElements(message)));
                } else {
                    declared.put(handler.getFaultVariable(), new VariableDefinitionImpl(handler.getFaultVariable(),
                        VariableDefinition.Type.SCHEMA_ELEMENT, handler.getFaultElement(), null, null));
                }
            }
            handlers.add(handler(handler, handler.isSetFaultName() ? handler.getFaultName() : null,
                handler.isSetFaultMessageType() ? handler.getFaultMessageType() : null,
                handler.isSetFaultElement() ? handler.getFaultElement() : null,
                handler.isSetFaultVariable() ? handler.getFaultVariable() : null, declared));
        }
        // A catch-all declares no fault variable, but handler() may still add its SOAP fault
        // variable to the empty frame.
        FaultHandlers.Handler all = catchAll == null ? null
            : handler(catchAll, null, null, null, null, new HashMap<String, VariableDefinitionImpl>());
        return new FaultHandlers(handlers, all);
    }

    private FaultHandlers.Handler handler(XmlObject element, QName faultName, QName faultMessageType, QName faultElement,
                                          String faultVariable, Map<String, VariableDefinitionImpl> declared)
        throws CompilerException {
        // The SOAP fault variable attribute is declared in the same frame as the fault variable.
        // If the names match, it replaces that entry.
        String soapFaultVariable = attribute(element, BPELConstants.SOAP_FAULT_VARIABLE_EXTENSION);
        if (soapFaultVariable != null) {
            declared.put(soapFaultVariable, new VariableDefinitionImpl(soapFaultVariable,
                VariableDefinition.Type.SCHEMA_ELEMENT, BPELConstants.SOAP_FAULT_ELEMENT, null, null));
        }
        // The handler's frame is pushed with empty partner link and correlation frames so
        // undeclare() pops one of each. Outer partner links and correlation sets stay visible
        // through the lower frames.
        variables.push(declared);
        partnerLinks.push(Collections.<String, TPartnerLink>emptyMap());
        correlationSetNames.push(Collections.<String>emptySet());
        handlerDepth++;
        Activity activity = activity(single(element));
        handlerDepth--;
        undeclare();
        return new FaultHandlers.Handler(element, faultName, faultMessageType, faultElement, faultVariable,
            soapFaultVariable, activity);
    }

    /** Declares what a process or scope declares, for what it holds; undeclare() ends that. */
    private List<ScopeActivity.Declaration> declare(XmlObject container) throws CompilerException {
        LocalDeclarations local = new LocalDeclarations(container);
        // LinkedHashMap keeps declaration order for the declarations list built below.
        Map<String, VariableDefinitionImpl> declared = new LinkedHashMap<String, VariableDefinitionImpl>();
        for (TVariable variable : local.getVariables().values()) {
            declared.put(variable.getName(), definition(variable));
        }
        // All definitions are pushed before any initializer is compiled. An initializer can
        // therefore refer to any variable of the same frame, including later ones and itself.
        variables.push(declared);
        partnerLinks.push(local.getPartnerLinks());
        correlationSetNames.push(local.getCorrelationSets().keySet());
        // Properties are copied into a list of QNames; each entry of set.getProperties() is cast
        // to QName.
        for (TCorrelationSet set : local.getCorrelationSets().values()) {
            List<QName> properties = new ArrayList<QName>();
            for (Object property : set.getProperties()) {
                properties.add((QName) property);
            }
            correlationSets.put(set.getName(), properties);
        }
        List<ScopeActivity.Declaration> declarations = new ArrayList<ScopeActivity.Declaration>();
        for (TVariable variable : local.getVariables().values()) {
            // An initializer is compiled as a copy into the whole variable, with no part or query
            // and with both copy flags false.
            CopyOperation initializer = variable.getFrom() == null ? null
                : from(variable, variable.getFrom(), variable.getName(), null, null, false, false);
            declarations.add(new ScopeActivity.Declaration(declared.get(variable.getName()), initializer));
        }
        return declarations;
    }

    /**
     * Every path that pushes frames pushes all three stacks, so popping one of each keeps them
     * aligned.
     */
    private void undeclare() {
        variables.pop();
        partnerLinks.pop();
        correlationSetNames.pop();
    }

    private VariableDefinitionImpl definition(TVariable variable) throws CompilerException {
        // messageType takes precedence over element, and element over type. A variable with none
        // of them is an error. Without metadata, or for an unknown message, a null message is
        // passed to OperationInfo.
        if (variable.isSetMessageType()) {
            TMessage message = metadata == null ? null : metadata.getMessage(variable.getMessageType());
            return new VariableDefinitionImpl(variable.getName(), VariableDefinition.Type.MESSAGE,
                variable.getMessageType(), OperationInfo.partNames(message), OperationInfo.partElements(message));
        }
        if (variable.isSetElement()) {
            return new VariableDefinitionImpl(variable.getName(), VariableDefinition.Type.SCHEMA_ELEMENT,
                variable.getElement(), null, null);
        }
        if (variable.isSetType()) {
            return new VariableDefinitionImpl(variable.getName(), VariableDefinition.Type.SCHEMA_TYPE,
                variable.getType(), null, null);
        }
        throw new CompilerException(at(variable) + "variable '" + variable.getName()
                                    + "' has no messageType, element or type");
    }

    /**
     * The innermost frame is searched first and the first match wins, so a handler's fault
     * variable or a forEach counter shadows an outer variable of the same name.
     */
    private VariableDefinitionImpl variable(XmlObject where, String name) throws CompilerException {
        for (Map<String, VariableDefinitionImpl> declared : variables) {
            VariableDefinitionImpl definition = declared.get(name);
            if (definition != null) {
                return definition;
            }
        }
        throw new CompilerException(at(where) + "variable '" + name + "' is not declared");
    }

    private void part(XmlObject where, VariableDefinitionImpl variable, String part) throws CompilerException {
        // A null part is accepted for any variable type. A named part needs a message variable.
        // When the part names are unknown (null), any part name is accepted.
        if (part == null) {
            return;
        }
        if (variable.getType() != VariableDefinition.Type.MESSAGE) {
            throw new CompilerException(at(where) + "variable '" + variable.getName() + "' is not a message variable"
                                        + " and has no part '" + part + "'");
        }
        if (variable.getPartNames() != null && !variable.getPartNames().contains(part)) {
            throw new CompilerException(at(where) + "message " + variable.getTypeName() + " of variable '"
                                        + variable.getName() + "' has no part '" + part + "'");
        }
    }

    /**
     * Searched innermost first. Handler and forEach frames are empty, so lookups inside them reach
     * the enclosing scope's partner links.
     */
    private TPartnerLink partnerLink(XmlObject where, String name) throws CompilerException {
        for (Map<String, TPartnerLink> declared : partnerLinks) {
            TPartnerLink partnerLink = declared.get(name);
            if (partnerLink != null) {
                return partnerLink;
            }
        }
        throw new CompilerException(at(where) + "partner link '" + name + "' is not declared");
    }

    /**
     * The operation through the partner link's type and role; null when the metadata does not know them. An
     * operation missing from a known port type is an error.
     */
    private OperationInfo operation(XmlObject where, TPartnerLink partnerLink, String operation, boolean myRole)
        throws CompilerException {
        // Without metadata or a partner link type there is nothing to resolve, and null is
        // returned without error.
        if (metadata == null || partnerLink.getPartnerLinkType() == null) {
            return null;
        }
        TPartnerLinkType type = metadata.getPartnerLinkType(partnerLink.getPartnerLinkType());
        if (type == null) {
            return null;
        }
        String roleName = myRole ? partnerLink.getMyRole() : partnerLink.getPartnerRole();
        TRole role = null;
        // The loop has no break, so when several roles share the name, the last one wins. If none
        // matches and the type has exactly one role, that role is used whatever role name the
        // partner link gives.
        for (TRole candidate : type.getRoleArray()) {
            if (candidate.getName() != null && candidate.getName().equals(roleName)) {
                role = candidate;
            }
        }
        if (role == null && type.sizeOfRoleArray() == 1) {
            role = type.getRoleArray(0);
        }
        TPortType portType = role == null ? null : metadata.getPortType(role.getPortType());
        if (portType == null) {
            return null;
        }
        // The first operation with a matching name is returned. Its messages are looked up lazily
        // through the metadata.
        for (TOperation candidate : portType.getOperationArray()) {
            if (candidate.getName().equals(operation)) {
                return new OperationInfo(candidate, new OperationInfo.MessageLookup() {
                    public TMessage getMessage(QName name) {
                        return metadata.getMessage(name);
                    }
                });
            }
        }
        throw new CompilerException(at(where) + "port type " + role.getPortType() + " has no operation '" + operation + "'");
    }

    private List<CorrelationSpec> correlations(TCorrelations correlations) throws CompilerException {
        // No correlations element yields an empty immutable list.
        if (correlations == null) {
            return Collections.emptyList();
        }
        List<CorrelationSpec> specs = new ArrayList<CorrelationSpec>();
        for (TCorrelation correlation : correlations.getCorrelationArray()) {
            boolean declared = false;
            // The set counts as declared if any frame holds its name. Handler and forEach frames
            // are empty, so outer scope sets stay visible.
            for (Set<String> names : correlationSetNames) {
                declared |= names.contains(correlation.getSet());
            }
            if (!declared) {
                throw new CompilerException(at(correlation) + "correlation set '" + correlation.getSet()
                                            + "' is not declared");
            }
            specs.add(new CorrelationSpec(correlation.getSet(),
                correlation.isSetInitiate() ? correlation.getInitiate().toString() : null,
                correlation.isSetPattern() ? correlation.getPattern().toString() : null));
        }
        return specs;
    }

    // ---- expressions and helpers

    private Expression expression(TExpression expression, String defaultLanguage) throws CompilerException {
        // Uses only the element's own text, so nested child elements do not enter the expression.
        return Expression.compile(directText(expression), expression,
            expression.isSetExpressionLanguage() ? expression.getExpressionLanguage() : defaultLanguage);
    }

    private Expression query(TQuery query) throws CompilerException {
        // A query uses the whole text value, unlike expressions, and falls back to the process
        // query language.
        return Expression.compile(XmlValues.getTextValue(query), query,
            query.isSetQueryLanguage() ? query.getQueryLanguage() : queryLanguage);
    }

    private String soapFaultVariable(XmlObject element) throws CompilerException {
        // When the extension attribute is present it must name a declared variable. The trimmed
        // name is returned, or null when it is absent.
        String name = attribute(element, BPELConstants.SOAP_FAULT_VARIABLE_EXTENSION);
        if (name != null) {
            variable(element, name);
        }
        return name;
    }

    private static String attribute(XmlObject element, QName name) {
        XmlCursor cursor = element.newCursor();
        try {
            String value = cursor.getAttributeText(name);
            // A blank or whitespace-only attribute counts as absent, and values are returned
            // trimmed.
            return value == null || value.trim().length() == 0 ? null : value.trim();
        } finally {
            cursor.dispose();
        }
    }

    /** The one activity an element holds. */
    private static XmlObject single(XmlObject container) throws CompilerException {
        // The error text tells an empty container apart from one with several activities.
        List<XmlObject> children = activityElements(container);
        if (children.size() != 1) {
            throw new CompilerException(at(container) + (children.isEmpty() ? "no activity" : "more than one activity"));
        }
        return children.get(0);
    }

    private static List<XmlObject> activityElements(XmlObject container) {
        List<XmlObject> children = new ArrayList<XmlObject>();
        XmlCursor cursor = container.newCursor();
        try {
            if (cursor.toFirstChild()) {
                do {
                    QName name = cursor.getName();
                    // Only direct children in the executable namespace whose names are listed in
                    // ACTIVITIES count. Conditions, declarations, handlers and documentation are
                    // skipped.
                    if (BPELConstants.NS_EXECUTABLE.equals(name.getNamespaceURI()) && ACTIVITIES.contains(name.getLocalPart())) {
                        children.add(cursor.getObject());
                    }
                } while (cursor.toNextSibling());
            }
        } finally {
            cursor.dispose();
        }
        return children;
    }

    /** The text an element holds itself, outside its child elements. */
    private static String directText(XmlObject element) {
        StringBuilder text = new StringBuilder();
        XmlCursor cursor = element.newCursor();
        try {
            // The walk stops at the element's own end token. On a child start token the cursor
            // jumps to that child's end, so nested text is skipped. For an element holding text
            // "a", a child holding "b" and text "c", the result is "ac".
            XmlCursor.TokenType token = cursor.toFirstContentToken();
            while (!token.isEnd() && !token.isEnddoc() && !token.isNone()) {
                if (token.isText()) {
                    text.append(cursor.getChars());
                }
                if (token.isStart()) {
                    cursor.toEndToken();
                }
                token = cursor.toNextToken();
            }
        } finally {
            cursor.dispose();
        }
        return text.toString();
    }

    private static CompilerException unsupported(XmlObject element) {
        // The message starts with the element's location and names it by local name, for example
        // "… flow is not supported" for the links element's parent check.
        return new CompilerException(at(element) + XmlValues.getName(element).getLocalPart() + " is not supported");
    }

    private static String at(XmlObject element) {
        // Every compiler error message starts with this location prefix, taken from the element.
        return "At " + new ElementInfo(element) + ": ";
    }
}
