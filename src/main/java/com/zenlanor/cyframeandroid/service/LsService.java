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

    public Map<String, Object> getRecommendAppList(String jsonStr) {
        RecommendAppParser apps = new RecommendAppParser();
        return apps.parseJSON(jsonStr);
    }

    public Map<String, Object> getRecommendCardList(String jsonStr) {
        RecommendCardParser cards = new RecommendCardParser();
        return cards.parseJSON(jsonStr);
    }


    public Map<String, Object> getMainCount(String jsonStr) {
        MainCountParser counts = new MainCountParser();
        return counts.parseJSON(jsonStr);
    }
}
