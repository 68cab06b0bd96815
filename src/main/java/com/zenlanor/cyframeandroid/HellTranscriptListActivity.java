/*
 * Lists cards of the hell transcript, read page by page through PublicTranscriptCardService, and
 * lets the user filter them by type or open a card. initView creates the service, so it must run
 * before initData, which counts the matching rows, attaches an empty adapter and starts
 * GetRolesTask for page 1. urlParams holds the page and a where-style keyword condition.
 * executeSearch rebuilds the keyword from typeStr and resets to page 1, while each pull for more
 * increments page and reuses the same keyword. Tapping a row opens the card detail, an equipment
 * list, or nothing, depending on the row's type.
 */
package com.zenlanor.cyframeandroid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zenlanor.cyframeandroid.adapter.PublicTranscriptListAdapter;
import com.zenlanor.cyframeandroid.bean.TextColorBean;
import com.zenlanor.cyframeandroid.hh.util.HHCardDetailUtil;
import com.zenlanor.cyframeandroid.hh.util.HHUtil;
import com.zenlanor.cyframeandroid.service.PublicTranscriptCardService;
import com.zenlanor.cyframeandroid.util.AsyncLoader;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.cyframeandroid.widget.CYouPopUpWindow;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <地狱副本-卡查询界面>
 */
public class HellTranscriptListActivity extends BaseActivity
{
    /**
     * 角色列表控件
     */
    private CYouPullToRefreshListView rolesLv = null;

    /**
     * 角色列表的适配数据类
     */
    private PublicTranscriptListAdapter myAdapter = null;

    /**
     * 当前界面的服务请求类
     */
    private PublicTranscriptCardService service;

    /**
     * 当前页码
     */
    private int page;

    /**
     * 小弹出窗类
     */
    private CYouPopUpWindow myPopup = null;

    /**
     * 头部大按钮对应的radiogroup
     */
    private RadioGroup searchConRg = null;

    /**
     * 搜索时的副本名称参数
     */
    private String allStr = "";

    /**
     * 搜索时的类型参数
     */
    private String typeStr = "";

    /**
     * 当前弹出窗的数据列表
     */
    private List<TextColorBean> classData = null;

    /**
     * 查询错误时的界面屏蔽
     */
    private RelativeLayout searchErrorRl = null;

    /**
     * 弹出窗列表点击事件
     */
    AdapterView.OnItemClickListener myItemClick = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id)
        {
            // The popup keeps the radio button it was opened from, so a selection here writes its
            // label back onto that button.
            RadioButton rb = (RadioButton) myPopup.getParentView();
            rb.setTextColor(mResources.getColor(R.color.card_type_choose));
            switch (rb.getId())
            {

                // Only the type button updates a filter; the key goes into typeStr and the visible
                // label into the button text.
                case R.id.typeRb:
                    /*
                     * 触发查询
                     */
                    typeStr = classData.get(position).getKey();
                    rb.setText(classData.get(position).getContext());
                    break;
                default:
                    break;
            }
            myPopup.closePopup();
            // Every selection triggers a fresh search from page 1.
            executeSearch();
        }
    };

    /**
     * Position in the hero list of the clicked card's reward; handleItemClicked finds it and
     * passes it to the card detail screen.
     */
    int index;

    @Override
    public void initView()
    {
        setCyouContentView(R.layout.activity_public_transcriptlist);
        myPopup = new CYouPopUpWindow(mContext,
                ViewGroup.LayoutParams.MATCH_PARENT);
        searchErrorRl = (RelativeLayout) contentLayout.findViewById(R.id.searchErrorRl);
        rolesLv = (CYouPullToRefreshListView) contentLayout
                .findViewById(R.id.rolesLv);
        rolesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                handleItemClicked(position);
            }
        });
        View header = mInflater.inflate(R.layout.transcript_common_title, null);
        // With this header added, data rows start at list position 2, which handleItemClicked
        // relies on.
        rolesLv.addHeaderView(header);
        
        rolesLv
                .setonLoadListener(new CYouPullToRefreshListView.OnLoadListener()
                {
                    @Override
                    public void onLoad()
                    {
                        setProgressBarVisible(false);
                        // Unlike the comment list, page advances on every pull with no error flag,
                        // and the same urlParams map carries the current keyword.
                        page++;
                        urlParams.put("page", page);
                        new GetRolesTask(false, mContext).execute(urlParams);
                    }
                });
        searchConRg = (RadioGroup) contentLayout.findViewById(R.id.searchConRg);
        searchConRg
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
                {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId)
                    {
                        ((RadioButton) group.findViewById(R.id.allRb))
                                .setTextColor(mResources
                                        .getColor(R.color.text_color_1));

                        // allRb is reset to the normal colour first; the matching case then
                        // highlights the chosen button.
                        switch (checkedId)
                        {
                            case R.id.allRb:
                                /*
                                 * 重置筛选查询的数据，并触发查询
                                 */
                                ((RadioButton) group.findViewById(R.id.allRb))
                                        .setTextColor(mResources
                                                .getColor(R.color.card_type_choose));
                                ((RadioButton) group.findViewById(R.id.typeRb))
                                        .setTextColor(mResources
                                                .getColor(R.color.text_color_1));
                                ((RadioButton) group.findViewById(R.id.typeRb))
                                        .setText(mContext
                                                .getString(R.string.rolelist_public_transcript));
                                // Clearing typeStr drops the parent_id condition in executeSearch,
                                // leaving only is_diyu=1.
                                typeStr = "";
                                executeSearch();
                                break;
                            case R.id.typeRb:
                                /*
                                 * 显示出弹出层，并对对应的值进行匹配
                                 */
                                ((RadioButton) group.findViewById(R.id.typeRb))
                                        .setTextColor(mResources
                                                .getColor(R.color.card_type_choose));
                                ((RadioButton) group.findViewById(R.id.allRb))
                                        .setTextColor(mResources
                                                .getColor(R.color.text_color_1));

                                // The popup items are read from the database once and cached. If
                                // that read returns null, no popup opens and the read is tried
                                // again on the next check.
                                if (classData == null)
                                {
                                    classData = service
                                            .getPopTypeFromDBValue();
                                }
                                if (classData != null)
                                {
                                    myPopup.create(
                                            null,
                                            classData,
                                            myItemClick,
                                            group.findViewById(checkedId));
                                }

                                break;
                            default:
                                break;
                        }
                    }
                });
        service = new PublicTranscriptCardService(CYouApp.getInstance()
                .getDBInstance());
    }

    /**
     * Handle when an item is clicked
     * @param pos item position
     */
    private void handleItemClicked(int pos) {
        // Position 1 is the added title header. Data row n sits at position n + 2, so position 2
        // maps to getList().get(0).
        if (pos == 1) {
            return;
        }
        String type = myAdapter.getList().get(pos - 2).get("type").toString();
        // Type "0" rows do nothing. Type "1" opens the card detail, and any other type opens the
        // equipment list filtered by the reward name.
        if (type.equals("0")) {
            return;
        } else if (type.equals("1")) {
            ArrayList<Map<String, Object>> list = (ArrayList<Map<String, Object>>) myAdapter.getheroList();
            String reward = myAdapter.getList().get(pos - 2).get("reward")
                    .toString();
            // Stops at the first hero entry whose reward equals the clicked row's reward, leaving
            // that position in index.
            for (int i = 0; i < list.size(); i++) {
                index = i;
                if (reward.equals(list.get(i).get("reward"))) {
                    break;
                }
            }
            HHCardDetailUtil.startCardDetail(mContext, list, index);
        } else { // 其他
            Intent intent = new Intent(mContext,
                    CardEquipListActivity.class);
            // Single quotes in the name are doubled for the SQL literal; e.g. a'b becomes
            // name='a''b'.
            intent.putExtra(
                    "keyword",
                    "name='"
                            + String.valueOf(myAdapter.getList().get(pos - 2)
                                    .get("reward")).replace("'", "''") + "'");
            startActivity(intent);
        }
    }

    @Override
    public void initData()
    {
        // The total for the base condition is given to the list as its data size before the first
        // page loads.
        int dataCount = service.getCardCount("is_diyu=1");
        rolesLv.setDatasize(dataCount);
        myAdapter = new PublicTranscriptListAdapter(
                mContext);
        rolesLv.setAdapter(myAdapter);
        page = 1;
        urlParams = new HashMap<String, Object>();
        urlParams.put("page", page);
        // The keyword here is the bare condition; a later executeSearch replaces it with a "1=1
        // and ..." form that keeps the same base condition.
        urlParams.put("keyword", "is_diyu=1");
        new GetRolesTask(false, mContext).execute(urlParams);
    }

    @Override
    protected void settingInfo()
    {
        titleName = mResources.getString(R.string.rolelist_hell_transcript_title);
        myTitleListener = new CYouTitle.MyTitleListener()
        {
            @Override
            public void setRightClick(View v)
            {
                HHUtil.startSearchActivity(mContext);
            }

            @Override
            public void setLeftClick(View v)
            {
                mContext.finish();
            }
        };
    }

    /**
     * 执行查询的方法
     */
    public void executeSearch()
    {
        // Resets paging and empties the adapter, so the first page for the new filter replaces the
        // old rows.
        page = 1;
        if (myAdapter != null)
        {
            myAdapter.clearAll();
        }
        // 格式化搜索的关键词内容
        StringBuffer sb = new StringBuffer();
        sb.append("1=1");
        sb.append(" and is_diyu=1");
        // Empty, blank or "-1" values add no condition. For example, typeStr "3" gives 1=1 and
        // is_diyu=1 and parent_id='3', with any single quote doubled.
        if (StringUtils.isNotBlankAndEmpty(allStr) && !allStr.equals("-1"))
        {
            sb.append(" and  copy_name='" + allStr.replace("'", "''") + "'");
        }
        if (StringUtils.isNotBlankAndEmpty(typeStr) && !typeStr.equals("-1"))
        {
            sb.append(" and parent_id='" + typeStr.replace("'", "''") + "'");
        }

        // The count uses the same condition string as the page query, so the list's data size
        // matches the filtered result.
        int dataCount = service.getCardCount(sb.toString());
        rolesLv.setDatasize(dataCount);
        rolesLv.setLast(false);
        urlParams.put("page", page);
        urlParams.put("keyword", sb.toString());
        new GetRolesTask(false, mContext).execute(urlParams);
    }

    /**
     * 封装异步加载角色数据的类
     */
    public class GetRolesTask
            extends
            AsyncLoader<Map<String, Object>, Integer, List<Map<String, Object>>>
    {
        public GetRolesTask(boolean needProgressDialog, Activity activity)
        {
            super(needProgressDialog, activity);
        }

        @Override
        protected void onProgressUpdate(Integer... values)
        {
            super.onProgressUpdate(values);
        }

        @Override
        protected List<Map<String, Object>> doInBackground(
                Map<String, Object>... params)
        {
            // Only the first map is used; it is urlParams itself, carrying the page and keyword
            // current at the time of execution.
            return service.getRoleList(params[0]);
        }

        @Override
        protected void onPostExecute(List<Map<String, Object>> result)
        {
            // Non-empty results are appended, and the list is made visible again in case an
            // earlier empty search hid it.
            if (result != null && result.size() != 0)
            {
                if (myAdapter != null)
                {
                    searchErrorRl.setVisibility(View.GONE);
                    rolesLv.setVisibility(View.VISIBLE);
                    myAdapter.addMoreData(result);
                }
                else
                {
                    myAdapter.setList(result);
                }
            }
            else if (myAdapter.getCount() == 0)
            {
                // When a search returns nothing and no rows are shown, the list is swapped for the
                // error layout; an empty later page keeps the rows already loaded.
                searchErrorRl.setVisibility(View.VISIBLE);
                rolesLv.setVisibility(View.GONE);
            }
            // The list is told that loading finished whether or not rows arrived.
            rolesLv.onLoadComplete();
        }
    }
}
