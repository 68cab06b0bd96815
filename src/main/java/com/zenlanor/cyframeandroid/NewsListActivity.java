/*
 * Shows a paged list of news items: initData requests page 1, each pull-up load requests the next
 * page with the same parameters, and every non-empty successful page is appended to the adapter.
 * Tapping an item opens either a web view for link items or the details screen, and then marks the
 * item as read. The isError flag, set in showErrrorPage and read by the load listener, keeps a
 * failed page number so the next load retries that page instead of skipping ahead.
 */
package com.zenlanor.cyframeandroid;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenlanor.cyframeandroid.adapter.CYouCustomerBaseAdapter;
import com.zenlanor.cyframeandroid.adapter.NewsAdapter;
import com.zenlanor.cyframeandroid.service.NewsService;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * News List interface
 */

public class NewsListActivity extends BaseActivity {

    /**
     * Number of the last page requested; initData resets it to 1.
     */
    private int page;
    private CYouPullToRefreshListView cardsLv = null;
    private CYouCustomerBaseAdapter<Map<String, Object>> myAdapter = null;
    private boolean isError = false;
    @Override
    public void initView() {
            setCyouContentView(R.layout.activity_newslist);
            cardsLv = (CYouPullToRefreshListView) contentLayout.findViewById(R.id.cardsLv);
            cardsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row position is shifted down by one before indexing the adapter, so list
                    // row 1 maps to adapter item 0.
                    Map<String, Object> map = myAdapter.getItem(position - 1);
                    // The id arrives as a Double; it is cast to int for the details screen, and
                    // its string form, for example "42.0", is the key recorded as read.
                    double value = (Double) map.get(mContext.getString(R.string.server_new_list_id)); // The news id

                    /** Links open in the web view, other items in the news details page */
                    if (map.get("isLink") != null) {
                        // isLink equal to 1 opens the item's url in the web view; any other value
                        // opens the details screen, passing on this list's title.
                        if ((Double) map.get("isLink") == 1) {
                            Intent it = new Intent(NewsListActivity.this, WebViewActivity.class);
                            it.putExtra("url", map.get("url").toString());

                            NewsListActivity.this.startActivity(it);

                        } else {
                            Intent intent = new Intent(mContext, NewsDetailActivity.class);
                            intent.putExtra("titleName", titleName);
                            intent.putExtra("newsid", (int) value);
                            startActivity(intent); // Jump to the details page
                        }
                    }
                    sp.updateDisplay(value + "", GlobalConstant.READED_NEWS);
                    myAdapter.notifyDataSetChanged();
                    // Refresh to show the read mark
                }
            });

            cardsLv.setonLoadListener(new CYouPullToRefreshListView.OnLoadListener() {

                @Override
                public void onLoad() {
                    setProgressBarVisible(false);
                    // After a failed load, isError stays true and page is not advanced, so the
                    // same page is requested again; the urlParams from initData is reused with
                    // only page replaced.
                    if (!isError) {
                        page++;
                    }
                    urlParams.put("page", page);
                    sendPostRequest(urlParams, getString(R.string.server_new_list_delete_error));
                }
            });
        }

    @Override
    public void initData() {
            myAdapter = new NewsAdapter(mContext, sp);
            cardsLv.setAdapter(myAdapter);

            page = 1;
            urlParams = new HashMap<String, Object>();
            urlParams.put("page", page);
            urlParams.put("size", GlobalConstant.SIZEVALUE);
            urlParams.put("appId", GlobalConstant.APPIDVALUE);
            urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
            // The newsKind filter is sent only when the intent provides one; -1 marks it as
            // absent.
            if (getIntent().getIntExtra("newsKind", -1) != -1) {
                urlParams.put("newsKind", getIntent().getIntExtra("newsKind", -1));
            }
            sendPostRequest(urlParams, getString(R.string.server_new_list_delete_error));
    }

    @Override
    protected void settingInfo() {
        if (getIntent().getStringExtra("title") != null) {
            titleName = getIntent().getStringExtra("title");
        } else {
            titleName = mResources.getString(R.string.newlist_title);
        }
        myTitleListener = new CYouTitle.MyTitleListener() {
            @Override
            public void setRightClick(View v) {
            }

            @Override
            public void setLeftClick(View v) {
                mContext.finish();
            }
        };
    }

    @Override
    protected void onNetSuccess(String jsonStr) {
        super.onNetSuccess(jsonStr);
        NewsService newsService = new NewsService(mContext);
        Map<String, Object> data = newsService.getNewsList(jsonStr);
        if (data == null) {
            showErrrorPage();
        } else {
            if (data.get("newsList") != null) {
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> newsList = (List<Map<String, Object>>) data.get("newsList");
                // An isLast of 1 tells the list there are no more pages and any other value
                // re-enables loading; if the entry is absent, the list keeps its current state.
                if (data.get("isLast") != null) {
                    int isLast = (int) Double.parseDouble(data.get("isLast").toString());
                    if (isLast == 1) {
                        cardsLv.setLast(true);
                    } else {
                        cardsLv.setLast(false);
                    }
                }
                // An empty page adds nothing and does not call onLoadComplete; for a non-empty
                // page, the response's total sets the list's data size.
                if (newsList != null && newsList.size() > 0) {
                    myAdapter.addMoreData(newsList);
                    cardsLv.setDatasize((int) Double.parseDouble(data.get("total").toString()));
                    cardsLv.onLoadComplete();
                    isError = false;
                } else {
                    isError = false;
                }
            } else {
                showErrrorPage();
            }

        }

    }

    public void showErrrorPage() {
        // With no rows shown yet, the whole screen switches to the no-data page; otherwise the
        // existing rows stay, the list shows its load error, and isError is set so the next load
        // retries the same page.
        if (myAdapter.getCount() == 0) {
            showNotDataPage(-1);
        } else {
            isError = true;
            cardsLv.onLoadCompleteError();
        }
    }

    @Override
    protected void onNetFailure(String strMsg) {
        showErrrorPage();
    }

    /**
     * Rebuilds the view and restarts from page 1 with a new adapter, so earlier rows are
     * discarded.
     */
    @Override
    protected void refreshDateFromNot() {
        initView();
        initData();
    }

}
