package com.zenlanor.cyframeandroid.parser;

/**
 * 推荐应用列表：data 部分转为Map
 */
public class RecommendAppParser extends RecommendCardParser {
}
