/*
 * Signs a user in with a phone number and an SMS code, or through QZone or Sina OAuth using the
 * UMeng social service. A code request is guarded by the sending flag, and CodeCountDownTimer
 * counts the code button down over 90 seconds. For OAuth, oauthLogin starts verification, and the
 * listener classes, which receive this activity, call fetchPlatformInfo. loadFinances and
 * submitBinding are package-visible steps for the request callbacks, and submitBinding sends the
 * shared params map as a profile update. Touches outside an input field hide the soft keyboard.
 */
package com.pelriza.bibi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.pelriza.bibi.R;
import com.pelriza.bibi.request.MemberRequest;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.SharedPreferencesUtil;
import com.pelriza.bibi.util.StringUtils;

import java.util.HashMap;

/**
 * 第二版登录界面
 */

public class LoginTwoActivity extends AppActivity implements View.OnClickListener{
	
	private TextView tencentText;
	private TextView sinaText;
	private EditText phoneEdit;
	private EditText codeEdit;
	TextView codeText;
	private TextView loginText;
	private ImageView backButton;
	/**
	 * Holds the profile fields that submitBinding sends to updateProfile.
	 */
	HashMap<String, String> params;
	String token;
	CodeCountDownTimer countDownTimer;

	SharedPreferencesUtil prefs;
    InputMethodManager inputMethodManager; 
	/**
	 * Registering the SSO handlers in onCreate lets onActivityResult find them by request code
	 * later.
	 */
	UMSocialService shareService =  UMServiceFactory.getUMSocialService("com.umeng.login", RequestType.SOCIAL);
	/**
	 * true while a code request is running. It blocks further sendValidCode calls.
	 */
	boolean sending = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		inputMethodManager =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		prefs = SharedPreferencesUtil.getInstance();
		shareService.getConfig().setSsoHandler(new QZoneSsoHandler(this,"YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY"));
		shareService.getConfig().setSsoHandler(new SinaSsoHandler());
		// Runs for 90000 ms in 1000 ms ticks, so the label counts down from about 90 seconds to 0.
		countDownTimer = new CodeCountDownTimer(90000, 1000);
		params = new HashMap<String, String>();
		initViews();
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}
	

	
    public boolean dispatchTouchEvent(MotionEvent event) {  
        if (event.getAction() == MotionEvent.ACTION_DOWN) {  
            View v = getCurrentFocus();  
            // When isTouchOutsideEditText reports a touch outside the focused field, the keyboard
            // is hidden from that view's window.
            if (isTouchOutsideEditText(v, event)) { 
            	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    			if (imm != null) {
    				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    			}
            }  
            // Down events still go through the normal activity dispatch, so the touch is delivered
            // after the keyboard is hidden.
            return super.dispatchTouchEvent(event);
        }else{
        	// For events other than down, this sends the touch to the window first and falls back
        	// to onTouchEvent if nothing handled it.
        	return getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
        } 
    }  
   

	private void initViews(){
		tencentText = (TextView) findViewById(R.id.login_activity_tencent_txt);
		sinaText = (TextView) findViewById(R.id.login_activity_sina_txt);	
		phoneEdit = (EditText) findViewById(R.id.login_activity_phone_edt);
		codeEdit = (EditText) findViewById(R.id.login_activity_code_edt);
		codeText = (TextView) findViewById(R.id.login_activity_code_txt);
		loginText = (TextView) findViewById(R.id.login_activity_login_txt);
		backButton = (ImageView) findViewById(R.id.title_three_back);
		backButton.setOnClickListener(this);
		codeText.setOnClickListener(this);
		loginText.setOnClickListener(this);	
		sinaText.setOnClickListener(this);
		tencentText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_three_back:
				finish();
				break;
			case R.id.login_activity_tencent_txt:
				oauthLogin(0);
				break;
			case R.id.login_activity_sina_txt:
				oauthLogin(1);
				break;
			case R.id.login_activity_code_txt:
				// A code is only requested for a number that passes StringUtils.isPhoneNum.
				// sendValidCode receives the phone number itself.
				if(StringUtils.isPhoneNum(phoneEdit.getText().toString())){
					sendValidCode(phoneEdit.getText().toString());
				}else{
					DataUtil.getToast("请填写正确手机");
				}
				break;
			case R.id.login_activity_login_txt:
				// An empty code shows a toast and stops. The phone number is not checked again at
				// this point.
				if(codeEdit.getText().toString().equals("")){
					DataUtil.getToast("请填写手机收到的验证码");
					return;
				}
			   // The source is always "phone" for SMS-code login.
			   login(phoneEdit.getText().toString(),"phone",codeEdit.getText().toString());
				break;
			default:
				break;
		}
	}
	

	// source 0 is QZone, anything else is Sina
	private void oauthLogin(int source){
		if(source == 0){
			shareService.doOauthVerify(this, SHARE_MEDIA.QZONE,new QZoneAuthListener(this,source));
		}else{
			shareService.doOauthVerify(this, SHARE_MEDIA.SINA,new SinaAuthListener(this,source));
		}
	}
	
	/**
	 * Shows the loading dialog before asking the platform for the user's profile. The source uses
	 * the same numbering as oauthLogin, so 0 means QZone.
	 */
	final void fetchPlatformInfo(int source){
		showLoading(true,"","请稍后……");
		if(source == 0){
			shareService.getPlatformInfo(this, SHARE_MEDIA.QZONE, new QZoneInfoListener(this,source));
		}else{
			shareService.getPlatformInfo(this, SHARE_MEDIA.SINA, new SinaInfoListener(this,source));
		}
		
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results that belong to a registered SSO handler are passed on. Other request codes
		// get a null handler and are ignored.
		UMSsoHandler ssoHandler = shareService.getConfig().getSsoHandler(requestCode);
		if(ssoHandler!=null)
		ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	}
	

	private void login(String phoneNum,String source,String code){
		
		MemberRequest request = new MemberRequest(this);
		// Unlike the other member requests in this file, the login request has caching turned on.
		request.enableCache();
		showLoading(true,"","请稍后……");
		request.loginWithToken(phoneNum, source, code).setCallback(new LoginCallback(this)).execute();
		
	}
	
	final void loadFinances() {
		MemberRequest request = new MemberRequest(this);
		request.getFinances().setCallback(new FinancesCallback(this)).execute();	
	}
	
	final void submitBinding(){
		MemberRequest request = new MemberRequest(this);
		request.updateProfile(params).setCallback(new ProfileUpdateCallback(this)).execute();		
	}	
	

	
public void sendValidCode(String phone) {	
		if(!sending){
			sending = true;
			MemberRequest request = new MemberRequest(this);
			// sendValidCode is called on the request object, and the callback is then attached to
			// that same request before it runs.
			request.sendValidCode(phone);
			request.setCallback(new ValidCodeCallback(this)).execute();
		}
	}
	
	class CodeCountDownTimer extends CountDownTimer {

		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Cancels the timer, then turns the code button back on and restores its original
			// label.
			countDownTimer.cancel();
			codeText.setEnabled(true);
			codeText.setText("获取验证码");
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows whole seconds left. For example, 45300 ms becomes 45 and shows "45秒".
			codeText.setText(millisUntilFinished / 1000 + "秒");
		}

	}

}
