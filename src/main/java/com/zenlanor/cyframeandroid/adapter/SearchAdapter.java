/*
 * An adapter for search results that mixes section-title rows and result rows in one list. Each
 * row map's "data_type" chooses the layout, and "newsTitle" supplies the text shown in both kinds
 * of row.
 */
package com.zenlanor.cyframeandroid.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlanor.strategy.hh.R;

import java.util.Map;

public class SearchAdapter extends CYouCustomerBaseAdapter<Map<String, Object>> {

    private Activity myContext;
    private LayoutInflater inflater;
    public SearchAdapter(Activity context) {
        super(context);
        myContext = context;
         inflater = myContext.getLayoutInflater();
    }

    private ViewHolder holder;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row map needs non-null "data_type" and "newsTitle" values, because toString is
        // called on each one. A new view is inflated on every call and convertView is never
        // reused.
        Map<String,Object> dataMap = getItem(position);
        String dataType = dataMap.get("data_type").toString();
        String newTitle = dataMap.get("newsTitle").toString();
        View tvLl = null;
        // "-1" marks a section header, which uses the title layout. Any other value gets the
        // result-item layout. Both layouts are expected to contain a TextView with the id text1.
        if("-1".equals(dataType)){
            tvLl = inflater.inflate(R.layout.search_result_title, null);
            TextView titleTv = ((TextView)tvLl.findViewById(R.id.text1));
            titleTv.setText(newTitle);
        }else {
            tvLl = inflater.inflate(R.layout.search_result_item, null);
            holder = new ViewHolder();
            holder.titleTv = (TextView) tvLl.findViewById(R.id.text1);
            holder.titleTv.setText(newTitle);
        }
        return tvLl;
    }

    static class ViewHolder {
        TextView titleTv;
    }

}
