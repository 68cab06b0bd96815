/*
 * Holds a piece of text and a colour resource chosen from that text. Setting the text through
 * setContext recomputes the colour from a fixed set of rarity words. Text that matches none of
 * them keeps the current colour, which starts as text_color_1.
 */
package com.zenlanor.cyframeandroid.bean;

import com.zenlanor.strategy.hh.R;

/**
 * 根据文本字符改变字体颜色
 */
public class TextColorBean {
    private String key;
    public int color = R.color.text_color_1;
    private String context;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Throws if setContext has not been called yet, since context starts out null.
     */
    public int getContextLength() {
        return this.context.length();
    }

    public String getContext() {
        return context;
    }

    /**
     * The colour is derived before the text is stored, so getColor always matches the last
     * recognised word passed in.
     */
    public void setContext(String context) {
        this.setStringColor(context);
        this.context = context;
    }

    public int getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    /**
     * Only exact matches change the colour. For example, "稀有" gives pop_rarity_yellow, while "稀有 "
     * with a trailing space leaves the colour unchanged. Both "免费" and "大师" map to
     * pop_rarity_green.
     */
    public void setStringColor(String context) {
        if ("免费".equals(context) ) {
            this.color = R.color.pop_rarity_green;
        } else if ("普通".equals(context)) {
            this.color = R.color.black;
        } else if ("稀有".equals(context)) {
            this.color = R.color.pop_rarity_yellow;
        } else if ("史诗".equals(context)) {
            this.color = R.color.pop_rarity_pink;
        } else if ("传说".equals(context)) {
            this.color = R.color.pop_rarity_red;
        } else if ("高级".equals(context)) {
            this.color = R.color.pop_rarity_blue;
        } else if ("大师".equals(context)) {
            this.color = R.color.pop_rarity_green;
        }
    }
}
