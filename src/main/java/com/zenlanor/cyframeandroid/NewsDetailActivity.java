/*
 * Shows one news item: it requests the item's details by id, fills a bundled HTML template with
 * the response and renders it in a WebView, and lets the user post a comment or open the comment
 * list. The details request and the comment post both go through sendPostRequest and return
 * through the same onNetSuccess and onNetFailure callbacks, so the isCommend flag, set just before
 * posting, tells those callbacks which response they are handling. The comment count label is
 * updated from the details response, from a successful post and from the result returned by the
 * comment list screen. The hardware back key steps through WebView history first, unless the
 * intent carries the push flag.
 */
package com.zenlanor.cyframeandroid;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlanor.cyframeandroid.hh.util.HHUtil;
import com.zenlanor.cyframeandroid.service.NewsService;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.cyframeandroid.util.ToastUtils;
import com.zenlanor.cyframeandroid.widget.CYouEditTextWithCount;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;

import java.util.HashMap;
import java.util.Map;

/**
 * News details
 */

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
    private WebView contentWv;
    private TextView titleTv;
    private LinearLayout commentsButtonLl, commentsLl;
    private TextView comments_countTv;
    private ImageView backIv;
    private InputMethodManager inputManager;
    private CYouEditTextWithCount contentEt;
    private ImageView leftIv, rightIv;
    /**
     * Parsed details response; it stays null until a details load succeeds, and both comment
     * actions check it before reading changyanId from it.
     */
    Map<String, Object> data;
    /**
     * These two values are matched against resultCode in onActivityResult, not against the request
     * code; the request code sent is 100 and is never checked.
     */
    static final int commentBack = 101;
    static final int refreshPage = 102;
    /**
     * True while a comment post is outstanding; it routes the network callbacks to the comment
     * branch and blocks a second post until a response or failure clears it.
     */
    private boolean isCommend = false;
    private boolean isBBS = false;
    private int newsId;
    private View system_error;

    @Override
    protected void settingInfo() {
        if (getIntent().getStringExtra("titleName") != null) {
            titleName = getIntent().getStringExtra("titleName");
        } else {
            titleName = mResources.getString(R.string.newsdetail_title);
        }
        isReplace = false;
        myTitleListener = new CYouTitle.MyTitleListener() {
            @Override
            public void setRightClick(View v) {

            }

            @Override
            public void setLeftClick(View v) {

            }
        };
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        setCyouContentView(R.layout.activity_newsdetail);
        contentWv = (WebView) contentLayout.findViewById(R.id.contentWv); // Content
        // Starts in details mode so the first response is parsed as news details rather than as a
        // comment result.
        isCommend = false;
        WebSettings settings = contentWv.getSettings();
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        // Link taps inside the rendered page are routed through MyWebViewClient below.
        contentWv.setWebViewClient(new MyWebViewClient());
        titleTv = (TextView) contentLayout.findViewById(R.id.titleTv); // title
        comments_countTv = (TextView) contentLayout.findViewById(R.id.comments_countTv); // The comment amount
        backIv = (ImageView) contentLayout.findViewById(R.id.backIv); // Return to the last level button
        commentsButtonLl = (LinearLayout) contentLayout.findViewById(R.id.commentsButtonLl); // publish comments button
        contentEt = (CYouEditTextWithCount) contentLayout.findViewById(R.id.contentEt); // Comments on content
        commentsLl = (LinearLayout) contentLayout.findViewById(R.id.commentsLl); // comments pop-up dialog box
        leftIv = (ImageView) contentLayout.findViewById(R.id.leftIv);// Pop up windows on the cancel button
        rightIv = (ImageView) contentLayout.findViewById(R.id.rightIv);// Pop up windows on the ok button

        // The comment input panel starts hidden; only the add-comment button shows until it is
        // tapped.
        commentsLl.setVisibility(View.GONE);

        commentsButtonLl.setOnClickListener(this);
        leftIv.setOnClickListener(this);
        rightIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        comments_countTv.setOnClickListener(this);

        system_error = contentLayout.findViewById(R.id.error_view);
        system_error.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry: reissues the details request and hides the overlay; onNetFailure, or a
                // template error in onNetSuccess, shows it again if the retry fails.
                initData();
                system_error.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the push flag set, back starts the main screen and closes this one instead of
            // stepping through page history.
            if (getIntent().getBooleanExtra(GlobalConstant.PUSHISTYPE, false)) {
                HHUtil.startMainActivity(this);
                finish();
            } else {
                // Otherwise back first walks the WebView's own history, so pages opened inside it
                // are left one at a time before the activity handles back.
                if (contentWv.canGoBack()) {
                    contentWv.goBack();
                } else {
                    flag = super.onKeyDown(keyCode, event);
                }
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected void initData() {
        // A missing newsid defaults to 0, which is still sent to the server.
        newsId = getIntent().getIntExtra("newsid", 0);
        String title = getIntent().getStringExtra("title");
        titleTv.setText(title != null ? title : titleName); // If there is an incoming title, display it

        // A fresh map is built each time because the comment post replaces urlParams with its own
        // fields.
        urlParams = new HashMap<String, Object>();
        urlParams.put("newsId", newsId);
        urlParams.put("appId", GlobalConstant.APPIDVALUE);
        urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
        sendPostRequest(urlParams, getString(R.string.server_news_details));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNetSuccess(String jsonStr) {
        super.onNetSuccess(jsonStr);
        NewsService newsService = new NewsService(mContext);
        if (isCommend) {
            Map<String, Object> map = newsService.getNewsCommitComment(jsonStr);
            // Numeric fields arrive as decimal text and are parsed and truncated; for example a
            // status of "0.0" becomes 0, meaning success, and any nonzero status shows the error
            // toast.
            int status = (int) Double.parseDouble(map.get("status").toString());
            if (status != 0) {
                Toast.makeText(this.mContext, mContext.getString(R.string.comment_commit_error), Toast.LENGTH_SHORT)
                        .show();
                isCommend = false;
            } else {
                Map<String, Object> dataMap = (Map<String, Object>) map.get("data");
                // A missing or empty data map leaves the previously shown count in place.
                if (dataMap != null && !dataMap.isEmpty()) {
                    comments_countTv.setText((int) Double.parseDouble(dataMap.get("commentCount").toString()) + "评论");
                }

                // Reuses the cancel button's handler to hide the panel, restore the add-comment
                // button and dismiss the keyboard.
                leftIv.performClick();
                Toast.makeText(this.mContext, mContext.getString(R.string.comment_commit_success), Toast.LENGTH_SHORT)
                        .show();
                contentEt.setInputContent("");
                isCommend = false;
            }
        } else {
            data = newsService.getNewsDetail(jsonStr);
            // A null parse result renders nothing and shows no error overlay.
            if (data != null) {
                // commentCount and isBbs are cast directly to Double, so the parser has to supply
                // them as doubles; for example 12.0 is shown as 12 followed by the comment label.
                double commentCount = (Double) data.get("commentCount");
                comments_countTv.setText((int) commentCount + "评论"); // Set the number of comments

                String html = "";
                try {
                    double bbsExist = (Double) data.get("isBbs");
                    isBBS = ((int) bbsExist == 1);
                    html = StringUtils.getNewsTempPage(getAssets().open("newsdetail_tmp.html"), data, isBBS);
                } catch (Exception e) {
                    e.printStackTrace();
                    system_error.setBackgroundColor(getResources().getColor(R.color.global_bg));
                    system_error.setVisibility(View.VISIBLE);
                }
                contentWv.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    protected void onNetFailure(String strMsg) {
        super.onNetFailure(strMsg);
        // A failed comment post only shows a toast and clears the flag, leaving the loaded page
        // untouched; a failed details load covers the screen with the tappable retry overlay.
        if (isCommend) {
            isCommend = false;
            Toast.makeText(mContext, mContext.getString(R.string.comment_commit_error), Toast.LENGTH_SHORT)
                    .show();
        } else {
            system_error.setBackgroundColor(getResources().getColor(R.color.global_bg));
            system_error.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a standalone HTML page from the newsTitle, newsSource, newsDate and newsContent
     * entries, treating missing entries as empty; it returns an empty string when the content is
     * empty or the title is the literal text "null".
     */
    public String combinStr(Map<String, Object> result) {
        StringBuffer sbStr = new StringBuffer();
        String title = "";
        String time = "";
        String name = "";
        String content = "";
        if (result.get("newsTitle") != null) {
            title = result.get("newsTitle").toString();
        }
        if (result.get("newsSource") != null) {
            name = result.get("newsSource").toString();
        }
        if (result.get("newsDate") != null) {
            time = result.get("newsDate").toString();
        }
        if (result.get("newsContent") != null) {
            content = result.get("newsContent").toString();
        }

        if (!TextUtils.isEmpty(content) && !title.equals("null")) {
            String myContent;
            // Only the text of the first uppercase IFRAME block is removed, from its opening tag
            // through the end of the 9-character closing tag.
            if (content.contains("<IFRAME")) {
                String iframe = content.substring(content.indexOf("<IFRAME"), content.indexOf("</IFRAME>") + 9);
                myContent = content.replace(iframe, "");
            } else {
                myContent = content;
            }
            sbStr
                    .append("<html xmlns=\"http://www.w3.org/1999/xhtml\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />");
            sbStr.append("<style>#sasTitle{color:#000000;text-align:center;}</style>");
            sbStr.append("</head><body><div id=\"sasTitle\"><h1>");
            if (!TextUtils.isEmpty(title) && !title.equals("null")) {
                sbStr.append(title);
            }
            sbStr.append("</h1></div>");

            // Font size is chosen by exact display width: 320 gives 23, 480 gives 25, 720 gives 20
            // and 1080 gives 15; any other width, such as 768, keeps 22.
            int fontSize = 22;
            switch (diaplayWidth) {
                case 320:
                    fontSize = 23;
                    break;
                case 480:
                    fontSize = 25;
                    break;
                case 720:
                    fontSize = 20;
                    break;
                case 1080:
                    fontSize = 15;
                    break;
            }
            String spanStart = "<span style=\"font-size:" + fontSize + ";\">";
            String spanEnd = "</span>";

            if (!TextUtils.isEmpty(name) && !name.equals("null")) {
                sbStr.append(spanStart + "作者：" + name);
            }
            if (!TextUtils.isEmpty(time) && !time.equals("null")) {
                sbStr.append("　　时间：" + time + spanEnd);
            }

            sbStr.append(spanStart + myContent + spanEnd);
            sbStr.append("</body></html>");
        }
        return sbStr.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commentsButtonLl: // Add comments
                commentsLl.setVisibility(View.VISIBLE);
                commentsButtonLl.setVisibility(View.GONE);

                // Getting focus
                contentEt.setFocusableInTouchMode(true);
                // Focus and the soft keyboard go to the input; the InputMethodManager kept here is
                // the one the cancel branch uses to hide the keyboard.
                contentEt.requestFocus();
                // Activating input box
                inputManager = (InputMethodManager) contentEt.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(contentEt, 0);
                contentEt.setFocusable();
                break;
            case R.id.leftIv: // Pop up windows on the cancel button
                commentsLl.setVisibility(View.GONE);
                commentsButtonLl.setVisibility(View.VISIBLE);

                // Hide the soft keyboard
                inputManager.hideSoftInputFromWindow(contentEt.getWindowToken(), 0);
                break;
            case R.id.rightIv: // Pop up windows on the ok button
                // Blank or empty input shows a notice and posts nothing.
                if (!StringUtils.isNotBlankAndEmpty(contentEt.getInputContent())) {
                    ToastUtils.showToast(mContext, R.string.newsdetail_comment_notice, true);
                    return;
                }

                // Posting needs the changyanId from the loaded details; while a post is
                // outstanding, further taps on the ok button are ignored.
                if (data != null && data.get("changyanId") != null && !isCommend) {
                    isCommend = true;
                    urlParams = new HashMap<String, Object>();
                    urlParams.put("content", contentEt.getInputContent().trim());
                    // The id is parsed from decimal text and truncated, so 5678.0 is sent as 5678.
                    urlParams.put("changyanId", (int) Double.parseDouble(data.get("changyanId").toString()));
                    urlParams.put("appId", GlobalConstant.APPIDVALUE);
                    urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
                    sendPostRequest(urlParams, getString(R.string.server_commit_comment));
                }

                break;
            case R.id.backIv: // Return to the last level
                // Applies the same push-flag rule as the back key: with the flag set, the main
                // activity is started before this one finishes.
                if (this.getIntent().getExtras().getBoolean(GlobalConstant.PUSHISTYPE, false)) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    mContext.startActivity(intent);
                    mContext.finish();
                } else {
                    mContext.finish();
                }
                break;
            case R.id.comments_countTv: // Into the comment details
                // The comment list opens with the same truncated changyanId, and its result comes
                // back through onActivityResult; without loaded details, only a toast is shown.
                if (data != null && data.get("changyanId") != null) {
                    Intent intent = new Intent(mContext, CommentListActivity.class);
                    intent.putExtra("changyanId", (int) Double.parseDouble(data.get("changyanId").toString()));
                    startActivityForResult(intent, 100);
                } else {
                    ToastUtils.showToast(mContext, R.string.commentlist_is_error, true);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // commentBack carries the new count as an int, while refreshPage carries a boolean under
        // the same "count" key and, when true, re-sends the details request with the parameters
        // initData uses; isCommend is false here, so the reply is parsed as details.
        switch (resultCode) {
            case commentBack:
                comments_countTv.setText(data.getExtras().getInt("count") + "评论");
                break;
            case refreshPage:
                if (data.getExtras().getBoolean("count")) {
                    urlParams = new HashMap<String, Object>();
                    urlParams.put("newsId", newsId);
                    urlParams.put("appId", GlobalConstant.APPIDVALUE);
                    urlParams.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
                    sendPostRequest(urlParams, getString(R.string.server_news_details));

                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean flag = true;
            // Returning true stops the WebView from loading the URL itself. tel: URLs are dropped
            // without any action, URLs on one specific image host load inside this WebView, and
            // every other URL is handed to an external app; if no app can handle it, the tap does
            // nothing.
            if (!url.contains("tel:")) {
                String host = Uri.parse(url).getHost();
                if (host != null && host.contains("img.mobile-news.example")) {
                    view.loadUrl(url);
                    flag = false;
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
            return flag;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }
}
