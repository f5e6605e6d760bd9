package com.bea.wli.sb.transports.http.wls.rest.codegen;

import com.bea.wli.sb.resources.wadl.model.Method;
import com.bea.wli.sb.resources.wadl.model.Param;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.MediaType;

import net.java.dev.wadl.x2009.x02.ParamStyle;

/**
 * Writes one resource method of a generated JAX-RS class for a WADL method: its HTTP method, the
 * media types it consumes and produces, its query and template parameters, and a body that puts
 * the request into a JAX-RS payload and hands it to the base class's dispatch together with the
 * operation name. Subclasses say which request media types they take and how the entity is read.
 */
public abstract class MethodWriter
{
    protected final Method _method;
    protected final ResourceWriter _writer;
    private final List<String> _consumes = new ArrayList<String>();

    protected MethodWriter(Method method, ResourceWriter writer)
    {
        _method = method;
        _writer = writer;
    }

    /** Whether this writer takes requests of the media type; a taken type is added to the method's consumed types. */
    public boolean handles(String mediaType)
    {
        if (!accepts(mediaType))
        {
            return false;
        }
        if (!_consumes.contains(mediaType))
        {
            _consumes.add(mediaType);
        }
        return true;
    }

    protected abstract boolean accepts(String mediaType);

    /** The parameter declaration of the request entity (empty when the method takes none). */
    protected abstract String entityParameter();

    /** The statement that puts the entity into the payload {@code _source} (empty when none). */
    protected abstract String entityStatement();

    /** A suffix that keeps the Java names of the method's writers apart. */
    protected abstract String nameSuffix();

    public void writeMethod() throws IOException
    {
        String http = _method.getName().toUpperCase();
        _writer.writeln("    @" + http);
        if (!_consumes.isEmpty())
        {
            _writer.writeln("    @Consumes({" + join(_consumes) + "})");
        }
        List<String> produces = new ArrayList<String>();
        for (MediaType m : _method.getResponseMediaTypes())
        {
            produces.add(m.toString());
        }
        if (!produces.isEmpty())
        {
            _writer.writeln("    @Produces({" + join(produces) + "})");
        }
        StringBuilder params = new StringBuilder();
        StringBuilder body = new StringBuilder();
        int i = 0;
        for (Param p : _method.getParams())
        {
            String var = "_p" + i++;
            String annotation = ParamStyle.TEMPLATE.equals(p.getStyle()) ? "PathParam" : "QueryParam";
            if (p.getDefault() != null)
            {
                params.append("@DefaultValue(").append(ResourceWriter.literal(p.getDefault())).append(") ");
            }
            params.append('@').append(annotation).append('(').append(ResourceWriter.literal(p.getName())).append(") String ")
                .append(var).append(", ");
            body.append("        _source.").append("PathParam".equals(annotation) ? "addPathParameter" : "addQueryParameter")
                .append('(').append(ResourceWriter.literal(p.getName())).append(", ").append(var).append(");\n");
        }
        String entity = entityParameter();
        if (entity.length() > 0)
        {
            params.append(entity).append(", ");
        }
        String op = _method.getOperationName() != null ? _method.getOperationName() : _method.getName();
        _writer.writeln("    public void " + javaName(op) + nameSuffix() + "(" + params
                        + "@Suspended AsyncResponse _asyncResponse) throws java.io.IOException {");
        _writer.writeln("        JaxRSSource _source = new JaxRSSource();");
        _writer.write(body.toString());
        String stmt = entityStatement();
        if (stmt.length() > 0)
        {
            _writer.writeln("        " + stmt);
        }
        _writer.writeln("        dispatch(" + ResourceWriter.SERVICE_REF_FIELD + ", " + ResourceWriter.literal(op) + ", _source, "
                        + ResourceWriter.SERVLET_REQUEST_FIELD + ", _asyncResponse);");
        _writer.writeln("    }");
        _writer.writeln(ResourceWriter.NEW_LINE);
    }

    private static String join(List<String> texts)
    {
        StringBuilder b = new StringBuilder();
        for (String t : texts)
        {
            b.append(b.length() == 0 ? "" : ", ").append(ResourceWriter.literal(t));
        }
        return b.toString();
    }

    private static String javaName(String name)
    {
        StringBuilder b = new StringBuilder("_");
        for (char c : name.toCharArray())
        {
            b.append(Character.isJavaIdentifierPart(c) ? c : '_');
        }
        return b.toString();
    }
}
