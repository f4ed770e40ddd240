/*
 * Edits the signed-in member's profile. loadProfile fetches it, bindMemberInfo and fillEditFields
 * copy it into the views and mirror the Alipay state into HiPigApp.appState, and saveProfile sends
 * the nickname, birthday, gender and any uploaded avatar URL through MemberRequest.updateProfile.
 * An avatar comes from the gallery or the camera, passes through the system crop activity into
 * cropOutputPath, and is then shown and uploaded. The upload's answer is posted to uploadHandler,
 * which on success keeps the returned URL in favicon and saves again. isUploadingAvatar stops the
 * save button while an upload is pending.
 */
package com.pelriza.bibi.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.MemberInfo;
import com.pelriza.bibi.entity.Result;
import com.pelriza.bibi.entity.ResultAlipayState;
import com.pelriza.bibi.entity.ResultError;
import com.pelriza.bibi.entity.ResultPicInfo;
import com.pelriza.bibi.request.Callback;
import com.pelriza.bibi.request.MemberRequest;
import com.pelriza.bibi.request.UploadRequest;
import com.pelriza.bibi.util.ActionSheet;
import com.pelriza.bibi.util.BitmapUtils;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.FileCenter;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.TitleHolder;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * @ClassName: MydataEditActivity
 * @Description: 修改资料
 *
 */
@SuppressLint("SimpleDateFormat")
public class MydataEditActivity extends AppActivity implements OnClickListener {
	private Button saveButton;
	private ImageView avatarView;
	private TextView accountText;
	TextView payStatusText;
	TextView bindPayText;
	private TextView authText;
	ProgressBar uploadProgress;
	private TextView phoneText;
	EditText sexEdit;
	TextView nicknameText;
	
	/**
	 * 地址
	 */
	private TextView signatureText;
	
	EditText birthdayEdit;
	private ImageView authImage;

	private MemberRequest requestBuilder;
	MemberInfo memberInfo;
	HashMap<String, String> saveParams;
	
	private LinearLayout addressLayout;
	
	Dialog nicknameDialog;
	
	/**
	 * The index order is relied on: 0 opens the gallery and 1 opens the camera in
	 * showAvatarSourceDialog.
	 */
	final CharSequence[] avatarSourceItems = new CharSequence[] { "手机相册", "相机拍摄" };
	/**
	 * Index 0 maps to gender "man" and index 1 to "woman" in showGenderDialog.
	 */
	final CharSequence[] genderItems = new CharSequence[] { "男", "女" };
	/**
	 * Sent as the "gender" parameter as it stands, unless the gender dialog or the loaded profile
	 * replaces it.
	 */
	String gender = "unknow";
	String tempDir = "";
	/**
	 * When true, Back returns to MainTabActivity, and a successful closing save opens
	 * UserHomeInfoActivity.
	 */
	boolean isRegister = false;
	/**
	 * cropImage sets a new path before it starts each crop. onActivityResult reads it when the
	 * crop returns.
	 */
	private String cropOutputPath = "";
	/**
	 * Stays empty until an upload succeeds, and saveProfile adds "favicon" only when it is not
	 * empty.
	 */
	String favicon = "";
	public static final String IMAGE_MIME_TYPE = "image/*";
	public static final int SAVE_MODE_NONE = 0;
	/**
	 * Request codes that onActivityResult uses to tell the camera, gallery and crop results apart.
	 */
	public static final int REQUEST_CAMERA = 1;
	public static final int REQUEST_GALLERY = 2;
	public static final int REQUEST_CROP = 3;
	/**
	 * Set before the camera starts and reset to "" once the photo goes to cropping, so a later
	 * camera result without a fresh shot is ignored.
	 */
	String cameraPhotoPath = "";
	boolean isUploadingAvatar = false;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mydata_edit);
		registerActivity(this);
		
		

		// Calendar.MONTH is zero-based, so in May (index 4), for example, the folder is the root
		// directory plus "M4/". mkdirs creates the folder if it is missing.
		tempDir = FileCenter.getRootFileDir() + "M"+ Calendar.getInstance().get(Calendar.MONTH) + "/";
		new File(tempDir).mkdirs();
		if (getIntent() != null) {
			isRegister = getIntent().getBooleanExtra("isRegister", false);
		}

		TitleHolder.setHolderView(MydataEditActivity.this, "个人设置");
		TitleHolder.setFXVisible(MydataEditActivity.this,false);

		initViews();
		// Called after initViews because its callback writes into the views that initViews looks
		// up.
		loadProfile();
		
		
		birthdayEdit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					showBirthdayPicker();
			}
		});
		// The focus listener covers the first tap, which only gives the field focus, so the picker
		// opens on that tap too.
		birthdayEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showBirthdayPicker();
				}
				
			}
		});
		

		
	}
	 @Override
	    protected void onResume() {
		 	// defaultAddress is a static field of MainTabActivity. Reading it again on every
		 	// resume shows a default address picked in AddressListActivity.
		 	if (MainTabActivity.defaultAddress != null) {
				signatureText.setText(""+ MainTabActivity.defaultAddress.address);
				phoneText.setText(""+ MainTabActivity.defaultAddress.phone);
			}
	    	
	    	MobclickAgent.onResume(MydataEditActivity.this);
	    	super.onResume();
	    }
	    

		 
	    @Override
	    protected void onPause(){
	    	MobclickAgent.onPause(MydataEditActivity.this);
	    	super.onPause();
	    }
	    /**
	     * On a press outside the focused view, hides the keyboard and, when the nickname text
	     * differs from the loaded profile, saves with type 1 so the screen stays open.
	     */
	    @Override  
	    public boolean dispatchTouchEvent(MotionEvent ev) {  
	          boolean handled = false; 
	          // Only ACTION_DOWN triggers the keyboard and save check. Other actions take the
	          // plain dispatch path below.
	          if (ev.getAction() == MotionEvent.ACTION_DOWN) {  
	            View v = getCurrentFocus();  
	            if (isTouchOutsideEditText(v, ev)) {  

	              InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
	              if (imm != null) {
	                  imm.hideSoftInputFromWindow(v.getWindowToken(), 0);  

	              }
	              if(!memberInfo.getNickname().equals(nicknameText.getText().toString())){
	            	  saveProfile(1);  
	              }
	            }
	            //必不可少，否则所有的组件都不会有TouchEvent了  
	            handled = super.dispatchTouchEvent(ev);  
	          }else {  

	            // Other events go to the window's views first and fall back to onTouchEvent when
	            // no view consumes them.
	            handled = getWindow().superDispatchTouchEvent(ev) ? true : onTouchEvent(ev);  
	          }  
	          return handled;  

	        }  
	
	/**
	 * An empty field opens the picker at 1986, month index 5 (June), day 15. Otherwise the "y-M-d"
	 * text is split, for example "1990-3-7" into 1990, 3 and 7, and the month is passed as index
	 * 2. Text that does not parse throws inside the try, and no dialog opens.
	 */
	public void showBirthdayPicker(){
		String empStr = birthdayEdit.getText().toString().trim();
		if (empStr.equals("")) {
			DatePickerDialog dlg = new DatePickerDialog(MydataEditActivity.this,new OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {

					// DatePicker months are zero-based, hence the +1. Parts are not zero-padded,
					// so 7 March 1990 becomes "1990-3-7".
					birthdayEdit.setText(year + "-" + (monthOfYear + 1) + "-"+ dayOfMonth);

				}
			}, 1986, 5, 15);
			dlg.show();
		}else {
			String[] parts = empStr.split("-");
			try {
				DatePickerDialog dlg = new DatePickerDialog(MydataEditActivity.this,new OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
						birthdayEdit.setText(year + "-" + (monthOfYear + 1) + "-"+ dayOfMonth);
					}
				}, Integer.parseInt(parts[0]), Integer.parseInt(parts[1])-1,Integer.parseInt(parts[2]));
				dlg.show();
			} catch (Exception e) {
			}
			
		}

		
		
		
		
	}
	
	
	/**
	 * Returns a single space for an empty string and the input otherwise.
	 */
	public String spaceIfEmpty(String birthday) {
		String value = "";
		if (birthday.equals("")) {
			value = " ";
		} else {
			value = birthday;
		}
		return value;
	}

	/**
	 * Type 0 closes the screen after a successful save, and for registration then opens
	 * UserHomeInfoActivity. Other types only save. A birthday that fails to parse, or that is not
	 * before now, stops the method before any request.
	 */
	public void saveProfile(final int type) {
		saveParams = new HashMap<String, String>();
		String birthday = birthdayEdit.getText().toString().trim();
		if (!("".equals(birthday))) {

			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date date = null;
			try {
				date = sdf.parse(birthday);
			}
			catch (ParseException e) {
				e.printStackTrace();
				DataUtil.getToast("生日格式错误");
				return;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			Calendar now = Calendar.getInstance();


			// A birthday must be strictly before the current moment. Today's date parses to
			// midnight, so it passes, while tomorrow's date is rejected.
			if (!now.after(calendar)) {
				DataUtil.getToast("生日不能大于当前时日");
				return;
			}

		}else{
			// An empty birthday is replaced by this fixed date before it is sent.
			birthday = "2014-05-20";
		}
		
		final String nickname = nicknameText.getText().toString();
        // An empty or blank nickname only shows a toast, and no request is sent.
        if ("".equals(nickname.trim())) {
        	DataUtil.getToast("昵称为空");
		}else {
			saveParams.put("nickname", nickname);
			saveParams.put("birthday", spaceIfEmpty(birthday));
			saveParams.put("gender",   String.valueOf(gender));

			if (!favicon.equals("")) {
				saveParams.put("favicon", favicon);
			}
			new MemberRequest(MydataEditActivity.this).updateProfile(saveParams).setCallback(new Callback<String>() {

				@Override
				public void callback(Result<String> result,	Exception exception) {
					// Success needs both isSuccess and code 1. Only the nickname is copied into
					// the app state before saveMember is called.
					if (result.isSuccess() && result.getCode() == 1) {
						HiPigApp.appState.memberInfo.nickname = nickname;
						HiPigApp.instance.saveMember(MydataEditActivity.this);
						if (type == 0) {
							// Goes through the finish override below, so the caller receives
							// result code 55 even when UserHomeInfoActivity follows.
							finish();
							if (isRegister) {
								Intent it = new Intent(MydataEditActivity.this,UserHomeInfoActivity.class);
								startActivityForResult(it, 1);
							}
						}
						
					}else{
						DataUtil.getToast(result.getError().message);
					}
				}
			}).execute();
		}

		
	}

	
	
	@Override
	public void onBackPressed() {
		if (isRegister) {
			Intent mainIntent = new Intent(MydataEditActivity.this, MainTabActivity.class);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mainIntent);
		}
		finish();
	}
	


	/**
	 * The gallery choice picks any image for REQUEST_GALLERY. The camera choice asks the camera
	 * app to write the photo to a file through EXTRA_OUTPUT.
	 */
	public void showAvatarSourceDialog() {///头像来自
		new AlertDialog.Builder(MydataEditActivity.this).setTitle("头像来自...").setItems(avatarSourceItems,
		    	new DialogInterface.OnClickListener() {
					@Override
		    		public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							Intent intent = new Intent(Intent.ACTION_PICK);
							intent.setType(IMAGE_MIME_TYPE);
							startActivityForResult(intent, REQUEST_GALLERY);
							
						}
						if (which == 1) {
		 		            FileCenter.verifyStoragePermissions(MydataEditActivity.this);
		 		            
							 // A fixed file name, so each new photo replaces the previous one in
							 // tempDir.
							 cameraPhotoPath = tempDir + "headicon.jpg";
		 		            Uri outputPictureUri = Uri.fromFile(new File(cameraPhotoPath));
		 		            Intent cameraIntent = new Intent();
		 		            //指定开启系统相机的Action
		 		            cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
		 		            cameraIntent.addCategory(Intent.CATEGORY_DEFAULT);
		 		           
		 		            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputPictureUri);
		 		            //启动系统相机拍照
		 		            startActivityForResult(cameraIntent, REQUEST_CAMERA);
		 		         
						}
		    		}
		    	}).show();
	}

	public void showGenderDialog() {
		new AlertDialog.Builder(MydataEditActivity.this).setTitle("选择性别...").setItems(genderItems,
		    new DialogInterface.OnClickListener() {
		    	@Override
		    	public void onClick(DialogInterface dialog, int which) {
		    		// Any index other than 0 selects "woman".
		    		if (which == 0) {
		    			sexEdit.setText("男");
		    			gender = "man";
		    		}
		    		else {
		    			sexEdit.setText("女");
		    			gender = "woman";
		    		}
		    	}
		    }).show();
	}

	/**
	 * Shows a loading indicator and hides it on any answer. On success the profile is bound to the
	 * views and to the app state.
	 */
	public void loadProfile() {
		showLoading(true, "", "正在加载个人资料……");
		requestBuilder = new MemberRequest(MydataEditActivity.this);
		requestBuilder.getProfile();
		requestBuilder.setCallback(new Callback<MemberInfo>() {
			@Override
			public void callback(Result<MemberInfo> result,Exception exception) {
				showLoading(false, "", null);
				// A failed request (a network error, for example) keeps the placeholder profile.
				if (result.getResult() == null) {
					return;
				}
				memberInfo = result.getResult();

				bindMemberInfo();
				fillEditFields();

			}
		}).execute();
	}

	@SuppressWarnings("unused")
	public void initViews() { ///加载实例

		// A placeholder, so code that reads memberInfo before the profile loads has an object.
		memberInfo = new MemberInfo();
		saveButton = (Button)findViewById(R.id.mydata_edit_bt_sure);
		saveButton.setOnClickListener(this);

		avatarView = (ImageView)findViewById(R.id.mydata_edit_iv_photo);

		PictureUtil.setViewWidthHeight(MydataEditActivity.this, avatarView, 80, 80);
		avatarView.setOnClickListener(this);

		accountText = (TextView)findViewById(R.id.mydata_edit_tv_account);

		nicknameText = (TextView)findViewById(R.id.mydata_edit_et_nikeName);
		findViewById(R.id.mydata_edit_iv_photo_frame).setOnClickListener(this);

		uploadProgress = (ProgressBar)findViewById(R.id.mydata_edit_iv_bar);

		phoneText = (TextView)findViewById(R.id.mydata_edit_tv_phone);
		phoneText.setOnClickListener(this);
		
		
		authText = (TextView)findViewById(R.id.mydata_edit_tv_attes);
		authImage = (ImageView)findViewById(R.id.mydata_edit_tv_attes_img);

		payStatusText = (TextView)findViewById(R.id.mydata_edit_tv_pay_txt);
		
		bindPayText = (TextView)findViewById(R.id.mydata_edit_tv_bind_pay_txt);

		birthdayEdit = (EditText)findViewById(R.id.mydata_edit_et_birthday);
		
		
		signatureText = (TextView)findViewById(R.id.mydata_edit_et_mySignature);
		if (MainTabActivity.class != null) {
			if (MainTabActivity.defaultAddress != null) {
				// Assumes that a non-null default address has a non-null address string.
				if(!MainTabActivity.defaultAddress.address.equals("")){
					signatureText.setText(""+MainTabActivity.defaultAddress.address);
				}
			}
		}
		
		sexEdit = (EditText)findViewById(R.id.mydata_edit_et_sex);
		sexEdit.setOnClickListener(this);
		addressLayout = (LinearLayout)findViewById(R.id.mydata_address_linear);
		addressLayout.setOnClickListener(this);
		
		bindPayText.setOnClickListener(this);
		authText.setOnClickListener(this);
		nicknameText.setOnClickListener(this);
	}

	/**
	 * Runs after bindMemberInfo and overrides it: the server's "未设置" placeholder becomes an empty
	 * field. An empty gender leaves the gender field untouched.
	 */
	public void fillEditFields() {
		if (memberInfo.getNickname().equals("未设置")) {
			nicknameText.setText("");
		}
		if (memberInfo.getBirthday().equals("未设置")) {
			birthdayEdit.setText("");
		}

		gender = memberInfo.getGender();
		if (!gender.equals("")) {
			sexEdit.setText("" + genderLabel(gender));
		}

	}

	/**
	 * Any value other than "woman", including an unknown one, is shown as "男".
	 */
	private String genderLabel(String gender) {
		if (gender.equals("man")) {
			return "男";
		}
		else if (gender.equals("woman")) {
			return "女";
		}
		else {
			return "男";
		}
	}
	
	
	/**
	 * Cancelled results are dropped. The camera and gallery results each start a crop, and the
	 * crop result is shown and uploaded.
	 */
	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent intent) { ///选中，取消，来自哪里
		if (resultCode == RESULT_CANCELED)
			return;

    	if (requestCode == REQUEST_CAMERA) {  //拍照  REQUEST_CAMERA = 1;
            
    		/* 启动系统相机后，数据通过构建时传入的Uri返回，此处回调，data应返回null*/
			 if (  intent != null || cameraPhotoPath.equals(""))
				 return;


			File photoFile = new File(cameraPhotoPath);
			// When the photo has a rotation, cropping goes ahead only if rotateBitmapByDegree
			// returns a path, and the crop still reads cameraPhotoPath's file. A null return keeps
			// cameraPhotoPath set and starts no crop.
			if (BitmapUtils.getBitmapDegree(cameraPhotoPath) > 0) {
				 String rotatedPath = BitmapUtils.rotateBitmapByDegree(BitmapUtils.getBitmapDegree(cameraPhotoPath), cameraPhotoPath);
				 if (rotatedPath!=null) {
					cropImage(Uri.fromFile(photoFile));
					cameraPhotoPath = ""; 
				}
			}else {
				cropImage(Uri.fromFile(photoFile));
				cameraPhotoPath = ""; 
			}
            
            
         }
    	
	 
		 // Gallery results go to the crop step. Crop results are shown and uploaded from
		 // cropOutputPath, because the crop writes its file instead of returning data, often with
		 // no Intent at all.
		 if (intent != null || requestCode == REQUEST_CROP) {
			 if (requestCode == REQUEST_GALLERY) { //REQUEST_GALLERY = 2;
				 cropImage(intent.getData());
			 }
			 
			 if (requestCode == REQUEST_CROP) { ///REQUEST_CROP = 3;
				 showAvatar(cropOutputPath);			
			 }
			 
			 // The superclass sees the result only when this branch runs.
			 super.onActivityResult(requestCode, resultCode, intent);
		 }
		
	}

	@Override
	public void onClick(View v) {
		Intent it = null;
		switch (v.getId()) {
		case R.id.mydata_edit_iv_photo_frame:
		case R.id.mydata_edit_iv_photo:
			showAvatarSourceDialog();
			break;
		case R.id.mydata_edit_et_sex:
			showGenderDialog();
			break;
		case R.id.mydata_edit_et_nikeName:
			showNicknameDialog(nicknameText.getText().toString());
			break;
		case R.id.mydata_edit_bt_sure:
			// Saving waits for a pending avatar upload. Otherwise saveProfile would send the
			// profile without the new favicon.
			if (!isUploadingAvatar) {/// 头像上传
				saveProfile(0);
			}else {
				DataUtil.getToast("正在上传头像，请稍后……");
			}
			
			break;
		case R.id.mydata_edit_tv_bind_pay_txt:
			
			// The button reads "绑定" only when no Alipay account is bound. Otherwise it asks to
			// confirm unbinding, which unbindAlipay sends. Both then reload the profile.
			if (bindPayText.getText().toString().equals("绑定")) {
				showBindPayDialog(MydataEditActivity.this,new Callback<Object>() {

					@Override
					public void callback(Result<Object> result, Exception exception) {

						loadProfile();
					}

				});
			}else{

				ActionSheet.showSheet(MydataEditActivity.this, new Callback<Object>(){

					@Override
					public void callback(Result<Object> result, Exception exception) {

						unbindAlipay();
					}

				}, 1, "确定要解除支付宝绑定吗？");
			}
			break;

		case R.id.mydata_address_linear:
			it = new Intent();
			it.setClass(MydataEditActivity.this,AddressListActivity.class);
			startActivity(it);
			break;
		case R.id.mydata_edit_tv_attes:				
			it = new Intent(MydataEditActivity.this,AttesActivity.class);
			startActivity(it);
			break;

		default:
			break;
		}

	}

	/**
	 * Copies the loaded profile into the views. A "normal" type counts as unverified: the nickname
	 * stays editable and the verification entry stays active. Any other type locks both.
	 */
	public void bindMemberInfo() {

		if (memberInfo.favicon != null && !memberInfo.favicon.equals("")) {
			this.avatarView.setTag("fav" + memberInfo.favicon);
			PictureUtil.loadPicture(MydataEditActivity.this, avatarView,
					memberInfo.favicon, 20);
		}


		this.nicknameText.setText(memberInfo.getNickname());
				/// 认证
		if (memberInfo.type.equals("normal")) {
			this.nicknameText.setEnabled(true);
			this.authText.setText("未认证");
			this.authText.setEnabled(true);
			authImage.setVisibility(View.VISIBLE);
		}else {
			this.nicknameText.setEnabled(false);
			this.authText.setText("已认证");
			this.authText.setEnabled(false);
			authImage.setVisibility(View.GONE);
		}
		
		accountText.setText(memberInfo.getUsername());
		String birthday = memberInfo.getBirthday().trim();
		if (birthday.equals("")) {
			this.birthdayEdit.setText("");
		}else {
			this.birthdayEdit.setText(birthday);
		}
		
		// Status 0 clears the app-wide Alipay fields. Any other status stores the account and sets
		// the app-wide status to 1.
		if (memberInfo.alipaystatus == 0) {
			HiPigApp.appState.memberInfo.alipay = "";
			HiPigApp.appState.memberInfo.alipaystatus = 0;
			payStatusText.setText("未绑定");
			bindPayText.setText("绑定");
		}else {
			
			
			payStatusText.setText(""+memberInfo.alipay);
			bindPayText.setText("解绑");
			HiPigApp.appState.memberInfo.alipay = memberInfo.alipay;
			HiPigApp.appState.memberInfo.alipaystatus = 1;
		}
		
	}
	/**
	 * Built with no looper argument while the activity is created, so it runs on the main thread
	 * and can update views from the upload answer.
	 */
	@SuppressLint("HandlerLeak")
    Handler uploadHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
				case 101:
					parsePhotoResult((JSONObject)msg.obj);
					break;		
			}
			// Code 101 carries the upload's JSON answer from uploadAvatar. Other codes only reach
			// the superclass.
			super.handleMessage(msg);
		}

		private void parsePhotoResult(JSONObject object){
			// The upload is over, whatever its result; upLoadFavicon blocks saving again while it saves.
			isUploadingAvatar = false;
			if (object == null) {
				DataUtil.getToast("上传图片失败");
				return;
			}
			try {
				Gson gson = new Gson();
				// The answer must hold "error" and "result" keys. A missing key throws and ends in
				// the failure toast. Error code 0 means the server could not be reached, 1 means
				// success, and any other code means failure.
				ResultError error = gson.fromJson(object.getString("error"),ResultError.class);
				String result = object.getString("result");
				Type picInfoType = 	new TypeToken<ResultPicInfo>() {}.getType();
				ResultPicInfo picInfo = gson.fromJson(result, picInfoType);
				
				if (error.code == 0) {
					DataUtil.getToast("服务器暂时无法连接，请稍后再试！");
				}else if (error.code == 1) {
					upLoadFavicon(picInfo.favicon);
				}else {
					DataUtil.getToast("上传图片失败");
				}
				
			} catch (Exception e) {
				DataUtil.getToast("上传图片失败");
				showLoading(false, "", null);

			}
		}

		// Shows the new avatar, hides the progress bar and saves with type 0, so a successful save
		// closes the screen.
		private void upLoadFavicon(String imgUrl) {
			isUploadingAvatar = true;
			favicon = imgUrl;
			PictureUtil.loadPicture(MydataEditActivity.this,avatarView,favicon, 20);
			uploadProgress.setVisibility(View.GONE);
			saveProfile(0);
			isUploadingAvatar = false;
		}
	};
	
	/**
	 * Shows the cropped file at once, then starts its upload.
	 */
	private void showAvatar(String path) {
		
		this.avatarView.setImageBitmap(PictureUtil.getLoacalBitmap(path));
		this.uploadAvatar(path);
	}
	

	private void uploadAvatar(String path) {  ///上传头像
		if (path.equals("") || path == null) 
			return;
		
		// Stays true until the upload answers, which blocks the save button in the meantime.
		isUploadingAvatar = true;
		// The plain callback is empty. The JSON answer comes through setHandler, and a missing
		// result reaches parsePhotoResult as null, which shows the failure toast.
		new UploadRequest(MydataEditActivity.this) .uploadFavicon(path).setCallback(new Callback<Object>() {
			
			@Override
			public void callback(Result<Object> result, Exception exception) {

			}
		}).setHandler(new Callback<JSONObject>() {

			@Override
			public void callback(Result<JSONObject> result,
					Exception exception) {

				Message msg = new Message();
				msg.what = 101;
				msg.obj = result.getResult();
				uploadHandler.sendMessage(msg);
			
				
			}
		}).execute();
	}


	/**
	 * Asks the crop activity for a 640×640 square written to a new file named by System.nanoTime
	 * under tempDir. Because return-data is false, no bitmap comes back in the intent.
	 */
	public void cropImage(Uri uri) {
		Intent it = new Intent("com.android.camera.action.CROP");
		it.setDataAndType(uri, "image/*");
		it.putExtra("crop", true);
		it.putExtra("aspectX", 1);
		it.putExtra("aspectY", 1);
		it.putExtra("outputX", 640);
		it.putExtra("outputY", 640);
		it.putExtra("return-data", false);
		cropOutputPath = tempDir + System.nanoTime() + ".jpg";
		it.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(cropOutputPath)));
		startActivityForResult(it, REQUEST_CROP);
	}

	
	/**
	 * An empty number counts as valid. Any other number must pass DataUtil.checkPhone, or a toast
	 * is shown and false is returned.
	 */
	public boolean checkPhone(String phone) {
		if (!"".equals(phone) && !DataUtil.checkPhone(phone)) {
			DataUtil.getToast("手机号码格式错误");
			return false;
		}

		return true;
	}

	@Override
	public void finish() {
		Intent result = new Intent();
		// Every exit through finish, including Back, reports result code 55 with an empty intent.
		setResult(55, result);

		super.finish();
	}
	
	/**
	 * Any non-null answer reloads the profile, which resets the Alipay texts and the bind button
	 * label.
	 */
	final void unbindAlipay() {
		MemberRequest req = new MemberRequest(MydataEditActivity.this);
		req.unbindAlipay().setCallback(new Callback<ResultAlipayState>() {

			@Override
			public void callback(Result<ResultAlipayState> result,Exception exception) {
				
				if (result == null) 
					return;

				loadProfile();

			}
		}).execute();
	}
	/**
	 * The dialog is kept and reused, but its content view is set again on each call, so the fields
	 * and listeners come from freshly inflated views. Confirming only changes the nickname text.
	 * The save button, or a touch outside the field, sends it.
	 */
	private void showNicknameDialog(String nickname) {
		if (nicknameDialog == null) {
			nicknameDialog = new Dialog(MydataEditActivity.this, R.style.add_place_dialog);
		}
		nicknameDialog.setContentView(R.layout.mydata_nickename_dialog);
		final EditText editText = (EditText) nicknameDialog.findViewById(R.id.mydata_nickname_dialog_edt);
		editText.setText("" + nickname);
		editText.setSelection(editText.getText().toString().length());
		TextView cancelTxt = (TextView) nicknameDialog.findViewById(R.id.mydata_nickname_dialog_cancel_txt); 
		TextView sureTxt = (TextView) nicknameDialog.findViewById(R.id.mydata_nickname_dialog_txt);
		cancelTxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				HiPigApp.instance.hideKeyboard(MydataEditActivity.this,editText);
				nicknameDialog.dismiss();
			}
		});
		sureTxt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String name = editText.getText().toString().trim();
		        if ("".equals(name)) {
		        	DataUtil.getToast(HiPigApp.instance.APP_NAME_ENPTY);
		        	return;
				}
		        
		        // length counts UTF-16 units, so ten Chinese characters are allowed and eleven are
		        // rejected.
		        if(name.length() >10){
		        	DataUtil.getToast("昵称最多10个字");
		        	return;
		        }

		        nicknameText.setText(name);
		        
		        HiPigApp.instance.hideKeyboard(MydataEditActivity.this,editText);
				nicknameDialog.dismiss();
			}
		});
		nicknameDialog.show();
	}
}
