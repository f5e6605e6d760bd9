/*
 * Renders a parsed JSON object or array as indented HTML for display, building one borderless
 * single-row table per visual line in a shared buffer. Each static generate method creates a fresh
 * instance, runs emitObject or emitArray on the root and returns the buffer's text. Those two
 * methods recurse into each other, using isOneLiner to decide whether a value fits on one line or
 * needs opening and closing marker lines with its members indented between them. The shared
 * _indent counter sets each line's left padding, so every increment around a nested call is
 * matched by a decrement after it. Keys and string values are quoted and HTML-encoded, and a comma
 * follows a value only when a sibling comes after it.
 */
package com.bea.alsb.console.taglibs.test;

import com.bea.alsb.console.common.support.HtmlProperties;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.SAXException;

public class JsonViewer {

    /**
     * Output buffer that every emit method appends to; only getHtml reads it, and 2048 is just the
     * starting capacity.
     */
    private StringBuilder _strbuf = new StringBuilder(2048);

    /**
     * The root is passed hasMore false, so its closing brace never carries a trailing comma.
     */
    public static String generate(JSONObject jsonObj) throws SAXException {
        JsonViewer jsonGen = new JsonViewer();

        jsonGen.emitObject(jsonObj, false);

        return jsonGen.getHtml();
    }

    public static String generate(JSONArray jsonArray) throws SAXException {
        JsonViewer jsonGen = new JsonViewer();

        jsonGen.emitArray(jsonArray, false);

        return jsonGen.getHtml();
    }

    private String getHtml() {
       return _strbuf.toString();

    }

    /**
     * Current nesting depth; each level adds PADDING pixels of left padding, so depth 2 gives
     * 56px.
     */
    private int _indent = 0;

    private static final int PADDING = 28;


    /**
     * hasMore tells whether a sibling follows, which decides between a closing "}," and "}".
     */
    private void emitObject(JSONObject jsonObj, boolean hasMore) {

        // Callers in this class handle one-line objects themselves before recursing, so this
        // branch is reached only for the root passed to generate.
        if ( isOneLiner(jsonObj) ) {
            emitLine(true);
            emitIndent(_indent);
            emitSimpleObject(jsonObj);
            if ( hasMore ) {
                emitComma();
            }
            emitLine(false);
            return;
        } else {
         
            emitObjectMarker( true, false );

            ++_indent;

            Iterator<String> iter = jsonObj.keys();
            while( iter.hasNext() ) {
               String key = iter.next();
               Object value =  jsonObj.opt(key);

               JsonType type =  getType(value);
               // Read before the switch because the iterator has already moved past this key;
               // false only for the last key, which then gets no comma.
               boolean hasMoreKeys = iter.hasNext();

               switch (type) {

                 case Null:
                 case Boolean:
                 case Number:
                 case String:
                     {
                     emitLine(true);
                     emitIndent(_indent);
                     emitLabel(key);
                     emitPrimitive(value);
                     if ( hasMoreKeys ) {
                       emitComma();
                     }
                     emitLine(false);
                     }
                   break;
                 case Object:
                    {
                    JSONObject obj = (JSONObject)value;

                    if ( isOneLiner(obj) ) { 
                        emitLine(true);
                        emitIndent(_indent);
                        emitLabel(key);
                        emitSimpleObject(obj);
                        if ( hasMoreKeys ) {
                          emitComma();
                        }
                        emitLine(false);
                        break;
                    } else {
                      // A multi-line value under a key puts the label on its own line. The extra
                      // indent places the nested braces one level deeper than the key and its
                      // members two deeper: a key at 28px has braces at 56px and members at 84px.
                      emitLine(true);
                      emitIndent(_indent);
                      emitLabel(key);
                      emitLine(false);
                      ++_indent;

                      emitObject(obj, hasMoreKeys);
                      --_indent;
                    }
                   }
                   break;
                 case Array:
                   {
                    JSONArray array = (JSONArray)value;

                    if ( isOneLiner(array) ) { 
                        emitLine(true);
                        emitIndent(_indent);
                        emitLabel(key);
                        emitSimpleArray(array);
                        if ( hasMoreKeys ) {
                          emitComma();
                        }
                        emitLine(false);
                        break;
                    } else {
                      emitLine(true);
                      emitIndent(_indent);
                      emitLabel(key);
                      emitLine(false);
                      ++_indent;

                      emitArray(array, hasMoreKeys);
                      --_indent;
                    }                   
                   }
                   break;
                 default:
                   break;
               }
            }
            // Restores the depth before the closing marker so the closing brace lines up with the
            // opening one.
            --_indent;
            emitObjectMarker( false, hasMore );
        }        
    }

    /**
     * Expects isOneLiner to be true. An empty object renders as "{ }", and a single primitive
     * member renders as label then value between the braces.
     */
    private void emitSimpleObject(JSONObject jsonObj) {
      emitCell(true, false);
      emitSymbol("{&nbsp;");
      emitCell(false, false);

      if ( jsonObj.length() == 1 ) {
        Iterator<String> iter = jsonObj.keys();
        String key = iter.next();
        emitLabel(key);
        emitPrimitive(jsonObj.opt(key));
      }
      
      emitCell(true, false);
      emitSymbol("&nbsp;}");
      emitCell(false, false);
    }

    private void emitObjectMarker(boolean start, boolean comma) {
      emitLine(true);
      emitIndent(_indent);
      emitCell(true, false);
      if ( start ) {
          emitSymbol("{");
      } else {
          if ( comma) {
              emitSymbol("},");
          } else {
              emitSymbol("}");
          }
      }
      emitCell(false, false);
      emitLine(false);

    }

    private void emitArray(JSONArray jsonArray, boolean hasMore) {
        if ( isOneLiner(jsonArray) ) {
            emitLine(true);
            emitIndent(_indent);
            emitSimpleArray(jsonArray);
            if ( hasMore ) {
                emitComma();
            }
            emitLine(false);
            return;
        } else {
           // Opening marker is written at the caller's depth; elements go one level deeper.
           emitArrayMarker(true, false);

            ++_indent;

            int l = jsonArray.length();
            for(int i=0; i<l; i++) {
               Object value =  jsonArray.opt(i);
               JsonType type = getType(value);

               // False only for the last element: with length 3, i=2 gives false, so no comma
               // follows it.
               boolean hasMoreKeys = ((i+1) < l);

               switch (type) {

                 case Null:
                 case Boolean:
                 case Number:
                 case String:
                     {
                     emitLine(true);
                     emitIndent(_indent);
                     emitPrimitive(value);
                     if ( hasMoreKeys ) {
                       emitComma();
                     }
                     emitLine(false);
                     }
                   break;
                 case Object:
                    {
                    JSONObject obj = (JSONObject)value;
                    if ( isOneLiner(obj) ) {
                        emitLine(true);
                        emitIndent(_indent);
                        emitSimpleObject(obj);
                        if ( hasMoreKeys ) {
                            emitComma();
                        }
                        emitLine(false);
                        break;
                        
                    } else {
                        // Unlike an object member, an array element has no label line and no extra
                        // indent, so a nested object's braces align with its sibling elements.
                        emitObject(obj, hasMoreKeys);
                    }
                    }
                   break;
                 case Array:
                   {
                    JSONArray array = (JSONArray)value;

                    if ( isOneLiner(array) ) {
                        emitLine(true);
                        emitIndent(_indent);
                        emitSimpleArray(array);
                        if ( hasMoreKeys ) {
                            emitComma();
                        }
                        emitLine(false);
                    } else {
                        // Nested arrays likewise open at the element depth; the recursive call
                        // restores _indent before returning.
                        emitArray(array, hasMoreKeys);
                    }
                   }
                   break;
                 default:
                   break;
               }
            }
            --_indent;
            emitArrayMarker( false, hasMore );
        }        
    }

    /**
     * Puts the whole array in a single cell and relies on isOneLiner having ruled out nested
     * objects and arrays. An empty array renders as "[  ]".
     */
    private void emitSimpleArray(JSONArray jsonArray) {
        emitCell(true, false);
        emitSymbol("[&nbsp;");

        int l = jsonArray.length();
        for(int i=0; i<l; i++) {
           Object value =  jsonArray.opt(i);

           boolean hasMoreKeys = ((i+1) < l);

           // Uses emitPrimitiveValue rather than emitPrimitive so elements share the one cell
           // instead of each getting its own.
           emitPrimitiveValue(value);
           if ( hasMoreKeys ) {
                emitSymbol(" , ");
            }
        }

	    emitSymbol("&nbsp;]");
  		emitCell(false, false);
    }
    
    private void emitArrayMarker(boolean start, boolean comma) {
        emitLine(true);
        emitIndent(_indent);

        emitCell(true, false);

        if (start ) {
            emitSymbol("[");
        } else {
            if ( comma) {
                emitSymbol("],");
            } else {
                emitSymbol("]");
            }
        }

  		emitCell(false, false);
        emitLine(false);

    }

    /**
     * The nowrap cell keeps a key on one line. quote adds the surrounding quotes and JSON escapes
     * before HTML encoding.
     */
    private void emitLabel(String name) {
        emitCell(true, true);

        _strbuf.append("<span class='jsonview_label'>");
        _strbuf.append( encodeHTML(  JSONObject.quote(name) ) );
        _strbuf.append("</span>");
        _strbuf.append(":&nbsp;&nbsp;");

        emitCell(false, false);
    }

    private void emitPrimitive(Object value) {
  		emitCell(true, false);
        emitPrimitiveValue(value);
  	    emitCell(false, false);
    }

    /**
     * A Java null, JSONObject.NULL, booleans and numbers are written unquoted via String.valueOf,
     * so a Java null prints as null. Any other value is treated as a string and quoted.
     */
    private void emitPrimitiveValue(Object value) {
        if ( value == null ||  JSONObject.NULL.equals(value) ||
             value instanceof Boolean ||  value instanceof Number) {
            _strbuf.append("<span class='jsonview_primitive'>");
            _strbuf.append(String.valueOf(value));
            _strbuf.append("</span>");
        } else {
            // The value is quoted first, so the encoded text includes the quote characters.
            value = encodeBreak( JSONObject.quote(String.valueOf(value)));

            _strbuf.append("<span class='jsonview_string'>");
            _strbuf.append(value);
            _strbuf.append("</span>");
        }
    }

    private void emitComma() {
  		emitCell(true, false);
        emitSymbol(",");
  	    emitCell(false, false);
    }

    /**
     * Each visual line is its own table, so cells on different lines never share column widths.
     */
    private void emitLine(boolean start) {
        if (start) {
            _strbuf.append("<table border='0' cellspacing='0' cellpadding='0'>\n");
            _strbuf.append("<tr>\n");
        } else {
            _strbuf.append("</tr>\n");
            _strbuf.append("</table>\n");
        }
    }

    /**
     * Emits an empty cell whose left padding is indent times PADDING, so indent 3 gives 84px.
     */
    private void emitIndent(int indent) {
        _strbuf.append("<td style='padding-left: ");
        _strbuf.append(indent*PADDING);
        _strbuf.append("px;'/>\n");
    }

    /**
     * Every start call is paired with an end call in the callers; nowrap is used only for labels.
     */
    private void emitCell(boolean start, boolean nowrap) {
        if (start) {
            _strbuf.append("<td valign='top' class='jsonview_default'");
            if ( nowrap ) {
                _strbuf.append(" nowrap='true'");
            }
            _strbuf.append(">");
        } else {
            _strbuf.append("</td>\n");
        }
    }

    private void emitSymbol(String symbol) {
        _strbuf.append(symbol);
    }

    private String encodeHTML(String text) {
        return HtmlProperties.encodeHTML(text);
    }


    /**
     * Returns an empty string for null input.
     */
    private String encodeBreak(String text) {
        if ( text == null ) {
            return "";
        }

        // String.split drops trailing empty strings, so "a\n" yields one element and takes the
        // single-line path, and an empty string yields one empty element.
        String[] strs = text.split("\\r\\n|\\n");

        // A single line is only HTML-encoded and keeps its spaces. With several lines, each line's
        // whitespace becomes &nbsp; and the lines are joined with <br/>, so "a\nb" becomes
        // a<br/>b.
        if ( strs.length == 1) {
            return encodeHTML(strs[0]);
        }

        StringBuffer strBuf = new StringBuffer();
        String str;
        for (int i=0; i<strs.length; i++) {
          str = strs[i];
          str = encodeSpace(str);

          strBuf.append(str);
          if ( i < (strs.length-1)) {
             strBuf.append("<br/>");
          }
        }

        return strBuf.toString();
    }

    /**
     * Every whitespace character, including tabs, becomes one &nbsp; so line-leading indentation
     * stays visible.
     */
    private String encodeSpace(String text) {
        text = encodeHTML(text);

        // Runs after encoding so the inserted &nbsp; entities are not escaped again.
        text = text.replaceAll("\\s", "&nbsp;");

        return text;
    }


    /**
     * Display categories that the emit switches branch on.
     */
    private static enum JsonType { Null, Boolean, Number, String, Object, Array }

    /**
     * The null checks come first. Any value not matched by a later test, including any Java object
     * that is not a JSON container, boolean or number, is reported as String.
     */
    private JsonType getType(Object obj) {
            if ( obj == null || JSONObject.NULL.equals(obj)) {
                return JsonType.Null;
            }
            if ( obj instanceof JSONObject) {
                return JsonType.Object;
            }
            if ( obj instanceof  JSONArray ) {
                return JsonType.Array;
            }
            if ( obj instanceof Boolean ) {
                return JsonType.Boolean;
            }
            if ( obj instanceof Number ) {
                return JsonType.Number;
            }
            return JsonType.String;
    }

    /**
     * True for an empty object or one with exactly one primitive member. Two or more members, or a
     * single nested container, force multi-line output: {"a":1} gives true, {"a":{}} and
     * {"a":1,"b":2} give false.
     */
    private boolean isOneLiner(  JSONObject obj ) {
        switch ( obj.length()) {

            case 0:
                return true;

            case 1:
                Iterator<String> iter = obj.keys();
                String key =  iter.next();
                JsonType type = getType( obj.opt(key) );

                switch ( type ) {
                    case Null:
                    case Boolean:
                    case Number:
                    case String:
                        return true;
                    case Object:
                    case Array:
                        return false;
                }
            default:
                return false;
        }        
    }

    /**
     * True when no element is an object or array, whatever the length, so an array of a hundred
     * numbers still stays on one line; an empty array also gives true.
     */
    private boolean isOneLiner(  JSONArray array ) {
            for(int i=0; i<array.length(); i++) {
                Object value = array.opt(i);
                JsonType type = getType( value );
                switch ( type ) {
                 case Object:
                 case Array:
                    return false;
                }
            }
            return true;
    }
}
