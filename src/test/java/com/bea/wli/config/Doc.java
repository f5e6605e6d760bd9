/*
 * Test resource value and its type definition. A Doc holds free text, an optional endpoint exposed
 * as the Endpoint URI environment value, and an ordered list of refs reported as its external
 * references. TypeDef connects these to the framework: references for dependents and renames,
 * environment values for imports that keep them, and a text starting with secret for sensitive
 * data.
 */
package com.bea.wli.config;

import com.bea.wli.config.env.NonQualifiedEnvValue;
import com.bea.wli.config.spi.SimpleTypeDef;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A resource value for the tests: a text, an endpoint (an environment value) and references. */
public class Doc implements Serializable {

  private static final long serialVersionUID = 1L;

  public static final String TYPE = "TestDoc";
  public static final String ENDPOINT = "Endpoint URI";

  public String text;
  public String endpoint;
  /**
   * Order is kept and duplicates are allowed here; computeExternalReferences collapses duplicates
   * while keeping first-seen order.
   */
  public List<Ref> refs = new ArrayList<Ref>();

  public Doc(String text, Ref... refs) {
    this.text = text;
    Collections.addAll(this.refs, refs);
  }

  /** The type of {@link Doc} values, registered by the tests as a resource type would be. */
  public static class TypeDef extends SimpleTypeDef {
    public TypeDef() {
      super(TYPE, Doc.class);
    }

    @Override
    public Set<Ref> computeExternalReferences(Object data) {
      return new LinkedHashSet<Ref>(((Doc) data).refs);
    }

    @Override
    public Object modifyReferences(Map<Ref, Ref> mapping, Object copy) {
      Doc d = (Doc) copy;
      // Replaces in place each ref named in the mapping and leaves the others; the object passed
      // in is itself changed and returned.
      for (int i = 0; i < d.refs.size(); i++) {
        if (mapping.containsKey(d.refs.get(i))) d.refs.set(i, mapping.get(d.refs.get(i)));
      }
      return d;
    }

    @Override
    public Collection<NonQualifiedEnvValue> getEnvValues(Ref ref, Object data) {
      String e = ((Doc) data).endpoint;
      // A null endpoint yields no environment values at all.
      return e == null ? Collections.<NonQualifiedEnvValue>emptyList()
                       : Collections.singletonList(new NonQualifiedEnvValue(ENDPOINT, null, e));
    }

    @Override
    public Object setEnvValues(Ref ref, Object data, Collection<NonQualifiedEnvValue> envValues) {
      for (NonQualifiedEnvValue v : envValues) {
        // Values of other types are ignored; with several Endpoint URI values the last one wins.
        if (ENDPOINT.equals(v.getEnvValueType())) ((Doc) data).endpoint = (String) v.getValue();
      }
      return data;
    }

    @Override
    public boolean hasSensitiveData(Object data) {
      // Sensitivity depends only on the text prefix, so the p/key resource with text secret value
      // counts as sensitive.
      return ((Doc) data).text.startsWith("secret");
    }
  }
}
