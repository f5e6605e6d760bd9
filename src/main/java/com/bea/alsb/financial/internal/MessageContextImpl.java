package com.bea.alsb.financial.internal;

import com.bea.alsb.financial.api.MessageContext;
import com.bea.alsb.financial.api.ParseException;
import com.bea.alsb.financial.api.SerializationException;
import com.bea.alsb.financial.api.UnsupportedMessageTypeException;
import com.bea.alsb.financial.xml.XmlErrorDocument;
import com.bea.alsb.financial.xml.XmlErrorsDocument;
import com.tplus.transform.runtime.BatchMessage;
import com.tplus.transform.runtime.DataObject;
import com.tplus.transform.runtime.DataObjectSection;
import com.tplus.transform.runtime.DesignerType;
import com.tplus.transform.runtime.ExceptionObject;
import com.tplus.transform.runtime.InternalMessage;
import com.tplus.transform.runtime.LookupContext;
import com.tplus.transform.runtime.LookupContextFactory;
import com.tplus.transform.runtime.Message;
import com.tplus.transform.runtime.MessageMapping;
import com.tplus.transform.runtime.NormalizedObject;
import com.tplus.transform.runtime.PersistenceManager;
import com.tplus.transform.runtime.QueryDef;
import com.tplus.transform.runtime.RawMessage;
import com.tplus.transform.runtime.Result;
import com.tplus.transform.runtime.TransformContext;
import com.tplus.transform.runtime.TransformContextImpl;
import com.tplus.transform.runtime.TransformException;
import com.tplus.transform.runtime.formula.DatabaseFunctions;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.naming.NamingException;

/**
 * Facade over the transform runtime for one message context. The lookup context and the transform
 * context are created once and then shared by validate, parse, serialize and transform calls on
 * this instance. Batch (FMD) message definitions are rejected by every entry point that handles
 * message content.
 */
public class MessageContextImpl implements MessageContext {

    LookupContext lcxt = null;
    TransformContext cxt = null;

    /**
     * Obtaining the lookup context can fail with NamingException, so construction itself can
     * throw. Callers must handle this before any lookup is possible.
     */
    public MessageContextImpl() throws NamingException {
        lcxt = LookupContextFactory.getLookupContext();
        cxt = new TransformContextImpl();
    }

    /**
     * Returns message definition object for a specific message type.
     * @param messageType the message type.
     * @return the message definition object.
     */
    public Message lookupMessage(String messageType) throws NamingException {
        return lcxt.lookupMessage(messageType);
    }

    public void validateMessageThrowOnException(DataObject message, String messageType)
        throws NamingException, RemoteException, TransformException, UnsupportedMessageTypeException {
        validateMessageThrowOnException(null, message, messageType);
    }

    /**
     * Throwing variant: validation failures surface as TransformException instead of an error
     * list. A null ruleSetName validates without naming a rule set.
     */
    public void validateMessageThrowOnException(String ruleSetName, DataObject message, String messageType)
        throws NamingException, RemoteException, TransformException, UnsupportedMessageTypeException {

        Message messageDef = lookupMessage(messageType);
        // Batch definitions are rejected before any validation runs.
        if (messageDef instanceof BatchMessage) {
            throw new UnsupportedMessageTypeException("FMD Batch mode is not supported in the financial facade");
        } else {
            if (ruleSetName == null)
                messageDef.validate(message, cxt);
            else
                messageDef.validate(ruleSetName, message, cxt);
        }
    }

    public XmlErrorsDocument.XmlErrors validateMessage(DataObject message, String messageType)
        throws NamingException, RemoteException, UnsupportedMessageTypeException {
        return validateMessage(null, message, messageType);
    }

    /**
     * Non-throwing variant: validation problems come back as an XmlErrors document, which is empty
     * when the result reports no exception.
     */
    public XmlErrorsDocument.XmlErrors validateMessage(String ruleSetName, DataObject message, String messageType)
            throws NamingException, RemoteException, UnsupportedMessageTypeException {
        Message messageDef = lookupMessage(messageType);
        if (messageDef instanceof BatchMessage) {
            throw new UnsupportedMessageTypeException("FMD Batch mode is not supported in the financial facade");
        } else {
            Result result = null;
            if (ruleSetName == null)
                result = messageDef.validate2(message, cxt);
            else
                result = messageDef.validate2(ruleSetName, message, cxt);
            return composeErrorMessageList(result);
        }
    }

    /**
     * Adapts a runtime Result to the list-based overload below.
     */
    private XmlErrorsDocument.XmlErrors composeErrorMessageList(Result result) {
        boolean hasException = result.hasException();
        List exceptionList = result.getExceptions();
        return composeErrorMessageList(hasException, exceptionList);
    }

    /**
     * Compose Error XML document from error list
     * @param hasException - flag whether the error list holds any errors
     * @param exceptionList - list of Exception or ExceptionObject objects
     * @return errors document
     */
    private XmlErrorsDocument.XmlErrors composeErrorMessageList(boolean hasException, List exceptionList) {
        XmlErrorsDocument.XmlErrors errors = XmlErrorsDocument.XmlErrors.Factory.newInstance();
        if (hasException) {
            // Each entry becomes one XmlError carrying only its message text.
            for (Object object : exceptionList) {
                String errorMessage;
                // Both plain exceptions and runtime ExceptionObject entries can appear in the
                // list. Any other element type aborts the whole composition.
                if (object instanceof Exception) {
                    Exception exception = (Exception) object;
                    errorMessage = exception.getMessage();
                } else if (object instanceof ExceptionObject) {
                    ExceptionObject eObj = (ExceptionObject) object;
                    errorMessage = eObj.getMessage();
                } else {
                    throw new IllegalStateException("Found object of type " + object.getClass().getName() +
                            " in error list");
                }
                XmlErrorDocument.XmlError error = errors.addNewXmlError();
                error.setMessage(errorMessage);
            }
        }
        return errors;
    }

    /**
     * Pairs a parsed data object with the errors gathered while producing it.
     */
    public static class ParseResult {

        private DataObject dataObject;
        private XmlErrorsDocument.XmlErrors errors;

        public ParseResult(DataObject dataObject, XmlErrorsDocument.XmlErrors errors) {
            this.dataObject = dataObject;
            this.errors = errors;
        }

        public DataObject getDataObject() {
            return dataObject;
        }

        public XmlErrorsDocument.XmlErrors getErrors() {
            return errors;
        }
    }
    /**
     * Parse the given message using the specified message(format) definition.
     * @param rawByteMessage the raw message.
     * @param messageTypeName  the message (format) definition to use for parsing the raw message.
     * @param throwOnError whether to throw exception when there is any error during parsing or validation.
     * @return instance of ParseResult which wraps dataobject and xml errors document. If throwOnError is true, XmlErrors will be empty
     */
    public ParseResult parseBinaryMessage(byte[] rawByteMessage, String messageTypeName, boolean throwOnError)
            throws NamingException, RemoteException, TransformException, ParseException, UnsupportedMessageTypeException {

        Message sourceMessage = lookupMessage(messageTypeName);
        DataObject doj;
        XmlErrorsDocument.XmlErrors errors;
        if (sourceMessage instanceof BatchMessage) {
            throw new UnsupportedMessageTypeException("FMD Batch mode is not supported in the financial facade");
        } else {
            // Here parse errors are thrown, so an empty errors document is returned rather than
            // null. Callers can always read getErrors().
            if (throwOnError) {
                doj = sourceMessage.parse(rawByteMessage, cxt);
                errors = XmlErrorsDocument.XmlErrors.Factory.newInstance();
            } else {
                // Don't throw bacause we need to return DataObject as well
                Result result = sourceMessage.parse2(rawByteMessage, cxt);
                doj = (DataObject) result.getOutput();
                errors = composeErrorMessageList(result);
            }
        }
        return new ParseResult(doj, errors);
    }

    /**
     * Serialize the specified message based definition into a string of specific encoding.
     * @param destinationMessageObject the message object to serialize
     * @param destinationMessageType  the message definition to use for serialization
     * @param throwOnError whether to throw an exception when there is an error during serialization.
     * @return instance of SerializationResult which wraps the serialized string and xml errors document. If throwOnError is true, XmlErrors will be empty
     */
    public SerializationResult<String> serializeToString(DataObject destinationMessageObject, String destinationMessageType, boolean throwOnError)
            throws NamingException, RemoteException, TransformException, SerializationException, UnsupportedMessageTypeException {
		SerializationInternalResult sr = serialize(destinationMessageObject, destinationMessageType, throwOnError);
        XmlErrorsDocument.XmlErrors errors = composeErrorMessageList(sr.hasException, sr.excList);
        return new SerializationResult<String>(sr.rawMessage.getAsString(), errors);
    }

    public SerializationResult<byte[]> serializeToBytes(DataObject destinationMessageObject, String destinationMessageType, boolean throwOnError)
            throws NamingException, RemoteException, TransformException, SerializationException, UnsupportedMessageTypeException {
        SerializationInternalResult sr = serialize(destinationMessageObject, destinationMessageType, throwOnError);
        XmlErrorsDocument.XmlErrors errors = composeErrorMessageList(sr.hasException, sr.excList);
        return new SerializationResult<byte[]>(sr.rawMessage.getAsBytes(), errors);
    }

	/**
	 * Carries the raw output plus the exception state of one serialize run. In throwing mode
	 * excList stays null and hasException stays false.
	 */
	private static class SerializationInternalResult {
		public RawMessage rawMessage;
		public List excList;
		public boolean hasException;
	}

	/**
	 * Shared by serializeToString and serializeToBytes. They differ only in how the RawMessage is
	 * read out.
	 */
	private SerializationInternalResult serialize(DataObject destinationMessageObject, String destinationMessageType, boolean throwOnError)
		throws NamingException, RemoteException, TransformException, SerializationException, UnsupportedMessageTypeException {

        Message destinationMessage = lookupMessage(destinationMessageType);
		if (destinationMessage instanceof BatchMessage) {
			throw new UnsupportedMessageTypeException("FMD Batch mode is not supported in the financial facade");
		} else {
			SerializationInternalResult serializationResult = new SerializationInternalResult();
			// Throwing mode: any serialization failure propagates, so no exception list exists to
			// record.
			if (throwOnError) {
				RawMessage rawMessage = destinationMessage.serializeMessage(destinationMessageObject, cxt);
				serializationResult.rawMessage = rawMessage;
				serializationResult.excList = null;
				serializationResult.hasException = false;
			} else {
				// Don't throw bacause we need to return the raw message as well
				Result result = destinationMessage.serializeMessage2(destinationMessageObject, cxt);
				serializationResult.rawMessage = (RawMessage) result.getOutput();
				serializationResult.excList = result.getExceptions();
				serializationResult.hasException = result.hasException();
			}

			return serializationResult;
		}
    }

    /**
     * Mapped data object plus the destination message name, which is taken from the mapping
     * definition.
     */
    public static class TransformationResult {

        private DataObject dataObject;
        private String destinationMessageName;

        public TransformationResult(DataObject dataObject, String destinationMessageType) {
            this.dataObject = dataObject;
            this.destinationMessageName = destinationMessageType;
        }

        public DataObject getDataObject() {
            return dataObject;
        }

        public String getDestinationMessageName() {
            return destinationMessageName;
        }
    }

    /**
     * perform a message mapping for the given source-message DataObject using the named mapping
     * @param srcMessageDataObject the source dataobject
     * @param msgMapTypeName the message mapping definition type to use
     * @return the mapped dataobject together with the destination message name
     */
    public TransformationResult transform(DataObject srcMessageDataObject, String msgMapTypeName)
            throws NamingException, RemoteException, TransformException, UnsupportedMessageTypeException {
        MessageMapping mapping = lcxt.lookupMessageMapping(msgMapTypeName);
        String destinationMessageType = mapping.getDestinationMessageName();
        Message destinationMessage = lookupMessage(destinationMessageType);
        if (destinationMessage instanceof BatchMessage) {
            throw new UnsupportedMessageTypeException("FMD Batch mode is not supported in the financial facade");
        } else {
            // An empty destination object is created from the destination definition and then
            // filled in by the mapping.
            DataObject destinationMessageObject = destinationMessage.createObject();
            DataObject dataObject =  mapping.map(srcMessageDataObject, destinationMessageObject, cxt);
            return new TransformationResult(dataObject, destinationMessageType);
        }
    }

    /**
     * persist a messageobject  into the database defined in the given message definition
     * @param dataObject the normalized dataobject
     * @param messageTypeName the message definition name to use
     * @param dataSourceName the database/datasource to store into.
     * @return dataobject with updated keys after persistence
     */
    public DataObject persistToDB(DataObject dataObject, String messageTypeName, String dataSourceName)
            throws NamingException, RemoteException, TransformException {
        Message destinationMessage = lookupMessage(messageTypeName);
        if (destinationMessage instanceof InternalMessage) {
            InternalMessage internalMessage = (InternalMessage) destinationMessage;
            PersistenceManager persistenceManager = internalMessage.getPersistenceManager();
            if (persistenceManager != null) {
                // A fresh context per call keeps the data.source property out of the shared
                // context. A null dataSourceName leaves data.source unset.
                TransformContext cxt = new TransformContextImpl();
                if (dataSourceName != null) {
                    cxt.setProperty("data.source", dataSourceName);
                }
                // The data object must be a NormalizedObject, otherwise the cast fails.
                NormalizedObject updatedObject = persistenceManager.persist((NormalizedObject) dataObject, cxt);
                return updatedObject;
            }
        }
        throw new TransformException("Persistence Manager not defined for message type " + messageTypeName);
    }

    /**
     * delete the given dataobject
     * @param dataObject the dataobject to delete
     * @param messageTypeName the message definition name to use
     * @param dataSourceName the datasource to delete from.
     */
    public void deleteFromDB(DataObject dataObject, String messageTypeName, String dataSourceName)
            throws NamingException, RemoteException, TransformException {
        Message destinationMessage = lookupMessage(messageTypeName);
        if (destinationMessage instanceof InternalMessage) {
            InternalMessage internalMessage = (InternalMessage) destinationMessage;
            PersistenceManager persistenceManager = internalMessage.getPersistenceManager();
            if (persistenceManager == null) {
                throw new TransformException("Persistence Manager not defined for message type " + messageTypeName);
            }
            TransformContext cxt = new TransformContextImpl();
            if (dataSourceName != null) {
                cxt.setProperty("data.source", dataSourceName);
            }
            persistenceManager.removeMessage((NormalizedObject) dataObject, cxt);
        } else {
            throw new TransformException("Persistence Manager not defined for message type " + messageTypeName);
        }
    }

    /**
     * Query dataobject from DB by name
     * @param messageTypeName the message definition name
     * @param dataSourceName the datasource to query
     * @param queryName the query name to run
     * @param parameters the parameters for the query
     * @return dataObjectSection matching the query
     */
    public DataObjectSection queryDB(String messageTypeName, String dataSourceName, String queryName, String parameters)
            throws NamingException, RemoteException, TransformException {
        Message destinationMessage = lookupMessage(messageTypeName);
        if (destinationMessage instanceof InternalMessage) {
            InternalMessage internalMessage = (InternalMessage) destinationMessage;
            PersistenceManager persistenceManager = internalMessage.getPersistenceManager();
            if (persistenceManager != null) {
                TransformContext cxt = new TransformContextImpl();
                if (dataSourceName != null) {
                    cxt.setProperty("data.source", dataSourceName);
                }
                Object[] arguments = prepareQueryParameters(persistenceManager, queryName, parameters);
                return persistenceManager.find(queryName, arguments, cxt);
            }
        }
        throw new TransformException("Persistence Manager not defined for message type" + messageTypeName);
    }

    /**
     * Arguments follow the order and types declared in the QueryDef, not the order in the
     * parameters string. A declared name absent from the string is parsed from null.
     */
    private Object[] prepareQueryParameters(PersistenceManager persistenceManager, String queryName,
                                            String parameters) throws TransformException, RemoteException {
        QueryDef queryDef = persistenceManager.getQuery(queryName);
        Map<String, String> map = prepareParametersMap(parameters);
        String paramName;
        String paramValueStr;
        String paramType;
        Object[] arguments = new Object[queryDef.getParameterCount()];
        String[] queryParamNames = queryDef.getParameters();
        String[] queryParamTypes = queryDef.getParameterTypes();
        for (int i = 0; i < queryDef.getParameterCount(); i++) {
            paramName = queryParamNames[i];
            paramValueStr = map.get(paramName);
            paramType = queryParamTypes[i];
            // The declared type name must match a DesignerType constant, or valueOf throws
            // IllegalArgumentException.
            DesignerType type = DesignerType.valueOf(paramType);
            Object paramValue = type.parse(paramValueStr);
            arguments[i] = paramValue;
        }
        return arguments;
    }


    /**
     * Create a map of parameter names and values. Format of query parameter is "name1=value1;name2=value2;"
     *
     * @param parameters query parameters as String
     * @return map of parameter names and values
     */
    Map<String, String> prepareParametersMap(String parameters) {
        Map<String, String> props = new HashMap<String, String>();
        StringTokenizer stk = new StringTokenizer(parameters, ";");
        while (stk.hasMoreTokens()) {
            String token = stk.nextToken();
            String name = token;
            int index = token.indexOf("=");
            if (index != -1) {
                name = token.substring(0, index);
                String value = token.substring(index + 1);
                props.put(name, value);
            }
        }
        return props;
    }

    /**
     * Passes the SQL through unchanged to the runtime's database functions.
     */
    public int dbExecuteUpdate(String dataSourceName, String sql) throws TransformException {
        return DatabaseFunctions.dbExecuteUpdate(dataSourceName, sql);
    }

    public TransformContext getTransformationContext() {
        return cxt;
    }

    public LookupContext getLookupContext() {
        return lcxt;
    }

}
