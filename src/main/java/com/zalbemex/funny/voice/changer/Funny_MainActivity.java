/*
 * Records microphone audio into a new .m4a file on external storage while a toggle is checked,
 * then hands that file to the voice screen. Checking the toggle shows an animation and calls
 * RecordingFunct, which creates the file and starts a MediaRecorder. Unchecking stops and releases
 * the recorder and starts Funny_VoiceActivity with the path under the "filename" extra.
 * boolean_isrecording marks a running recorder and is read by the dialog's Exit item and by
 * onDestroy to decide whether a stop is needed. Back opens a menu of store links and Exit, and a
 * banner ad loads on creation.
 */
package com.zalbemex.funny.voice.changer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;

public class Funny_MainActivity extends Activity{
	ToggleButton toggle_btn_record;
	/**
	 * Becomes true only after RecordingFunct returns without throwing, so it means a started
	 * recorder exists.
	 */
	boolean boolean_isrecording=false;
	ImageView imageview_AnimImg;
	AnimationDrawable animation_anim;
	MediaRecorder media_recorder;
	/**
	 * Replaced on each recording; its path is what the voice screen receives.
	 */
	File file_AudioTempfile;
	String string_App_package;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.funny_main_screen);
		// Kept for building the store links in the back-press dialog.
		string_App_package=getApplicationContext().getPackageName();
		BannerAdmob();
		toggle_btn_record=findViewById(R.id.recording_startin_button);
		// Clearing all three texts leaves only the background drawable visible on the toggle.
		toggle_btn_record.setText(null);
		toggle_btn_record.setTextOn(null);
		toggle_btn_record.setTextOff(null);
		imageview_AnimImg=findViewById(R.id.recordin_screen_button);
		imageview_AnimImg.setVisibility(View.GONE);
		imageview_AnimImg.setBackgroundResource(R.drawable.anim);
		// The cast needs R.drawable.anim to inflate as an AnimationDrawable, or it throws
		// ClassCastException.
		animation_anim=(AnimationDrawable)imageview_AnimImg.getBackground();
		toggle_btn_record.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked)
				{
					try {
						imageview_AnimImg.setVisibility(View.VISIBLE);
						animation_anim.start();
						// The flag and stop image are set after this call, so an exception skips
						// them and leaves the flag false for the cleanup below.
						RecordingFunct();
						boolean_isrecording=true; 
						toggle_btn_record.setBackgroundResource(R.drawable.stop);
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					// A failed start hides the animation, releases the recorder and unchecks the
					// toggle, so there is no unstarted recorder to stop.
					if(!boolean_isrecording)
					{
						animation_anim.stop();
						imageview_AnimImg.setVisibility(View.GONE);
						if(media_recorder!=null)
						media_recorder.release();
						toggle_btn_record.setChecked(false);
					}
				}
				else
				{
					// Stop comes before release so the recorder finishes writing the file before
					// its path is handed on.
					media_recorder.stop();
					media_recorder.release();
					animation_anim.stop();
					boolean_isrecording=false;
					imageview_AnimImg.setVisibility(View.GONE);
					toggle_btn_record.setBackgroundResource(R.drawable.start);
					Intent intent=new Intent(Funny_MainActivity.this,Funny_VoiceActivity.class);
					// The key must match the one Funny_VoiceActivity reads with
					// getString("filename").
					intent.putExtra("filename", file_AudioTempfile.toString());
					startActivity(intent);
				}
			}
		});
	}

	public void RecordingFunct() throws IllegalStateException, IOException{
		
		// The mkdirs result is ignored; if the folder can't be made, createTempFile below throws
		// IOException.
		File folder=new File(Environment.getExternalStorageDirectory().getAbsoluteFile(),"Funny Voice Changer");
		folder.mkdirs();
		try {
			// createTempFile gives each recording a unique name between "Sound" and ".m4a", so
			// earlier files stay on disk. On failure it logs and throws, so no earlier file is
			// recorded over.
			file_AudioTempfile=File.createTempFile("Sound", ".m4a", folder);
		} catch (Exception e) {
			Log.e("TAG", "Problem accessing SD Card");
			// Rethrowing lets onCheckedChanged catch the IOException and run its failed-start
			// cleanup.
			throw e;
		}
		media_recorder=new MediaRecorder();
		// MediaRecorder needs this order: source, then format, then encoder and output file, then
		// prepare, then start; calls out of order throw IllegalStateException.
		media_recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		media_recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		media_recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		media_recorder.setOutputFile(file_AudioTempfile.getAbsolutePath());
		media_recorder.prepare();
		media_recorder.start();
		
	}
	
	/**
	 * Super isn't called, so back only opens the menu; the screen closes through the dialog's Exit
	 * item.
	 */
	public void onBackPressed() {
		DialogFunct();
	}

	/**
	 * A screen destroyed while recording, as on rotation, stops and releases the recorder.
	 */
	@Override
	protected void onDestroy() {
		if(boolean_isrecording)
		{
			media_recorder.stop();
			media_recorder.release();
			media_recorder=null;
		}
		super.onDestroy();
	}
	public void DialogFunct() {

		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("Funny Voice Changer");

		// Item order fixes the indices 0, 1 and 2 that the switch below handles.
		CharSequence[] cs={"Rate Us 5 Stars","More Free Apps","Exit"};
		builder.setItems(cs, new DialogInterface.OnClickListener() {
			
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which)
				{
				case 0:
					// The market: scheme opens the store app; with no app for it,
					// ActivityNotFoundException falls back to the web URL.
					try
					{
						startActivity(new Intent("android.intent.action.VIEW",Uri.parse("market://details?id="+string_App_package)));
					}catch(ActivityNotFoundException e)
					{
						startActivity(new Intent("android.intent.action.VIEW",Uri.parse("http://play.google.com/store/apps/details?id="+string_App_package)));
					}
					break;
				case 1:
					try
					{
						// Same fallback as case 0, here for a store search by publisher.
						startActivity(new Intent("android.intent.action.VIEW",Uri.parse("market://search?q=pub:appmap")));
					}catch(ActivityNotFoundException e)
					{
						startActivity(new Intent("android.intent.action.VIEW",Uri.parse("http://play.google.com/store/search?q=pub:appmap")));
					}
					break;
				case 2:
					// Stopping here lets the recording be finished before the screen closes.
					if(boolean_isrecording)
					{
						media_recorder.stop();
						media_recorder.release();
						media_recorder=null;
						// Clearing the flag keeps onDestroy, which runs after finish, from
						// stopping the released recorder again.
						boolean_isrecording=false;
					}
					finish();
					break;	
				}
			}
		});
		builder.create().show();
		}
	
	/**Banner ads Assigning Function*/
	public void BannerAdmob()
	{
		// Loads one banner into the layout's adscreen view with a default request.
		AdView mAdView = findViewById(R.id.adscreen);
			mAdView.loadAd(new AdRequest.Builder().build());
	}
}
