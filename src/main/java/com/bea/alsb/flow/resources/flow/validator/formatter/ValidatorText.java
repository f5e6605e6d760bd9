/*
 * Defines the localized display labels for the validator's formatter as package-private constants,
 * each built from a fixed id string. Every instance shares one Message object created from a
 * single resource-bundle name, and getMessage hands that object back to BaseText. The ids cover
 * process constructs such as assign, catch, flow, pick, scope and while, their handlers and
 * sections (fault, event, compensation, termination), and attribute labels such as counter names,
 * target namespace and input, output and fault.
 */
package com.bea.alsb.flow.resources.flow.validator.formatter;

import com.bea.alsb.common.i18n.BaseText;
import com.bea.alsb.common.i18n.Message;

/**
 * Text Localizer.
 */
class ValidatorText extends BaseText {
  /**
   * One Message for the whole class, built once when the class loads. It sits above the constants
   * on purpose: static fields are set in textual order, so it is already non-null while each
   * constant is built. If it were moved below them, a getMessage call made during construction
   * would return null.
   */
  private static final Message MESSAGE = new Message("com.bea.alsb.flow.resources.flow.validator.messages.ValidatorTextLocalizer");

  /**
   * Package-private, so only code in this package can make new labels. The id goes to BaseText
   * unchanged, and no check is made for null or duplicate ids.
   */
  ValidatorText(String id) {
    super(id);
  }

  /**
   * Returns the same static Message for every instance, so all labels here resolve against one
   * bundle however many constants are added.
   */
  protected Message getMessage() {
    return MESSAGE;
  }

  /**
   * Every id in this class repeats its field name exactly. For example, DISPLAY_WAIT is built with
   * "DISPLAY_WAIT", so a new constant should follow the same pattern to keep the field and id in
   * step.
   */
  final static ValidatorText DISPLAY_NULL_STRING = new ValidatorText("DISPLAY_NULL_STRING");
  final static ValidatorText DISPLAY_DEFAULT_STRING = new ValidatorText("DISPLAY_DEFAULT_STRING");
  final static ValidatorText DISPLAY_ASSIGN = new ValidatorText("DISPLAY_ASSIGN");
  final static ValidatorText DISPLAY_ASSIGN_COPY = new ValidatorText("DISPLAY_ASSIGN_COPY");
  final static ValidatorText DISPLAY_ASSIGN_EXTENSION = new ValidatorText("DISPLAY_ASSIGN_EXTENSION");
  final static ValidatorText DISPLAY_CATCH = new ValidatorText("DISPLAY_CATCH");
  final static ValidatorText DISPLAY_CATCHALL = new ValidatorText("DISPLAY_CATCHALL");
  final static ValidatorText DISPLAY_COMPENSATE = new ValidatorText("DISPLAY_COMPENSATE");
  final static ValidatorText DISPLAY_COMPENSATE_SCOPE = new ValidatorText("DISPLAY_COMPENSATE_SCOPE");
  final static ValidatorText DISPLAY_COMPENSATIONHANDLER = new ValidatorText("DISPLAY_COMPENSATIONHANDLER");
  final static ValidatorText DISPLAY_COMPLETION_CONDITION = new ValidatorText("DISPLAY_COMPLETION_CONDITION");
  final static ValidatorText DISPLAY_CORRELATION_SETS = new ValidatorText("DISPLAY_CORRELATION_SETS");
  final static ValidatorText DISPLAY_CORRELATIONS = new ValidatorText("DISPLAY_CORRELATIONS");
  final static ValidatorText DISPLAY_EMPTY = new ValidatorText("DISPLAY_EMPTY");
  final static ValidatorText DISPLAY_EVENTHANDLERS = new ValidatorText("DISPLAY_EVENTHANDLERS");
  final static ValidatorText DISPLAY_EXIT = new ValidatorText("DISPLAY_EXIT");
  final static ValidatorText DISPLAY_EXTENSION_ACTIVITY = new ValidatorText("DISPLAY_EXTENSION_ACTIVITY");
  final static ValidatorText DISPLAY_EXTENSIONS = new ValidatorText("DISPLAY_EXTENSIONS");
  final static ValidatorText DISPLAY_FAULTHANDLERS = new ValidatorText("DISPLAY_FAULTHANDLERS");
  final static ValidatorText DISPLAY_FLOW = new ValidatorText("DISPLAY_FLOW");
  final static ValidatorText DISPLAY_FOREACH = new ValidatorText("DISPLAY_FOREACH");
  final static ValidatorText DISPLAY_FROMPARTS = new ValidatorText("DISPLAY_FROMPARTS");
  final static ValidatorText DISPLAY_IF = new ValidatorText("DISPLAY_IF");
  final static ValidatorText DISPLAY_ELSEIF = new ValidatorText("DISPLAY_ELSEIF");
  final static ValidatorText DISPLAY_ELSE = new ValidatorText("DISPLAY_ELSE");
  final static ValidatorText DISPLAY_INVOKE = new ValidatorText("DISPLAY_INVOKE");
  final static ValidatorText DISPLAY_LINKS = new ValidatorText("DISPLAY_LINKS");
  final static ValidatorText DISPLAY_MESSAGE_EXCHANGES = new ValidatorText("DISPLAY_MESSAGE_EXCHANGES");
  final static ValidatorText DISPLAY_ON_ALARM = new ValidatorText("DISPLAY_ON_ALARM");
  final static ValidatorText DISPLAY_ON_EVENT = new ValidatorText("DISPLAY_ON_EVENT");
  final static ValidatorText DISPLAY_ON_MESSAGE = new ValidatorText("DISPLAY_ON_MESSAGE");
  final static ValidatorText DISPLAY_PARTNER_LINKS = new ValidatorText("DISPLAY_PARTNER_LINKS");
  final static ValidatorText DISPLAY_PICK = new ValidatorText("DISPLAY_PICK");
  final static ValidatorText DISPLAY_PROCESS = new ValidatorText("DISPLAY_PROCESS");
  final static ValidatorText DISPLAY_RECEIVE = new ValidatorText("DISPLAY_RECEIVE");
  final static ValidatorText DISPLAY_REPEAT_UNTIL = new ValidatorText("DISPLAY_REPEAT_UNTIL");
  final static ValidatorText DISPLAY_REPLY = new ValidatorText("DISPLAY_REPLY");
  final static ValidatorText DISPLAY_RETHROW = new ValidatorText("DISPLAY_RETHROW");
  final static ValidatorText DISPLAY_SCOPE = new ValidatorText("DISPLAY_SCOPE");
  final static ValidatorText DISPLAY_SEQUENCE = new ValidatorText("DISPLAY_SEQUENCE");
  final static ValidatorText DISPLAY_SOURCES = new ValidatorText("DISPLAY_SOURCES");
  final static ValidatorText DISPLAY_TARGETS = new ValidatorText("DISPLAY_TARGETS");
  final static ValidatorText DISPLAY_TERMINATIONHANDLER = new ValidatorText("DISPLAY_TERMINATIONHANDLER");
  final static ValidatorText DISPLAY_THROW = new ValidatorText("DISPLAY_THROW");
  final static ValidatorText DISPLAY_TOPARTS = new ValidatorText("DISPLAY_TOPARTS");
  final static ValidatorText DISPLAY_VALIDATE = new ValidatorText("DISPLAY_VALIDATE");
  final static ValidatorText DISPLAY_WAIT = new ValidatorText("DISPLAY_WAIT");
  final static ValidatorText DISPLAY_WHILE = new ValidatorText("DISPLAY_WHILE");

  /**
   * Direction labels, kept separate from the construct names above.
   */
  final static ValidatorText DISPLAY_FROM = new ValidatorText("DISPLAY_FROM"); 
  final static ValidatorText DISPLAY_TO = new ValidatorText("DISPLAY_TO");

  /**
   * Labels for individual attributes rather than whole constructs, such as a for-each counter's
   * name, start and final values.
   */
  final static ValidatorText DISPLAY_PARTNER_LINK = new ValidatorText( "DISPLAY_PARTNER_LINK" );
  final static ValidatorText DISPLAY_COUNTER_NAME = new ValidatorText( "DISPLAY_COUNTER_NAME" );
  final static ValidatorText DISPLAY_START_COUNTER = new ValidatorText( "DISPLAY_START_COUNTER" );
  final static ValidatorText DISPLAY_FINAL_COUNTER = new ValidatorText( "DISPLAY_FINAL_COUNTER" );
  final static ValidatorText DISPLAY_TARGET_NAMESPACE = new ValidatorText( "DISPLAY_TARGET_NAMESPACE" );

  final static ValidatorText DISPLAY_FAULT_NAME = new ValidatorText( "DISPLAY_FAULT_NAME" );

  /**
   * Labels for the three message roles an operation can have.
   */
  final static ValidatorText DISPLAY_INPUT = new ValidatorText( "DISPLAY_INPUT" );
  final static ValidatorText DISPLAY_OUTPUT = new ValidatorText( "DISPLAY_OUTPUT" );
  final static ValidatorText DISPLAY_FAULT = new ValidatorText( "DISPLAY_FAULT" );



}
