/*
 * Checks the process element against a restricted BPEL 2.0 profile. The root must be in the
 * executable-process namespace and suppressJoinFailure must not be yes. Extensions, message
 * exchanges and correlation sets must be absent, and a top-level sequence must be present. Any
 * declared query or expression language must be XPath 1.0. Each check reports on its own, so one
 * process can collect several diagnostics.
 */
package com.bea.alsb.flow.resources.flow.validator.rule;

import com.bea.alsb.flow.resources.flow.Constants;
import com.bea.bpel.BPELConstants;
import com.bea.bpel.utils.xml.XmlObjectInfo;
import com.bea.bpel.validator.rule.ValidationRuleAdapter;
import com.bea.bpel.validator.rule.ValidationRuleContext;

import javax.xml.namespace.QName;

import org.oasisOpen.docs.wsbpel.x20.process.executable.TBoolean;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;

public class ProcessValidationRule extends ValidationRuleAdapter {
  public ProcessValidationRule() {
    super(new QName[] {
      BPELConstants.NAME_PROCESS
    });
  }

  public boolean validateEnter(ValidationRuleContext context) {
    TProcess process = (TProcess) context.getElement();
    
    // The namespace comes from the element's qualified name, so a process in any other namespace
    // fails with NOT_EXECUTABLE.
    QName   name           = new XmlObjectInfo(process).getName();
    String  namespace      = name.getNamespaceURI();
    
    assertEquals(context, namespace, "http://docs.oasis-open.org/wsbpel/2.0/process/executable",
      DiagnosticCodes.NOT_EXECUTABLE, new Object[0]);
    
    // An unset attribute or an explicit no passes; only an explicit yes fails.
    if (process.isSetSuppressJoinFailure() &&
      process.getSuppressJoinFailure() == TBoolean.YES)
    {
      // suppressJoinFailure="yes" is not supported
      fail(context, DiagnosticCodes.UNSUPPORTED_ATTRIBUTE_VALUE,
        new Object[] { TBoolean.YES, Constants.DISPLAY_SJF, context.getElementName() });
    }

    assertFalse(context, process.isSetExtensions(), DiagnosticCodes.UNSUPPORTED_IN,
      new Object[] { BPELConstants.NAME_EXTENSIONS, context.getElementName() });
    assertFalse(context, process.isSetMessageExchanges(), DiagnosticCodes.UNSUPPORTED_IN,
      new Object[] { BPELConstants.NAME_MESSAGE_EXCHANGES, context.getElementName() });
    assertFalse(context, process.isSetCorrelationSets(), DiagnosticCodes.UNSUPPORTED_IN,
      new Object[] { BPELConstants.NAME_CORRELATION_SETS, context.getElementName() });

    // A process without a top-level sequence fails with NO_VALID.
    assertTrue(context, process.isSetSequence(), DiagnosticCodes.NO_VALID,
      new Object[] { context.getElementName() });
    
    // Language attributes are checked only when present, and no diagnostic is raised when they are
    // unset.
    if (process.isSetQueryLanguage()) {
      String language = process.getQueryLanguage();
      assertEquals(context, language, "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0",
        DiagnosticCodes.UNSUPPORTED_QUERY_LANG,
        new Object[] {language, context.getElementName()});
    }
    
    if (process.isSetExpressionLanguage()) {
      String language = process.getExpressionLanguage();
      assertEquals(context, language, "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath1.0",
        DiagnosticCodes.UNSUPPORTED_EXPR_LANG,
        new Object[] {language, context.getElementName()});
    }

    return true;
  }
}
