/*
 * Callback interface for ProcessVisitorModel's walk, with one method per kind of BPEL element the
 * model dispatches on. Container elements get boolean methods whose result decides whether their
 * children are walked. Leaf activities and assign operations get void methods, because nothing
 * below them is walked. Any method may throw ProcessVisitorException, which ends the walk at once
 * and propagates to the caller of acceptProcess.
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
 * Called for each element of a process in document order. Elements that hold others are visited first; their
 * content is walked only when the visit returns true.
 */
public interface ProcessVisitor {
    /**
     * Called first; returning false ends the walk with nothing else visited.
     */
    boolean visitProcess(TProcess process) throws ProcessVisitorException;

    boolean visitScope(TScope activity) throws ProcessVisitorException;

    boolean visitSequence(TSequence activity) throws ProcessVisitorException;

    boolean visitFlow(TFlow activity) throws ProcessVisitorException;

    boolean visitForEach(TForEach activity) throws ProcessVisitorException;

    boolean visitIf(TIf activity) throws ProcessVisitorException;

    /**
     * Branches of an if are visited after the if itself, and only when visitIf returned true.
     */
    boolean visitElseIf(TElseif branch) throws ProcessVisitorException;

    /**
     * Else and catchAll have no generated type of their own, so they arrive as plain activity
     * containers.
     */
    boolean visitElse(TActivityContainer branch) throws ProcessVisitorException;

    boolean visitWhile(TWhile activity) throws ProcessVisitorException;

    boolean visitRepeatUntil(TRepeatUntil activity) throws ProcessVisitorException;

    boolean visitInvoke(TInvoke activity) throws ProcessVisitorException;

    /**
     * Fault handler wrappers are walked without a call, so catch and catchAll are the first calls
     * made for a handler.
     */
    boolean visitCatch(TCatch handler) throws ProcessVisitorException;

    boolean visitCatchAll(TActivityContainer handler) throws ProcessVisitorException;

    /**
     * Returning true is what leads to visitCopy and visitAssignExtension for this assign's
     * operations.
     */
    boolean visitAssign(TAssign activity) throws ProcessVisitorException;

    void visitCopy(TCopy copy) throws ProcessVisitorException;

    void visitAssignExtension(TExtensionAssignOperation operation) throws ProcessVisitorException;

    /**
     * From here on the methods are leaves: nothing under a receive, reply, wait, empty, throw,
     * rethrow or exit element is walked.
     */
    void visitReceive(TReceive activity) throws ProcessVisitorException;

    void visitReply(TReply activity) throws ProcessVisitorException;

    void visitWait(TWait activity) throws ProcessVisitorException;

    void visitEmpty(TEmpty activity) throws ProcessVisitorException;

    void visitThrow(TThrow activity) throws ProcessVisitorException;

    void visitRethrow(TRethrow activity) throws ProcessVisitorException;

    void visitExit(TExit activity) throws ProcessVisitorException;
}
