/*
 * Keeps the process-wide FLOW resource repository: one instance created by init and reached
 * through get, which other classes here call to parse flows and build model objects. Its type
 * loader unions the BPEL process types, the flow config types and any extension provider's types,
 * so parsed documents can hold extension elements of those types. It also wraps raw flow text into
 * FlowResourceData entries, expands WSDL and schema dependency sets, and reads logging and tracing
 * settings from each flow's stored key values.
 */
package com.bea.alsb.flow.resources.flow;

import com.bea.alsb.flow.extensions.FlowExtensionRegistry;
import com.bea.alsb.flow.resources.config.FlowEntryDocument;
import com.bea.alsb.flow.resources.config.OperationsType;
import com.bea.alsb.flow.resources.config.ReceiveInfoType;
import com.bea.alsb.flow.resources.flow.info.FlowLogLevel;
import com.bea.alsb.flow.resources.flow.sts.FlowSTSFactory;
import com.bea.wli.config.ConfigService;
import com.bea.wli.config.Ref;
import com.bea.wli.config.component.NotFoundException;
import com.bea.wli.sb.resources.DefaultResourceRepository;
import com.bea.wli.sb.resources.schema.SchemaRepository;
import com.bea.wli.sb.resources.wsdl.WsdlRepository;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.oasisOpen.docs.wsbpel.x20.process.executable.ProcessDocument;
import org.oasisOpen.docs.wsbpel.x20.process.executable.TProcess;

public class FlowRepository extends DefaultResourceRepository<FlowResourceData> {

	private static Set<String> WSDL_TYPE_IDS = Collections.singleton( "WSDL" );
	private static Set<String> SCHEMA_TYPE_IDS = Collections.singleton( "XMLSchema" );

	/**
	 * Set once by init; get only asserts non-null, so with assertions disabled a call before init
	 * returns null.
	 */
	private static FlowRepository SINGLETON = null;

	private SchemaTypeLoader _loader;
	private FlowSTSFactory _stsFactory;

	private FlowRepository( ConfigService configService, 
			SchemaRepository schemaRepository, WsdlRepository wsdlRepository )
			throws Exception {

		super( "FLOW", configService ); //$NON-NLS-1$

		this._loader = buildLoader();
		this._stsFactory = new FlowSTSFactory( this, schemaRepository, wsdlRepository );
	}

	public static void init( ConfigService configService,
			SchemaRepository schemaRepository, WsdlRepository wsdlRepository )
			throws Exception {

		assert( SINGLETON == null );

        SINGLETON = new FlowRepository( configService, schemaRepository, wsdlRepository );
	}

	public static FlowRepository get() {
		assert( SINGLETON != null );

		return SINGLETON;
	}

	/**
	 * The set drops a loader that is added twice, for example two extension providers returning
	 * the same loader, before the union is built; providers returning null are skipped.
	 */
	private static SchemaTypeLoader buildLoader() {

		Set<SchemaTypeLoader> loaders = new HashSet<SchemaTypeLoader>();

		loaders.add( TProcess.type.getTypeSystem() );
		loaders.add( ReceiveInfoType.type.getTypeSystem() );

		for( FlowExtensionRegistry.IExtensionProvider provider : FlowExtensionRegistry.get().getExtensionProviders() ) {
			SchemaTypeLoader loader = provider.getSchemaTypeLoader();

			if( loader != null ) {
				loaders.add( loader );
			}
		}

	    // The registry's providers are read only here at construction, so providers registered
	    // afterwards are not part of this loader.
	    return XmlBeans.typeLoaderUnion(
	    		loaders.toArray( new SchemaTypeLoader[loaders.size()] ) );
	}

	public SchemaTypeLoader getTypeLoader() {
		return _loader;
	}

	public ProcessDocument load( String flow ) throws XmlException {

		XmlOptions options = new XmlOptions();
		// Line numbers are kept on the parsed nodes so positions in the flow text can be reported.
		options.setLoadLineNumbers();

        return (ProcessDocument) _loader.parse( flow, 
                ProcessDocument.type, options );
	}

    public ProcessDocument load( InputStream flow ) throws XmlException, IOException {

        XmlOptions options = new XmlOptions();
        options.setLoadLineNumbers();

        return (ProcessDocument) _loader.parse( flow, 
        		ProcessDocument.type, options );
    }  
	
	public FlowSTSFactory getSTSFactory() {
		return _stsFactory;
	}
	
	public FlowResourceData createEntry( String flowStr ) {
		FlowEntryDocument entryDoc = FlowEntryDocument.Factory.newInstance();
		FlowEntryDocument.FlowEntry entry = entryDoc.addNewFlowEntry();
		// A null flow string is stored as empty text rather than left unset.
		entry.setFlow( flowStr == null ? "" : flowStr ); //$NON-NLS-1$
		
		return new FlowResourceData( entryDoc );
	}

	public FlowResourceData createEntry( FlowEntryDocument entryDoc ) {
		return new FlowResourceData( entryDoc );
	}

    /**
     * For input {A} where A depends on WSDL B, the result is {A, B}; only dependencies of type
     * WSDL are added.
     */
    public Set<Ref> getWsdlRefs( Set<Ref> refs ) throws NotFoundException {
        Set<Ref> result = new HashSet<Ref>();

        for( Ref ref : refs ) {
            result.add( ref );

            Set<Ref> children = findDependencies( ref, WSDL_TYPE_IDS );

            result.addAll( children );
        }

        return result;
    }

    /**
     * Schema refs are included themselves along with their schema dependencies, while WSDL refs
     * contribute only their schema dependencies: for wsdlRefs {W} depending on schema S and
     * schemaRefs {T}, the result is {T, S} plus T's schema dependencies.
     */
    public Set<Ref> getSchemaRefs( Set<Ref> wsdlRefs, Set<Ref> schemaRefs ) 
    		throws NotFoundException {

        Set<Ref> result = new HashSet<Ref>();

        for( Ref ref : schemaRefs ) {
            result.add( ref );

            Set<Ref> children = findDependencies( ref, SCHEMA_TYPE_IDS );

            result.addAll( children );
        }

        for( Ref ref : wsdlRefs ) {
            Set<Ref> children = findDependencies( ref, SCHEMA_TYPE_IDS );

            result.addAll( children );
        }

        return result;
    }
	
	public boolean isLoggingEnabled( Ref ref ) throws NotFoundException {
		return getKeyValueAsBoolean( ref, "logging-enabled" ); //$NON-NLS-1$
	}

	public FlowLogLevel getLogLevel( Ref ref ) throws NotFoundException {
		// Logging switched off wins over any configured level, returning disabled without reading
		// the entry.
		if( !isLoggingEnabled( ref ) ) {
			return FlowLogLevel.disabled;
		}

		String level = null;
		FlowResourceData flowData = getEntry( ref, false );
		OperationsType operations = flowData.getOperations();
		
		if( operations != null ) {
			OperationsType.Logging logging = operations.getLogging();
			
			if( logging != null && logging.isSetLevel() ) {
				// When no operations, logging element or level is set, level stays null and
				// FlowLogLevel.get decides the result.
				level = logging.getLevel().toString();
			}
		}

		return FlowLogLevel.get( level );
	}

	public boolean isTracingEnabled( Ref ref ) throws NotFoundException {
		return getKeyValueAsBoolean( ref, "tracing-enabled" ); //$NON-NLS-1$
	}

	private boolean getKeyValueAsBoolean( Ref ref, String keyName )
			throws NotFoundException {
		Object enabled = getKeyValue( ref, keyName );

		// String.valueOf turns a missing value into the text null, and Boolean.valueOf is
		// case-insensitive, so only a value printing as true in any case gives true.
		return Boolean.valueOf( String.valueOf( enabled ) );
	}
}
