/*
 * Receives a result from the Baidu location client and logs its time, type, coordinates and
 * radius, plus address, province and city when it is a network-type result. It then uses a
 * network-type result to prefill the owning AddPlaceActivity. The address box and the placeItem
 * fields are written only while the box is still empty, so text the user typed or an earlier
 * result is kept. The client is stopped after every non-null result.
 */
package com.pelriza.bibi.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.pelriza.bibi.util.ULogger;

//接收定位监听器
class AddPlaceLocationListener implements BDLocationListener {

	/**
	 * Fills an empty address field from the first network fix, then stops the client, so each
	 * start of placeLocationClient yields at most one fix.
	 */
	final AddPlaceActivity addPlaceActivity;

	AddPlaceLocationListener(AddPlaceActivity addPlaceActivity) {
		this.addPlaceActivity = addPlaceActivity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null result returns before stop() is reached, so the client keeps running and can
		// deliver again.
		if (location == null) {
			return;
		}
		StringBuffer sb = new StringBuffer(256);
		sb.append("Poi time : ");
		sb.append(location.getTime());
		sb.append("\nerror code : ");
		sb.append(location.getLocType());
		sb.append("\nlatitude : ");
		sb.append(location.getLatitude());
		sb.append("\nlontitude : ");
		sb.append(location.getLongitude());
		sb.append("\nradius : ");
		sb.append(location.getRadius());
		// The address parts are only logged for network-type results, since only those are read
		// for the address below.
		if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
			sb.append("\nProvince : ");
			sb.append(location.getProvince());
			sb.append("\ncity : ");
			sb.append(location.getCity());
		}
		if (location.hasPoi()) {
			sb.append("\n Poi:");
			sb.append(location.getPoi());
		} else {
			sb.append("noPoi information");
		}
		ULogger.d("" + sb.toString());
		if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
			// The empty-box test keeps user input. All five placeItem fields are written together,
			// so the stored coordinates belong to the shown address.
			if (addPlaceActivity.addressText.getText().toString().equals("")) {
				// 逆地址编码成功
				addPlaceActivity.addressText.setText(""
						+ location.getAddrStr());
				addPlaceActivity.placeItem.address = location.getAddrStr();
				addPlaceActivity.placeItem.lat = location.getLatitude();
				addPlaceActivity.placeItem.lon = location.getLongitude();
				addPlaceActivity.placeItem.province = location.getProvince();
				addPlaceActivity.placeItem.city = location.getCity();
			}
		}
		// Stopping here ends the request, so another start of placeLocationClient is needed for a
		// new result.
		addPlaceActivity.placeLocationClient.stop();
	}

	@Override
	public void onReceivePoi(BDLocation poiLocation) {
		
	}
}
