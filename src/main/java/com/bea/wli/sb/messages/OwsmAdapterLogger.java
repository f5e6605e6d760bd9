package com.bea.wli.sb.messages;

import weblogic.i18n.logging.CatalogMessage;
import weblogic.i18n.logging.MessageLogger;
import weblogic.i18n.logging.MessageLoggerRegistry;
import weblogic.i18n.logging.MessageLoggerRegistryListener;
import weblogic.logging.Loggable;

/**
 * Message methods come in pairs per catalog ID. The plain method logs at once through the shared
 * logger and returns the ID. The Loggable method builds the same message and leaves logging to the
 * caller. The class keeps no state of its own apart from the holder below.
 */
public class OwsmAdapterLogger {

	/**
	 * This name is sent with every message together with this class's loader. It has to name the
	 * localizer that holds the texts for the IDs used below.
	 */
	private static final String LOCALIZER_CLASS = "com.bea.wli.sb.messages.OwsmAdapterLogLocalizer";

	/**
	 * The registry key is the fully qualified name of OwsmAdapterLogger, so moving or renaming
	 * this class changes which logger is found.
	 */
	private static MessageLogger findMessageLogger() {
		return MessageLoggerRegistry.findMessageLogger(OwsmAdapterLogger.class.getName());
	}

	/**
	 * Holder idiom: INSTANCE is built when this nested class is first touched, which is the first
	 * log or Loggable call, not when OwsmAdapterLogger itself loads. The JVM initializes a class
	 * once, under a lock, so concurrent first callers all see the same instance.
	 */
	private static final class MessageLoggerInitializer implements MessageLoggerRegistryListener
	{
		private static final MessageLoggerInitializer INSTANCE = new MessageLoggerInitializer();

		private MessageLogger messageLogger;
		{
			this.messageLogger = findMessageLogger();
			// Registration hands over this from inside the initializer, so later registry changes
			// reach the one shared instance.
			MessageLoggerRegistry.addMessageLoggerRegistryListener(this); 
		}

		// @see weblogic.i18n.logging.MessageLoggerRegistryListener#messageLoggerRegistryUpdated()
		public void messageLoggerRegistryUpdated()
		{
			// Swaps in whatever logger the registry now maps to this class's name. Log calls made
			// afterwards use the new one. A Loggable built earlier was given the logger that was
			// current when it was created.
			this.messageLogger = findMessageLogger();
		}
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387251</p>
	 */
	public static String policyIDNotSupported( final String arg0){
		// Array order is argument order: arg0 fills the first parameter slot of the catalog entry.
		// For one-argument messages the array has length 1.
		Object[] params = 	new Object[]{
				arg0
		};
		// This class's loader is supplied alongside the localizer name, so the lookup does not
		// depend on the calling thread's context loader.
		CatalogMessage msg = new CatalogMessage("387251",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		// Reading INSTANCE here may trigger the one-time setup above. The logger must be non-null
		// at this point; if the registry returned null, this call throws NullPointerException.
		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		// The returned ID is a separate literal. It must stay equal to the one given to
		// CatalogMessage above, or callers receive an ID other than the one logged. The same holds
		// for every method pair below.
		return "387251";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387251</i><br/>
	 */
	public static Loggable policyIDNotSupportedLoggable( final String arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		// Unlike the method above, nothing is logged here. The logger current at this moment is
		// passed in, and the caller decides when, or whether, the message is logged.
		Loggable msg = new Loggable("387251",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387252</p>
	 */
	public static String multiplePoliciesMatchingID( final String arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		CatalogMessage msg = new CatalogMessage("387252",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387252";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387252</i><br/>
	 */
	public static Loggable multiplePoliciesMatchingIDLoggable( final String arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		Loggable msg = new Loggable("387252",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387253</p>
	 */
	public static String owsmCredenitalsMngrInitFailedErr( final String arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		CatalogMessage msg = new CatalogMessage("387253",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387253";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387253</i><br/>
	 */
	public static Loggable owsmCredenitalsMngrInitFailedErrLoggable( final String arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		Loggable msg = new Loggable("387253",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387254</p>
	 */
	public static String overrideValidateErr( final String arg0,  final String arg1){
		// Two arguments, arg0 then arg1. Swapping them at a call site swaps their parameter
		// positions.
		Object[] params = 	new Object[]{
				arg0, arg1
		};
		CatalogMessage msg = new CatalogMessage("387254",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387254";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387254</i><br/>
	 */
	public static Loggable overrideValidateErrLoggable( final String arg0,  final String arg1){
		Object[] params = 	new Object[]{
				arg0, arg1
		};
		Loggable msg = new Loggable("387254",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387256</p>
	 */
	public static String invalidCSFKeyErr( final String arg0,  final String arg1){
		Object[] params = 	new Object[]{
				arg0, arg1
		};
		CatalogMessage msg = new CatalogMessage("387256",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387256";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387256</i><br/>
	 */
	public static Loggable invalidCSFKeyErrLoggable( final String arg0,  final String arg1){
		Object[] params = 	new Object[]{
				arg0, arg1
		};
		Loggable msg = new Loggable("387256",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387257</p>
	 */
	public static String invalidRecepientAliasErr( final String arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		CatalogMessage msg = new CatalogMessage("387257",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387257";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387257</i><br/>
	 */
	public static Loggable invalidRecepientAliasErrLoggable( final String arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		Loggable msg = new Loggable("387257",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387258</p>
	 */
	public static String invalidPolicyVersionErr( final String arg0,  final String arg1,  final String arg2){
		// Three arguments in parameter order. Adding or dropping one here changes the slot count
		// seen for this ID.
		Object[] params = 	new Object[]{
				arg0, arg1, arg2
		};
		CatalogMessage msg = new CatalogMessage("387258",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387258";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387258</i><br/>
	 */
	public static Loggable invalidPolicyVersionErrLoggable( final String arg0,  final String arg1,  final String arg2){
		Object[] params = 	new Object[]{
				arg0, arg1, arg2
		};
		Loggable msg = new Loggable("387258",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387259</p>
	 */
	public static String invalidWsspVersionForWSP( final String arg0,  final String arg1,  final String arg2){
		Object[] params = 	new Object[]{
				arg0, arg1, arg2
		};
		CatalogMessage msg = new CatalogMessage("387259",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387259";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387259</i><br/>
	 */
	public static Loggable invalidWsspVersionForWSPLoggable( final String arg0,  final String arg1,  final String arg2){
		Object[] params = 	new Object[]{
				arg0, arg1, arg2
		};
		Loggable msg = new Loggable("387259",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387260</p>
	 */
	public static String illegalParamsforOraWsdl( ){
		// An empty array, not null, is passed for messages that take no parameters.
		Object[] params = 	new Object[]{
		};
		CatalogMessage msg = new CatalogMessage("387260",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387260";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387260</i><br/>
	 */
	public static Loggable illegalParamsforOraWsdlLoggable( ){
		Object[] params = 	new Object[]{
		};
		Loggable msg = new Loggable("387260",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387261</p>
	 */
	public static String emptyKeystoreLocation( ){
		Object[] params = 	new Object[]{
		};
		CatalogMessage msg = new CatalogMessage("387261",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387261";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387261</i><br/>
	 */
	public static Loggable emptyKeystoreLocationLoggable( ){
		Object[] params = 	new Object[]{
		};
		Loggable msg = new Loggable("387261",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387262</p>
	 */
	public static String emptyKeystoreType( ){
		Object[] params = 	new Object[]{
		};
		CatalogMessage msg = new CatalogMessage("387262",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387262";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387262</i><br/>
	 */
	public static Loggable emptyKeystoreTypeLoggable( ){
		Object[] params = 	new Object[]{
		};
		Loggable msg = new Loggable("387262",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387263</p>
	 */
	public static String unsupportedKeystoreType( ){
		Object[] params = 	new Object[]{
		};
		CatalogMessage msg = new CatalogMessage("387263",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387263";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387263</i><br/>
	 */
	public static Loggable unsupportedKeystoreTypeLoggable( ){
		Object[] params = 	new Object[]{
		};
		Loggable msg = new Loggable("387263",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387264</p>
	 */
	public static String keystoreInitializationError( final String arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		CatalogMessage msg = new CatalogMessage("387264",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387264";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387264</i><br/>
	 */
	public static Loggable keystoreInitializationErrorLoggable( final String arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		Loggable msg = new Loggable("387264",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387265</p>
	 */
	public static String invalidKeystoreLocation( final String arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		CatalogMessage msg = new CatalogMessage("387265",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387265";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387265</i><br/>
	 */
	public static Loggable invalidKeystoreLocationLoggable( final String arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		Loggable msg = new Loggable("387265",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387266</p>
	 */
	public static String keystoreLoadFailed( final Throwable arg0){
		// The Throwable is sent as an ordinary element of the params array, in the same position
		// as any other argument, not through a separate cause parameter.
		Object[] params = 	new Object[]{
				arg0
		};
		CatalogMessage msg = new CatalogMessage("387266",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387266";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387266</i><br/>
	 */
	public static Loggable keystoreLoadFailedLoggable( final Throwable arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		Loggable msg = new Loggable("387266",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387267</p>
	 */
	public static String certAliasFetchFailed( final String arg0,  final Throwable arg1){
		// String first, Throwable second; the array follows the parameter list, so the Throwable
		// takes the second slot.
		Object[] params = 	new Object[]{
				arg0, arg1
		};
		CatalogMessage msg = new CatalogMessage("387267",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387267";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387267</i><br/>
	 */
	public static Loggable certAliasFetchFailedLoggable( final String arg0,  final Throwable arg1){
		Object[] params = 	new Object[]{
				arg0, arg1
		};
		Loggable msg = new Loggable("387267",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387268</p>
	 */
	public static String errorReadingKeystoreConfig( final Throwable arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		CatalogMessage msg = new CatalogMessage("387268",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387268";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387268</i><br/>
	 */
	public static Loggable errorReadingKeystoreConfigLoggable( final Throwable arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		Loggable msg = new Loggable("387268",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387269</p>
	 */
	public static String errorReadingKeystorePassword( final String arg0,  final Throwable arg1){
		Object[] params = 	new Object[]{
				arg0, arg1
		};
		CatalogMessage msg = new CatalogMessage("387269",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387269";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387269</i><br/>
	 */
	public static Loggable errorReadingKeystorePasswordLoggable( final String arg0,  final Throwable arg1){
		Object[] params = 	new Object[]{
				arg0, arg1
		};
		Loggable msg = new Loggable("387269",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387270</p>
	 */
	public static String errorInitializingWSMKeystore( final Throwable arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		CatalogMessage msg = new CatalogMessage("387270",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387270";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387270</i><br/>
	 */
	public static Loggable errorInitializingWSMKeystoreLoggable( final Throwable arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		Loggable msg = new Loggable("387270",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387271</p>
	 */
	public static String errorReadingIdentityExtensionConfig( final Throwable arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		CatalogMessage msg = new CatalogMessage("387271",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387271";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387271</i><br/>
	 */
	public static Loggable errorReadingIdentityExtensionConfigLoggable( final Throwable arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		Loggable msg = new Loggable("387271",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387272</p>
	 */
	public static String errorAccessingCredentialStore( final Throwable arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		CatalogMessage msg = new CatalogMessage("387272",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387272";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387272</i><br/>
	 */
	public static Loggable errorAccessingCredentialStoreLoggable( final Throwable arg0){
		Object[] params = 	new Object[]{
				arg0
		};
		Loggable msg = new Loggable("387272",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

	/**
	 * Note: this method logs the logged/LoggableXML and returns the message id.
	   <p>ID: 387273</p>
	 */
	public static String errorValidatingCSFKey( final String arg0,  final Throwable arg1){
		Object[] params = 	new Object[]{
				arg0, arg1
		};
		CatalogMessage msg = new CatalogMessage("387273",
				params,
				LOCALIZER_CLASS,
				OwsmAdapterLogger.class.getClassLoader());

		MessageLoggerInitializer.INSTANCE.messageLogger.log(msg);

		return "387273";
	}

	/**
	 * Note: the caller needs to actually log the loggable object for the message to be logged
	 * <p><b>ID. :</b> <i>387273</i><br/>
	 */
	public static Loggable errorValidatingCSFKeyLoggable( final String arg0,  final Throwable arg1){
		Object[] params = 	new Object[]{
				arg0, arg1
		};
		Loggable msg = new Loggable("387273",
				params,
				LOCALIZER_CLASS,
				MessageLoggerInitializer.INSTANCE.messageLogger,
				OwsmAdapterLogger.class.getClassLoader());

		return msg;
	}

}
