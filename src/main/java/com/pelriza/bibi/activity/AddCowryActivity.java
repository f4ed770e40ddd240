/*
 * Runs the form for publishing a new listing or editing an existing one: a description, a
 * quantity, a price, an address, up to six photos and an agreement checkbox. onCreate reads an
 * optional CowryItem extra, and when its cid is positive, loadCowry fetches the stored listing so
 * that showCowry can fill the form. Photos come back from the camera, the picker or the crop
 * screen through onActivityResult and are compressed. addImageView then shows each one, and every
 * local file is uploaded with its state kept in uploadStates. Submitting goes from onClick through
 * isFormValid to submitCowry, which sends status "up" or "down" along with the photo paths
 * gathered from photos.
 */
package com.pelriza.bibi.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.common.HiPigApp;
import com.pelriza.bibi.entity.AddPlaceItem;
import com.pelriza.bibi.entity.CowryItem;
import com.pelriza.bibi.entity.PhotoInfo;
import com.pelriza.bibi.request.CowryRequest;
import com.pelriza.bibi.request.UploadRequest;
import com.pelriza.bibi.socket.ConnectorService;
import com.pelriza.bibi.util.BitmapUtils;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.FileCenter;
import com.pelriza.bibi.util.FileUtil;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.PublicConstantCode;
import com.pelriza.bibi.util.StringUtils;
import com.pelriza.bibi.util.TitleHolder;
import com.pelriza.bibi.util.ULogger;
import com.pelriza.bibi.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddCowryActivity extends AppActivity implements View.OnClickListener {
	
	/**
	 * Holds the CowryItem from the intent, or a new empty one; a cid above zero marks an edit of
	 * an existing listing.
	 */
	private CowryItem cowry;
	private EditText descriptionEdit,numEdit,priceEdit;
	private Button addressBtn;
	private TextView addressText,nowBtnText,daiBtnText;
	private LinearLayout nowBtnLayout,daiBtnLayout;
	private AddPlaceItem addressItem;
	/**
	 * Rebuilt by submitCowry on each submit from the entries in photos whose path is non-empty.
	 */
	private List<String> imagePaths=new ArrayList<String>();
	private CheckBox agreeCheck;
	private TextView agreeText;
	/**
	 * Static and public, so every instance and other classes share one value; onCreate sets it to
	 * the root dir plus "M" and the zero-based month, e.g. "M0/" in January.
	 */
	public static String photoDir="";
	Intent pickIntent;
	private FrameLayout addressFrame;
	TextView bindPayText, addText;
	LinearLayout imageLayout;
	/**
	 * showCowry adds one PhotoInfo per stored image; removePhoto deletes entries by either field,
	 * and submitCowry sends only entries with a non-empty path.
	 */
	public List<PhotoInfo> photos=new ArrayList<PhotoInfo>();
	/**
	 * Set by cropImage to the crop's output file and read by addCapturedPhoto when request code 3
	 * returns.
	 */
	private String capturedPhotoPath = "";
	/**
	 * returnedPictures collects paths from the picker until onResume hands them to
	 * ImageCompressTask.
	 */
	List<String> returnedPictures,pendingPaths;
	/**
	 * Set before a submit request is sent, so later taps cannot send a second request while it is
	 * set.
	 */
	boolean submitting=false;
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerActivity(this);
		setContentView(R.layout.add_cowry_layout_two);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		addressItem=new AddPlaceItem();
		// One folder per month under the app root; mkdirs makes sure it exists before the camera
		// or crop writes into it.
		photoDir=FileCenter.getRootFileDir()+"M"+Calendar.getInstance().get(Calendar.MONTH)+"/";
		new File(photoDir).mkdirs();
		Intent intent=getIntent();
		if (intent!=null) {
			cowry=(CowryItem) intent.getSerializableExtra("CowryItem");
		}
		if (cowry==null) {
			cowry=new CowryItem();
		}
		initViews();
		// Stored details are only fetched when editing; a new listing keeps the blank form.
		if(cowry.cid>0)
		{
			loadCowry(cowry);//根据传来的值显示上架或更新的布局
		}
		// The binding uses the connection field and is undone in onDestroy.
		bindService(new Intent(this, ConnectorService.class), connection, Context.BIND_AUTO_CREATE);
		ULogger.e("AddCowryActivity:oncreate???");
	}
	
	@Override
	protected void onDestroy() {
		try{
			// unbindService throws if the service is not bound, so the failure is swallowed to let
			// onDestroy finish.
			unbindService(connection);
		}catch(Exception e){}
		super.onDestroy();
	}

	@Override  
	public void onResume() {  
		super.onResume();
		ULogger.e("onResume?");
		// Checked on every resume, so the bind-pay prompt goes away once alipaystatus is no longer
		// 0 after binding.
		if(HiPigApp.appState.memberInfo.alipaystatus==0)
    	{
    		bindPayText.setVisibility(View.VISIBLE);
    	}else{
    		bindPayText.setVisibility(View.GONE);
    	}
		// onActivityResult only queues the picker's paths and raises this flag; compression starts
		// here on a background task while the loading dialog is shown.
		if(pendingPictureResult){
			pendingPictureResult=false;
			new ImageCompressTask().execute(returnedPictures);
			showLoading(true, "", "图片正在处理，请稍后……");
		}
		
		MobclickAgent.onResume(this);
	}
	
	@Override  
	public void onPause() {  
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean ret = false;
		// On a press outside the focused field, as reported by isTouchOutsideEditText, the soft
		// keyboard is hidden before normal dispatch; other actions go straight to the window and
		// then to onTouchEvent.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (isTouchOutsideEditText(view, event)) {
				InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				if (null != im) {
					im.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
			ret = super.dispatchTouchEvent(event);

		} else {
			ret = getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
		}
		return ret;
	}
	
	private void initViews() {
		TitleHolder.setHolderView(this, "发布宝贝");
		TitleHolder.setFXVisible(this, false);
		descriptionEdit=(EditText) findViewById(R.id.add_cowry_bewrite_edt);
		numEdit=(EditText) findViewById(R.id.add_cowry_num_edt);
		priceEdit=(EditText) findViewById(R.id.add_cowry_price_edt);
		priceEdit.setSelection(priceEdit.getText().toString().length());
		addressText=(TextView) findViewById(R.id.add_cowry_adress_edt);
		addressBtn=(Button) findViewById(R.id.add_cowry_adress_btn);
		nowBtnText=(TextView) findViewById(R.id.add_cowry_now_btn);
		nowBtnLayout=(LinearLayout) findViewById(R.id.add_cowry_now_btn_linear);
		daiBtnText=(TextView) findViewById(R.id.add_cowry_dai_btn);
		daiBtnLayout=(LinearLayout) findViewById(R.id.add_cowry_dai_linear);
		agreeCheck=(CheckBox) findViewById(R.id.add_cowry_check);
		agreeText=(TextView) findViewById(R.id.add_cowry_check_txt);
		agreeText.setText(Html.fromHtml("同意<font color=\"#ff0000\">交易规则</font>"));
		bindPayText=(TextView) findViewById(R.id.add_cowry_layout_bind_pay_txt);
		addText=(TextView) findViewById(R.id.add_cowry_layout_add_txt);
		imageLayout=(LinearLayout) findViewById(R.id.add_cowry_layout_img_layout);
		addressFrame=(FrameLayout) findViewById(R.id.add_cowry_adress_frame);
		
		// The default address fills the form only when its aid is positive, copied field by field
		// into addressItem.
		if(MainTabActivity.defaultAddress!=null){
			if(MainTabActivity.defaultAddress.aid>0){
				addressText.setText(""+StringUtils.NullToString(MainTabActivity.defaultAddress.address));
				addressItem.address=MainTabActivity.defaultAddress.address;
				addressItem.aid=MainTabActivity.defaultAddress.aid;
				addressItem.city=MainTabActivity.defaultAddress.city;
				addressItem.is_default=MainTabActivity.defaultAddress.is_default;
				addressItem.lat=MainTabActivity.defaultAddress.lat;
				addressItem.lon=MainTabActivity.defaultAddress.lon;
				addressItem.name=MainTabActivity.defaultAddress.name;
				addressItem.phone=MainTabActivity.defaultAddress.phone;
				addressItem.province=MainTabActivity.defaultAddress.province;
			}
		}
		agreeText.setOnClickListener(this);
		addressText.setOnClickListener(this);
		addressFrame.setOnClickListener(this);
		addressBtn.setOnClickListener(this);
		nowBtnLayout.setOnClickListener(this);
		daiBtnLayout.setOnClickListener(this);
		bindPayText.setOnClickListener(this);
		addText.setOnClickListener(this);
		
		priceEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Keeps at most two decimals. For example, "12.345" has its point at index 2, and
				// 6-1-2=3>2, so it is cut to substring(0,5)="12.34". The setText re-enters this
				// watcher, but two decimals pass unchanged.
				if(s.toString().contains(".")){
					if(s.length()-1-s.toString().indexOf(".")>2)
					{
						CharSequence cut=s.toString().subSequence(0, s.toString().indexOf(".")+3);
						priceEdit.setText(cut);
						priceEdit.setSelection(cut.length());
					}
				}
			}
		});
		
		numEdit.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;
			private int editEnd;
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				temp = s;
			}
			
			@Override
			public void afterTextChanged(Editable s) {
                editEnd = numEdit.getSelectionEnd();
				// When the text goes past six characters, the character before the cursor is
				// removed; e.g. with the cursor at 7, delete(6,7). If it is still longer than six,
				// the value is set to 999999.
				if (temp.length() > 6) {
					int editStart = numEdit.getSelectionStart(); 
					SpannableStringBuilder e = (SpannableStringBuilder) s; 
					e.delete(editStart-1, editEnd);
					int tempSelection = Math.min(editStart-1, s.length());
					numEdit.setText(s);
					numEdit.setSelection(tempSelection);
					if(s.length()>6){
						numEdit.setText(""+999999);
						numEdit.setSelection(6);
					}
					ULogger.e("数字增加长度"+s.length());
				}
			}
		});
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.add_cowry_check_txt:
			startActivity(new Intent(this,AllTxtActivity.class));
			break;
			
		case R.id.add_cowry_dai_linear:
			// The "dai" button submits with status "down" and the "now" button with "up"; both go
			// through isFormValid first.
			if(isFormValid())
				submitCowry("down");
			break;
			
		case R.id.add_cowry_now_btn_linear:
			if(isFormValid())
				submitCowry("up");
			break;
			
		case R.id.add_cowry_adress_frame:
		case R.id.add_cowry_adress_edt:
		case R.id.add_cowry_adress_btn:
			openAddressList();
			break;
		case R.id.add_cowry_layout_bind_pay_txt:
			showBindPayDialog(this, new AlipayBindCallback(this));
			break;
		case R.id.add_cowry_layout_add_txt:
			// The picker is allowed only the free slots; with two thumbnails shown it may return
			// four more.
			showPickDialog(this, photoDir, 6 - imageLayout.getChildCount());
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * The checks run in order and only the first failure shows a toast, so a pending upload is
	 * reported before any field error. Because the quantity watcher caps the text at six digits,
	 * Integer.parseInt here and in submitCowry stays within int range.
	 */
	private boolean isFormValid() {
		boolean validate=false;
		if(isUploading()){DataUtil.getToast("图片正在上传,请稍后……");}
		else if(photos.size()==0&&imageLayout.getChildCount()==0){DataUtil.getToast("无图无真相，请上传宝贝图片");}
		else if(photos.size()==0&&imageLayout.getChildCount()>0){DataUtil.getToast("正在上传图片，请稍后……");}
		else if(descriptionEdit.getText().toString().length()<6||"".equals(descriptionEdit.getText().toString().trim()))
		{DataUtil.getToast("宝贝描述不少于6个字");}
	    else if(numEdit.getText().toString().equals("")||Integer.parseInt(numEdit.getText().toString())<=0)
	    {DataUtil.getToast("请输入数量");}
        else if(StringUtils.StringToDouble(priceEdit.getText().toString())<0.01){DataUtil.getToast("最低价格限制在0.01");}
        else if(priceEdit.getText().toString().equals("")){DataUtil.getToast("请设置价格");}
        else if(Utils.isFastDoubleClick()){DataUtil.getToast("请勿多次提交");}
        else if(addressItem.aid==0){DataUtil.getToast("请给宝贝添加一个地址");}
        else if (!agreeCheck.isChecked()) {DataUtil.getToast("同意交易规则才能交易宝贝哟");}
	    else validate=true;
		return validate;
	}

	/**
	 * 检测是否有图片在上传
	 * @return 
	 */
	private boolean isUploading() {
		// Returns true when any state map holds true. uploadImage records true for each local
		// upload, while showCowry records false for stored images, so those never block a submit.
		boolean value=false;
		for (int i = 0; i < uploadStates.size(); i++) {
			if (uploadStates.get(i).containsValue(true)) {
				ULogger.d("true:"+uploadStates.get(i).toString());
				value=true;
				break;
			}
		}
		return value;
	}
	/**
	 * 添加图片视图，本地图片开始上传
	 * @param path
	 * 
	 */
	private void addImageView(String path) {
		// The view is tagged with its path and handed to the long-click listener, which receives
		// the path and the view.
		View itemView = LayoutInflater.from(this).inflate(R.layout.image_layout, null);
		itemView.setTag(""+path);
		ImageView image = (ImageView) itemView.findViewById(R.id.imge_layout_img);
		ImageView progressImage = (ImageView) itemView.findViewById(R.id.imge_layout_progress_img);
		AnimationDrawable animationDrawable = (AnimationDrawable) progressImage.getDrawable();
		animationDrawable.start();
	    // A path starting with "/attac" is treated as a stored server image: it is loaded by
	    // PictureUtil.loadPicture, its bar is hidden and it is not uploaded. Any other path is
	    // read as a local file for the thumbnail and then uploaded. substring(0, 6) requires paths
	    // of at least six characters.
	    if(!path.substring(0, 6).equals("/attac")){
	    	image.setImageBitmap(PictureUtil.getLoacalBitmapSmoll(path,10));
	    }else{
	    	image.setTag(""+path);
	    	PictureUtil.loadPicture(this, image, path, 7);
	    }
		ProgressBar bar = (ProgressBar) itemView.findViewById(R.id.imge_layout_bar);
		image.setOnLongClickListener(new ImageLongClickListener(this, path, itemView));
		TextView errorText = (TextView) itemView.findViewById(R.id.imge_layout_error_txt);
		errorText.setOnClickListener(new RetryUploadClickListener(this, errorText, progressImage, path));
		imageLayout.addView(itemView);
		// Once six thumbnails are shown (child count above five), the add button is hidden,
		// matching the 6 - count limit in onClick.
		if(imageLayout.getChildCount()>5)
		{
			addText.setVisibility(View.GONE);
		}
		if(!path.substring(0, 6).equals("/attac")){
			uploadImage(progressImage, errorText, path);
		}else{
			bar.setVisibility(View.GONE);
		}
	}
	/**
	 * Holds one single-entry map per upload started or stored image added, from path to whether it
	 * counts as still uploading; the same path may appear in several maps.
	 */
	List<Map<String, Boolean>> uploadStates = new ArrayList<Map<String, Boolean>>();
	/**
	 * 显示上传动画，隐藏重新上传文字，记录上传状态并开始上传
	 * @param ivprogress
	 * @param tverror
	 * @param path
	 */
	void uploadImage(ImageView ivprogress, TextView tverror, String path) {
		// The state is recorded as true before the request starts, so isUploading blocks a submit
		// from this moment. Both callbacks receive the same path and the progress view.
		UploadRequest task = new UploadRequest(this);
		ivprogress.setVisibility(View.VISIBLE);
		tverror.setVisibility(View.GONE);
		Map<String, Boolean> uploadState = new HashMap<String, Boolean>();
		uploadState.put(path, true);
		uploadStates.add(uploadState);
		task.uploadCowry(path).setCallback(new ImageUploadCallback(this,ivprogress, tverror, path)).executeWith(new UploadCompleteListener(this, ivprogress));
	}

	/**
	 * 删除图片地址
	 * @param path
	 */
	public void removePhoto(String path) {
		// Removes every PhotoInfo whose location or path matches, so stored and uploaded entries
		// are handled alike.
		for (Iterator<PhotoInfo> iterator = photos.iterator(); iterator.hasNext();) {
			PhotoInfo photo = iterator.next();
			if (photo.location.equals(path) || photo.path.equals(path)) {
				iterator.remove();
			}
		}
	    try {
	    	// Only maps whose value for the path is true are dropped; maps marked false stay,
	    	// which isUploading ignores anyway.
	    	for (Iterator<Map<String, Boolean>> stateIterator = uploadStates.iterator(); stateIterator.hasNext();) {
				Map<String, Boolean> map = stateIterator.next();
				if (map.get(path)!=null && map.get(path)) {
					stateIterator.remove();
				}
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Request code 200 is answered in onActivityResult, where the returned AddPlaceItem replaces
	 * addressItem.
	 */
	private void openAddressList() {
		Intent intent = new Intent();
		intent.setClass(this, AddressListActivity.class);
		intent.putExtra("back_result", true);
		startActivityForResult(intent, 200);
	}
	
	/**
	 * Assigned when the object is created, so it is ready before onCreate binds with it.
	 */
	ServiceConnection connection = new CowryConnection(this);
	private void loadCowry(CowryItem cowry) {
		CowryRequest request = new CowryRequest(this);
		request.enableCache();
		// The result goes to CowryLoadCallback, which receives this activity.
		request.getCowryBaseInfo(cowry.cid, cowry.uid).setCallback(new CowryLoadCallback(this)).execute();	
	}

	@SuppressLint("HandlerLeak")
	Handler loadHandler = new AddCowryHandler(this);
	
	/**
	 * 显示详情
	 * @param object
	 */
	void showCowry(Object object) {
		// Expects a JSONObject with description, num, price, address, lat, lon, aid, status and
		// img. A missing key throws and is caught, which can leave the form half filled.
		try {
			JSONObject obj=(JSONObject) object;
			descriptionEdit.setText(""+obj.getString("description"));
			descriptionEdit.setSelection(descriptionEdit.getText().toString().length());
			numEdit.setText(""+obj.getString("num"));
			priceEdit.setText(""+obj.getString("price"));
			addressText.setText(""+StringUtils.NullToString(obj.getString("address")));
			addressItem.address=StringUtils.NullToString(obj.getString("address"));
			addressItem.lat=obj.getDouble("lat");
			addressItem.lon=obj.getDouble("lon");
			addressItem.aid=obj.getInt("aid");
			ULogger.d(""+addressItem.toString());
			// A listing already "up" gets update and take-down labels; any other status gets
			// put-on-shelf and save labels.
			if(obj.getString("status").equals("up")){
				nowBtnText.setText("立即更新");
				daiBtnText.setText("下架");
			}else{
				nowBtnText.setText("立即上架");
				daiBtnText.setText("保存");
			}
			JSONArray array=obj.getJSONArray("img");
			List<String> array1=new ArrayList<String>();
			// Each stored image gets a PhotoInfo with an empty first argument, a state of false
			// and a thumbnail through addImageView.
			for (int i = 0; i < array.length(); i++) {
				photos.add(new PhotoInfo("", array.getString(i)));
				Map<String, Boolean> uploadState = new HashMap<String, Boolean>();
				uploadState.put(array.getString(i), false);
				uploadStates.add(uploadState);
				array1.add(array.getString(i));
				addImageView(array.getString(i));
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 提交宝贝数据
	 * @param upDown
	 */
	private void submitCowry(String upDown) {
		// Builds a fresh CowryItem from the form on each call; cid is copied only when editing, so
		// new listings are sent without one.
		CowryRequest request = new CowryRequest(this);
		CowryItem item = new CowryItem();
		// A submit after a failed one lists each photo once again, not twice.
		imagePaths.clear();
		for (int i = 0; i < photos.size(); i++) {
			if (!photos.get(i).path.equals("")) {
				imagePaths.add(photos.get(i).path);
			}
		}
		item.cowimg = imagePaths;
		item.num = Integer.parseInt(numEdit.getText().toString());
		item.description = descriptionEdit.getText().toString();
		item.price = priceEdit.getText().toString();
		item.status = upDown;
		item.address = addressItem.address;
		item.aid = addressItem.aid;
		item.lat = addressItem.lat;
		item.lon = addressItem.lon;
		if (cowry.cid > 0) {
			item.cid = cowry.cid;
		}
		// If a request is already out, the item built above is discarded and nothing is sent.
		if(!submitting){
			submitting=true;
			showLoading(true, "", "请稍后……");
			request.addCowry(item).setCallback(new SubmitCallback(this,upDown)).execute();
		}
		
	}
	
	
	/**
	 * Runs the compression off the UI thread; onPostExecute then adds views on the UI thread.
	 */
	class ImageCompressTask extends AsyncTask<List<String>, Object, Object>{
		@Override
		protected Object doInBackground(List<String>... params) {
			return compressImages(params);
		}
		@Override
		protected void onPostExecute(Object result) {
			addCompressedImages((List<String>) result);
		}
		protected List<String> compressImages(List<String>... params){
			List<String> pictures=new ArrayList<String>();
			for(int i=0; i<params[0].size(); i++){
				// Only files that pass BitmapUtils.IsBigBigmap are compressed and kept; the others
				// are dropped without a toast. The list holds the paths that comp returns.
				if(BitmapUtils.IsBigBigmap(params[0].get(i))){
					pictures.add(BitmapUtils.comp(PictureUtil.getLoacalBitmap(params[0].get(i), 1),params[0].get(i),100));
				}
			}
			return pictures;
		}
		protected void addCompressedImages(List<String> pictures){
			//循环添加图片
			showLoading(false, "", "");
			for (int count = 0; count < pictures.size(); count++) {
				addImageView(pictures.get(count));
			}
			// Emptying the shared list keeps the next picker result from adding these paths again.
			returnedPictures.clear();
			super.onPostExecute(pictures);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 ULogger.e("onActivityResult?");
		// Any result other than a cancel is handled. The camera branch uses the inherited
		// cameraFile, while every other request code needs a non-null data Intent.
		if(resultCode != RESULT_CANCELED){
			if(requestCode==PublicConstantCode.OPT_CAMERA){
				ULogger.e("照片返回数据:"+cameraFile);
				// With EXTRA_OUTPUT the camera returns no Intent, so the file path comes from
				// cameraFile. It is emptied at once so a repeat result cannot add the same file
				// twice.
				if(data==null&&!cameraFile.equals("")){
					String fileName=cameraFile;
					cameraFile="";
					// When getBitmapDegree reports a rotation, the file is rotated first; if
					// rotation returns null, nothing is added and no toast appears. Otherwise the
					// file goes through the same size check and compression as an upright photo.
					if(BitmapUtils.getBitmapDegree(fileName)>0){
						 if(BitmapUtils.rotateBitmapByDegree(BitmapUtils.getBitmapDegree(fileName),fileName)!=null){
							if(BitmapUtils.IsBigBigmap(fileName)){
							   if(BitmapUtils.comp(PictureUtil.getLoacalBitmap(fileName,1),fileName,100)!=null){
					               addImageView(fileName);
							   }else{
							      DataUtil.getToast("获取图片太小，请重新获取");
							   }
							}else{
							   DataUtil.getToast("获取图片太小，请重新获取");
							}
				         }
					
					 }else{
						  if(BitmapUtils.IsBigBigmap(fileName)){
							   if(BitmapUtils.comp(PictureUtil.getLoacalBitmap(fileName,1),fileName,100)!=null){
					               addImageView(fileName);
							   }else{
							      DataUtil.getToast("获取图片太小，请重新获取");
							   }
						   }else{
							   DataUtil.getToast("获取图片太小，请重新获取");
						   }
					 }
				}else{
					ULogger.e("照片返回数据:null");
				}
			}
			if(data!=null){
				// Picker results are appended, not replaced, and the flag makes onResume start the
				// compression task.
				if(requestCode==PublicConstantCode.OPT_SD){
					if(returnedPictures==null){
						returnedPictures=new ArrayList<String>();
					}
					returnedPictures.addAll(data.getStringArrayListExtra("pictureReturn"));
					pendingPictureResult=true;
				}
				// Request code 3 is the crop started by cropImage, whose output was written to
				// capturedPhotoPath.
				if(requestCode==3){
					addCapturedPhoto();
				}
				if(requestCode==200){
					// The returned address replaces the whole item, including aid, which
					// isFormValid requires to be non-zero.
					addressItem=(AddPlaceItem) data.getSerializableExtra("AddPlaceItem");
					addressText.setText(""+StringUtils.NullToString(addressItem.address));
					ULogger.i("得到的数据"+addressItem.toString());
				}
				
				// Reached only when data is non-null, so camera results never reach the superclass
				// here.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	private boolean pendingPictureResult=false;
	/**
	 * Compresses and adds each picture that passes the size check, in the calling thread. comp
	 * runs once to test for null and once more for the path given to addImageView, and the
	 * caller's list is emptied at the end.
	 */
	private void addPictures(List<String> pictures){
		ULogger.d(""+pictures.toString());
		if(pictures != null && pictures.size() > 0){
			for (int count = 0; count < pictures.size(); count++){
				if(BitmapUtils.IsBigBigmap(pictures.get(count))){
					if(BitmapUtils.comp(PictureUtil.getLoacalBitmap(pictures.get(count),1),pictures.get(count),100)!=null){
					  addImageView(BitmapUtils.comp(PictureUtil.getLoacalBitmap(pictures.get(count),1),pictures.get(count),100));
					}else{
					  DataUtil.getToast("获取图片太小，请重新获取");
					}
				}else{
				  DataUtil.getToast("获取图片太小，请重新获取");
				}
			}
		}
		pictures.clear();
	}
	
	private void addCapturedPhoto(){
        addImageView(capturedPhotoPath);
	}
	
	/**
	 * Asks for a square 640x640 crop written to a timestamped JPEG in photoDir. With return-data
	 * false the image comes back only through EXTRA_OUTPUT, and NO_HISTORY keeps the crop screen
	 * off the back stack.
	 */
	public void cropImage(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", true);
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 640);
		intent.putExtra("outputY", 640);
		intent.putExtra("return-data", false);
		capturedPhotoPath=photoDir+""+System.currentTimeMillis()+".jpg";
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturedPhotoPath)));
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		startActivityForResult(intent, 3);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle save) {
		super.onSaveInstanceState(save);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through finish, so the photo folder cleanup below also runs on back.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void finish() {
		// photoDir is static and starts empty, so the check skips the cleanup call if no folder
		// path has been set.
		if(!photoDir.equals("")){
			FileUtil.deleteNotFile(new File(photoDir));
		}
	super.finish();
	}
}
