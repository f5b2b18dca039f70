package com.SolvaLia.Popular_Christmas_Songs;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.Christmas.Song.Mp3.R;

public class About_Activity extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before the content view is set, so this call
		// must stay ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
	}
}
