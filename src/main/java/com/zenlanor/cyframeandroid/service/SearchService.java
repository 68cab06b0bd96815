/*
 * Runs keyword searches through a SearchFunction that shares the FinalDb passed to the
 * constructor, and returns the matching rows as DbModel objects.
 */
package com.zenlanor.cyframeandroid.service;

import com.zenlanor.cyframeandroid.parser.SearchFunction;

import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.sqlite.DbModel;

public class SearchService {

    private SearchFunction function;
    private FinalDb myDb = null;

    public SearchService(FinalDb db) {
        this.myDb = db;
        function = new SearchFunction(myDb);
    }

    public List<DbModel> getContentByKeyWords(String keyWords) {
        return function.getContentByKeyWords(keyWords);
    }

}
