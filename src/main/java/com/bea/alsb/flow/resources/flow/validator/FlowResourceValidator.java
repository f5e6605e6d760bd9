/*
 * Checks a split-join flow resource and reports what it finds as config diagnostics. The
 * constructor builds one rule validator and one message formatter from the extension providers,
 * and each validate call reuses both. validate parses the process, runs the rule suites against
 * process metadata, and turns rule errors and warnings into diagnostics. XML schema validation
 * runs only if the diagnostics are still valid after that. A parse failure stops validation early,
 * while metadata and rule failures become cannot-commit diagnostics instead of exceptions.
 */
package com.bea.alsb.flow.resources.flow.validator;

import com.bea.alsb.common.i18n.Text;
import com.bea.alsb.flow.FlowDebugLogger;
import com.bea.alsb.flow.extensions.FlowExtensionRegistry;
import com.bea.alsb.flow.messages.KernelLogLogger;
import com.bea.alsb.flow.resources.config.OperationsType;
import com.bea.alsb.flow.resources.flow.Constants;
import com.bea.alsb.flow.resources.flow.FlowResourceData;
import com.bea.alsb.flow.resources.flow.validator.formatter.DisplayNames;
import com.bea.alsb.flow.resources.flow.validator.formatter.FlowValidationDiagnosticFormatterFactory;
import com.bea.alsb.flow.resources.flow.validator.metadata.EmptyProcessMetaData;
import com.bea.alsb.flow.resources.flow.validator.metadata.FlowMetaDataFactory;
import com.bea.alsb.flow.resources.flow.validator.rule.EndpointValidationSuite;
import com.bea.alsb.flow.resources.flow.validator.rule.FlowValidationSuite;
import com.bea.bpel.compiler.ProcessMetaData;
import com.bea.bpel.location.Location;
import com.bea.bpel.validator.DefaultValidationContext;
import com.bea.bpel.validator.ValidationContext;
import com.bea.bpel.validator.Validator;
import com.bea.bpel.validator.diagnostic.SeverityLevel;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostic;
import com.bea.bpel.validator.diagnostic.ValidationDiagnostics;
import com.bea.bpel.validator.diagnostic.format.ValidationDiagnosticFormatter;
import com.bea.bpel.validator.rule.impl.BPELValidationSuite;
import com.bea.wli.config.DiagnosticContext;
import com.bea.wli.config.Ref;
import com.bea.wli.config.resource.Diagnostic;
import com.bea.wli.config.resource.Diagnostics;
import com.bea.wli.sb.resources.validator.TextLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.oasisOpen.docs.wsbpel.x20.process.executable.ProcessDocument;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;

import weblogic.diagnostics.debug.DebugLogger;

public class FlowResourceValidator
{
    private static final DebugLogger LOGGER = FlowDebugLogger.getResourceLogger();

    /**
     * Built from the providers' display names so that rule messages can show readable names for
     * extension elements.
     */
    private final ValidationDiagnosticFormatter formatter;
    private final Validator validator;

    public FlowResourceValidator(List<FlowExtensionRegistry.IExtensionProvider> providers) {
        validator = setupValidator(providers);
        formatter = FlowValidationDiagnosticFormatterFactory.newInstance(setupDisplayNames(providers));
    }

    /**
     * Copies each provider's QName-to-text entries into one shared table, walking the providers in
     * list order.
     */
    private static DisplayNames setupDisplayNames(List<FlowExtensionRegistry.IExtensionProvider> providers) {
        DisplayNames displayNames = new DisplayNames();
        for (FlowExtensionRegistry.IExtensionProvider provider : providers) {
            for (Map.Entry<QName, ? extends Text> entry : provider.getDisplayNames().entrySet()) {
                displayNames.addDisplayName(entry.getKey(), entry.getValue());
            }
        }
        return displayNames;
    }

    /**
     * Rules are added in a fixed order: the BPEL, endpoint and flow suites, then one rule per
     * provider in list order.
     */
    private static Validator setupValidator(List<FlowExtensionRegistry.IExtensionProvider> providers) {
        final Validator validator = new Validator();
        validator.addRule(new BPELValidationSuite());
        validator.addRule(new EndpointValidationSuite());
        validator.addRule(new FlowValidationSuite());
        for (FlowExtensionRegistry.IExtensionProvider provider : providers) {
            // A provider that throws UnsupportedOperationException here adds no rule and is
            // skipped. Any other exception escapes and fails the constructor.
            try {
                validator.addRule(provider.getValidationRule());
            } catch (UnsupportedOperationException ex) {
                // ok.
            }
        }
        return validator;
    }

    public void validate(final Ref flowRef, FlowResourceData flowData, Diagnostics diags, DiagnosticContext ctx) {
        //parse the flow
        TProcess flow = getFlow(flowData, diags, ctx);
        // getFlow has already added a cannot-commit diagnostic for the parse error, so there is
        // nothing left to validate.
        if (flow == null) {
            return;
        }

        validateOperationsType(flowData, diags, ctx);

        validateFlow(flowRef, flow, diags, ctx);


        //validate the schema
        if (diags.getSeverity().isValidSeverity()) {
            // Schema validation is skipped once the earlier steps left the severity invalid, so a
            // flow with rule errors is not also reported for schema errors.
            validateSchema(flow, ctx, diags, flowRef);
        }
    }

    private void validateOperationsType(final FlowResourceData flowData, final Diagnostics diags, final DiagnosticContext ctx) {
        if (flowData == null) {
            return;
        }

        final OperationsType operationsType = flowData.getOperations();
        if (operationsType == null) {
            return;
        }

    }

    private void validateFlow(Ref flowRef, TProcess flow, Diagnostics diags, DiagnosticContext ctx) {
        //get process meta data
        final ProcessMetaData metaData = getProcessMetaData(flowRef, flow, diags, ctx);
        final ValidationContext validationContext = new DefaultValidationContext(metaData);
        try {
            validator.validate(flow, validationContext);
            createDiags(validationContext.getDiagnostics(), diags);
        } catch (Exception ex) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Split-Join Validation Error:", ex);
            }
            // Diagnostics gathered before the exception are still converted, so partial results
            // are kept. One extra cannot-commit diagnostic then carries the exception message.
            createDiags(validationContext.getDiagnostics(), diags);
            final String msg = Constants.VALIDATOR_UNEXPECTED_VALIDATION_ERROR.get(ctx.getLocale(),
                    new Object[] { ex.getMessage() });
            final Diagnostic diag = Diagnostic.mkCannotCommit(-1, null, msg, null);
            diags.add(diag);
            KernelLogLogger.validationError(ex);
        }
    }

    /**
     * Collects XmlBeans errors through an error listener list. Only SEVERITY_ERROR entries are
     * reported, and warnings are dropped. For errors at 3:5 and 10:1, the user message gets "3:5,
     * 10:1", while the kernel log gets each "[line N: column M] message" line.
     */
    private void validateSchema(TProcess flow, DiagnosticContext ctx, Diagnostics diags, Ref ref) {
        final XmlOptions validateOptions = new XmlOptions();
        validateOptions.setErrorListener( new ArrayList());
        if (flow.validate(validateOptions) == false) {
            List xmlErrors = (List)validateOptions.get(XmlOptions.ERROR_LISTENER);
            StringBuilder strbuf = new StringBuilder();
            StringBuilder locationsBuilder = new StringBuilder();
            for (Object obj : xmlErrors) {
                final XmlError error = (XmlError) obj;
                if (error.getSeverity() == XmlError.SEVERITY_ERROR) {
                    strbuf.append("[line ").append(error.getLine()).append(": column ").append(error.getColumn()).append("] ");
                    strbuf.append(error.getMessage()).append('\n');
                    if (locationsBuilder.length() != 0) {
                        locationsBuilder.append(", ");
                    }
                    locationsBuilder.append(error.getLine());
                    locationsBuilder.append(":");
                    locationsBuilder.append(error.getColumn());
                }
            }
            // validate can return false with only non-error entries in the list. In that case
            // nothing was appended and no diagnostic is added.
            if (strbuf.length() > 0) {
                String msg = Constants.VALIDATOR_SCHEMA_VALIDATION_ERROR.get(ctx.getLocale(), new Object[] {locationsBuilder.toString()});
                final Diagnostic diag = Diagnostic.mkCannotCommit(-1, null, msg, null);
                diags.add(diag);
                KernelLogLogger.schemaValidationError(ref.toString(), strbuf.toString());
            }
        }
    }

    /**
     * Only XmlException is caught, and null tells the caller to stop. Other runtime exceptions
     * from parsing propagate.
     */
    private static TProcess getFlow(FlowResourceData flowData, Diagnostics diags, DiagnosticContext ctx) {
        try {
            final ProcessDocument flowDoc= flowData.getFlow();
            return flowDoc.getProcess();
        } catch (XmlException ex) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Split-Join Parsing Error:", ex);
            }
            final String msg = Constants.VALIDATOR_INVALID_XML.get(ctx.getLocale(),
                    new Object[] { ex.getMessage() });
            final Diagnostic diag = Diagnostic.mkCannotCommit(-1, null, msg, null);
            diags.add(diag);
            KernelLogLogger.parsingError(ex);
            return null;
        }
    }

    /**
     * Catches any Throwable so that a metadata failure never aborts validation. It adds a
     * cannot-commit error and a valid-severity warning that validation is incomplete, then returns
     * empty metadata so the rules can still run.
     */
    private static ProcessMetaData getProcessMetaData(Ref flowRef, TProcess flow, Diagnostics diags, DiagnosticContext ctx) {
        try {
            return FlowMetaDataFactory.create(flowRef, flow, diags, ctx);
        } catch (Throwable t) {
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("Split-Join Metadata Error:", t);
            }
            KernelLogLogger.metaDataError(t);

            String msg = Constants.VALIDATOR_MD_UNEXPECTED_METADATA_ERROR.get(ctx.getLocale(), new Object[] { t.getMessage() });
            Diagnostic diag = Diagnostic.mkCannotCommit(-1, null, msg, null);
            diags.add(diag);

            msg = Constants.VALIDATOR_MD_INCOMPLETE_VALIDATION.get(ctx.getLocale());
            // This warning has Valid severity, so on its own it does not block commit.
            diag = new Diagnostic(Diagnostic.Severity.Valid,
                    Diagnostic.UserSeverity.Warning,
                    -1,
                    null,
                    msg,
                    null);
            diags.add(diag);
            return new EmptyProcessMetaData();
        }
    }

    /**
     * Errors are added before warnings, so the diagnostics list keeps that order.
     */
    private void createDiags(ValidationDiagnostics validationDiagnostics, Diagnostics diags) {
        createErrorDiags(validationDiagnostics, diags);
        createWarningDiags(validationDiagnostics, diags);
    }

    private void createWarningDiags(ValidationDiagnostics validationDiagnostics, Diagnostics diags) {
        for (ValidationDiagnostic validationDiagnostic : validationDiagnostics.getDiagnostics(SeverityLevel.WARNING)) {
            final TextLocation location = toTextLocation(validationDiagnostic.getLocation());
            final String formattedMessage = formatter.format(validationDiagnostic);
            // Warnings use mkValid, so they are shown to the user without blocking commit.
            final Diagnostic diag = Diagnostic.mkValid(Diagnostic.UserSeverity.Warning, -1, location, formattedMessage);
            diags.add(diag);
        }
    }

    private void createErrorDiags(ValidationDiagnostics validationDiagnostics, Diagnostics diags) {
        for (ValidationDiagnostic validationDiagnostic : validationDiagnostics.getDiagnostics(SeverityLevel.ERROR)) {
            final TextLocation location = toTextLocation(validationDiagnostic.getLocation());
            final String formattedMessage = formatter.format(validationDiagnostic);
            // Errors use mkCannotCommit and keep the rule's cause for the caller.
            final Diagnostic diag = Diagnostic.mkCannotCommit(-1, location, formattedMessage, validationDiagnostic.getCause());
            diags.add(diag);
        }
    }

    private TextLocation toTextLocation(Location location) {
        int line = location.getLine();
        int column = location.getColumn();
        TextLocation textLocation = null;
        if (line != -1 || column != -1) {
            textLocation = new TextLocation(line, column, -1, -1);
        }
        return textLocation;
    }

}
