/*
 * Base visitor whose container methods all return true and whose leaf methods do nothing, so the
 * walk reaches every element that ProcessVisitorModel dispatches on. A subclass overrides only the
 * calls it needs. For example, one that overrides just visitReceive sees every receive in the
 * process, including those inside scopes, handlers and event handlers, because no default stops
 * the descent. To prune a subtree, override the matching container method to return false.
 */
package com.bea.bpel.utils.model;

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
 * A visitor that walks everything and does nothing; subclasses override the visits they need.
 */
public class ProcessVisitorAdapter implements ProcessVisitor {
    public boolean visitProcess(TProcess process) throws ProcessVisitorException {
        // True lets the model walk the process's direct children.
        return true;
    }

    public boolean visitScope(TScope activity) throws ProcessVisitorException {
        // True reaches the scope's handlers and its activity.
        return true;
    }

    public boolean visitSequence(TSequence activity) throws ProcessVisitorException {
        return true;
    }

    public boolean visitFlow(TFlow activity) throws ProcessVisitorException {
        // True walks the flow's activities; its links element gets no call from the model.
        return true;
    }

    public boolean visitForEach(TForEach activity) throws ProcessVisitorException {
        return true;
    }

    public boolean visitIf(TIf activity) throws ProcessVisitorException {
        // True walks the if's activity and its elseif and else branches, in document order.
        return true;
    }

    public boolean visitElseIf(TElseif branch) throws ProcessVisitorException {
        return true;
    }

    public boolean visitElse(TActivityContainer branch) throws ProcessVisitorException {
        return true;
    }

    public boolean visitWhile(TWhile activity) throws ProcessVisitorException {
        return true;
    }

    public boolean visitRepeatUntil(TRepeatUntil activity) throws ProcessVisitorException {
        return true;
    }

    public boolean visitInvoke(TInvoke activity) throws ProcessVisitorException {
        // True walks the invoke's inline children, such as catch and catchAll handlers.
        return true;
    }

    public boolean visitCatch(TCatch handler) throws ProcessVisitorException {
        // True walks the activity inside the catch handler.
        return true;
    }

    public boolean visitCatchAll(TActivityContainer handler) throws ProcessVisitorException {
        return true;
    }

    public boolean visitAssign(TAssign activity) throws ProcessVisitorException {
        // True is required for visitCopy and visitAssignExtension to be reached.
        return true;
    }

    /**
     * The leaf defaults are empty, so subclasses have nothing to gain by calling super.
     */
    public void visitCopy(TCopy copy) throws ProcessVisitorException {
    }

    public void visitAssignExtension(TExtensionAssignOperation operation) throws ProcessVisitorException {
    }

    public void visitReceive(TReceive activity) throws ProcessVisitorException {
    }

    public void visitReply(TReply activity) throws ProcessVisitorException {
    }

    public void visitWait(TWait activity) throws ProcessVisitorException {
    }

    public void visitEmpty(TEmpty activity) throws ProcessVisitorException {
    }

    public void visitThrow(TThrow activity) throws ProcessVisitorException {
    }

    public void visitRethrow(TRethrow activity) throws ProcessVisitorException {
    }

    public void visitExit(TExit activity) throws ProcessVisitorException {
    }
}
