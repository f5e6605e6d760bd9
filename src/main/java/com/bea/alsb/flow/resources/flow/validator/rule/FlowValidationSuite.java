/*
 * Assembles the structural rule set for flow documents, with each rule built once and passed to
 * the suite in one array. Each rule names in its constructor the element names it applies to, so
 * several rules can cover the same element. For example, assign is named by both
 * AssignValidationRule and the container rule.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.bpel.BPELConstants;
import com.bea.bpel.validator.rule.ValidationRule;
import com.bea.bpel.validator.rule.ValidationSuite;

public class FlowValidationSuite extends ValidationSuite {
    /**
     * ContainerValidationRule is configured here with assign, forEach, flow, receive, if and
     * invoke. UnsupportedChildValidationRule and UnsupportedValidationRule likewise take their
     * element names as arguments, so changing what they reject means editing these lists, not the
     * rule classes.
     */
    public FlowValidationSuite() {
        super(new ValidationRule[]{
            new AssignValidationRule(),
            new CatchValidationRule(),
            new ContainerValidationRule(BPELConstants.NAME_ASSIGN, BPELConstants.NAME_FOREACH, BPELConstants.NAME_FLOW,
                BPELConstants.NAME_RECEIVE, BPELConstants.NAME_IF, BPELConstants.NAME_INVOKE),
            new CopyValidationRule(),
            new ElseIfValidationRule(),
            new ElseValidationRule(),
            new EmptyValidationRule(),
            new FlowValidationRule(),
            new FromValidationRule(),
            new IfValidationRule(),
            new InvokeValidationRule(),
            new MissingReplyValidationRule(),
            new ProcessValidationRule(),
            new ReceiveValidationRule(),
            new ReplyValidationRule(),
            new ScopeValidationRule(),
            new SequenceValidationRule(),
            new SuppressJoinFailureValidationRule(),
            new ToValidationRule(),
            new WaitValidationRule(),
            new UnsupportedChildValidationRule(BPELConstants.NAME_SOURCES, BPELConstants.NAME_TARGETS),
            new UnsupportedValidationRule(
                BPELConstants.NAME_EVENTHANDLERS, BPELConstants.NAME_ON_EVENT, BPELConstants.NAME_ON_ALARM,
                BPELConstants.NAME_COMPENSATIONHANDLER, BPELConstants.NAME_TERMINATIONHANDLER,
                BPELConstants.NAME_COMPENSATE, BPELConstants.NAME_COMPENSATE_SCOPE, BPELConstants.NAME_EXTENSION_ACTIVITY,
                BPELConstants.NAME_VALIDATE, BPELConstants.NAME_PICK)
        });
    }
}
