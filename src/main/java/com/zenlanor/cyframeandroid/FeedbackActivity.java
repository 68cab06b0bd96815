/*
 * Collects feedback text and contact details and posts them to the feedback endpoint. initData
 * prepares a params map with appId, deviceType and an empty contact. Each tap on submit runs
 * validateData, which writes the current content and contact into that same map; device info is
 * then added and the request sent. On success a toast is shown and both fields are cleared; on
 * failure only a toast is shown.
 */
package com.zenlanor.cyframeandroid;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenlanor.cyframeandroid.util.Device;
import com.zenlanor.cyframeandroid.util.GlobalConstant;
import com.zenlanor.cyframeandroid.util.StringUtils;
import com.zenlanor.cyframeandroid.util.ToastUtils;
import com.zenlanor.cyframeandroid.widget.CYouEditTextWithCount;
import com.zenlanor.cyframeandroid.widget.CYouTitle;
import com.zenlanor.strategy.hh.R;

import java.util.HashMap;
import java.util.Map;

/** 
 * 反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener
{
    private EditText contactEt;
    private Button submitBt;
    /**
     * Created in initData and reused for every submission, so each send overwrites the content and
     * contact entries instead of building a new map.
     */
    private Map<String, Object> params = null;
    private CYouEditTextWithCount contentEt = null;
    
    @Override
    protected void settingInfo()
    {
        titleName = mResources.getString(R.string.feedback_title);
        myTitleListener = new CYouTitle.MyTitleListener()
        {
            @Override
            public void setRightClick(View v)
            {

            }
            
            @Override
            public void setLeftClick(View v)
            {
                mContext.finish();
            }
        };
    }
    
    @Override
    protected void initView()
    {
        setCyouContentView(R.layout.activity_feedback);
        contentEt = (CYouEditTextWithCount)contentLayout.findViewById(R.id.contentEt);
        contactEt = (EditText)contentLayout.findViewById(R.id.contactEt);
        submitBt = (Button)contentLayout.findViewById(R.id.submitBt);
        submitBt.setOnClickListener(this);
    }
    
    @Override
    protected void initData()
    {
        params = new HashMap<String, Object>();
        params.put("contact", "");
        params.put("appId", GlobalConstant.APPIDVALUE);
        params.put("deviceType", GlobalConstant.DEVICETYPEVALUE);
    }
    
    @Override
    public void onClick(View v)
    {
        // Nothing is sent unless both the text and the contact pass validation.
        if(validateData())
        {
            displayProgress = true;
            Device.addDeviceInfo(params, this);
            setProgressBarVisible(false);
            sendPostRequest(params, getString(R.string.server_feedback));
        }
    }
    
    /** 
     *  验证数据
     */
    public boolean validateData()
    {
        String feedback = contentEt.getInputContent();
        String contact = contactEt.getEditableText().toString();
        // Empty or blank feedback is rejected first. The contact is checked only after the text
        // passes, and params is updated only when both pass.
        if(!StringUtils.isNotBlankAndEmpty(feedback))
        {
            ToastUtils.showToast(mContext, R.string.feedback_submit_content, true);
            return false;
        }
        else if(!StringUtils.validateContact(contact))
        {
            ToastUtils.showToast(mContext, R.string.feedback_content_error, true);
            return false;
        }
        else
        {
            params.put("content", feedback);
            params.put("contact", contact);
            return true;
        }
        
    }
    
    @Override
    protected void onNetSuccess(String jsonStr)
    {
        super.onNetSuccess(jsonStr);
        ToastUtils.showToast(mContext, R.string.feedback_submit_success, true);
        // The inputs are cleared only on success, so after a failure the user can resend the same
        // text.
        contentEt.setInputContent("");
        contactEt.setText("");
        contentEt.setFocusable();
    }
    
    @Override
    protected void onNetFailure(String strMsg)
    {
        ToastUtils.showToast(mContext, R.string.feedback_submit_fail, true);
    }
}
