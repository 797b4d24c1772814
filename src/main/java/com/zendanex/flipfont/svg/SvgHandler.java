/*
 * Collects one Path per visible path element of an SVG document, and reads the root's width,
 * height and viewBox, as SAX events arrive. Path geometry comes from RawLoader.parsePath; other
 * shapes, defs and gradient elements add nothing. A group with display="none" sets hiddenGroup,
 * and hiddenDepth counts nested groups so that everything inside is skipped until that group
 * closes.
 */
package com.zendanex.flipfont.svg;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

final class SvgHandler extends DefaultHandler {
    RectF viewBox;
    int width;
    int height;
    HashMap<String, Shader> gradients;
    private boolean hiddenGroup;
    /**
     * Counts open g elements from the hiding group inward; it is 1 for the hiding group itself.
     */
    private int hiddenDepth;
    List<Path> paths;

    SvgHandler() {
        this.gradients = new HashMap();
        this.hiddenGroup = false;
        this.hiddenDepth = 0;
        this.paths = new ArrayList();
    }

    @Override
    public final void characters(char[] ch, int start, int length) {
    }

    @Override
    public final void endDocument() {
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        // Only a closing g reaches this block.
        if (!localName.equals("svg") && !localName.equals("linearGradient") && !localName.equals("radialGradient") && localName.equals("g")) {
            if (this.hiddenGroup) {
                // Example: a hidden g with one nested g counts 1, then 2 as they open, then 1 and
                // 0 as they close, and hiding ends with the outer group.
                --this.hiddenDepth;
                if (this.hiddenDepth == 0) {
                    this.hiddenGroup = false;
                }
            }

            this.gradients.clear();
        }

    }

    @Override
    public final void startDocument() {
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes atts) {
        if (localName.equals("svg")) {
            // width and height must both be present: a missing one gives a null Float, and
            // unboxing it fails the parse with SvgException. Fractions round up, so 99.2 becomes
            // 100.
            this.width = (int) Math.ceil(RawLoader.getFloatAttribute("width", atts).floatValue());
            this.height = (int) Math.ceil(RawLoader.getFloatAttribute("height", atts).floatValue());
            String viewBoxValue = RawLoader.getAttributeValue("viewBox", atts);
            if (viewBoxValue != null) {
                // The viewBox must be four numbers (min x, min y, width, height) separated by
                // single spaces. Otherwise 0, 0, width, height is used.
                String[] points = viewBoxValue.split(" ");
                if (points.length == 4) {
                    float left = Float.valueOf(points[0]).floatValue();
                    float top = Float.valueOf(points[1]).floatValue();
                    // The third and fourth numbers are sizes, so "10 20 30 40" gives left 10, top
                    // 20, right 40, bottom 60.
                    this.viewBox = new RectF(left, top, left + Float.valueOf(points[2]).floatValue(), top + Float.valueOf(points[3]).floatValue());
                } else {
                    this.viewBox = new RectF(0.0F, 0.0F, this.width, this.height);
                }
            } else {
                this.viewBox = new RectF(0.0F, 0.0F, this.width, this.height);
            }
        } else if (!localName.equals("defs") && !localName.equals("linearGradient") && !localName.equals("radialGradient") && !localName.equals("stop")) {
            if (localName.equals("g")) {
                // A group nested in a hidden one deepens the count; the display test below then
                // does nothing, because hiddenGroup is already set.
                if (this.hiddenGroup) {
                    ++this.hiddenDepth;
                }

                // Only a group's own display attribute is checked, and a visible child cannot undo
                // a hidden parent.
                if ("none".equals(RawLoader.getAttributeValue("display", atts)) && !this.hiddenGroup) {
                    this.hiddenGroup = true;
                    this.hiddenDepth = 1;
                }
            } else if (!this.hiddenGroup && localName.equals("rect")) {
                // shapes other than paths are ignored
            } else if (!this.hiddenGroup && localName.equals("line")) {
            } else if (!this.hiddenGroup && localName.equals("circle")) {
            } else if (!this.hiddenGroup && localName.equals("ellipse")) {
            } else if (!this.hiddenGroup && (localName.equals("polygon") || localName.equals("polyline"))) {
            } else if (!this.hiddenGroup && localName.equals("path")) {
                // Each visible path adds one Path built from its d data, in document order.
                Path p = RawLoader.parsePath(RawLoader.getAttributeValue("d", atts));
                this.paths.add(p);
            } else if (!this.hiddenGroup) {
                // Unknown elements are logged and skipped; inside a hidden group nothing is
                // logged.
                Log.d(RawLoader.TAG, "UNRECOGNIZED SVG COMMAND: " + localName);
            }
        }

    }
}
