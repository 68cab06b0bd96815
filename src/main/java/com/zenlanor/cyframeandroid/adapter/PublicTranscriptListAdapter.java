/*
 * An adapter that turns a list of maps, one per dungeon copy, into rows showing name, reward and
 * grade, with the grade text coloured by its value. Rows are built from the transcript_common
 * layout and reused through a ViewHolder kept in each view's tag. While binding, rows whose "type"
 * is "1" are also collected into heroList, which getheroList exposes to callers.
 */
package com.zenlanor.cyframeandroid.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlanor.cyframeandroid.hh.util.HHRelationUtil;
import com.zenlanor.strategy.hh.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 公共副本－副本页面嵌套列表
 */
public class PublicTranscriptListAdapter extends CYouCustomerBaseAdapter<Map<String, Object>> {

    private Activity myContext;
    /**
     * Maps a grade string to a colour resource id; getView looks up each row's "grade_type" here,
     * so every grade that can appear must be a key.
     */
    private Map<String, Integer> colorMap = HHRelationUtil.getColorRelationMap();

    public PublicTranscriptListAdapter(Activity context) {
        super(context);
        this.myContext = context;
    }

    public PublicTranscriptListAdapter(Activity context, List<Map<String, Object>> datas) {
        super(context);
        this.addMoreData(datas);
        this.myContext = context;
    }

    private ViewHolder holder;

    static class ViewHolder {
        TextView nameTv;
        TextView awardTv;
        TextView gradeTv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tvLl = convertView;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder stored as the tag; otherwise the holder saved on the recycled view is read back.
        if (null == tvLl) {
            tvLl = myContext.getLayoutInflater().inflate(R.layout.transcript_common, null);
            holder = new ViewHolder();
            holder.nameTv = (TextView) tvLl.findViewById(R.id.nameTv);
            holder.awardTv = (TextView) tvLl.findViewById(R.id.awardTv);
            holder.gradeTv = (TextView) tvLl.findViewById(R.id.gradeTv);
            tvLl.setTag(holder);
        } else {
            holder = (ViewHolder) tvLl.getTag();
        }
        // String.valueOf makes both the String "1" and the Integer 1 match. The contains check
        // stops a row being added twice when it scrolls back into view. heroList only holds rows
        // that have been shown so far.
        if(mList.get(position) != null && "1".equals(String.valueOf(mList.get(position).get("type")))) {
            if(!heroList.contains(mList.get(position))){
               heroList.add(mList.get(position));
            }
        }
        if (mList.get(position)!=null) {
            // Each non-null row needs non-null "copy_name", "reward" and "grade_type" values,
            // because toString is called on each one.
            holder.nameTv.setText(mList.get(position).get("copy_name").toString());
            holder.awardTv.setText(mList.get(position).get("reward").toString());
            holder.gradeTv.setText(mList.get(position).get("grade_type").toString());
            // An empty grade is looked up as "普通". For example, grade_type "" reads
            // colorMap.get("普通"). Any other grade must be a key of colorMap, because the Integer
            // it returns is unboxed for getColor.
            holder.gradeTv.setTextColor(mContext.getResources().getColor(colorMap.get(mList.get(position).get("grade_type").equals("")?"普通":mList.get(position).get("grade_type"))));
            }
        return tvLl;
    }

    /**
     * Filled as a side effect of getView, so its contents depend on which rows have been rendered,
     * not on the whole data list.
     */
    private List<Map<String,Object>> heroList = new ArrayList<Map<String,Object>>();
    
    public List<Map<String,Object>> getheroList(){
        return heroList;
    }
  
}
