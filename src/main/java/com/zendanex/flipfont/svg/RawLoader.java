/*
 * Loads an SVG raw resource into a Frame of Android Path objects, plus the size and viewBox read
 * from the root element. loadFromResource opens the stream, parseStream runs a SAX parse that
 * feeds SvgHandler, and the handler calls back into parsePath for each path's d data and into the
 * attribute helpers here. parsePath walks the path string with PathTokenizer, keeping the current
 * point, the subpath start and the last cubic control point, so that relative, smooth and closing
 * commands can be resolved. Any failure while parsing the stream surfaces as the unchecked
 * SvgException.
 */
package com.zendanex.flipfont.svg;

import android.content.res.Resources;
import android.graphics.Path;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class RawLoader {
    static final String TAG = RawLoader.class.getSimpleName();

    /**
     * Reads one command at a time: a command letter is consumed and remembered, while a number
     * with no letter before it repeats the last command. Lowercase commands get the current point
     * added before the call to Path, except h, v, l and m, which use Path's relative calls.
     * Letters with no case below draw nothing.
     */
    static Path parsePath(String data) {
        int n = data.length();
        PathTokenizer tokenizer = new PathTokenizer(data);
        tokenizer.skipWhitespace();
        Path p = new Path();
        // 0 means no command yet, so a leading number is skipped one character at a time.
        char previousCommand = 0;
        float startY = 0.0F;
        float startX = 0.0F;
        // controlX and controlY hold the second control point of the last cubic, for the
        // reflection in S; after any command that is not a curve they equal the current point.
        float controlX = 0.0F;
        float currentY = 0.0F;
        float currentX = 0.0F;
        float controlY = 0.0F;

        while (tokenizer.position < n) {
            char command = data.charAt(tokenizer.position);
            switch (command) {
                case '+':
                case '-':
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                    // a number without a command repeats the previous one; after a moveto it is a lineto
                    if (previousCommand == 'm' || previousCommand == 'M') {
                        // 'M' minus one is 'L' and 'm' minus one is 'l', so "M 10 10 20 20" draws
                        // a line to (20,20).
                        command = (char) (previousCommand - 1);
                    } else if (previousCommand == 'c' || previousCommand == 'C'
                            || previousCommand == 'l' || previousCommand == 'L'
                            || previousCommand == 'h' || previousCommand == 'H'
                            || previousCommand == 'v' || previousCommand == 'V'
                            || previousCommand == 's' || previousCommand == 'S'
                            || previousCommand == 'a' || previousCommand == 'A') {
                        command = previousCommand;
                    } else {
                        // After any other command, such as z, the character is consumed as if it
                        // were a command letter and draws nothing.
                        tokenizer.advance();
                        previousCommand = command;
                    }
                    break;
                default:
                    tokenizer.advance();
                    previousCommand = command;
                    break;
            }

            boolean hasControlPoint;
            switch (command) {
                case 'A':
                case 'a': {
                    // arcs are not drawn, only their end point is taken
                    tokenizer.nextFloat();
                    tokenizer.nextFloat();
                    tokenizer.nextFloat();
                    tokenizer.nextFloat();
                    tokenizer.nextFloat();
                    float x = tokenizer.nextFloat();
                    float y = tokenizer.nextFloat();
                    if (command == 'a') {
                        x += currentX;
                        y += currentY;
                    }
                    currentX = x;
                    currentY = y;
                    hasControlPoint = false;
                    break;
                }
                case 'C':
                case 'c': {
                    float x1 = tokenizer.nextFloat();
                    float y1 = tokenizer.nextFloat();
                    controlX = tokenizer.nextFloat();
                    controlY = tokenizer.nextFloat();
                    float x = tokenizer.nextFloat();
                    float y = tokenizer.nextFloat();
                    // In relative form all three points are offsets from where the curve starts:
                    // current (10,10) with "c 1 2 3 4 5 6" gives control points (11,12) and
                    // (13,14) and end (15,16).
                    if (command == 'c') {
                        x1 += currentX;
                        controlX += currentX;
                        x += currentX;
                        y1 += currentY;
                        controlY += currentY;
                        y += currentY;
                    }

                    p.cubicTo(x1, y1, controlX, controlY, x, y);
                    hasControlPoint = true;
                    currentX = x;
                    currentY = y;
                    break;
                }
                case 'H':
                case 'h': {
                    float x = tokenizer.nextFloat();
                    if (command == 'h') {
                        // rLineTo and currentX add the same offset, so the tracked point stays in
                        // step with the path.
                        p.rLineTo(x, 0.0F);
                        currentX += x;
                    } else {
                        p.lineTo(x, currentY);
                        currentX = x;
                    }
                    hasControlPoint = false;
                    break;
                }
                case 'L':
                case 'l': {
                    float x = tokenizer.nextFloat();
                    float y = tokenizer.nextFloat();
                    if (command == 'l') {
                        p.rLineTo(x, y);
                        currentY += y;
                        currentX += x;
                    } else {
                        p.lineTo(x, y);
                        currentX = x;
                        currentY = y;
                    }
                    hasControlPoint = false;
                    break;
                }
                case 'M':
                case 'm': {
                    float x = tokenizer.nextFloat();
                    float y = tokenizer.nextFloat();
                    if (command == 'm') {
                        p.rMoveTo(x, y);
                        currentY += y;
                        currentX += x;
                        // a relative moveto starts the new subpath from the current point
                        startX = currentX;
                        startY = currentY;
                    } else {
                        p.moveTo(x, y);
                        currentY = y;
                        currentX = x;
                        startY = y;
                        startX = x;
                    }
                    hasControlPoint = false;
                    break;
                }
                case 'S':
                case 's': {
                    // Example: current point (10,10) and last control point (6,8) give a first
                    // control point of (14,12); after a command that was not a curve it is the
                    // current point itself.
                    float x2 = tokenizer.nextFloat();
                    float y2 = tokenizer.nextFloat();
                    float x = tokenizer.nextFloat();
                    float y = tokenizer.nextFloat();
                    if (command == 's') {
                        x2 += currentX;
                        x += currentX;
                        y2 += currentY;
                        y += currentY;
                    }

                    // the first control point mirrors the previous one
                    p.cubicTo(2.0F * currentX - controlX, 2.0F * currentY - controlY, x2, y2, x, y);
                    hasControlPoint = true;
                    // Stored so a following S can reflect it.
                    controlX = x2;
                    controlY = y2;
                    currentX = x;
                    currentY = y;
                    break;
                }
                case 'V':
                case 'v': {
                    float y = tokenizer.nextFloat();
                    if (command == 'v') {
                        p.rLineTo(0.0F, y);
                        currentY += y;
                    } else {
                        p.lineTo(currentX, y);
                        currentY = y;
                    }
                    hasControlPoint = false;
                    break;
                }
                case 'Z':
                case 'z':
                    // After closing, the path and the current point both return to the subpath
                    // start, which later relative commands count from.
                    p.close();
                    p.moveTo(startX, startY);
                    controlY = startY;
                    controlX = startX;
                    currentY = startY;
                    currentX = startX;
                    // true only skips the reset below; the control point already equals the start.
                    hasControlPoint = true;
                    break;
                default:
                    hasControlPoint = false;
                    break;
            }

            // A command that is not a curve resets the control point to the current point, as S
            // expects.
            if (!hasControlPoint) {
                controlY = currentY;
                controlX = currentX;
            }

            tokenizer.skipWhitespace();
        }

        return p;
    }

    /**
     * The stream is closed whatever the outcome; an error while closing is ignored so it cannot
     * replace the result or the parse error.
     */
    public static Frame loadFromResource(Resources resources, int resourceId) {
        InputStream stream = resources.openRawResource(resourceId);
        try {
            return parseStream(stream);
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static Frame parseStream(InputStream stream) {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // SvgHandler matches local names, which a parser reports only when it is namespace
            // aware (Android's parser is by default, the JDK's is not).
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            try {
                // External entities referenced by the document are not fetched.
                reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // the parser does not support switching these features
            }
            SvgHandler handler = new SvgHandler();
            reader.setContentHandler(handler);
            reader.parse(new InputSource(stream));
            // Frame gets the handler's paths in document order together with the root size and
            // viewBox.
            return new Frame(handler.paths, handler.viewBox, handler.width, handler.height);
        } catch (Exception ex) {
            // Every failure, including a malformed number in an attribute or path, is wrapped
            // here.
            throw new SvgException(ex);
        }
    }

    /**
     * Returns null when the attribute is absent and strips a trailing px: "12.5px" gives 12.5. Any
     * other unit suffix makes parseFloat throw NumberFormatException.
     */
    static Float getFloatAttribute(String name, Attributes attributes) {
        String value = getAttributeValue(name, attributes);
        return value == null ? null
                : Float.valueOf(Float.parseFloat(value.endsWith("px") ? value.substring(0, value.length() - 2) : value));
    }

    /**
     * Compares local names, so a prefixed attribute matches by its part after the prefix; the
     * first match wins and null means absent.
     */
    static String getAttributeValue(String name, Attributes attributes) {
        int len = attributes.getLength();

        for (int i = 0; i < len; ++i) {
            if (attributes.getLocalName(i).equals(name)) {
                return attributes.getValue(i);
            }
        }

        return null;
    }
}
