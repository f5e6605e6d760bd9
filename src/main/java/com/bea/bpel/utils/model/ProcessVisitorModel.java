/*
 * Drives a ProcessVisitor over a process document by walking XML children with a cursor instead of
 * typed getters. acceptProcess calls visitProcess and then acceptChildren, which hands each direct
 * child element in the executable BPEL namespace to accept. accept picks the visit method by local
 * name, casts the element to the matching generated type, and recurses into the element when the
 * visit returned true or when the element is a handler or event wrapper. The walk is depth first
 * and in document order, on the caller's thread, and keeps no state between calls.
 */
package com.bea.bpel.utils.model;

import com.bea.bpel.BPELConstants;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TActivityContainer;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TAssign;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCatch;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TCopy;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TElseif;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TEmpty;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TExit;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TExtensionAssignOperation;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TFlow;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TForEach;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TIf;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TInvoke;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TReceive;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TRepeatUntil;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TReply;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TRethrow;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TScope;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TSequence;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TThrow;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TWait;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TWhile;

/**
 * Walks a process in document order and calls a visitor for each activity, handler, branch and assign
 * operation. Handlers and event handlers are walked where they stand; extension elements are not walked.
 */
public class ProcessVisitorModel {
    public void acceptProcess(ProcessVisitor visitor, TProcess process) throws ProcessVisitorException {
        if (visitor.visitProcess(process)) {
            acceptChildren(visitor, process);
        }
    }

    /**
     * Only direct child elements are handed on; deeper ones are reached when accept recurses.
     */
    private void acceptChildren(ProcessVisitor visitor, XmlObject parent) throws ProcessVisitorException {
        XmlCursor cursor = parent.newCursor();
        try {
            if (!cursor.toFirstChild()) {
                return;
            }
            do {
                // Elements from other namespaces, such as extension elements, are skipped together
                // with everything below them.
                if (BPELConstants.NS_EXECUTABLE.equals(cursor.getName().getNamespaceURI())) {
                    accept(visitor, cursor.getObject(), cursor.getName().getLocalPart());
                }
            } while (cursor.toNextSibling());
        } finally {
            // Disposed in finally, so the cursor is released even when a visitor throws.
            cursor.dispose();
        }
    }

    private void accept(ProcessVisitor visitor, XmlObject element, String name) throws ProcessVisitorException {
        boolean walk;
        // A name with no matching branch, such as variables, condition or documentation, falls
        // into the last else with no call and no descent.
        if ("sequence".equals(name)) {
            walk = visitor.visitSequence((TSequence) element);
        } else if ("scope".equals(name)) {
            walk = visitor.visitScope((TScope) element);
        } else if ("flow".equals(name)) {
            walk = visitor.visitFlow((TFlow) element);
        } else if ("forEach".equals(name)) {
            walk = visitor.visitForEach((TForEach) element);
        } else if ("if".equals(name)) {
            walk = visitor.visitIf((TIf) element);
        } else if ("elseif".equals(name)) {
            walk = visitor.visitElseIf((TElseif) element);
        } else if ("else".equals(name)) {
            walk = visitor.visitElse((TActivityContainer) element);
        } else if ("while".equals(name)) {
            walk = visitor.visitWhile((TWhile) element);
        } else if ("repeatUntil".equals(name)) {
            walk = visitor.visitRepeatUntil((TRepeatUntil) element);
        } else if ("invoke".equals(name)) {
            walk = visitor.visitInvoke((TInvoke) element);
        } else if ("catch".equals(name)) {
            walk = visitor.visitCatch((TCatch) element);
        } else if ("catchAll".equals(name)) {
            walk = visitor.visitCatchAll((TActivityContainer) element);
        } else if ("assign".equals(name)) {
            // Walking an assign reaches its copy and extensionAssignOperation children, which are
            // dispatched further down.
            walk = visitor.visitAssign((TAssign) element);
        } else if ("faultHandlers".equals(name) || "compensationHandler".equals(name)
                   || "terminationHandler".equals(name) || "eventHandlers".equals(name) || "onEvent".equals(name)
                   || "onAlarm".equals(name) || "pick".equals(name) || "onMessage".equals(name)) {
            // Handler and event wrappers get no call of their own but are always walked, so a
            // visitor cannot prune them; pick and onMessage are treated the same way.
            walk = true;
        } else {
            // Leaves are never walked, whatever their content.
            walk = false;
            if ("copy".equals(name)) {
                visitor.visitCopy((TCopy) element);
            } else if ("extensionAssignOperation".equals(name)) {
                visitor.visitAssignExtension((TExtensionAssignOperation) element);
            } else if ("receive".equals(name)) {
                visitor.visitReceive((TReceive) element);
            } else if ("reply".equals(name)) {
                visitor.visitReply((TReply) element);
            } else if ("wait".equals(name)) {
                visitor.visitWait((TWait) element);
            } else if ("empty".equals(name)) {
                visitor.visitEmpty((TEmpty) element);
            } else if ("throw".equals(name)) {
                visitor.visitThrow((TThrow) element);
            } else if ("rethrow".equals(name)) {
                visitor.visitRethrow((TRethrow) element);
            } else if ("exit".equals(name)) {
                visitor.visitExit((TExit) element);
            }
        }
        // Example: a sequence holding an assign with one copy gives visitSequence, visitAssign and
        // visitCopy, in that order; if visitSequence returns false, neither of the others is
        // called. Recursion depth follows the nesting depth of the document.
        if (walk) {
            acceptChildren(visitor, element);
        }
    }
}
