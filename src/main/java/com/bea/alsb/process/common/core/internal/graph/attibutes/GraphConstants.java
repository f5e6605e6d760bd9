package com.bea.alsb.process.common.core.internal.graph.attibutes;

import com.bea.alsb.process.common.core.graph.IAttributeMap;
import com.bea.alsb.process.common.core.graph.dnd.IGraphDropTarget;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Defines strin attibutes necessary to set cell attibutes through ac mutable
 * attribute map.
 */
public class GraphConstants {

	/**
	 * Read once when the class loads. UIManager returns null if the current look and feel has no
	 * "Tree.font" entry. The field is public and not final, and getFont reads it on every call, so
	 * reassigning it changes the font of every map without a FONT entry.
	 */
	public static Font DEFAULTFONT = UIManager.getFont("Tree.font");

	/** default size for line ends and icon decorations */
	public static final int DEFAULTDECORATIONSIZE = 10;

	/** in one thousand */
	public static final int PERMILLE = 1000;

	/** default dash pattern */
	protected static float[] dash = { 5, 5 };

	/** selection stroke */
	public static Stroke SELECTION_STROKE = new BasicStroke(1, // width
			BasicStroke.CAP_BUTT, // capping rule for line ends
			BasicStroke.JOIN_MITER, // corner drawing rule
			10, // miter limit before corner is beveled
			dash, // dash pattern
			0); // dash overlay offset

	// Arrowhead- Types
	/** Arrowhead type: no arrowhead */
	public static final int ARROW_NONE = 0;
	/** Arrowhead type: classic */
	public static final int ARROW_CLASSIC = 1;
	/** Arrowhead type: just two drawn barbs */
	public static final int ARROW_TECHNICAL = 2;
	/** Arrowhead type: hollow arrowhead made of two lines */
	public static final int ARROW_SIMPLE = 4;
	/** Arrowhead type: circle */
	public static final int ARROW_CIRCLE = 5;
	/** Arrowhead type: simple line */
	public static final int ARROW_LINE = 7;
	/** Arrowhead type: double line */
	public static final int ARROW_DOUBLELINE = 8;
	/** Arrowhead type: diamond */
	public static final int ARROW_DIAMOND = 9;

	/** Routing style for edges: orthogonal */
	public static final int STYLE_ORTHOGONAL = 11;
	/** Routing style for edges: bezier-curved */
	public static final int STYLE_BEZIER = 12;
	/** Routing style for edges: spline */
	public static final int STYLE_SPLINE = 13;

	/** Axis value: x axis */
	public static final int X_AXIS = 1;
	/** Axis value: y axis */
	public static final int Y_AXIS = 2;

	/**
	 * Keys of the attributes stored in an attribute map.
	 */
	public static enum Key {

		/**
		 * safePut accepts only Key values, so these constants are the only keys the setters below
		 * ever write. Getters take Map<Key, Object> for the same reason.
		 */
		SIZEABLEAXIS, MOVEABLEAXIS, REPLACEATTRIBUTES, // special attr for replacing map attributes
		REMOVEATTRIBUTES, // special attr for removing attributes from map
		REMOVEALL, // special attr for complete map reset
		IMAGE, COMPONENT, FONT, OPAQUE, BORDER, LINECOLOR, BORDERCOLOR, LINEWIDTH, FOREGROUND, BACKGROUND, VERTICAL_ALIGNMENT, HORIZONTAL_ALIGNMENT, VERTICAL_TEXT_POSITION, HORIZONTAL_TEXT_POSITION, DASHPATTERN, LINESTYLE, LINEBEGIN, LINEEND, BEGINSIZE, ENDSIZE, BEGINFILL, ENDFILL, VALUE, EDITABLE, MOVEABLE, SIZEABLE, AUTOSIZE, BENDABLE, CONNECTABLE, DISCONNECTABLE, BOUNDS, POINTS, ROUTING, LABELPOSITION, LABELALONGEDGE, ABSOLUTE, OFFSET, SIZE, SELECTABLE, ITALIC, HAS_ARROWHEAD,

		ALLOW_USER_LINK, ACCEPT_DROP, DROP_TARGET_ICON_PATH, DROP_ACTIVE_TARGET_ICON_PATH, DROP_TARGET;

	};

	//
	// MAPPINGS
	//

	public static Map createAttributes(Object key1, Object value1, Object key2) {
		// Wraps each argument in a one-element array before delegating, so every argument becomes
		// a single-entry array.
		return createAttributes(new Object[] { key1 }, new Object[] { value1 }, new Object[] { key2 });
	}

	/**
	 * Wraps the single key and value in one-element arrays and delegates to the array-based
	 * overload. key1 is passed through unchanged.
	 */
	public static Map createAttributes(Object[] key1, Object key2, Object value2) {
		return createAttributes(key1, new Object[] { key2 }, new Object[] { value2 });
	}

	/**
	 * The array-based overload: a map from each non-null cell to a new attribute map that holds
	 * each key with the value of the same index.
	 */
	public static Map createAttributes(Object[] cells, Object[] keys, Object[] values) {
		Map nested = new HashMap();
		for (Object cell : cells) {
			if (cell != null) {
				AttributeMap attributes = new AttributeMap();
				for (int i = 0; i < keys.length; i++) {
					safePut(attributes, (Key) keys[i], values[i]);
				}
				nested.put(cell, attributes);
			}
		}
		return nested;
	}

	/**
	 * Writes go straight into the map returned by getMap(), so only AttributeMap instances work.
	 * The assert runs only when assertions are enabled; otherwise a different IAttributeMap fails
	 * with ClassCastException at the cast. A null value removes the key, so the matching getter
	 * falls back to its default.
	 */
	private static void safePut(IAttributeMap map, Key key, Object value) {
		assert (map instanceof AttributeMap) : "Error map should be instance of AttributeMap";
		Map internal = ((AttributeMap) map).getMap();
		// Every reference-typed setter passes null through here, so setX(map, null) clears the
		// entry rather than storing null. The int, float and boolean setters always box a value,
		// so once called, their getter's default no longer applies for that map.
		if (value == null) {
			internal.remove(key);
		} else {
			internal.put(key, value);
		}
	}

	public static void setFont(IAttributeMap attributes, Font font) {
		safePut(attributes, GraphConstants.Key.FONT, font);
	}

	/**
	 * Falls back to DEFAULTFONT when FONT is absent, so the result is null only if DEFAULTFONT is
	 * null.
	 */
	public static Font getFont(Map<Key, Object> map) {
		Font font = (Font) map.get(GraphConstants.Key.FONT);
		if (font == null) {
			font = DEFAULTFONT;
		}
		return font;
	}

	/**
	 * Specifies the constant attribute that indicates the set of attributes to be removed from the map.
	 * @param map
	 * @param attrs
	 */
	public static final void setRemoveAttributes(IAttributeMap map, Object[] attrs) {
		// Storing null removes the REMOVEATTRIBUTES entry instead of marking an empty removal set.
		safePut(map, GraphConstants.Key.REMOVEATTRIBUTES, attrs);
	}

	/**
	 * The stored array must be a String[] at runtime. setRemoveAttributes accepts any Object[],
	 * and an array created as Object[] makes this cast throw ClassCastException.
	 */
	public static final String[] getRemoveAttributes(Map<Key, Object> map) {
		return (String[]) map.get(GraphConstants.Key.REMOVEATTRIBUTES);
	}

	public static final void setMoveableAxis(IAttributeMap map, int x) {
		safePut(map, GraphConstants.Key.MOVEABLEAXIS, new Integer(x));
	}

	/**
	 * Returns 0 when unset. Otherwise it returns whatever int was stored; X_AXIS is 1 and Y_AXIS
	 * is 2, and no other value is rejected here.
	 */
	public static final int getMoveableAxis(Map<Key, Object> map) {
		Integer value = (Integer) map.get(GraphConstants.Key.MOVEABLEAXIS);
		if (value != null) {
			return value.intValue();
		}
		return 0;
	}

	public static final void setSizeableAxis(IAttributeMap map, int x) {
		safePut(map, GraphConstants.Key.SIZEABLEAXIS, new Integer(x));
	}

	/**
	 * Get value of sizeable axis.
	 * @param map
	 * @return sizeable axis of vertex, 0 if not set
	 */
	public static final int getSizeableAxis(Map<Key, Object> map) {
		// Same rule as getMoveableAxis: 0 when unset, otherwise the stored int with no range
		// check.
		Integer value = (Integer) map.get(GraphConstants.Key.SIZEABLEAXIS);
		if (value != null) {
			return value.intValue();
		}
		return 0;
	}

	/**
	 * Sets the icon of the vertex.
	 * @param map
	 * @param resource path to an image icon
	 */
	public static final void setImageResource(IAttributeMap map, String resource) {
		safePut(map, GraphConstants.Key.IMAGE, resource);
	}

	/**
	 * Get the value for an image attribute
	 * @param map
	 * @return
	 */
	public static final String getImageResource(Map<Key, Object> map) {
		// The stored value is a resource path string, not a loaded image. The result is null when
		// no IMAGE entry is set.
		return (String) map.get(GraphConstants.Key.IMAGE);
	}

	/**
	 * Set the component linked with this vertex
	 * @param map
	 * @param comp
	 */
	public static final void setComponent(IAttributeMap map, JComponent comp) {
		safePut(map, GraphConstants.Key.COMPONENT, comp);
	}

	public static final JComponent getComponent(Map<Key, Object> map) {
		return (JComponent) map.get(GraphConstants.Key.COMPONENT);
	}

	public static final void setOpaque(IAttributeMap map, boolean flag) {
		safePut(map, GraphConstants.Key.OPAQUE, Boolean.valueOf(flag));
	}

	public static final boolean isOpaque(Map<Key, Object> map) {
		Boolean value = (Boolean) map.get(GraphConstants.Key.OPAQUE);
		if (value != null) {
			return value.booleanValue();
		}
		return false;
	}

	/**
	 * Set the border attribute.
	 * @param map attribute map
	 * @param border attribute border
	 */
	public static final void setBorderBounds(IAttributeMap map, Rectangle border) {
		safePut(map, GraphConstants.Key.BORDER, border);
	}

	public static final Rectangle getBorderBounds(Map<Key, Object> map) {
		return (Rectangle) map.get(GraphConstants.Key.BORDER);
	}

	public static final void setLineColor(IAttributeMap map, Color color) {
		safePut(map, GraphConstants.Key.LINECOLOR, color);
	}

	public static final Color getLineColor(Map<Key, Object> map) {
		return (Color) map.get(GraphConstants.Key.LINECOLOR);
	}

	public static final void setBorderColor(IAttributeMap map, Color color) {
		safePut(map, GraphConstants.Key.BORDERCOLOR, color);
	}

	public static final Color getBorderColor(Map<Key, Object> map) {
		return (Color) map.get(GraphConstants.Key.BORDERCOLOR);
	}

	public static final void setLineWidth(IAttributeMap map, float value) {
		safePut(map, GraphConstants.Key.LINEWIDTH, new Float(value));
	}

	/**
	 * Defaults to a width of 1 when unset.
	 */
	public static final float getLineWidth(Map<Key, Object> map) {
		Float value = (Float) map.get(GraphConstants.Key.LINEWIDTH);
		if (value != null) {
			return value.floatValue();
		}
		return 1;
	}

	/**
	 * Set the foreground color of the vertex when it is drawn.
	 * @param map
	 * @param color java.awt.Color to draw foreground
	 */
	public static final void setForeground(IAttributeMap map, Color color) {
		safePut(map, GraphConstants.Key.FOREGROUND, color);
	}

	/**
	 * Get the value of the foreground color of the map
	 * @param map
	 * @return java.awt.Color
	 */
	public static final Color getForeground(Map<Key, Object> map) {
		return (Color) map.get(GraphConstants.Key.FOREGROUND);
	}

	/**
	 * Set the background color of the vertex when it is drawn.
	 * @param map
	 * @param color java.awt.Color to draw background
	 */
	public static final void setBackground(IAttributeMap map, Color color) {
		safePut(map, GraphConstants.Key.BACKGROUND, color);
	}

	/**
	 * Get the value of the background color of the map
	 * @param map
	 * @return java.awt.Color
	 */
	public static final Color getBackground(Map<Key, Object> map) {
		return (Color) map.get(GraphConstants.Key.BACKGROUND);
	}

	/**
	 * Set the icon path of the drop target
	 * @param map
	 * @param path
	 */
	public static final void setDropTargetIconPath(IAttributeMap map, String path) {
		safePut(map, GraphConstants.Key.DROP_TARGET_ICON_PATH, path);
	}

	/**
	 * Set the icon path of the active drop target
	 * @param map
	 * @param path
	 */
	public static final void setDropActiveTargetIconPath(IAttributeMap map, String path) {
		safePut(map, GraphConstants.Key.DROP_ACTIVE_TARGET_ICON_PATH, path);
	}

	/**
	 * Set vertical alignment text of label of the vertex or edge
	 * @param map
	 * @param align
	 */
	public static final void setVerticalAlignment(IAttributeMap map, int align) {
		safePut(map, GraphConstants.Key.VERTICAL_ALIGNMENT, new Integer(align));
	}

	/**
	 * Defaults to SwingConstants.CENTER. The horizontal alignment and horizontal text position
	 * also default to CENTER.
	 */
	public static final int getVerticalAlignment(Map<Key, Object> map) {
		Integer value = (Integer) map.get(GraphConstants.Key.VERTICAL_ALIGNMENT);
		if (value != null) {
			return value.intValue();
		}
		return SwingConstants.CENTER;
	}

	/**
	 * the horizontal alignment for label of a vertex or edge
	 * @param map
	 * @param align
	 */
	public static final void setHorizontalAlignment(IAttributeMap map, int align) {
		safePut(map, GraphConstants.Key.HORIZONTAL_ALIGNMENT, new Integer(align));
	}

	public static final int getHorizontalAlignment(Map<Key, Object> map) {
		Integer value = (Integer) map.get(GraphConstants.Key.HORIZONTAL_ALIGNMENT);
		if (value != null) {
			return value.intValue();
		}
		return SwingConstants.CENTER;
	}

	/**
	 * The vertical position of label for a vertex or edge.
	 * @param map
	 * @param align
	 */
	public static final void setVerticalTextPosition(IAttributeMap map, int align) {
		safePut(map, GraphConstants.Key.VERTICAL_TEXT_POSITION, new Integer(align));
	}

	/**
	 * This is the only text placement default that is not CENTER: an unset vertical text position
	 * reads as SwingConstants.BOTTOM.
	 */
	public static final int getVerticalTextPosition(Map<Key, Object> map) {
		Integer value = (Integer) map.get(GraphConstants.Key.VERTICAL_TEXT_POSITION);
		if (value != null) {
			return value.intValue();
		}
		return SwingConstants.BOTTOM;
	}

	/**
	 * The horizontal position of text label for a vertex or edge.
	 * @param map
	 * @param align
	 */
	public static final void setHorizontalTextPosition(IAttributeMap map, int align) {
		safePut(map, GraphConstants.Key.HORIZONTAL_TEXT_POSITION, new Integer(align));
	}

	public static final int getHorizontalTextPosition(Map<Key, Object> map) {
		Integer value = (Integer) map.get(GraphConstants.Key.HORIZONTAL_TEXT_POSITION);
		if (value != null) {
			return value.intValue();
		}
		return SwingConstants.CENTER;
	}

	/**
	 * Modify the drawing of a edge to a dashed line.
	 * @param map
	 * @param pattern float[] {dash, space} a pair of numbers specifying a dash and a space, eg. {1, 1} for evenly spaced dots.
	 */
	public static final void setDashPattern(IAttributeMap map, float[] pattern) {
		safePut(map, GraphConstants.Key.DASHPATTERN, pattern);
	}

	public static final float[] getDashPattern(Map<Key, Object> map) {
		return (float[]) map.get(GraphConstants.Key.DASHPATTERN);
	}

	public static final void setLineStyle(IAttributeMap map, int style) {
		safePut(map, GraphConstants.Key.LINESTYLE, new Integer(style));
	}

	public static final int getLineStyle(Map<Key, Object> map) {
		Integer value = (Integer) map.get(GraphConstants.Key.LINESTYLE);
		if (value != null) {
			return value.intValue();
		}
		// When unset this returns -100, which matches none of the STYLE_ constants (11, 12, 13).
		// Callers comparing against those constants treat an unset style as no known style.
		return -100;
	}

	public static final void setBeginSize(IAttributeMap map, int begin) {
		safePut(map, GraphConstants.Key.BEGINSIZE, new Integer(begin));
	}

	/**
	 * Defaults to DEFAULTDECORATIONSIZE (10) when unset. The same default applies to getEndSize.
	 */
	public static final int getBeginSize(Map<Key, Object> map) {
		Integer value = (Integer) map.get(GraphConstants.Key.BEGINSIZE);
		if (value != null) {
			return value.intValue();
		}
		return DEFAULTDECORATIONSIZE;
	}

	public static final void setEndSize(IAttributeMap map, int end) {
		safePut(map, GraphConstants.Key.ENDSIZE, new Integer(end));
	}

	public static final int getEndSize(Map<Key, Object> map) {
		Integer value = (Integer) map.get(GraphConstants.Key.ENDSIZE);
		if (value != null) {
			return value.intValue();
		}
		return DEFAULTDECORATIONSIZE;
	}

	public static final void setLineBegin(IAttributeMap map, int begin) {
		safePut(map, GraphConstants.Key.LINEBEGIN, new Integer(begin));
	}

	/**
	 * Defaults to ARROW_NONE (0) when unset. getLineEnd uses the same default.
	 */
	public static final int getLineBegin(Map<Key, Object> map) {
		Integer value = (Integer) map.get(GraphConstants.Key.LINEBEGIN);
		if (value != null) {
			return value.intValue();
		}
		return GraphConstants.ARROW_NONE;
	}

	public static final void setLineEnd(IAttributeMap map, int end) {
		safePut(map, GraphConstants.Key.LINEEND, new Integer(end));
	}

	public static final int getLineEnd(Map<Key, Object> map) {
		Integer value = (Integer) map.get(GraphConstants.Key.LINEEND);
		if (value != null) {
			return value.intValue();
		}
		return GraphConstants.ARROW_NONE;
	}

	/**
	 * Specifies the user object to be stored for a vertex or edge.
	 * Can be any Object.
	 * @param map
	 * @param value
	 */
	public static final void setValue(IAttributeMap map, Object value) {
		safePut(map, GraphConstants.Key.VALUE, value);
	}

	/**
	 * Returns the stored object as-is, and null when VALUE is absent, because setValue(map, null)
	 * removes the entry.
	 */
	public static final Object getValue(Map<Key, Object> map) {
		return map.get(GraphConstants.Key.VALUE);
	}

	/**
	 * Edge label position
	 * @param map
	 * @param value
	 */
	public static final void setLabelPosition(IAttributeMap map, Point value) {
		safePut(map, GraphConstants.Key.LABELPOSITION, value);
	}

	public static final Point getLabelPosition(Map<Key, Object> map) {
		return (Point) map.get(GraphConstants.Key.LABELPOSITION);
	}

	public static final void setLabelAlongEdge(IAttributeMap map, boolean value) {
		safePut(map, GraphConstants.Key.LABELALONGEDGE, Boolean.valueOf(value));
	}

	public static final boolean isLabelAlongEdge(Map<Key, Object> map) {
		Boolean value = (Boolean) map.get(GraphConstants.Key.LABELALONGEDGE);
		if (value != null) {
			return value.booleanValue();
		}
		return false;
	}

	public static final void setEditable(IAttributeMap map, boolean value) {
		safePut(map, GraphConstants.Key.EDITABLE, Boolean.valueOf(value));
	}

	public static final boolean isEditable(Map<Key, Object> map) {
		Boolean value = (Boolean) map.get(GraphConstants.Key.EDITABLE);
		if (value != null) {
			return value.booleanValue();
		}
		return false;
	}

	public static final void setMoveable(IAttributeMap map, boolean moveable) {
		safePut(map, GraphConstants.Key.MOVEABLE, new Boolean(moveable));
	}

	public static final boolean isMoveable(Map<Key, Object> map) {
		Boolean value = (Boolean) map.get(GraphConstants.Key.MOVEABLE);
		if (value != null) {
			return value.booleanValue();
		}
		return false;
	}

	public static final void setSizeable(IAttributeMap map, boolean value) {
		safePut(map, GraphConstants.Key.SIZEABLE, Boolean.valueOf(value));
	}

	public static final boolean isSizeable(Map<Key, Object> map) {
		Boolean value = (Boolean) map.get(GraphConstants.Key.SIZEABLE);
		if (value != null) {
			return value.booleanValue();
		}
		return false;
	}

	public static final void setAllowUserLink(IAttributeMap map, boolean value) {
		safePut(map, GraphConstants.Key.ALLOW_USER_LINK, Boolean.valueOf(value));
	}
	
	public static final boolean allowUserLink(Map<Key, Object> map) {
		Boolean value = (Boolean) map.get(GraphConstants.Key.ALLOW_USER_LINK);
		if (value != null) {
			return value.booleanValue();
		}
		return false;
	}
	
	/**
	 * Set allow selection of vertex or edge
	 * @param map
	 * @param value
	 */
	public static final void setSelectable(IAttributeMap map, boolean value) {
		safePut(map, GraphConstants.Key.SELECTABLE, Boolean.valueOf(value));
	}

	/**
	 * True if cell's label is drawn in italic font
	 * @param attributes
	 * @param value
	 */
	public static void setItalic(IAttributeMap attributes, boolean value) {
		safePut(attributes, GraphConstants.Key.ITALIC, Boolean.valueOf(value));
	}

	/**
	 * Return true if selection is allow in graph
	 * @param map
	 * @return
	 */
	public static final boolean isSelectable(Map<Key, Object> map) {
		Boolean value = (Boolean) map.get(GraphConstants.Key.SELECTABLE);
		if (value != null) {
			return value.booleanValue();
		}
		return false;
	}

	/**
	 * Takes an AttributeMap instead of Map<Key, Object> like the other getters, so callers holding
	 * only a plain Map cannot query this flag.
	 */
	public static boolean isItalic(AttributeMap attrs) {
		Boolean value = (Boolean) attrs.get(GraphConstants.Key.ITALIC);
		if (value != null) {
			return value.booleanValue();
		}
		return false;
	}

	public static final void setArrowHead(IAttributeMap map, boolean value) {
		safePut(map, GraphConstants.Key.HAS_ARROWHEAD, Boolean.valueOf(value));
	}

	/**
	 * Unlike most flags here, an unset arrowhead flag reads as true.
	 */
	public static final boolean hasArrowHead(Map<Key, Object> map) {
		Boolean value = (Boolean) map.get(GraphConstants.Key.HAS_ARROWHEAD);
		if (value != null) {
			return value.booleanValue();
		}
		return true;
	}

	/**
	 * Array of objects that are accepted when dropped on the cell.
	 * @param map
	 * @param objects
	 */
	public static final void setAcceptDrop(IAttributeMap map, Object[] objects) {
		safePut(map, GraphConstants.Key.ACCEPT_DROP, objects);
	}

	public static final void setDropTarget(IAttributeMap map, IGraphDropTarget target) {
		safePut(map, GraphConstants.Key.DROP_TARGET, target);
	}

	/**
	 * Returns true if the specified value is accepted by the layer.
	 * @param map
	 * @param value
	 * @return
	 */
	public static final boolean canAcceptDrop(Map<Key, Object> map, Object value) {
		// A null candidate is never accepted, even if the ACCEPT_DROP array holds a null entry.
		// Each entry is matched first by identity, then by value.equals(entry). A map with no
		// ACCEPT_DROP entry accepts nothing.
		if (value == null) {
			return false;
		}
		// The array stored by setAcceptDrop is read as-is on every call. Changes made later to
		// that array change what is accepted.
		Object[] objects = (Object[]) map.get(GraphConstants.Key.ACCEPT_DROP);
		if (objects != null) {
			for (Object object : objects) {
				if (object == value) {
					return true;
				} else if (value.equals(object)) {
					return true;
				}
			}
		} else {
			return false;
		}
		return false;
	}

	public static final void setAutoSize(IAttributeMap map, boolean flag) {
		safePut(map, GraphConstants.Key.AUTOSIZE, new Boolean(flag));
	}

	public static final boolean isAutoSize(Map<Key, Object> map) {
		Boolean value = (Boolean) map.get(GraphConstants.Key.AUTOSIZE);
		if (value != null) {
			return value.booleanValue();
		}
		return false;
	}

	public static final void setBendable(IAttributeMap map, boolean flag) {
		safePut(map, GraphConstants.Key.BENDABLE, new Boolean(flag));
	}

	/**
	 * Defaults to true when unset, as do isConnectable and isDisconnectable. All other boolean
	 * flags in this class default to false.
	 */
	public static final boolean isBendable(Map<Key, Object> map) {
		Boolean value = (Boolean) map.get(GraphConstants.Key.BENDABLE);
		if (value != null) {
			return value.booleanValue();
		}
		return true;
	}

	/**
	 * Defines if a cell may be connected.
	 * @param map
	 * @param flag
	 */
	public static final void setConnectable(IAttributeMap map, boolean flag) {
		safePut(map, GraphConstants.Key.CONNECTABLE, new Boolean(flag));
	}

	public static final boolean isConnectable(Map<Key, Object> map) {
		Boolean value = (Boolean) map.get(GraphConstants.Key.CONNECTABLE);
		if (value != null) {
			return value.booleanValue();
		}
		return true;
	}

	/**
	 * Defines if an edge disconnectable without deleting it.
	 * @param map
	 * @param flag
	 */
	public static final void setDisconnectable(IAttributeMap map, boolean flag) {
		safePut(map, GraphConstants.Key.DISCONNECTABLE, Boolean.valueOf(flag));
	}

	public static final boolean isDisconnectable(Map<Key, Object> map) {
		Boolean value = (Boolean) map.get(GraphConstants.Key.DISCONNECTABLE);
		if (value != null) {
			return value.booleanValue();
		}
		return true;
	}

	/**
	 * Set the list of points of the cell.
	 * @param map
	 * @param value
	 */
	public static final void setPoints(IAttributeMap map, List value) {
		// The list is stored by reference. Changes the caller makes afterwards are seen by
		// getPoints, because the map holds the same instance.
		safePut(map, GraphConstants.Key.POINTS, value);
	}

	/**
	 * @param map
	 * @return a list of points
	 */
	public static final List getPoints(Map<Key, Object> map) {
		return (List) map.get(GraphConstants.Key.POINTS);
	}

	/**
	 * Set the rectangle containing the bounds of a vertex when it is drawn.
	 * @param map
	 * @param value
	 */
	public static final void setBounds(IAttributeMap map, Rectangle value) {
		// The Rectangle is stored by reference, so mutating it afterwards changes the bounds seen
		// through getBounds.
		safePut(map, GraphConstants.Key.BOUNDS, value);
	}

	public static final Rectangle getBounds(Map<Key, Object> map) {
		return (Rectangle) map.get(GraphConstants.Key.BOUNDS);
	}

	public static final void setSize(IAttributeMap map, Dimension value) {
		safePut(map, GraphConstants.Key.SIZE, value);
	}

	/**
	 * Returns null when SIZE is unset. There is no default dimension.
	 */
	public static final Dimension getSize(Map<Key, Object> map) {
		return (Dimension) map.get(GraphConstants.Key.SIZE);
	}

	/**
	 * Set the offset of a vertex at the time it is drawn.
	 * @param map
	 * @param value
	 */
	public static final void setOffset(IAttributeMap map, Point2D value) {
		safePut(map, GraphConstants.Key.OFFSET, value);
	}

	/**
	 * Get the values of the offset of the map
	 * @param map
	 * @return
	 */
	public static final Point2D getOffset(Map<Key, Object> map) {
		return (Point2D) map.get(GraphConstants.Key.OFFSET);
	}

	public static final void setBeginFill(IAttributeMap map, boolean fill) {
		safePut(map, GraphConstants.Key.BEGINFILL, Boolean.valueOf(fill));
	}

	public static final boolean isBeginFill(Map<Key, Object> map) {
		Boolean value = (Boolean) map.get(GraphConstants.Key.BEGINFILL);
		if (value != null) {
			return value.booleanValue();
		}
		return false;
	}

	/**
	 * Fill style
	 * @param map
	 * @param fill
	 */
	public static final void setEndFill(IAttributeMap map, boolean fill) {
		safePut(map, GraphConstants.Key.ENDFILL, Boolean.valueOf(fill));
	}

	public static final boolean isEndFill(Map<Key, Object> map) {
		Boolean value = (Boolean) map.get(GraphConstants.Key.ENDFILL);
		if (value != null) {
			return value.booleanValue();
		}
		return false;
	}

	/**
	 * The absolute value of a vertex at time it is drawn.
	 * @param map
	 * @param value
	 */
	public static final void setAbsolute(IAttributeMap map, boolean value) {
		safePut(map, GraphConstants.Key.ABSOLUTE, Boolean.valueOf(value));
	}

	public static final boolean isAbsolute(Map<Key, Object> map) {
		Boolean value = (Boolean) map.get(GraphConstants.Key.ABSOLUTE);
		if (value != null) {
			return value.booleanValue();
		}
		return false;
	}

	/**
	 * Specifies the constant attribute that indicates the map should be reset.
	 * @param map
	 * @param value
	 */
	public static final void setRemoveAll(IAttributeMap map, boolean value) {
		// Always stores a Boolean, so after this call isRemoveAll reports the stored flag and
		// never the unset default.
		safePut(map, GraphConstants.Key.REMOVEALL, Boolean.valueOf(value));
	}

	public static final boolean isRemoveAll(Map<Key, Object> map) {
		Boolean value = (Boolean) map.get(GraphConstants.Key.REMOVEALL);
		if (value != null) {
			return value.booleanValue();
		}
		return false;
	}

	public static final String getDropTargetIconPath(Map<Key, Object> map) {
		return (String) map.get(GraphConstants.Key.DROP_TARGET_ICON_PATH);
	}

	public static final String getDropActiveTargetIconPath(Map<Key, Object> map) {
		return (String) map.get(GraphConstants.Key.DROP_ACTIVE_TARGET_ICON_PATH);
	}

	/**
	 * A non-null value that is not an IGraphDropTarget throws ClassCastException here. An absent
	 * entry returns null.
	 */
	public static final IGraphDropTarget getDropTarget(Map<Key, Object> map) {
		Object target = map.get(GraphConstants.Key.DROP_TARGET);
		if (target != null) 
			return (IGraphDropTarget)target ;
		return null ;
	}
}
