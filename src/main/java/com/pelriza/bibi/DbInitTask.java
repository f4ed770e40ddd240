/*
 * Initialises the database through DBHelper; HiPigActivity runs it on a separate thread.
 */
package com.pelriza.bibi;

import com.pelriza.bibi.util.DBHelper;

class DbInitTask implements Runnable {
	final HiPigActivity activity;
	
	DbInitTask(HiPigActivity ha){
		activity = ha;
	}

	@Override
	public void run() {
		DBHelper.getDbHelper().initDB();
	}
	
}
