/*
 * Translates message content between XML and a native format described by an NXSD schema, and
 * stores the result in a context variable. The constructor reads the typed configuration once: the
 * direction, where the schema comes from (a fixed reference or an expression evaluated per
 * message), the source expression and the target variable. processMessage locks the target
 * variable and executors, then runs one of the two transform methods. Each transform resolves a
 * translator, gets the input as a stream, translates into an in-memory buffer and assigns the
 * output to the variable as a token iterator. The schema's NXSD version chooses whether the native
 * side is read or written as XML text ("DTD" or "XSD") or as binary content held in the pipeline's
 * source repository.
 */
package stages.transform.runtime;

import com.bea.alsb.common.catalog.CatalogMessage;
import com.bea.wli.common.xquery.x2004.iterators.ElementWrapperIterator;
import com.bea.wli.common.xquery.x2004.iterators.TokenIteratorFactory;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.context.BinaryContentType;
import com.bea.wli.sb.context.ContextUtils;
import com.bea.wli.sb.context.MessageContext;
import com.bea.wli.sb.context.NXSDTranslationType;
import com.bea.wli.sb.context.SourceRepository;
import com.bea.wli.sb.context.ValidateDocument;
import com.bea.wli.sb.messages.ExpressionRuntimeCatalog;
import com.bea.wli.sb.pipeline.ExpressionUtils;
import com.bea.wli.sb.pipeline.PipelineContext;
import com.bea.wli.sb.pipeline.PipelineException;
import com.bea.wli.sb.pipeline.RuntimeStep;
import com.bea.wli.sb.resources.schema.SchemaRepository;
import com.bea.wli.sb.resources.xml.XmlRefHelper;
import com.bea.wli.sb.sources.ByteArraySource;
import com.bea.wli.sb.sources.Source;
import com.bea.wli.sb.sources.TransformException;
import com.bea.wli.sb.stages.RuntimeBuilder;
import com.bea.wli.sb.stages.StageException;
import com.bea.wli.sb.stages.expressions.ExpressionException;
import com.bea.wli.sb.stages.expressions.ExpressionExecutor;
import com.bea.wli.sb.stages.impl.ExecutionContextImpl;
import com.bea.wli.sb.stages.impl.RuntimeLockManager;
import com.bea.wli.sb.stages.impl.RuntimeStepLockSet;
import com.bea.wli.sb.stages.transform.NxsdTranslator;
import com.bea.wli.sb.stages.transform.TransformFactory;
import com.bea.wli.sb.stages.transform.config.NxsdTranslationDocument;
import com.bea.wli.sb.util.XBeanUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.tip.pc.services.translation.framework.TranslationContext;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.xml.sax.SAXException;

import stages.transform.NXSDTranslationFactory;
import stages.transform.messages.TransformLoggablesCatalog;

import weblogic.xml.query.xdbc.iterators.TokenSource;

/**
 * Fields are assigned only in the constructors, and values for each message stay in locals, so one
 * instance serves every message.
 */
public class NXSDTranslationRuntimeStep implements RuntimeStep {

	/**
	 * Save-outer makes newInputStream include the selected element itself rather than only its
	 * children, so the translator receives a complete root element.
	 */
	private static final XmlOptions XML_OUTER_OPTS = new XmlOptions().setSaveOuter();
	
	private static final String SOAP_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";
	  private static final String SOAP12_NAMESPACE = "http://www.w3.org/2003/05/soap-envelope";
	  
	  /**
	   * Used only when replaceBodyContent is set; isSoap12 picks the SOAP 1.2 Body name, otherwise
	   * the SOAP 1.1 one.
	   */
	  static final QName SOAP_BODY_QNAME = new QName(SOAP_NAMESPACE, "Body");
	  static final QName SOAP12_BODY_QNAME = new QName(SOAP12_NAMESPACE, "Body");

	private static final String UTF8_ENCODING = "UTF-8";
	/**
	 * True only when the configured type matches XML_TO_NATIVE; every other type runs the
	 * native-to-XML path.
	 */
	private boolean isXMLToNative = false;
    /**
     * Set only when the configuration has a non-empty NXSD resource expression; otherwise it stays
     * null and nxsdRefName with schemaElementQName are used instead.
     */
    private ExpressionExecutor dynamicNXSDExec;
	private ExpressionExecutor sourceExec;
	/**
	 * Always "body" when replaceBodyContent is set; otherwise the configured assign variable.
	 */
	private String varName;

	String nxsdVersion = null;
	Ref nxsdRefName = null;
	QName schemaElementQName = null;

	boolean replaceBodyContent = false;
	boolean enforceSchemaOrder = false;
	boolean isSoap12 = false;
	/**
	 * Logged at severe level on each failure path, and only when _commentLoggingEnabled is also
	 * true.
	 */
	private String _comment;
	private boolean _commentLoggingEnabled;
	  private static final Logger _logger = Logger.getLogger("oracle.osb.logging.pipeline");

	public NXSDTranslationRuntimeStep(RuntimeBuilder builder, XmlObject xml, boolean isSoap12,
			String comment, boolean commentLoggingEnabled) throws StageException,
			ExpressionException {
		NxsdTranslationDocument.NxsdTranslation config = NXSDTranslationFactory
				.getTypedConfig(xml);

		NxsdTranslationDocument.NxsdTranslation.Type.Enum transformType = config
			    .getType();

		String type = transformType.toString();

		// The enum is compared by its string form against the XML_TO_NATIVE constant.
		if ((type != null)
			    && type.equals(NxsdTranslationDocument.NxsdTranslation.Type.XML_TO_NATIVE
			        .toString())) {
			    this.isXMLToNative = true;
			  }

 
		  // An empty expression counts as absent and falls back to the static schema reference.
		  if ((config.getNxsdResourceExpr() != null)
			      && !config.getNxsdResourceExpr().toString().isEmpty())
			    this.dynamicNXSDExec = builder.getExecutor(config
			        .getNxsdResourceExpr());
		  else {
			    this.schemaElementQName = config.getSchemaElement();
			    this.nxsdRefName = XmlRefHelper.toRef(config.getNxsd());
		  }
		  
		  this.sourceExec = builder.getExecutor(config.getSourceExpr());

		    // Presence of the element decides this, not its content.
		    this.replaceBodyContent = config.isSetReplaceBodyContent();
		    this.varName = this.replaceBodyContent ? "body" : config
		        .getAssignVariable();
		    this.isSoap12 = isSoap12;


		    // Both must hold, so a missing element leaves schema ordering off.
		    this.enforceSchemaOrder = ((config.isSetEnforceSchemaOrder()) && (config
		        .getEnforceSchemaOrder()));
		    
		    this._comment = comment;
		    this._commentLoggingEnabled = commentLoggingEnabled;
	}

	/**
	 * Same setup as the other constructor, but _comment stays null and logging stays false, so the
	 * failure paths of this instance never log.
	 */
	public NXSDTranslationRuntimeStep(RuntimeBuilder builder, XmlObject xml, boolean isSoap12)
			throws StageException, ExpressionException {

		NxsdTranslationDocument.NxsdTranslation config = NXSDTranslationFactory
				.getTypedConfig(xml);

		NxsdTranslationDocument.NxsdTranslation.Type.Enum transformType = config
			    .getType();

		String type = transformType.toString();

		if ((type != null)
			    && type.equals(NxsdTranslationDocument.NxsdTranslation.Type.XML_TO_NATIVE
			        .toString())) {
			    this.isXMLToNative = true;
			  }

 
		  if ((config.getNxsdResourceExpr() != null)
			      && !config.getNxsdResourceExpr().toString().isEmpty())
			    this.dynamicNXSDExec = builder.getExecutor(config
			        .getNxsdResourceExpr());
		  else {
			    this.schemaElementQName = config.getSchemaElement();
			    this.nxsdRefName = XmlRefHelper.toRef(config.getNxsd());
		  }
		  
		  this.sourceExec = builder.getExecutor(config.getSourceExpr());

		    this.replaceBodyContent = config.isSetReplaceBodyContent();
		    this.varName = this.replaceBodyContent ? "body" : config
		        .getAssignVariable();
		    this.isSoap12 = isSoap12;


		    this.enforceSchemaOrder = ((config.isSetEnforceSchemaOrder()) && (config
		        .getEnforceSchemaOrder()));
	
	}

	public boolean processMessage(MessageContext context,
			PipelineContext pipelineContext) throws PipelineException {
 
		 // The lock set covers the target variable and both executors; a null entry appears when
		 // the schema is static.
		 RuntimeStepLockSet lockSet = RuntimeLockManager.lockFor(context,
			      this.varName, new ExpressionExecutor[] {
			        this.dynamicNXSDExec, this.sourceExec });
		 
		 try {
			 if (this.isXMLToNative)
				 transformXMLtoNative(context, pipelineContext);
			 else
				 transformNativetoXML(context, pipelineContext);
		 }
		 finally{
			 // Released in finally so a failed translation does not keep the lock; the null check
			 // lets the step run when no lock set was returned.
			 if(lockSet != null)
			        lockSet.unlock();
		 }
 
		 // Always true; failures surface as thrown PipelineException instead of a false return.
		 return true;
	}

	/**
	 * Reads the source as XML, translates it to the native form, and assigns the result to
	 * varName.
	 */
	private void transformXMLtoNative(MessageContext context, PipelineContext pipelineContext) throws PipelineException {
		String nxsdVer = null;
		Ref ref = null;
		try {
			InputStream inputAsStream = null;
			
		    ExecutionContextImpl executionContext = new ExecutionContextImpl(
		        context);
		    

		    // Streaming is chosen when any variable the source expression reads is streamed in
		    // this context.
		    boolean isStreamed = isStreamingSupported(executionContext);
		    
			if(null != sourceExec){
				inputAsStream = getInputAsStream(isStreamed, executionContext);
			}

			// Covers a missing source executor, and a stream that came back null.
			if(inputAsStream == null)
				throw new PipelineException(TransformLoggablesCatalog
			            .nxsdtranslationNullSource());

			StreamSource xmlInput = new StreamSource(inputAsStream);
 
			
			NxsdTranslator translator;
			if (this.dynamicNXSDExec != null) {
				NXSDTranslationType translationConfig = getDynamicNXSD(context);
				// For example, a schema value "proj/nxsd/Orders" splits into ["proj", "nxsd",
				// "Orders"], which becomes the path of an XMLSchema reference.
				String[] names = translationConfig.getSchema().split("/");
				ref = Ref.makeRef("XMLSchema", names);
				// The version fetched here picks the text or binary branch below.
				nxsdVer = SchemaRepository.get().getNXSDVersion(ref);
				translator = initTranslator(ref,translationConfig.getSchemaElement().getLocalname());
			}
			else
			{ref = nxsdRefName;
				nxsdVer = SchemaRepository.get().getNXSDVersion(nxsdRefName);
				// Only the local part of the configured element name reaches the translator.
				translator = initTranslator(nxsdRefName, schemaElementQName.getLocalPart());
			}
			
			TranslationContext ctx = new TranslationContext();
			
			Object tokenIterator = null;
			
			// DTD and XSD schemas produce XML text; other formats produce binary content
			if ((nxsdVer.equals("DTD")) || (nxsdVer.equals("XSD"))) {
				// Text output is buffered whole in memory, then re-read as a token iterator.
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				try {
					translator.translateToNative(xmlInput, bos, ctx);
				}
				catch (Exception e) {
					if ((this._comment != null) && (this._commentLoggingEnabled))
					{
					_logger.severe(this._comment);
					}
					throw new PipelineException(e);
				}
				tokenIterator = TokenIteratorFactory
						.getTokenIterator(new InputStreamReader(
								new ByteArrayInputStream(bos.toByteArray())));
			} else {
				ByteArrayOutputStream binaryByteStream = new ByteArrayOutputStream();
				DataOutputStream binaryDataStream = new DataOutputStream(
						binaryByteStream);

				// Failures in this binary branch are not caught locally; they reach the outer
				// handler, which adds the schema name to the message.
				translator.translateToNative(xmlInput, binaryDataStream, ctx);
				// Flushed before toByteArray so nothing written through the data stream is missing
				// from the buffer.
				binaryDataStream.flush();

				SourceRepository sourceRep = pipelineContext
						.getSourceRepository();
				Source source = new ByteArraySource(
						binaryByteStream.toByteArray());
				// The bytes are registered with the pipeline, and the variable receives a token
				// iterator over that registered content instead of the raw bytes.
				BinaryContentType binaryContentType = sourceRep.registerSource(source);
				tokenIterator = TokenIteratorFactory.getTokenIterator(binaryContentType);
			}
			if (this.replaceBodyContent) {
			      // Wraps the result in a SOAP Body element so it can replace the body content;
			      // the cast requires the iterator to be a TokenSource.
			      tokenIterator = new ElementWrapperIterator(
			          this.isSoap12 ? SOAP12_BODY_QNAME : SOAP_BODY_QNAME,
			          (TokenSource) tokenIterator);
			    }

			context.setVariableValue(this.varName, tokenIterator);

		} catch (NotFoundException e) {
			if ((this._comment != null) && (this._commentLoggingEnabled))
			{
			_logger.severe(this._comment);
			}
			throw new PipelineException(
					TransformLoggablesCatalog.nxsdTranslationRefNotFound(ref
							.getFullName()));
		} catch (Exception e) {
			if ((this._comment != null) && (this._commentLoggingEnabled))
			{
			_logger.severe(this._comment);
			}
			PipelineException.rethrowIfPipelineException(e);
			ExpressionUtils.rethrowIfQualified(e);
			
			String message = e.getMessage();
			
			// A single space stands in for the schema name when the failure happens before ref is
			// set, for example when the dynamic expression fails.
			String refName = " ";
			
			if(ref != null)
				refName = ref.getFullName();
			
			throw new PipelineException(TransformLoggablesCatalog
					.nxsdTranslationXMLtoNativeFailed(refName,message),
					e);
		}
	}

	/**
	 * Reads native content, translates it to XML and assigns the result to varName, resolving the
	 * schema the same way as transformXMLtoNative.
	 */
	public void transformNativetoXML(MessageContext context, PipelineContext pipelineContext)
			throws PipelineException {
		TranslationContext ctx2 = new TranslationContext();
		
		
		if (this.enforceSchemaOrder) {
		      // Passed to the translator through its context only when enforceSchemaOrder was
		      // configured true.
		      ctx2.setProperty("enforceSchemaOrderingToJson", "true");
		    }
		
		String nxsdVer = null;
		Ref ref = null;
		
		try {
			NxsdTranslator translator;
			if (this.dynamicNXSDExec != null) {
				NXSDTranslationType translationConfig = getDynamicNXSD(context);
				String[] names = translationConfig.getSchema().split("/");
				ref = Ref.makeRef("XMLSchema", names);
				nxsdVer = SchemaRepository.get().getNXSDVersion(ref);
				translator = initTranslator(ref,translationConfig.getSchemaElement().getLocalname());
			}
			else
			{ref = nxsdRefName;
				nxsdVer = SchemaRepository.get().getNXSDVersion(nxsdRefName);
				translator = initTranslator(nxsdRefName, schemaElementQName.getLocalPart());
			}
			
			InputStream is;

			// Text formats read the source as XML through the expression; every other format goes
			// through getBinarySourceStream.
			if ((nxsdVer.equals("DTD")) || (nxsdVer.equals("XSD"))) {
				ExecutionContextImpl executionContext = new ExecutionContextImpl(context);
				boolean isStreamed = isStreamingSupported(executionContext); 
				
				is = null;
				if(null != sourceExec){
					is = getInputAsStream(isStreamed, executionContext);
				}
			}
			else {
				is = getBinarySourceStream(context, pipelineContext);
			}

			// Reachable here only on the text branch, since getBinarySourceStream never returns
			// null.
			if (is == null) {
				throw new PipelineException(TransformLoggablesCatalog
						.nxsdtranslationNullSource());
			}
			
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			StreamResult xmlOutput = new StreamResult(bos);
			
			try {
				translator.translateFromNative(is, xmlOutput, ctx2);
			} catch (Exception e) {
				if ((this._comment != null) && (this._commentLoggingEnabled))
				{
				_logger.severe(this._comment);
				}
				throw new PipelineException(e);
			}
			// The translator's output is decoded as UTF-8 when building the iterator.
			Object tokenIterator = TokenIteratorFactory.getTokenIterator(
					new InputStreamReader(new ByteArrayInputStream(
							bos.toByteArray()), UTF8_ENCODING), true);
			
			  if (this.replaceBodyContent) {
			      tokenIterator = new ElementWrapperIterator(
			          this.isSoap12 ? SOAP12_BODY_QNAME : SOAP_BODY_QNAME,
			          (TokenSource) tokenIterator);
			    }

			context.setVariableValue(this.varName, tokenIterator);
			} catch (NotFoundException e) {
				if ((this._comment != null) && (this._commentLoggingEnabled))
				{
				_logger.severe(this._comment);
				}
			throw new PipelineException(
					TransformLoggablesCatalog.nxsdTranslationRefNotFound(ref
							.getFullName()));
		} catch (Exception e) {
			if ((this._comment != null) && (this._commentLoggingEnabled))
			{
			_logger.severe(this._comment);
			}
			PipelineException.rethrowIfPipelineException(e);
			ExpressionUtils.rethrowIfQualified(e);
			
			String message = e.getMessage();
			
			String refName = " ";
			
			if(ref != null)
				refName = ref.getFullName();
			
			throw new PipelineException(TransformLoggablesCatalog
					.nxsdTranslationNativetoXMLFailed(refName,message),
					e);
		}
	
	}

	/**
	 * Evaluates the dynamic expression and parses its single result into a translation
	 * configuration.
	 */
	private NXSDTranslationType getDynamicNXSD(MessageContext context)
			throws ExpressionException, PipelineException, SAXException,
			XmlException {
	    XmlObject[] result = this.dynamicNXSDExec
	    .executeXmlObject(new ExecutionContextImpl(context));
		// Exactly one non-null item is required; zero or several items raise the same error as a
		// failed parse.
		if ((result != null) && (result.length == 1) && (result[0] != null)) {
			SchemaType type = result[0].schemaType();
			NXSDTranslationType config;
			// Accepts either the wrapping document element or a bare translation type.
			if (com.bea.wli.sb.context.NxsdTranslationDocument.type.equals(type)) {
				com.bea.wli.sb.context.NxsdTranslationDocument doc = (com.bea.wli.sb.context.NxsdTranslationDocument) XBeanUtils
						.parse(result[0], com.bea.wli.sb.context.NxsdTranslationDocument.type);
				config = doc.getNxsdTranslation();
			} else {
				config = (NXSDTranslationType) XBeanUtils.parse(result[0],
						NXSDTranslationType.type);
			}
			if (config == null) {
				CatalogMessage m = TransformLoggablesCatalog
						.dynamicValidateSingleInstanceOf(ValidateDocument.type
								.getDocumentElementName().toString());
				throw new PipelineException(m);
			}
			return config;
		} else {
			CatalogMessage m = TransformLoggablesCatalog
					.dynamicValidateSingleInstanceOf(ValidateDocument.type
							.getDocumentElementName().toString());
			throw new PipelineException(m);
		}
	}

	private NxsdTranslator initTranslator(Ref nxsdResourceName,
			String localPart) throws NotFoundException, StageException {
		return TransformFactory.getNxsdTranslator(nxsdResourceName, localPart);
	}

	/**
	 * Returns a stream over the binary source, which comes either from the source repository or
	 * from a string value.
	 */
	private DataInputStream getBinarySourceStream(MessageContext context,
			PipelineContext pipelineContext) throws PipelineException,
			IOException, TransformException, ExpressionException {
		Object[] objs = null;
		if (this.sourceExec != null) {
			objs = this.sourceExec
					.executeJavaObject(new ExecutionContextImpl(context));
			// The expression must yield exactly one value; an empty or multi-valued result counts
			// as a missing source.
			if ((objs == null) || (objs.length != 1)) {
				CatalogMessage m = TransformLoggablesCatalog
						.nxsdtranslationNullSource();
				throw new PipelineException(m);
			}
		}
		InputStream in = null;
		// With no source executor, objs stays null and control falls through to the final throw.
		if ((objs != null) && (objs[0] != null)) {
			if ((objs[0] instanceof XmlObject)) {
				// An XML value must be a binary-content reference; anything else is rejected as
				// the wrong message type.
				String ref = ContextUtils.checkBinaryContentRef((XmlObject) objs[0]);
				if (ref == null) {
					throw new PipelineException(
							TransformLoggablesCatalog
									.nxsdTranslationInvalidXMLMessageType());
				}
				// Only references starting with "cid" are accepted.
				if (!ref.startsWith("cid")) {
					throw new PipelineException(
							TransformLoggablesCatalog
									.nxsdTranslationInvalidBinaryContentRef(ref));
				}

				SourceRepository sourceRep = pipelineContext.getSourceRepository();
				// The reference is looked up in this pipeline's source repository, where binary
				// content from earlier steps is registered.
				Source source = sourceRep.lookupSource(ref);
				if (source == null) {
					throw new PipelineException(TransformLoggablesCatalog
							.nxsdtranslationNullSource());
				}
				in = source.getInputStream(null);
			} else if ((objs[0] instanceof String)) {
				in = new ByteArrayInputStream(objs[0].toString().getBytes());
			} else {
				// Values that are neither XML nor String are rejected.
				throw new PipelineException(
						TransformLoggablesCatalog
								.nxsdTranslationInvalidXMLMessageType());
			}
			// A String value is turned into bytes with the platform default charset before it
			// reaches this wrapper.
			return new DataInputStream(in);
		}
		throw new PipelineException(TransformLoggablesCatalog
				.nxsdtranslationNullSource());
	}

	/**
	 * isLarge comes from isStreamingSupported; small input is materialised as an XmlObject, while
	 * streamed input is read straight from the expression result.
	 */
	private InputStream getInputAsStream(boolean isLarge,
			ExpressionExecutor.ExecutionContext context) throws Exception {
		// The executor is asked not to copy the XML and not to return attributes as XML.
		ExpressionExecutor.ExecutionOptions options = new ExpressionExecutor.ExecutionOptions()
				.setCopyXml(false).setAttributesAsXml(false);
		if (!isLarge) {
			XmlObject[] xml = this.sourceExec.executeXmlObject(context, options);
			if ((xml != null) && (xml.length > 0)) {
				// Only the first item is used; any further items are ignored.
				return xml[0].newInputStream(XML_OUTER_OPTS);
			}
			// An empty result is an error rather than a null stream.
			CatalogMessage m = ExpressionRuntimeCatalog.xsltInputParamNull();
			throw new ExpressionException(m);
		}

		return this.sourceExec.execute(context, options).toInputStream();
	}

	/**
	 * Returns true as soon as any variable named by the source expression is streamed; a null name
	 * list means no streaming.
	 */
	private boolean isStreamingSupported(ExpressionExecutor.ExecutionContext context) {
		String[] names = this.sourceExec.getVariableNames();
		if (names == null) {
			return false;
		}
		for (String name : names) {
			if (context.isVariableStreamed(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Releases both executors; dynamicNXSDExec is null when the schema is static, hence the check.
	 */
	public void dispose() {
		if (this.dynamicNXSDExec != null) {
			this.dynamicNXSDExec.dispose();
		}
		if (this.sourceExec != null)
			this.sourceExec.dispose();
	}
}
