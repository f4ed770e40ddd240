/*
 * Closes one guide image over the address list and, when more ids were given, shows the next one
 * through showIntroduction.
 */
package com.pelriza.bibi.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

//关闭指导图点击事件
class IntroductionClickListener implements View.OnClickListener {

	final AddressListActivity addressListActivity;

	private final int[] ids;

	private final FrameLayout layout;

	private final ImageView imageView;

	IntroductionClickListener(AddressListActivity addressListActivity,
			int[] ids, FrameLayout layout, ImageView imageView) {
		this.addressListActivity = addressListActivity;
		this.ids = ids;
		this.layout = layout;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View view) {
		// With two or more ids, the second is shown as the next guide image; ids past index 1 are
		// dropped.
		if (ids.length > 1) {
			// An empty ids array takes the other branch and only closes the image.
			int[] newIds = new int[1];
			newIds[0] = ids[1];
			// showIntroduction is called before the current image is removed from layout.
			addressListActivity.showIntroduction(newIds);
			layout.removeView(imageView);
		} else {
			// With a single id the guide just closes.
			layout.removeView(imageView);
		}
	}
}
