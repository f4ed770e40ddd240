/*
 * Collects identity verification for a person or a company on two pager pages, each backed by a
 * Form. Tapping either photo records which image is being filled and opens the picker.
 * onActivityResult takes the returned camera or album path, shows it and uploads it for the page
 * in view; the upload reply stores the server path on that Form. Submit checks the name, the
 * number, pending uploads and both photo paths, in that order, before calling quickRealNameAuth,
 * and a successful reply closes the screen.
 */
package com.pelriza.bibi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.pelriza.bibi.R;
import com.pelriza.bibi.adapter.MyPagerAdapter;
import com.pelriza.bibi.request.MemberRequest;
import com.pelriza.bibi.request.ResultCallback;
import com.pelriza.bibi.request.UploadRequest;
import com.pelriza.bibi.util.DataUtil;
import com.pelriza.bibi.util.FileCenter;
import com.pelriza.bibi.util.PictureUtil;
import com.pelriza.bibi.util.PublicConstantCode;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 实名认证, for a person or a company: the name, the certificate number and the photos of its two
 * sides are sent with quickRealNameAuth once both photos are uploaded.
 */
public class AttesActivity extends AppActivity implements View.OnClickListener {

	/**
	 * One page of the pager: its fields and the server paths of its uploaded photos.
	 */
	class Form {
		EditText nameEdit, numberEdit;
		ImageView frontImage, backImage;
		/**
		 * Set only by a successful upload reply; submit needs both to be non-empty.
		 */
		String frontPath = "", backPath = "";
		/**
		 * The number of uploads still running for this form. Submit refuses while it is above
		 * zero, so a photo still in flight cannot be left out.
		 */
		int uploading = 0;

		/**
		 * Both page layouts use the same ids, so one Form serves either page; each lookup is made
		 * inside its own page, not the activity.
		 */
		Form(View page) {
			nameEdit = (EditText) page.findViewById(R.id.attes_enterprise_item_name_txt);
			numberEdit = (EditText) page.findViewById(R.id.attes_enterprise_item_sfz_txt);
			frontImage = (ImageView) page.findViewById(R.id.attes_enterprise_item_img);
			backImage = (ImageView) page.findViewById(R.id.grid_img);
			frontImage.setOnClickListener(AttesActivity.this);
			backImage.setOnClickListener(AttesActivity.this);
			page.findViewById(R.id.attes_enterprise_item_zz_txt).setOnClickListener(AttesActivity.this);
		}
	}

	/**
	 * Indexed by pager position: 0 is the personal page, 1 the enterprise page.
	 */
	private Form[] forms = new Form[2];
	private ViewPager pager;
	private TextView personalTab, enterpriseTab;
	/**
	 * Camera photos go into a per-month folder under the root, built in onCreate.
	 */
	private String photoDir = "";
	/**
	 * The photo being picked, until the picker or the camera answers.
	 */
	private ImageView pickingImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attes_layout);
		// Calendar.MONTH counts from zero, so in January the folder is M0/; mkdirs creates any
		// missing parents.
		photoDir = FileCenter.getRootFileDir() + "M" + Calendar.getInstance().get(Calendar.MONTH) + "/";
		new File(photoDir).mkdirs();
		findViewById(R.id.title_three_back).setOnClickListener(this);
		personalTab = (TextView) findViewById(R.id.title_three_personal);
		enterpriseTab = (TextView) findViewById(R.id.title_three_enterprise);
		personalTab.setOnClickListener(this);
		enterpriseTab.setOnClickListener(this);

		// Pages are inflated without a parent; the adapter adds them to the pager.
		View personal = LayoutInflater.from(this).inflate(R.layout.attes_personal_item, null);
		View enterprise = LayoutInflater.from(this).inflate(R.layout.attes_enterprise_item, null);
		forms[0] = new Form(personal);
		forms[1] = new Form(enterprise);
		MyPagerAdapter pagerAdapter = new MyPagerAdapter();
		pagerAdapter.addPage(personal);
		pagerAdapter.addPage(enterprise);
		pager = (ViewPager) findViewById(R.id.attes_display_pager);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showTab(position);
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Marks the personal tab as selected, to match the pager's first page.
		showTab(0);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void showTab(int index) {
		personalTab.setTextColor(index == 0 ? 0xffffffff : 0xfff2a09a);
		enterpriseTab.setTextColor(index == 1 ? 0xffffffff : 0xfff2a09a);
	}

	@Override
	public void onClick(View v) {
		// The form is read before the switch, from the page in view, so submit uses that page's
		// fields.
		Form form = forms[pager.getCurrentItem()];
		switch (v.getId()) {
		case R.id.title_three_back:
			finish();
			break;
		case R.id.title_three_personal:
			pager.setCurrentItem(0);
			// showTab also runs here, besides the page listener, so the tab colours follow the tap
			// at once.
			showTab(0);
			break;
		case R.id.title_three_enterprise:
			pager.setCurrentItem(1);
			showTab(1);
			break;
		case R.id.attes_enterprise_item_img:
		case R.id.grid_img:
			// Remembers which of the two photos is being filled; onActivityResult needs it and
			// clears it afterwards.
			pickingImage = (ImageView) v;
			// At most one picture, with camera output written into photoDir.
			showPickDialog(this, photoDir, 1);
			break;
		case R.id.attes_enterprise_item_zz_txt:
			submit(form);
			break;
		}
	}

	private void submit(Form form) {
		String name = form.nameEdit.getText().toString().trim();
		String number = form.numberEdit.getText().toString().trim();
		// The checks stop at the first failure. The number must be exactly 15 or 18 characters
		// long, so a 17-character number is refused.
		if (name.length() < 2) {
			DataUtil.getToast("请填写真实姓名");
		} else if (number.length() != 15 && number.length() != 18) {
			DataUtil.getToast("请填写正确的证件号码");
		} else if (form.uploading > 0) {
			DataUtil.getToast("图片正在上传,请稍后……");
		} else if (form.frontPath.equals("") || form.backPath.equals("")) {
			DataUtil.getToast("请上传证件正反面照片");
		} else {
			showLoading(true, "", "请稍后……");
			new MemberRequest(this).quickRealNameAuth(name, number, form.frontPath, form.backPath)
					.setCallback(new ResultCallback() {
						@Override
						public boolean onResponse(int statusCode, Object obj) {
							showLoading(false, "", "");
							DataUtil.getToast("认证资料已提交，请等待审核");
							finish();
							return false;
						}

						@Override
						public void onError(int errCode, String errMsg) {
							showLoading(false, "", "");
							DataUtil.getToast(errMsg);
						}
					}).execute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel returns before pickingImage is cleared; the next photo tap replaces it anyway.
		if (resultCode == RESULT_CANCELED || pickingImage == null) {
			return;
		}
		String path = null;
		// The camera reply carries no intent data here. The path comes from cameraFile, which is
		// cleared so that it is used only once.
		if (requestCode == PublicConstantCode.OPT_CAMERA && data == null && !cameraFile.equals("")) {
			path = cameraFile;
			cameraFile = "";
		} else if (requestCode == PublicConstantCode.OPT_SD && data != null) {
			// The album returns its choices under pictureReturn; only the first is taken, matching
			// the limit of one.
			ArrayList<String> pictures = data.getStringArrayListExtra("pictureReturn");
			if (pictures != null && pictures.size() > 0) {
				path = pictures.get(0);
			}
		}
		if (path != null) {
			// Uses the page in view now, so the photo lands on the form whose image was tapped, as
			// long as the page has not changed meanwhile.
			uploadPhoto(forms[pager.getCurrentItem()], pickingImage, path);
		}
		pickingImage = null;
	}

	private void uploadPhoto(final Form form, final ImageView image, String path) {
		// The local picture is shown before the upload, so the choice is visible at once.
		image.setImageBitmap(PictureUtil.getLoacalBitmap(path));
		form.uploading++;
		new UploadRequest(this).uploadCowry(path).setCallback(new ResultCallback() {
			@Override
			public boolean onResponse(int statusCode, Object obj) {
				form.uploading--;
				// The image's identity decides which side the returned path fills; anything that
				// is not the front image counts as the back.
				if (image == form.frontImage) {
					form.frontPath = "" + obj;
				} else {
					form.backPath = "" + obj;
				}
				return false;
			}

			@Override
			public void onError(int errCode, String errMsg) {
				form.uploading--;
				// On failure the image goes back to the add placeholder and the count drops, so
				// submitting becomes possible again.
				image.setImageResource(R.drawable.add_img);
				DataUtil.getToast(errMsg);
			}
		}).execute();
	}
}
