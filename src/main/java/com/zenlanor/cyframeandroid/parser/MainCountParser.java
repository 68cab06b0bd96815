package com.zenlanor.cyframeandroid.parser;

/**
 * 首页各新闻分类的新条目数：data 部分转为Map
 */
public class MainCountParser extends RecommendCardParser {
}
