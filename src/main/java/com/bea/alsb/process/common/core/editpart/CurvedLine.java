/*
 * Builds a cubic Bezier curve between two points, with each control point placed 75 pixels from
 * its end along the chosen orientation. It then flattens the curve into integer points, in the
 * caller's p1-to-p2 order, and hands them out as AWT points or a draw2d PointList.
 */
package com.bea.alsb.process.common.core.editpart;

import java.awt.Point;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.draw2d.geometry.PointList;

public class CurvedLine {
    enum Orientation { Vertical, Horizontal }
    
    private CubicCurve2D curve;
    private ArrayList<Point> points;
    
    private Point one;
    private Point two;
    private Orientation orientation;
    
    
    /**
     * Distance from each endpoint to its control point along the orientation axis.
     */
    final static int offset = 75;
    
    public CurvedLine(int x1, int y1, int x2, int y2, Orientation o) {
        this(new Point(x1, y1), new Point(x2, y2), o);
    }
    
    public CurvedLine(Point p1, Point p2, Orientation o) {
        one = new Point(p1);
        two = new Point(p2);
        orientation = o;
        
        boolean swap = false;

        // The endpoints are ordered so the curve runs left to right, or top to bottom, and swap
        // records this. For example, horizontal (200,0) to (0,50) swaps the points, giving control
        // points (75,50) and (125,0).
        if (orientation == Orientation.Horizontal) {
            if (one.x > two.x) {
                Point temp = one;
                one = two;
                two = temp;
                swap = true;
            }
            curve = new CubicCurve2D.Double(one.x, one.y, one.x+offset, one.y, two.x-offset, two.y, two.x, two.y);
        } else {
            if (one.y > two.y) {
                Point temp = one;
                one = two;
                two = temp;
                swap = true;
            }
            curve = new CubicCurve2D.Double(one.x, one.y, one.x , one.y+offset, two.x, two.y-offset, two.x, two.y);
        }
        
        // Flatten the curve into line segments
        PathIterator itr = curve.getPathIterator(null, 0.1f);
        points = new ArrayList<Point>();
        float[] tempPoint = new float[2];
        while (!itr.isDone()) {
            itr.currentSegment(tempPoint);
            int x = Math.round(tempPoint[0]);
            int y = Math.round(tempPoint[1]);

            
            // Prepending while swapped reverses the list, so the first point is again the caller's
            // p1.
            if (swap) {
                points.add(0, new Point(x, y));
            } else {
                points.add(new Point(x, y));
            }
            
            itr.next();
        }

    }
    
    public CubicCurve2D getCurve() {
        return curve;
    }
    
    /**
     * Returns the stored list itself, so changes made by the caller affect toPointList.
     */
    public Collection<Point> getPoints() {
        return points;
    }

    public PointList toPointList() {
        PointList pl = new PointList();
        for (Point p : points) {
            pl.addPoint(p.x, p.y);
        }
        return pl;
    }

    public Orientation getOrientation() {
        return orientation;
    }
    
    public static PointList newPointList(int x1, int y1, int x2, int y2, Orientation o) {
        return new CurvedLine(x1, y1, x2, y2, o).toPointList();
    }
}
