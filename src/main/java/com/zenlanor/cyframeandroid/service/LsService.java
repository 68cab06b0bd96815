/*
 * Offers card lookups backed by an LsFunction over a FinalDb, plus three calls that parse a JSON
 * response string into a map.
 */
package com.zenlanor.cyframeandroid.service;

import com.zenlanor.cyframeandroid.parser.LsFunction;
import com.zenlanor.cyframeandroid.parser.MainCountParser;
import com.zenlanor.cyframeandroid.parser.RecommendAppParser;
import com.zenlanor.cyframeandroid.parser.RecommendCardParser;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class LsService {

    private LsFunction function;
    private FinalDb myDb = null;

    /**
     * Leaves function null. An instance built this way can only use the JSON parsing methods; the
     * card lookups need the FinalDb constructor.
     */
    public LsService() {
    }

    public LsService(FinalDb db) {
        this.myDb = db;
        function = new LsFunction(myDb);
    }

    public List<DbModel> getCardBrKeyWords(String keyWords) {
        return function.getCardBrKeyWords(keyWords);
    }

    public List<DbModel> getCardByIds(String ids) {
        return function.getCardByIds(ids);
    }

    /**
     * Each call creates a fresh parser, so no state carries over between calls and the database is
     * not touched.
     */
    public Map<String, Object> getRecommendAppList(String jsonStr) {
        return new RecommendAppParser().parseJSON(jsonStr);
    }

    public Map<String, Object> getRecommendCardList(String jsonStr) {
        return new RecommendCardParser().parseJSON(jsonStr);
    }


    public Map<String, Object> getMainCount(String jsonStr) {
        return new MainCountParser().parseJSON(jsonStr);
    }
}
