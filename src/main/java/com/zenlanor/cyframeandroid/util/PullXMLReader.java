/*
 * Reads a style description from an XML stream into an ordered map, from each item's first
 * attribute value to that item's settings. A single pass over the pull parser events does the
 * work. Each item start tag creates a fresh per-item map, and recognised child tags fill it with
 * their text under keys taken from string resources. The item end tag files that map into the
 * outer map. The in-progress state lives in instance fields, so one instance should parse only one
 * stream at a time.
 */
package com.zenlanor.cyframeandroid.util;

import android.content.Context;

import com.zenlanor.strategy.hh.R;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PullXMLReader {

    /**
     * Tag names are matched exactly, including case; any other tag is skipped.
     */
    private static String ITEM = "item";
    private static String TYPE = "type";
    private static String TEXTSIZE = "textsize";
    private static String TEXTCOLOR = "textcolor";
    private static String LEFT = "left";
    private static String RIGHT = "right";
    private static String TOP = "top";
    private static String BOTTOM = "bottom";
    private static String LINE = "line";
    private static String ROW = "row";
    private static String IMAGEID = "imageid";
    private static String TEXT = "textcontent";
    private static String WIDTH = "width";
    private static String HEIGHT = "height";

    /**
     * Shared across the event loop: styleMap is the result, tempMap is the item being filled, and
     * tempKey is that item's name.
     */
    private Map<String, Map<String, Object>> styleMap = null;
    private Map<String, Object> tempMap = null;
    private String tempKey = "";

    public Map<String, Map<String, Object>> parse(InputStream inStream,
                                                  Context myContext) {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(inStream, "utf-8");
            int event = parser.getEventType();
            String tag;
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        // Recreated at each document start, so a reused instance never mixes in
                        // results from an earlier stream.
                        styleMap = new LinkedHashMap<String, Map<String, Object>>();
                        break;
                    case XmlPullParser.START_TAG:
                        tag = parser.getName();
                        if (tag.equals(ITEM)) {
                            // Takes attribute index 0 whatever its name, so the key attribute must
                            // come first on each item.
                            tempKey = parser.getAttributeValue(0);
                            // Child tags must sit inside an item, because tempMap is created only
                            // here.
                            tempMap = new LinkedHashMap<String, Object>();
                        } else if (tag.equals(TYPE)) {
                            // nextText reads the element's text and leaves the parser on the
                            // element's end tag, which the loop's next call steps past. Values are
                            // stored as strings. For example, <item
                            // n="title"><textsize>14</textsize></item> maps title to a map holding
                            // 14 under the text_size resource string.
                            tempMap.put(myContext.getString(R.string.type), parser.nextText());
                        } else if (tag.equals(TEXTSIZE)) {
                            tempMap.put(myContext.getString(R.string.text_size), parser.nextText());
                        } else if (tag.equals(TEXTCOLOR)) {
                            tempMap.put(myContext.getString(R.string.text_color), parser.nextText());
                        } else if (tag.equals(LINE)) {
                            tempMap.put(myContext.getString(R.string.line), parser.nextText());
                        } else if (tag.equals(ROW)) {
                            tempMap.put(myContext.getString(R.string.row), parser.nextText());
                        } else if (tag.equals(LEFT)) {
                            tempMap.put(myContext.getString(R.string.left), parser.nextText());
                        } else if (tag.equals(RIGHT)) {
                            tempMap.put(myContext.getString(R.string.right), parser.nextText());
                        } else if (tag.equals(TOP)) {
                            tempMap.put(myContext.getString(R.string.top), parser.nextText());
                        } else if (tag.equals(BOTTOM)) {
                            tempMap.put(myContext.getString(R.string.bottom), parser.nextText());
                        } else if (tag.equals(IMAGEID)) {
                            tempMap.put(myContext.getString(R.string.image_id), parser.nextText());
                        } else if (tag.equals(TEXT)) {
                            tempMap.put(myContext.getString(R.string.text_text), parser.nextText());
                        } else if (tag.equals(WIDTH)) {
                            tempMap.put(myContext.getString(R.string.width), parser.nextText());
                        } else if (tag.equals(HEIGHT)) {
                            tempMap.put(myContext.getString(R.string.height), parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        tag = parser.getName();
                        if (tag.equals(ITEM)) {
                            // A repeated item key replaces the earlier settings, but the key keeps
                            // its first position in the LinkedHashMap.
                            styleMap.put(tempKey, tempMap);
                        }
                        break;
                }
                event = parser.next();
            }
            return styleMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
