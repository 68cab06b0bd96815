/*
 * Shows the paged comments for one news item and lets the user post a new one. initData reads
 * changyanId from the intent, builds urlParams for page 1 and posts the list request. Each pull
 * for more goes through onLoad, which posts the next page with the same map. The list request and
 * the comment submission both go through sendPostRequest, so the isComment flag decides whether
 * onNetSuccess and onNetFailure treat a response as a commit result or as a page of comments.
 * settingInfo must create myCreator and initView must bind the views before initData builds the
 * adapter from them. When the screen closes, backData hands the caller either the new comment
 * count or a request to refresh.
 */
package com.zenlanor.cyframeandroid;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlanor.cyframeandroid.adapter.CYouBaseAdapter;
import com.zenlanor.cyframeandroid.service.NewsService;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.cyframeandroid.util.ToastUtils;
import com.zenlanor.cyframeandroid.util.WidgetEnum;
import com.zenlanor.cyframeandroid.widget.CYouEditTextWithCount;
import com.zenlanor.cyframeandroid.widget.CYouListViewCreator;
import com.zenlanor.cyframeandroid.widget.CYouPullToRefreshListView;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <封装评论列表界面（分页、新闻评论信息、发送新评论）>
 */
@SuppressWarnings("deprecation")
public class CommentListActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * 评论列表控件
     */
    private CYouPullToRefreshListView commentsLv = null;
    
    /**
     * 评论列表的适配数据类
     */
    private CYouBaseAdapter<Map<String, Object>> myAdapter = null;
    
    /**
     * 当前页面对应新闻的ID
     */
    private int changyanId = 0;
    
    /**
     * 新闻评论的当前页码
     */
    private int page;
    
    /**
     * 提交评论后是否未取得评论总数
     */
    private boolean countisNull = true;
    
    /**
     * Total comment count taken from the last successful commit response; it is meaningful only
     * while countisNull is false, and backData returns it to the caller.
     */
    private int count;
    
    /**
     * 当前界面的列信息类
     */
    private CYouListViewCreator myCreator = null;
    
    /**
     * 上一次加载是否出错（出错时翻页不递增页码）
     */
    private boolean isError = false;
    
    /**
     * 评论编辑界面对应的linearlayout
     */
    private LinearLayout commentsLl = null;
    
    /**
     * 页面错误提示的textview
     */
    private TextView tv_error;
    
    /**
     * 评论按钮对应的linearlayout
     */
    private LinearLayout commentsButtonLl = null;
    
    /**
     * 评论内容的编辑控件
     */
    private CYouEditTextWithCount contentEt = null;
    
    /**
     * Obtained on the first tap of commentsButtonLl and reused by the leftIv branch to hide the
     * keyboard.
     */
    private InputMethodManager inputManager;
    
    /**
     * Tapping it collapses the editor; onNetSuccess also clicks it from code after a successful
     * post.
     */
    private ImageView leftIv;
    
    /**
     * Tapping it submits the text in contentEt.
     */
    private ImageView rightIv;
    
    /**
     * 判断是否正在请求评论中
     */
    private boolean isComment;

    @Override
    protected void settingInfo()
    {
        titleName = mResources.getString(R.string.comment_title);
        // The title's left button stores the result before finishing, the same way the hardware
        // back key does in onKeyDown.
        myTitleListener = new CYouTitle.MyTitleListener()
        {
            @Override
            public void setRightClick(View v)
            {
            }
            
            @Override
            public void setLeftClick(View v)
            {
                backData();
                mContext.finish();
            }
        };
        // Created only once, so running settingInfo again keeps the existing creator that the
        // adapters are built from.
        if (myCreator == null)
        {
            myCreator = new CYouListViewCreator(
                    mContext,
                    WidgetEnum.ListItemEnum.STYLE1,
                    2,
                    "comments_list.xml",
                    mApp.mHeadBitmap);
        }
    }
    
    /**
     * 带数据返回
     */
    public void backData()
    {
        // countisNull starts true, and only a commit response with a non-empty data map clears it.
        // Leaving without posting therefore returns refreshPage with a boolean extra. A successful
        // post returns commentBack with the integer count, e.g. 12 as the "count" extra.
        if (!countisNull)
        {
            Intent back = new Intent();
            back.putExtra("count", count);
            setResult(NewsDetailActivity.commentBack, back);
        }
        else
        {
            // 未取得评论总数时，返回true
            Intent back = new Intent();
            back.putExtra("count", true);
            setResult(NewsDetailActivity.refreshPage, back);
        }
    }
    
    @Override
    protected void initView()
    {
        setCyouContentView(R.layout.activity_commentlist);
        // Reset so that a rebuilt view starts with no submission pending.
        isComment = false;
        commentsLv = (CYouPullToRefreshListView) contentLayout
                .findViewById(R.id.commentsLv);
        commentsLv
                .setonLoadListener(new CYouPullToRefreshListView.OnLoadListener()
                {
                    @Override
                    public void onLoad()
                    {
                        setProgressBarVisible(false);
                        // After a failed page load isError stays true and page is not advanced, so
                        // the same page is requested again. For example, if page 3 fails, the next
                        // pull asks for page 3 again, and the pull after it succeeds asks for page
                        // 4.
                        if (!isError)
                        {
                            page++;
                        }
                        // urlParams is the map built in initData, so only the page entry changes
                        // between list requests.
                        urlParams.put("page", page);
                        sendPostRequest(urlParams, getString(R.string.server_news_comment_list));
                    }
                });
        commentsButtonLl = (LinearLayout) contentLayout
                .findViewById(R.id.commentsButtonLl);
        contentEt = (CYouEditTextWithCount) contentLayout
                .findViewById(R.id.contentEt);
        commentsLl = (LinearLayout) contentLayout.findViewById(R.id.commentsLl);
        tv_error = (TextView) contentLayout.findViewById(R.id.tv_error);
        tv_error.setVisibility(View.GONE);
        leftIv = (ImageView) contentLayout.findViewById(R.id.leftIv);
        rightIv = (ImageView) contentLayout.findViewById(R.id.rightIv);
        // The editor starts hidden; only the comment button shows until it is tapped.
        commentsLl.setVisibility(View.GONE);
        
        commentsButtonLl.setOnClickListener(this);
        leftIv.setOnClickListener(this);
        rightIv.setOnClickListener(this);
    }
    
    @Override
    protected void initData()
    {
        // Bundle.getInt yields 0 when the key is absent, and a zero id stops submission in
        // onClick.
        changyanId = this.getIntent().getExtras().getInt("changyanId");
        page = 1;
        urlParams = new HashMap<String, Object>();
        urlParams.put("page", page);
        urlParams.put("size", GlobalConstant.SIZEVALUE);
        urlParams.put("appId", GlobalConstant.APPIDVALUE);
        urlParams.put("changyanId", changyanId);
        // The adapter is created right after this first request is posted; the response handling
        // in onNetSuccess and showErrrorPage reads and fills it.
        sendPostRequest(urlParams, getString(R.string.server_news_comment_list));
        
        myAdapter = new CYouBaseAdapter<Map<String, Object>>(
                mInflater,
                myCreator);
        commentsLv.setAdapter(myAdapter);
    }
    
    @SuppressWarnings("unchecked")
    @Override
    protected void onNetSuccess(String jsonStr)
    {
        super.onNetSuccess(jsonStr);
        NewsService service = new NewsService(mContext);
        // isComment is true only between a submission in onClick and its response, so it routes
        // this response to the commit handling.
        if (isComment)
        {
            Map<String, Object> result = service
                    .getNewsCommitComment(jsonStr);
            if (result == null)
            {
                Toast.makeText(
                        mContext,
                        mContext.getString(R.string.comment_commit_error),
                        Toast.LENGTH_SHORT).show();
                isComment = false;
            }
            else
            {
                // The status and counts are parsed through Double, so "0" and "0.0" both give 0;
                // any nonzero status counts as a failed post.
                int status = (int) Double.parseDouble(result.get("status")
                        .toString());
                if (status != 0)
                {
                    Toast.makeText(
                            mContext,
                            mContext.getString(R.string.comment_commit_error),
                            Toast.LENGTH_SHORT).show();
                    isComment = false;
                }
                else
                {
                    Map<String, Object> countData = (Map<String, Object>) (result
                            .get("data"));
                    // A missing or empty data map leaves the count unknown, which makes backData
                    // ask the caller to refresh instead.
                    if (countData != null && !countData.isEmpty())
                    {
                        count = (int) Double.parseDouble(countData.get(
                                "commentCount").toString());
                        countisNull = false;
                    }
                    else
                    {
                        countisNull = true;
                    }
                    
                    // Reuses the leftIv handler to hide the editor and the soft keyboard.
                    leftIv.performClick();
                    Toast.makeText(
                            mContext,
                            mContext.getString(R.string.comment_commit_success),
                            Toast.LENGTH_SHORT).show();
                    contentEt.setInputContent("");
                    // Cleared before the reload request below, so that its response is handled as
                    // a comment list and not as a commit result.
                    isComment = false;
                    // Rebuilds the list parameters from page 1 so the reload starts again from the
                    // first page.
                    page = 1;
                    urlParams = new HashMap<String, Object>();
                    urlParams.put("page", page);
                    urlParams.put("size", GlobalConstant.SIZEVALUE);
                    urlParams.put("appId", GlobalConstant.APPIDVALUE);
                    urlParams.put("changyanId", changyanId);
                    sendPostRequest(urlParams, getString(R.string.server_news_comment_list));
                    
                    tv_error.setVisibility(View.GONE);
                    // A fresh empty adapter replaces the old one, so page 1 of the reload is not
                    // appended after the comments already shown.
                    myAdapter = new CYouBaseAdapter<Map<String, Object>>(
                            mInflater,
                            myCreator);
                    commentsLv.setAdapter(myAdapter);
                }
                
            }
        }
        else
        {
            Map<String, Object> data = service.getNewsCommentList(jsonStr);
            if (data == null)
            {
                showErrrorPage();
            }
            else
            {
                // A page counts as loaded only when commentFormList is present and non-empty;
                // anything else goes to showErrrorPage.
                if (data.get("commentFormList") != null)
                {
                    List<Map<String, Object>> comments = (List<Map<String, Object>>) data
                            .get("commentFormList");
                    if (comments != null && comments.size() > 0)
                    {
                        tv_error.setVisibility(View.GONE);
                        myAdapter.add(comments);
                        // The server total becomes the list's data size, parsed through Double so
                        // "45.0" becomes 45.
                        commentsLv.setDatasize((int) Double.parseDouble(data
                                .get("total")
                                .toString()));
                        commentsLv.onLoadComplete();
                        // A successful page clears the error flag, so the next pull advances the
                        // page again.
                        isError = false;
                    }
                    else
                    {
                        showErrrorPage();
                    }
                }
                else
                {
                    showErrrorPage();
                }
            }
            
        }
    }
    
    /**
     * 在数据为空、网络请求错误的时候显示错误页面的显示
     */
    public void showErrrorPage()
    {
        // With no rows yet, the whole screen shows the empty-list message. Once rows exist, the
        // failure is reported through onLoadCompleteError instead, and isError keeps the page
        // number for a retry.
        if (myAdapter.getCount() == 0)
        {
            tv_error.setVisibility(View.VISIBLE);
            tv_error.setText(mContext
                    .getString(R.string.commentlist_is_zero));
        }
        else
        {
            isError = true;
            commentsLv.onLoadCompleteError();
        }
    }
    
    @Override
    protected void onNetFailure(String strMsg)
    {
        // A failed commit only shows a toast and allows submitting again; list failures go through
        // showErrrorPage.
        if (isComment)
        {
            isComment = false;
            Toast.makeText(mContext,
                    mContext.getString(R.string.comment_commit_error),
                    Toast.LENGTH_SHORT).show();
        }
        else
        {
            showErrrorPage();
        }
    }
    
    @Override
    protected void refreshDateFromNot()
    {
        // Rebuilds the views and reloads from page 1 with a new adapter.
        initView();
        initData();
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Shows the editor, focuses the text field and opens the soft keyboard; the
            // InputMethodManager kept here is used later by the leftIv branch.
            case R.id.commentsButtonLl:
                commentsLl.setVisibility(View.VISIBLE);
                commentsButtonLl.setVisibility(View.GONE);
                contentEt.setFocusable(true);
                contentEt.setFocusableInTouchMode(true);
                contentEt.requestFocus();
                inputManager = (InputMethodManager) contentEt.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(contentEt, 0);
                contentEt.setFocusable();
                break;
            case R.id.leftIv:
                commentsLl.setVisibility(View.GONE);
                commentsButtonLl.setVisibility(View.VISIBLE);
                inputManager.hideSoftInputFromWindow(contentEt.getWindowToken(),
                        0);
                break;
            
            // 评论内容提交
            case R.id.rightIv:
                // Blank or empty text only shows a notice and sends nothing.
                if (!StringUtils.isNotBlankAndEmpty(contentEt.getInputContent()))
                {
                    ToastUtils.showToast(mContext,
                            R.string.newsdetail_comment_notice,
                            true);
                    return;
                }
                else
                {
                    // The zero check skips posting when there is no news id, and the isComment
                    // check ignores further taps while a submission is pending.
                    if (changyanId != 0 && !isComment)
                    {
                        isComment = true;
                        // 评论参数单独存放，翻页仍用列表的参数
                        Map<String, Object> commentParams = new HashMap<String, Object>();
                        commentParams.put("content", contentEt.getInputContent()
                                .trim());
                        commentParams.put("changyanId", changyanId);
                        commentParams.put("appId", GlobalConstant.APPIDVALUE);
                        commentParams.put("deviceType",
                                GlobalConstant.DEVICETYPEVALUE);
                        // Posted to the commit endpoint; the response comes back through
                        // onNetSuccess or onNetFailure with isComment still true.
                        sendPostRequest(
                                commentParams,
                                getString(R.string.server_commit_comment));
                    }
                }
                break;
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The result is set before super.onKeyDown runs the default back handling, so the caller
        // receives it.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            backData();
        }
        return super.onKeyDown(keyCode, event);
    }
}
