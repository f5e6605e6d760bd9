/*
 * Renders an XmlObject as indented HTML. It receives the SAX events from the object's save call
 * and turns each XML node into its own one-row HTML table. Output lags one event behind: a start
 * tag and the text after it are held in fields until the next start, comment or end event shows
 * whether the element is empty, a short leaf or a parent. flushNodes writes whatever is held,
 * endElement picks among the three forms, and reset clears the held state after each write. The
 * depth in _indent sets the left padding of every row, so events must arrive in document order.
 */
package com.bea.alsb.console.taglibs.test;

import com.bea.alsb.console.common.support.HtmlProperties;

import java.util.ArrayList;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class XmlViewer extends DefaultHandler2
{
  /**
   * HTML built so far; getHtml returns it once save has delivered every event.
   */
  private StringBuilder _strbuf = new StringBuilder(2048);
  
  
  /**
   * Static entry point; renders the given XML object as HTML.
   */
  public static String generate(XmlObject xmlObj) throws SAXException
  {
    // A new viewer is made for each call because all parsing state lives in instance fields.
    XmlOptions options = new XmlOptions();
    // Saving the outer element makes the object's own element appear as the root row, not only its
    // contents.
    options.setSaveOuter();
    XmlViewer viewer = new XmlViewer();
    // The viewer is passed as both content handler and lexical handler so that XML comments reach
    // comment().
    xmlObj.save(viewer,viewer,options);
    return viewer.getHtml();
  }

  private String getHtml()
  {
    return _strbuf.toString();
  }


  /**
   * Depth of the current element. It starts at -1 so the root sits at 0 after its startElement.
   */
  private int _indent = -1;
  /**
   * Name of the element whose start tag is still held back. It is null when nothing is pending or
   * when the start tag was already written as a parent row.
   */
  private String _qname;
  /**
   * Attribute names and values of the pending element, kept as parallel lists matched by index.
   */
  private ArrayList<String> _attrQNames  = new ArrayList<String>();
  private ArrayList<String> _attrValues  = new ArrayList<String>();
  /**
   * Text gathered since the last flush; characters can arrive in several chunks, so they are
   * appended.
   */
  private StringBuilder _characters = new StringBuilder(256);

  /**
   * Leaf text of up to this many characters and with no newline is shown on the same row as its
   * tags.
   */
  private static final int MAX_VALUE_LENGTH = 40;
  private static final int PADDING          = 28;


  /**
   * A new child proves the pending element is a parent. Its start tag and any text before this
   * child are written first, at the parent's depth, and only then is the depth raised for the new
   * element.
   */
  @Override
  public void startElement(String uri, String localName,
                           String qName, Attributes attributes)
          throws SAXException
  {
    flushNodes();
    _qname = qName;
    for ( int i=0 ; i < attributes.getLength() ; i++ )
    {
      _attrQNames.add(attributes.getQName(i));
      _attrValues.add(attributes.getValue(i));
    }
    _indent++;
  }

  /**
   * Comments are padded one level deeper than the current element, so a comment before the root
   * (depth -1) gets zero padding.
   */
  @Override
  public void comment(char[] ch, int start, int length)
          throws SAXException
  {
    flushNodes();
    emitComment(ch,start,length);
  }

  /**
   * A null _qname means child rows were already written, so only trailing text and the closing tag
   * remain. A pending element with no text becomes a self-closing row, and one with text is a
   * leaf. For <a><b>x</b></a>: at </b>, b is pending with "x" and becomes one leaf row at depth 1;
   * at </a>, _qname is null and a closing row at depth 0 follows.
   */
  @Override
  public void endElement(String uri, String localName, String qName)
          throws SAXException
  {
    if ( _qname == null )
    {
      if ( _characters.length() > 0 )
        emitText();
      emitEndElt(qName);
    }
    else if ( _characters.length() == 0 )
    {
      emitEmptyElt();
    }
    else
    {
      emitLeafElt();
    }
    _indent--;
    reset();
  }

  @Override
  public void characters(char[] ch, int start, int length)
          throws SAXException
  {
    _characters.append(ch, start, length);
  }

  
  /**
   * Does nothing when neither a start tag nor text is held; otherwise the start tag goes before
   * the text, matching document order.
   */
  private void flushNodes()
  {
    if ( _qname == null && _characters.length() == 0 )
      return;
    if ( _qname != null )
      emitStartElt();
    if ( _characters.length() > 0 )
      emitText();
    reset();
  }

  private void reset()
  {
    _qname = null;
    _attrQNames.clear();
    _attrValues.clear();
    _characters.setLength(0);
  }

  
  /**
   * After the name, the no-wrap cell is closed and a wrapping cell is opened for the attributes,
   * so a long attribute list can wrap while the tag name stays whole.
   */
  private void emitStartElt()
  {
    emitHtmlNode(true);
    emitHtmlPadding(_indent);
    emitHtmlCell(true,true);
      emitHtmlSymbol("&lt;");
      emitHtmlQName(_qname,false);
      if ( _attrQNames.size() > 0 )
      {
        emitHtmlSymbol("&nbsp;");
        emitHtmlCell(false,false);
        emitHtmlCell(true,false);
        emitHtmlAttributes();
      }
      emitHtmlSymbol(">");
    emitHtmlCell(false,false);
    emitHtmlNode(false);
  }

  private void emitEndElt(String qname)
  {
    emitHtmlNode(true);
    emitHtmlPadding(_indent);
    emitHtmlCell(true,true);
      emitHtmlSymbol("&lt;/");
      emitHtmlQName(qname,false);
      emitHtmlSymbol(">");
    emitHtmlCell(false,false);
    emitHtmlNode(false);
  }

  private void emitEmptyElt()
  {
    emitHtmlNode(true);
    emitHtmlPadding(_indent);
    emitHtmlCell(true,true);
      emitHtmlSymbol("&lt;");
      emitHtmlQName(_qname,false);
      if (_attrQNames.size() > 0 )
      {
        emitHtmlSymbol("&nbsp;");
        emitHtmlCell(false,false);
        emitHtmlCell(true,false);
        emitHtmlAttributes();
      }
      emitHtmlSymbol("/>");
    emitHtmlCell(false,false);
    emitHtmlNode(false);
  }

  private void emitLeafElt()
  {
    // small leaf nodes can be formatted on one line
    if ( _characters.length() <= MAX_VALUE_LENGTH &&
            _characters.indexOf("\n") == -1 )
    {
      emitHtmlNode(true);
      emitHtmlPadding(_indent);
      emitHtmlCell(true,true);
        emitHtmlSymbol("&lt;");
        emitHtmlQName(_qname,false);
        if ( _attrQNames.size() > 0 )
        {
          emitHtmlSymbol("&nbsp;");
          emitHtmlCell(false,false);
          emitHtmlCell(true,false);
          emitHtmlAttributes();
        }
        emitHtmlSymbol(">");
        String value = _characters.toString();
        value = entitizeContent(value);
        value = encodeHTML(value);
        emitHtmlContent(value);
        emitHtmlSymbol("&lt;/");
        emitHtmlQName(_qname,false);
        emitHtmlSymbol(">");
      emitHtmlCell(false,false);
      emitHtmlNode(false);
    }
    // everything else breaks out into different rows
    else
    {
      emitStartElt();
      // emitText trims its input, so whitespace-only text adds no row here, leaving just the start
      // and end rows.
      emitText();
      emitEndElt(_qname);
    }
  }

  private void emitComment(char[] ch, int start, int length)
  {
    String comment = entitizeComment(ch, start, length);
    emitHtmlNode(true);
    emitHtmlPadding(_indent+1);
    emitHtmlComment(comment);
    emitHtmlNode(false);
  }

  private void emitText()
  {
    // Surrounding whitespace, such as indentation between elements, is dropped, and text that ends
    // up empty produces no row.
    String text = _characters.toString();
    text = text.trim();
    if ( text.length() == 0 )
      return;
    text = entitizeContent(text);
    emitHtmlNode(true);
    // Text belongs to the element at _indent, so it sits one level deeper than that element's
    // tags.
    emitHtmlPadding(_indent+1);
    emitHtmlText(text);
    emitHtmlNode(false);
  }

  private void emitHtmlAttributes()
  {
    for ( int i=0 ; i < _attrQNames.size() ; i++ )
    {
      String qname = _attrQNames.get(i);
      String value = entitizeAttribute(_attrValues.get(i));
      if ( i > 0 )
        emitHtmlSymbol(" ");
      emitHtmlQName(qname,true);
      emitHtmlSymbol("=");
      // Double quotes inside the value were already turned into &quot;, so the added quotes stay
      // balanced.
      emitHtmlAttrValue('"' + encodeHTML(value) + '"');
    }
  }
  

  /**
   * The second '-' of each pair becomes a space, so no "--" is left inside the rendered comment.
   * For example, "a---b" gives "a- -b", because the inserted space breaks the next pair.
   */
  private String entitizeComment(char[] ch, int start, int length)
  {
    char[] comment = new char[length];
    char c_1 = 0, c_2;
    for ( int i=0 ; i < length ; i++, start++ )
    {
      c_2 = c_1;
      c_1 = ch[start];
      c_1 = ( c_2 == '-' && c_1 == '-' ) ? ' ' : c_1;
      comment[i] = c_1;
    }
    return new String(comment);
  }

  /**
   * Escapes only '<', '&' and '"', so a"b becomes a&quot;b.
   */
  private String entitizeAttribute(String value)
  {
    StringBuilder strbuf = new StringBuilder(value.length());
    char[] chars = value.toCharArray();
    for ( char c : chars )
    {
           if ( c == '<'  ) strbuf.append("&lt;");
      else if ( c == '&'  ) strbuf.append("&amp;");
      else if ( c == '"'  ) strbuf.append("&quot;");
      else                  strbuf.append(c);
    }
    return strbuf.toString();
  }

  /**
   * Escapes '<' and '&' always. '>' is escaped only as the end of "]]>", so "a]]>b" becomes
   * "a]]&gt;b" while "a>b" is left as is.
   */
  private String entitizeContent(String text)
  {
    StringBuilder strbuf = new StringBuilder(text.length());
    char[] chars = text.toCharArray();
    // The last three characters are tracked to spot "]]>"; c_0 is the current one and c_2 the
    // oldest.
    char c_0 = 0, c_1 = 0, c_2 = 0;
    for ( char ch : chars )
    {
      c_2 = c_1;
      c_1 = c_0;
      c_0 = ch;
           if ( c_0 == '<' ) strbuf.append("&lt;");
      else if ( c_0 == '&' ) strbuf.append("&amp;");
      else if ( c_0 == '>' && c_1 == ']' && c_2 == ']' ) strbuf.append("&gt;");
      else if ( true )       strbuf.append(c_0);
    }
    return strbuf.toString();
  }

  
  /**
   * Each rendered node is a separate borderless one-row table; true opens it and false closes it.
   */
  private void emitHtmlNode(boolean start)
  {
    if ( start )
    {
      _strbuf.append("<table border='0' cellspacing='0' cellpadding='0'>\n");
      _strbuf.append("<tr>\n");
    }
    else 
    {
      _strbuf.append("</tr>\n");
      _strbuf.append("</table>\n");
    }
  }

  
  /**
   * Empty cell whose left padding is depth times PADDING, so depth 2 gives 56px.
   */
  private void emitHtmlPadding(int indent)
  {
    _strbuf.append("<td style='padding-left: ");
    _strbuf.append(indent*PADDING);
    _strbuf.append("px;'/>\n");
  }

  private void emitHtmlComment(String comment)
  {
    _strbuf.append("<td valign='top' class='xmlview_default'><span class='xmlview_comment'>");
    _strbuf.append("&lt;!--").append(encodeHTML(comment)).append("-->");
    _strbuf.append("</span></td>\n");
  }

  private void emitHtmlText(String text) {
    _strbuf.append("<td valign='top' class='xmlview_default'><span class='xmlview_text'>");
    _strbuf.append(encodeBreak(text));
    _strbuf.append("</span></td>\n");
  }

  /**
   * nowrap keeps the cell's content on a single line.
   */
  private void emitHtmlCell(boolean start, boolean nowrap)
  {
    if ( start )
    {
      _strbuf.append("<td valign='top' class='xmlview_default'");
      if ( nowrap )
        _strbuf.append(" nowrap='true'");
      _strbuf.append(">");
    }
    else
      _strbuf.append("</td>\n");
  }

  private void emitHtmlSymbol(String symbol)
  {
    _strbuf.append(symbol);
  }

  private void emitHtmlQName(String qname, boolean attr)
  {
    _strbuf.append(attr ?
                  "<span class='xmlview_attr_qname'>" :
                  "<span class='xmlview_qname'>");
    _strbuf.append(qname);
    _strbuf.append("</span>");
  }

  private void emitHtmlAttrValue(String value)
  {
    _strbuf.append("<span class='xmlview_attr_value'>");
    _strbuf.append(value);
    _strbuf.append("</span>");
  }

  private void emitHtmlContent(String content)
  {
    _strbuf.append("<span class='xmlview_text'>");
    _strbuf.append(content);
    _strbuf.append("</span>");
  }

  private String encodeHTML(String text) {
    return HtmlProperties.encodeHTML(text);
  }
  
  /**
   * A single line is only HTML-encoded. With several lines, each line also gets its whitespace
   * turned into &nbsp; to keep indentation, and lines are joined with <br/>.
   */
  private String encodeBreak(String text)
  {
    if ( text == null )
      return "";
    
    // Splits on CRLF or LF. String.split drops trailing empty strings, so a final newline adds no
    // empty line.
    String[] strs = text.split("\\r\\n|\\n");
    // For more than one line, "a\n  b" becomes "a<br/>&nbsp;&nbsp;b".
    if ( strs.length == 1 )
      return encodeHTML(strs[0]);
    
    StringBuffer strBuf = new StringBuffer();
    for ( int i = 0; i < strs.length; i++ )
    {
      String str = strs[i];
      str = encodeSpace(str);
      strBuf.append(str);
      
      if ( i < strs.length - 1 )
        strBuf.append("<br/>");
    }
    return strBuf.toString();
  }
  
  private String encodeSpace(String text)
  {
    text = encodeHTML(text);
    // Whitespace is replaced after encoding, so the inserted &nbsp; entities never pass through
    // the encoder.
    text = text.replaceAll("\\s", "&nbsp;");
    return text;
  }
}
