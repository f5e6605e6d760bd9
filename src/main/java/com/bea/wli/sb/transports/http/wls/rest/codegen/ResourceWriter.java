package com.bea.wli.sb.transports.http.wls.rest.codegen;

import com.bea.wli.config.Ref;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Writes the Java source of one JAX-RS resource class: imports, the class's annotations and
 * declaration, the reference of the service it serves and, through method writers, its resource
 * methods.
 */
public class ResourceWriter
{
    public static final String NEW_LINE = "";

    /** The field of the generated class holding the reference of the service. */
    static final String SERVICE_REF_FIELD = "_serviceRef";
    /** The field of the generated class the container injects the servlet request into. */
    static final String SERVLET_REQUEST_FIELD = "_servletRequest";

    private final Writer _out;

    public ResourceWriter(Writer out)
    {
        _out = out;
    }

    public ResourceWriter write(String text) throws IOException
    {
        _out.write(text);
        return this;
    }

    public ResourceWriter writeln(String line) throws IOException
    {
        _out.write(line);
        _out.write('\n');
        return this;
    }

    public ResourceWriter importClass(String name) throws IOException
    {
        return writeln("import " + name + ";");
    }

    public void addPathAnnotation(String path) throws IOException
    {
        writeln("@Path(" + literal(path == null ? "" : path) + ")");
    }

    /** Attaches the policies of the service: each entry is the URI of a policy (the key) and its category (the value). */
    public void addPolicyAnnotation(Map<String, String> policySubjectData) throws IOException
    {
        StringBuilder refs = new StringBuilder();
        for (Map.Entry<String, String> e : policySubjectData.entrySet())
        {
            refs.append(refs.length() == 0 ? "" : ", ").append("@PolicyReference(value = ").append(literal(e.getKey()))
                .append(", category = ").append(literal(e.getValue())).append(")");
        }
        writeln("@PolicySet(references = {" + refs + "})");
    }

    public void startClassDeclaration(String className, String baseClassName) throws IOException
    {
        writeln("public class " + className + " extends " + baseClassName + " {");
    }

    public void addClassInstanceVariables(Ref serviceRef) throws IOException
    {
        StringBuilder names = new StringBuilder();
        for (String n : serviceRef.getNames())
        {
            names.append(", ").append(literal(n));
        }
        writeln("    private static final Ref " + SERVICE_REF_FIELD + " = Ref.makeRef(" + literal(serviceRef.getTypeId()) + names + ");");
        writeln("    @Context private HttpServletRequest " + SERVLET_REQUEST_FIELD + ";");
        writeln(NEW_LINE);
    }

    public void endClassDeclaration() throws IOException
    {
        writeln("}");
        _out.flush();
    }

    /** The Java string literal of the text. */
    static String literal(String s)
    {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray())
        {
            switch (c)
            {
                case '"': b.append("\\\""); break;
                case '\\': b.append("\\\\"); break;
                case '\n': b.append("\\n"); break;
                case '\r': b.append("\\r"); break;
                default: b.append(c);
            }
        }
        return b.append('"').toString();
    }
}
