package com.bea.alsb.flow.extensions.logging.log;

import com.bea.alsb.flow.extensions.ActionAssignOperation;
import com.bea.alsb.flow.resources.flow.FlowRepository;
import com.bea.alsb.flow.resources.flow.info.FlowLogLevel;
import com.bea.bpel.ProcessReference;
import com.bea.bpel.compiler.extensions.EvaluationException;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.resources.globaloperations.GlobalOperationsRepository;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.transform.ExecuteOptions;

import java.util.HashSet;
import java.util.Set;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

import weblogic.logging.NonCatalogLogger;

/**
 * Logging operation: writes a message and the evaluated expression values to the server log.
 */
@SuppressWarnings("deprecation")
public class LogOperation extends ActionAssignOperation {
    /**
     * Includes the outer element and indents the output, so XML values appear in the log as
     * readable fragments.
     */
    private final static XmlOptions XML_TOSTRING_OPTS
        = new XmlOptions().setSaveOuter().setSavePrettyPrint();
    /**
     * One logger is shared by every LogOperation.
     */
    private final static NonCatalogLogger LOGGER
        = new NonCatalogLogger("ALSB Split-Join Logging");
    private ProcessReference _processRef;
    private FlowLogLevel _level;
    private String _message;
    private ExpressionExecutor _executor;
    
    /**
     * Message-only form: there are no input variables and no executor, so evaluate skips
     * expression evaluation.
     */
    public LogOperation(ProcessReference processRef, FlowLogLevel level, String message) {
        this(processRef, new HashSet<String>(), null, level, message);
    }

    public LogOperation(
        ProcessReference processRef, 
        Set<String> inputVars,
        ExpressionExecutor executor,
        FlowLogLevel level,
        String message) 
    {
        super(inputVars);
        _processRef = processRef;
        _executor   = executor;
        _level      = level;
        _message    = message;
    }

    protected void evaluate(
        ActionMessageContext msgContext) 
        throws EvaluationException, PipelineException 
    {
        // Checked first, so nothing is evaluated or built when the message would be discarded.
        if(!isLoggingEnabled()) {
            return;
        }
        // Prepare the log message
        StringBuilder strbuf = new StringBuilder();
        // Example: key "P", message "done" and values 1 and "x" give " [P] done: 1x". Values are
        // appended with no separator between them.
        strbuf.append(" [").append(_processRef.getKey()).append("] ");
        // A null or empty message adds neither the text nor the ": " separator.
        if(_message != null && _message.length() > 0) {
            strbuf.append(_message);
            strbuf.append(": ");
        }
        if(_executor != null) {
            // The values are only turned into text here, so the executor is told not to copy XML.
            ExecuteOptions options = new ExecuteOptions().setCopyXml(false);
            Object[] values = _executor.executeJavaObject(msgContext, options);
            for(Object value : values) {
                if(value == null) {
                    strbuf.append("null");
                }
                else if(value instanceof XmlObject) {
                    strbuf.append(((XmlObject)value).xmlText(XML_TOSTRING_OPTS));
                }
                else {
                    strbuf.append(value.toString());
                }
            }
        }
        // Each level maps to the logger method of the same name.
        switch(_level) {
        case debug:
            LOGGER.debug(strbuf.toString());
            break;
        case info:
            LOGGER.info(strbuf.toString());
            break;
        case warning:
            LOGGER.warning(strbuf.toString());
            break;
        case error:
            LOGGER.error(strbuf.toString());
            break;
        }
    }
    
    /**
     * Logging is enabled if and only if the domain logging is enabled and the
     * process logging level lets the message level through. For example if the
     * process logging level is WARNING and the message logging level is INFO
     * then the message is not going to be logged. 
     */
    private boolean isLoggingEnabled() {
        // The global domain logging must be enabled 
        if(!GlobalOperationsRepository.get().isDomainLoggingEnabled()) {
            return false;
        }
        Ref ref;
        FlowLogLevel processLevel;
        try {
            // The process key is turned into a FLOW ref so that the process's configured log level
            // can be looked up.
            ref = Ref.makeRef("FLOW", Ref.getNames(_processRef.getKey()));
            processLevel = FlowRepository.get().getLogLevel(ref);
        }
        catch (Exception ignore) {
            // Unexpected exception
            return false;
        }
        // The message logging level must be equal to or greater than
        // the process logging level
        return processLevel.isLogEnabled(_level);
    }
}
