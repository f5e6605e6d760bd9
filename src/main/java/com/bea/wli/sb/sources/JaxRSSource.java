/*
 * Gathers the pieces of a JAX-RS request and exposes them as one byte stream: multi-valued query
 * parameters, single-valued path parameters, a content type, and an entity that is either a Source
 * or form data. Both parameter maps keep insertion order, which is the order getInputStream
 * renders them in. getInputStream builds a ComposableInputStream of text sections followed by the
 * raw payload. writeTo drains that same stream into an output stream, so both produce the same
 * bytes.
 */
package com.bea.wli.sb.sources;

import com.bea.wli.sb.util.ComposableInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;

import weblogic.utils.io.UnsyncByteArrayInputStream;

/**
 * A {@link Source} that holds the query parameters, path parameters, and entity body of a
 * JAX-RS call.
 *
 * Note that if an HTTP entity body is specified as application/x-www-form-urlencoded, the 
 * entity type is MultivaluedMap.  If the entity body uses a different content type, the body is 
 * stored as a Source object.
 */
public class JaxRSSource implements ContentTypeAwareSource {
  /**
   * Each name maps to a list of values, and a name can be present with an empty list.
   */
  private Map<String, List<Object>> _queryParams = new LinkedHashMap<String, List<Object>>();
  private Map<String, Object> _pathParams = new LinkedHashMap<String, Object>();
  private Object _entity;
  private String _contentType;

  public enum EntityTypeEnum {
    SOURCE, FORM_DATA
  }
  ;

  /**
   * The list for a name is created on first sight even when value is null, so
   * addQueryParameter("a", null) registers "a" with []. Non-null values of any type are appended,
   * so adding 1 then 2 for "a" gives [1, 2].
   */
  public void addQueryParameter(String name, Object value) {
    List<Object> l = _queryParams.get(name);
    if (l == null) {
      l = new ArrayList<Object>();
      _queryParams.put(name, l);
    }
    if (value instanceof String) {
      l.add(value);
    }
    else if (value != null) {
      l.add(value);
    }
  }

  public List<Object> getQueryParameterValue(String name) {
    return _queryParams.get(name);
  }

  public Set<String> getQueryParamNames() {
    return _queryParams.keySet();
  }

  public void addPathParameter(String name, Object value) {
    // Path parameters are single-valued: a second add for the same name replaces the first.
    _pathParams.put(name, value);
  }

  public Object getPathParameterValue(String name) {
    return _pathParams.get(name);
  }

  public Set<String> getPathParamNames() {
    return _pathParams.keySet();
  }

  public void setContentType(String contentType) {
    _contentType = contentType;
  }

  public String getContentType() {
    return _contentType;
  }

  public void setEntity(Source source) throws IOException {
    Source o = source;
    // A SingleUseSource is not stored directly; it is wrapped in a LazilyBufferedSource that
    // carries the content type SourceUtils reports for it.
    if (o instanceof SingleUseSource) {
      String contentTypeString = SourceUtils.getSourceContentType(o);
      o = new LazilyBufferedSource(o, null, contentTypeString, false);
    }
    _entity = o;
  }

  public void setEntity(MultivaluedMap<String, String> entity) {
    _entity = entity;
  }

  public void setEntity(String data) {
    // Raw text is treated as a URL-encoded form body and stored as a MultivaluedMap, so
    // getEntityType then reports FORM_DATA.
    setEntity(toForm(data));
  }

  public boolean hasEntity() {
    return _entity != null;
  }

  public Object getEntity() {
    return _entity;
  }

  public EntityTypeEnum getEntityType() {
    if (_entity == null)
      return null;
    if (_entity instanceof Source)
      return EntityTypeEnum.SOURCE;
    if (_entity instanceof MultivaluedMap)
      return EntityTypeEnum.FORM_DATA;

    // Reached only if _entity holds something other than a Source or MultivaluedMap; the setters
    // here store only those two types.
    throw new IllegalStateException();
  }

  public InputStream getInputStream(TransformOptions options) throws IOException,
      TransformException {
    // With null options or no encoding set, text sections use the platform default charset. An
    // unknown charset name makes getBytes throw UnsupportedEncodingException, which is an
    // IOException.
    String charset = null;
    if (options != null)
      charset = options.getCharacterEncoding();

    ComposableInputStream returnStream = new ComposableInputStream();

    // Each section is added only when non-empty and is rendered with Map.toString, so query a with
    // values 1 and 2 becomes " query params = {a=[1, 2]}" plus a newline. With nothing set, no
    // parts are added to the returned stream.
    if (!_queryParams.isEmpty()) {
      StringBuilder builder = new StringBuilder(100);
      builder.append(" query params = ").append(_queryParams).append("\n");
      byte[] b = charset != null ? builder.toString().getBytes(charset) : builder.toString().getBytes();
      returnStream.addStream(new UnsyncByteArrayInputStream(b));
    }

    if (!_pathParams.isEmpty()) {
      StringBuilder builder = new StringBuilder(100);
      builder.append(" path params = ").append(_pathParams).append("\n");
      byte[] b = charset != null ? builder.toString().getBytes(charset) : builder.toString().getBytes();
      returnStream.addStream(new UnsyncByteArrayInputStream(b));
    }

    if (_entity instanceof MultivaluedMap) {
      StringBuilder builder = new StringBuilder(100);
      builder.append("form data = ").append(_entity).append("\n");
      byte[] b = charset != null ? builder.toString().getBytes(charset) : builder.toString()
          .getBytes();
        returnStream.addStream(new UnsyncByteArrayInputStream(b));
    } else if (_entity instanceof Source) {
      // The payload is read with null options, so the charset above is not passed on. If the
      // source returns no stream, the "payload =" header is left out too.
      InputStream payloadStream = ((Source) _entity).getInputStream(null);
      if (payloadStream != null) {
        StringBuilder builder = new StringBuilder(100);
        builder.append("payload = \n");
        byte[] b = charset != null ? builder.toString().getBytes(charset) : builder.toString()
          .getBytes();
        returnStream.addStream(new UnsyncByteArrayInputStream(b));
        returnStream.addStream(payloadStream);
      }
    }

    return returnStream;
  }

  public void writeTo(OutputStream output, TransformOptions options) throws IOException,
      TransformException {
    InputStream input = getInputStream(options);
    if (input != null) {

      // Copies in 8192-byte chunks until read returns -1. The input is closed even on failure,
      // with close errors ignored, while the output stays open for the caller.
      byte[] buf = new byte[8192];
      try {
        for (;;) {
          int length = input.read(buf);
          if (length < 0)
            break;
          output.write(buf, 0, length);
        }
      } finally {
        try {
          input.close();
        } catch (IOException ignore) {
        }
      }
    }
  }

  public static MultivaluedMap<String, String> toForm(String str) {
    // Pairs are split on & and then on =, and only parts yielding exactly two pieces are kept, so
    // "a=" and "a=b=c" are dropped while "=b" keeps an empty name. URLDecoder decodes with the
    // platform default encoding, turning + into a space. putSingle replaces earlier values, so
    // "x=1&y=a+b&x=2" gives x mapped to [2] and y to [a b]. A null str throws
    // NullPointerException.
    String[] parts = str.split("&");
    MultivaluedMap formData = new MultivaluedHashMap();
    for (String part : parts) {
      String[] namevalue = part.split("=");
      if (namevalue.length == 2) {
        String decodedName = URLDecoder.decode(namevalue[0]);
        String decodedValue = URLDecoder.decode(namevalue[1]);
        formData.putSingle(decodedName, decodedValue);
      }
    }
    return formData;
  }
}
