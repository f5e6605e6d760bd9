package com.bea.alsb.flow.resources.flow.sts;

import com.bea.alsb.flow.resources.flow.FlowRepository;
import com.bea.bpel.extensions.SoapFaultDocument;
import com.bea.wli.config.Ref;
import com.bea.wli.sb.resources.schema.SchemaRepository;
import com.bea.wli.sb.resources.schema.SchemaTypeHelper;
import com.bea.wli.sb.resources.schema.sts.SchemaSTSImpl;
import com.bea.wli.sb.resources.schema.sts.SchemaTypeSystem;
import com.bea.wli.sb.resources.schema.sts.SchemaTypeSystemCache;
import com.bea.wli.sb.resources.wsdl.WsdlRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeLoader;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.xb.xsdschema.SchemaDocument;

/**
 * This class creates a schema type system based on the given schemas and wsdls.
 */
public class FlowSTSFactory
{
    private FlowRepository _repository;
    private WsdlRepository _wsdlRepository;
    private SchemaRepository _schemaRepository;

    /**
     * Shared by every instance: the XmlBeans built-in types joined with the type system that holds
     * SoapFaultDocument. It is always added last to the loaders built below.
     */
    private static final SchemaTypeLoader BUILTIN_LOADER = createBuiltinTypeLoader();

    public FlowSTSFactory(FlowRepository repository, SchemaRepository schemaRepository, WsdlRepository wsdlRepository)
    {
        _repository = repository;
        _wsdlRepository = wsdlRepository;
        _schemaRepository = schemaRepository;
    }

    public SchemaTypeSystem create(final Ref ref, final Set<Ref> schemas, final Set<Ref> wsdls, final boolean strict) throws Exception
    {
        return create0(ref, schemas, wsdls, strict);
    }

    private static SchemaTypeLoader createBuiltinTypeLoader()
    {
        return XmlBeans.typeLoaderUnion(new SchemaTypeLoader[]{XmlBeans.getBuiltinTypeSystem(), SoapFaultDocument.type.getTypeSystem()});
    }

    /**
     * Given a set of schemas and URIs, we attempt to create a type system as follows (assuming there are no errors):
     * <ol>
     *  <li>If the given schemas and wsdls reference substitution groups whose members are defined in different sub-type systems OR
     *      for any two given sub-type systems we can see the members of the given refs (schemas or wsdls) from subtypesystem-A
     *      and the same members from subtypesystem-B, we return a full compiled type system.</li>
     *  <li>Otherwise, we return a hierarchical type system, ie. one that delegates to the individual sub-type systems of the
     *      given refs.</li>
     * </ol>
     *
     * @param ref
     *      The reference of the result.
     *
     * @param schemas
     *      Set of schema refs to include.
     *
     * @param wsdls
     *      Set of wsdl refs to include.
     *
     * @param strict
     *      If strict, parsing exceptions are passed up.
     *
     * @return
     *      A new type system for the given refs
     *
     * @throws Exception
     *      If an exception happens while creating the type system
     */
    private SchemaTypeSystem create0(final Ref ref, final Set<Ref> schemas, final Set<Ref> wsdls, final boolean strict) throws Exception
    {
        // Schema refs are added first, then wsdl refs. This list order is the order the loaders
        // are passed to the union in createHierarchical.
        final List<SchemaTypeSystem> stsList = new ArrayList<SchemaTypeSystem>(); 
        for (Ref curref : schemas) {
            try {
                final SchemaTypeSystem sts = SchemaTypeSystemCache.getSchemaTypeSystem(curref);
                stsList.add(sts);
            }
            catch (Exception e) {
                // When not strict, a ref whose type system cannot be loaded is skipped, so the
                // result lacks that ref's types with no error reported.
                if (strict) {
                    throw e;
                }
            }
        }
        for (Ref curref : wsdls) {
            try {
                final SchemaTypeSystem sts = SchemaTypeSystemCache.getSchemaTypeSystem(curref);
                stsList.add(sts);
            }
            catch (Exception e) {
                if (strict) {
                    throw e;
                }
            }
        }

        final Set<QName> substitutionGroups = new HashSet<QName>();
        for (SchemaTypeSystem sts : stsList) {
            // Assumes every cached type system is a SchemaSTSImpl. Any other implementation fails
            // here with a ClassCastException.
            substitutionGroups.addAll(((SchemaSTSImpl) sts).getSubstitutionGroups());
        }

        // A substitution group head that resolves to different SchemaType objects (compared by
        // identity) in two sub-type systems means its members are spread across them, so only a
        // single compiled system can see them together.
        for (QName name : substitutionGroups) {
            SchemaType st = null;
            for (SchemaTypeSystem sts : stsList) {
                final SchemaType st2 = sts.findElement(name, true);
                if (st2 != null) {
                    if (st == null) {
                        st = st2;
                    }
                    else if (st != st2) {
                        // createFull starts again from the refs rather than reusing stsList.
                        return createFull(ref, schemas, wsdls, strict);
                    }
                }
            }
        }

        // Checks each unordered pair once. For example, 4 sub-type systems need 6 conflicts calls.
        for (int i = 0; i < stsList.size()-1; i++) {
            final SchemaTypeSystem sts1 = stsList.get(i);
            for (int j = i+1; j < stsList.size(); j++) {
                final SchemaTypeSystem sts2 = stsList.get(j);
                if (conflicts(sts1, sts2)) {
                    return createFull(ref, schemas, wsdls, strict);
                }
            }
        }

        // Reached also when both sets are empty. The result then resolves only through
        // BUILTIN_LOADER.
        return createHierarchical(ref, stsList);
    }

    /**
     * Builds a delegating type system that compiles nothing. The union asks each sub-type system's
     * loader, then the built-ins, and stsList is kept as the child list.
     */
    private SchemaTypeSystem createHierarchical(final Ref ref, final List<SchemaTypeSystem> stsList) throws Exception
    {
        final List<SchemaTypeLoader> loaders = new ArrayList<SchemaTypeLoader>();
        for (SchemaTypeSystem sts : stsList) {
            loaders.add(sts.getLoader());
        }
        // Added last so the built-in and SOAP fault types come after every sub-type system.
        loaders.add(BUILTIN_LOADER);

        final SchemaTypeLoader loader = XmlBeans.typeLoaderUnion(loaders.toArray(new SchemaTypeLoader[loaders.size()]));
        return new SchemaSTSImpl(ref, Collections.<org.apache.xmlbeans.SchemaTypeSystem>emptyList(), loader, null, stsList);
    }

    /**
     * Widens the wsdl refs to those the given wsdls require, merges in their schema refs, and
     * compiles every collected schema into one type system.
     */
    private SchemaTypeSystem createFull(Ref ref, Set<Ref> schemaRefs, Set<Ref> wsdlRefs, boolean strict) throws Exception
    {
        //take the wsdls that are required for the given wsdls
        wsdlRefs = _repository.getWsdlRefs(wsdlRefs);
        //aggregate the schema refs
        schemaRefs = _repository.getSchemaRefs(wsdlRefs, schemaRefs);

        //get all schemas (given in wsdl or xsd)
        List<SchemaDocument.Schema> schemas = new ArrayList<SchemaDocument.Schema>();

        for (final Ref schemaRef : schemaRefs) {
            try {
                final SchemaDocument schemaDoc = _schemaRepository.getSTSFactory().getSchema(schemaRef);
                schemas.add(schemaDoc.getSchema());
            }
            catch (Exception e) {
                if (strict) {
                    throw e;
                }
            }
        }

        for (final Ref wsdlRef : wsdlRefs) {
            try {
                // Appends the wsdl's embedded schemas to the same list that the xsd schemas were
                // added to.
                _wsdlRepository.getSTSFactory().getSchemas(wsdlRef, schemas);
            }
            catch (Exception e) {
                if (strict) {
                    throw e;
                }
            }
        }

        //compile the schemas into one type system
        final org.apache.xmlbeans.SchemaTypeSystem sts = SchemaTypeHelper.compile(schemas.toArray(new XmlObject[schemas.size()]), BUILTIN_LOADER);
        final SchemaTypeLoader loader = XmlBeans.typeLoaderUnion(new SchemaTypeLoader[] {sts, BUILTIN_LOADER});

        // The single compiled system is the only one; no child list is kept.
        return new SchemaSTSImpl(ref, Collections.singletonList(sts), loader, null, null);
    }

    // Returns true if the given subtypesystems sts1 and sts2 would give conflicting
    // results for any of its known elements or types.
    private boolean conflicts(final SchemaTypeSystem sts1, final SchemaTypeSystem sts2)
    {
        // Only names known to sts1 are tried. A name that both systems resolve to the same
        // SchemaType object is no conflict.
        for (QName element : sts1.getElements()) {
            final SchemaType st2 = sts2.findElement(element, true);
            if (st2 != null) {
                final SchemaType st1 = sts1.findElement(element, true);
                if (st1 != st2) {
                    return true;
                }
            }
        }
        for (QName type : sts1.getTypes()) {
            final SchemaType st2 = sts2.findType(type);
            if (st2 != null) {
                final SchemaType st1 = sts1.findType(type);
                if (st1 != st2) {
                    return true;
                }
            }
        }
        return false;
    }
}
