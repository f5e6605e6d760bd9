/*
 * Renders a byte array as HTML table rows in a hex-dump layout, one row per 16 bytes. Each row
 * holds three cells: the row's starting offset as eight hex digits, the bytes as two-digit hex
 * pairs, and the bytes as characters. `generate` writes every row but the last through the
 * fixed-width column helpers. It then always writes one final row through the `addLast*` helpers,
 * which render the remaining 1 to 16 bytes and pad the rest. Byte formatting is shared by `toHex`
 * and `toChar`.
 */
package com.bea.alsb.console.taglibs.test;

public class HexaViewer {
  
  /**
   * Indexed by the length of a hex offset string, giving the zeros that pad it to 8 digits; index
   * 8 gives no padding.
   */
  private static final String[] LEADING_ZEROS = new String[] {
    "00000000", "0000000", "000000", "00000", "0000", "000", "00", "0", ""
  };
  
  private static final char[] HEX_CHARS = new char[] {
    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
  };
  
  private static final int ROW_SIZE = 16;
  
  private static final String HTML_TEMPLATE = 
    "<tr>\n" + 
    "    <td class=\"hexviewer_size\">00000000:</td>\n" +
    "    <td class=\"hexviewer_hexa\">00&nbsp;01&nbsp;02&nbsp;03&nbsp;04&nbsp;05&nbsp;06&nbsp;07&nbsp;08&nbsp;09&nbsp;0A&nbsp;0B&nbsp;0C&nbsp;0D&nbsp;0E&nbsp;0F</td>\n" + 
    "    <td class=\"hexviewer_char\" nowrap='true'>0123456789abcdef</td>\n" +
    "</tr>";
    
  /**
   * The loop stops while more than 16 bytes remain, so the last row is always left to the
   * `addLast*` helpers, even when it is full. For 20 bytes, the loop writes offset 0, then stops
   * at 16 because 16 < 4 is false, and the last row shows 4 bytes plus 12 pads. For 32 bytes, the
   * last row is the full row at 16. An empty array skips the loop and yields one all-padding row
   * at offset 0.
   */
  public static String generate(byte[] bytes) {
    // Capacity estimate: one more row than the integer division gives, each sized as the template
    // plus 80 characters of slack.
    StringBuilder strbuf = new StringBuilder((bytes.length / ROW_SIZE + 1) * (HTML_TEMPLATE.length() + 80));
    int offset = 0;
    while (offset < bytes.length - ROW_SIZE) {
      strbuf.append("<tr>\n");
      addSizeColumn(strbuf, offset);
      addHexColumn(strbuf, bytes, offset);
      addCharColumn(strbuf, bytes, offset);
      strbuf.append("</tr>\n");
      offset += ROW_SIZE;
    }
    strbuf.append("<tr>\n");
    addSizeColumn(strbuf, offset);
    addLastHexColumn(strbuf, bytes, offset);
    addLastCharColumn(strbuf, bytes, offset);
    strbuf.append("</tr>\n");
    return strbuf.toString();
  }
  
  /**
   * `Integer.toHexString` gives lowercase digits. For example, 416 becomes "1a0" (length 3), which
   * is padded to "000001a0".
   */
  private static void addSizeColumn(StringBuilder strbuf, int size) {
    strbuf.append("    <td class=\"hexviewer_size\">");
    String str = Integer.toHexString(size);
    strbuf.append(LEADING_ZEROS[str.length()]);
    strbuf.append(str);
    strbuf.append(":</td>\n");
  }
  
  private static void addCharColumn(StringBuilder strbuf, byte[] bytes, int offset) {
    strbuf.append("    <td class=\"hexviewer_char\" nowrap='true'>");
    for (int i = 0; i < ROW_SIZE; i ++) {
      toChar(strbuf, bytes[offset ++]);
    }
    strbuf.append("</td>\n");
  }
  
  /**
   * Padding dots look the same as dots written for control bytes.
   */
  private static void addLastCharColumn(StringBuilder strbuf, byte[] bytes, int offset) {
    strbuf.append("    <td class=\"hexviewer_char\" nowrap='true'>");
    int i = 0;
    while (offset < bytes.length) {
      toChar(strbuf, bytes[offset ++]);
      i ++;
    }
    while (i < ROW_SIZE) {
      strbuf.append(".");
      i ++;
    }
    strbuf.append("</td>\n");
  }
  
  private static void addHexColumn(StringBuilder strbuf, byte[] bytes, int offset) {
    strbuf.append("    <td class=\"hexviewer_hexa\">");
    for (int i = 0; i < ROW_SIZE; i ++) {
      if (i > 0) {
        strbuf.append("&nbsp;");
      }
      toHex(strbuf, bytes[offset ++]);
    }
    strbuf.append("</td>\n");
  }
  
  private static void addLastHexColumn(StringBuilder strbuf, byte[] bytes, int offset) {
    strbuf.append("    <td class=\"hexviewer_hexa\">");
    int i = 0;
    while (offset < bytes.length) {
      if (i > 0) {
        strbuf.append("&nbsp;");
      }
      toHex(strbuf, bytes[offset ++]);
      i ++;
    }
    // Each missing byte becomes "&nbsp;.." so the column keeps the width of a full row.
    while (i < ROW_SIZE) {
      strbuf.append("&nbsp;..");
      i ++;
    }
    strbuf.append("</td>\n");
  }
  
  private static void toChar(StringBuilder strbuf, byte b) {
    // Control bytes show as '.'. Space becomes &nbsp; so it is not collapsed, and & and < are
    // escaped.
    if (b >= 0 && b < 32) {
      strbuf.append('.');
    } else {
      switch (b) {
        case 32:
            strbuf.append("&nbsp;");
            break;
        case 38:
            strbuf.append("&amp;");
            break;
        case 60:
          strbuf.append("&lt;");
          break;
        default:
            strbuf.append((char)b);
            break;
      }
    }
  }
  
  /**
   * Masking with 0xF0 after the byte widens to int drops the sign bits, so each nibble is 0 to 15.
   * For example, 0xAB (-85) gives hi 10 ('A') and lo 11 ('B').
   */
  private static void toHex(StringBuilder strbuf, byte b) {
    int hi = (b & 0x00F0) >> 4;
    int lo = (b & 0x000F);
    strbuf.append(HEX_CHARS[hi]);
    strbuf.append(HEX_CHARS[lo]);
  }
}
