/*
 * Plays the recording named by the "filename" extra back through a SoundPool at nine preset rates,
 * each listed under a voice label. onCreate loads the file into the pool once, keeping its sound
 * id in int_sound, and fills the list through CustomAdapter. Tapping a row plays it at that row's
 * rate and highlights it, and tapping the same row again stops it; each row's play image goes
 * through VoiceChanger with the same toggle logic but its own state. Stopping unloads and reloads
 * the sound, and the pool is released on back and on destroy. An interstitial ad loads at creation
 * and shows once ready.
 */
package com.zalbemex.funny.voice.changer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class Funny_VoiceActivity extends Activity{
	SoundPool soundpool_sp ;
	/**
	 * Sound id from load; VoiceChangerStop replaces it with the id from each reload.
	 */
	int int_sound;
	/** Stream id that the last play returned, which stop takes. */
	int int_stream;
	String string_fileName;
	ListView list_view_listview ;
	/**
	 * 100 and 200 lie outside the row range 0 to 8, so the first tap on any row never counts as a
	 * repeat.
	 */
	int int_previous_position=100;
	int int_previous_listposition=200;
	/**
	 * 1 means the last row tap started playback, 2 means it stopped it.
	 */
	int int_listcount=1;
	int count=1;
	/**
	 * Being static, this array keeps its play and pause state across screen instances, which is
	 * why onBackPressed resets it.
	 */
	static final int[] images={R.drawable.play, R.drawable.play, R.drawable.play, R.drawable.play, R.drawable.play, R.drawable.play,R.drawable.play, R.drawable.play, R.drawable.play };
	static final int[] saveImg ={R.drawable.funny, R.drawable.funny, R.drawable.funny, R.drawable.funny, R.drawable.funny, R.drawable.funny,R.drawable.funny, R.drawable.funny, R.drawable.funny };
	CustomAdapter custom_adapter_adapter;
	 private PublisherInterstitialAd pub_interstitialAd;
	
	/**
	 * The index of each label is the position that the rate switches take, so order must match
	 * their cases.
	 */
	String[] category =
		{
		"Small Baby",
		"3 Years Baby",
		"10 Years Girl",
		"16 Years Girl",
		"21 years Girl",
		" 35 Years Lady",
		"Old Woman",
		"High Pitch Tone Girl",
		"Low Pitch Tone Girl",
		};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.funny_list);
		InterstitialAdmob();
		// A pool of at most one stream, so a new play ends the one still sounding.
		soundpool_sp = new SoundPool(1,AudioManager.STREAM_MUSIC,0);		
		list_view_listview=findViewById(R.id.listviewforaduio);
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null)
		string_fileName=bundle.getString("filename");
		// SoundPool loads asynchronously; a play before decoding finishes makes no sound.
		int_sound = soundpool_sp.load(string_fileName,0);

	
		// Rows read their icons, labels and images from this activity's fields.
		list_view_listview.setAdapter(new CustomAdapter(this,saveImg,category,images));
		list_view_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				clearListitems_background();
				// Example: first tap on row 3 sees 200, so it plays and stores 3 with count 1; a
				// second tap on 3 matches and stops, setting count 2; a third tap plays again.
				if(int_previous_listposition==position&&int_listcount==1)
				{
					int_listcount=2;
					VoiceChangerStop();
					view.setBackgroundColor(Color.TRANSPARENT);
				}
				else
				{
					int_listcount=1;
					int_previous_listposition=position;
					VoiceChangerList(position);
					view.setBackgroundColor(Color.argb(255, 81, 255, 81));
				}
			}
		});	
	}
	
public void clearListitems_background() {
		
		// A ListView holds only its on-screen rows as children, so this clears just those.
		for (int i = 0; i < list_view_listview.getChildCount(); i++) {
			list_view_listview.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);	
		}
	}

	/**
	 * play takes left volume, right volume, priority, loop count 0 for one pass, and rate; a
	 * higher rate raises pitch and speed, from 0.95 up to 1.8 here. Case 0 plays the left channel
	 * at a tenth of full volume, and a position outside 0 to 8 plays nothing.
	 */
	public void VoiceChangerList(int position) {
		
		switch (position)
		{
		case 0:
			int_stream=soundpool_sp.play(int_sound, .1f, 1, 0, 0, 1.8f);
			break;
		case 1:
			int_stream=soundpool_sp.play(int_sound, 1, 1, 0, 0, 1.6f);
			break;
		case 2:
			int_stream=soundpool_sp.play(int_sound, 1, 1, 0, 0, 1.4f);
			break;
		case 3:
			int_stream=soundpool_sp.play(int_sound, 1, 1, 0, 0, 1.3f);
			break;
		case 4:
			int_stream=soundpool_sp.play(int_sound, 1, 1, 0, 0, 1.25f);
			break;
		case 5:
			int_stream=soundpool_sp.play(int_sound, 1, 1, 0, 0, 1.2f);
			break;
		case 6:
			int_stream=soundpool_sp.play(int_sound, 1, 1, 0, 0, 1.1f);
			break;
		case 7:
			int_stream=soundpool_sp.play(int_sound, 1, 1, 0, 0, 1.8f);
			break;
		case 8:
			int_stream=soundpool_sp.play(int_sound, 1, 1, 0, 0, .95f);
			break;
		}
	}

	public void VoiceChangerStop() {
		// Unloading frees the sample, and the reload returns a new id, so int_sound is reassigned
		// for later plays.
		soundpool_sp.stop(int_stream);
		soundpool_sp.unload(int_sound);
		int_sound = soundpool_sp.load(string_fileName,0);
	}
	
	/**
	 * The rates match VoiceChangerList case for case, so a change to one table needs the same
	 * change in the other.
	 */
	public void VoiceChanger(int cnt, int position) {
		

		if(cnt==2)
		{
			VoiceChangerStop();
		}
		else
		{
		
		switch (position)
		{
		case 0:
			int_stream=soundpool_sp.play(int_sound, .1f, 1, 0, 0, 1.8f);
			break;
		case 1:
			int_stream=soundpool_sp.play(int_sound, 1, 1, 0, 0, 1.6f);
			break;
		case 2:
			int_stream=soundpool_sp.play(int_sound, 1, 1, 0, 0, 1.4f);
			break;
		case 3:
			int_stream=soundpool_sp.play(int_sound, 1, 1, 0, 0, 1.3f);
			break;
		case 4:
			int_stream=soundpool_sp.play(int_sound, 1, 1, 0, 0, 1.25f);
			break;
		case 5:
			int_stream=soundpool_sp.play(int_sound, 1, 1, 0, 0, 1.2f);
			break;
		case 6:
			int_stream=soundpool_sp.play(int_sound, 1, 1, 0, 0, 1.1f);
			break;
		case 7:
			int_stream=soundpool_sp.play(int_sound, 1, 1, 0, 0, 1.8f);
			break;
		case 8:
			int_stream=soundpool_sp.play(int_sound, 1, 1, 0, 0, .95f);
			break;
		}
		}
	}
 
	public void onBackPressed() {
		// Resetting the static array gives the next instance all play icons.
		for(int i=0;i<images.length;i++)
		{
			images[i]=R.drawable.play;
		}
		soundpool_sp.stop(int_stream);
	    // After release the pool can't play again, so this runs last before leaving.
	    soundpool_sp.release();
		super.onBackPressed();
	}
	/**
	 * A screen destroyed other than by back, as on rotation, also releases the pool.
	 */
	@Override
	protected void onDestroy() {
		soundpool_sp.release();
		super.onDestroy();
	}
	public void SavingFunct() {
		
	}

	public class CustomAdapter extends BaseAdapter{
	
		
		Context context;
		
		public CustomAdapter(Funny_VoiceActivity funny_VoiceActivity,
				int[] saveimg, String[] category, int[] images) {
			context=funny_VoiceActivity;
		}

		@Override
		public int getCount() {
			// Nine labels, and saveImg and images also hold nine entries, so indexing them at
			// position stays in range.
			return category.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowview = inflater.inflate(R.layout.custom_layout, null);
		    final ImageView imgSave= rowview.findViewById(R.id.image_save);
		    TextView txtTitle = rowview.findViewById(R.id.textview_voicename);
		    ImageView img2playpause = rowview.findViewById(R.id.recordin_screen_button);
		   
	    imgSave.setImageResource(saveImg[position]);   
		txtTitle.setText(category[position]);
		img2playpause.setImageResource(images[position]);
		img2playpause.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// All icons reset first, so at most one row shows pause after the redraw.
				for(int i=0;i<images.length;i++)
				{
					images[i]=R.drawable.play;
				}
				// Example: tapping row 2's image twice shows pause, then play with count 2, which
				// VoiceChanger treats as stop.
				if(int_previous_position==position&&count==1)
				{
					count=2;
					images[position]=R.drawable.play;
				}
				else
				{
					count=1;
					images[position]=R.drawable.pause;
					int_previous_position=position;
				}
				// The redraw calls getView again, which rereads images and updates every row's
				// icon.
				CustomAdapter.this.notifyDataSetChanged();
				VoiceChanger(count,position);
			}
		});
		return rowview;
		}

	}
	/**Interstitial ads Assigning Functions*/
	public void InterstitialAdmob() {
		pub_interstitialAd = new PublisherInterstitialAd(this);
        // Ad unit id comes from Adds.admon.
        pub_interstitialAd.setAdUnitId(Adds.admon);
        	pub_interstitialAd.loadAd(new PublisherAdRequest.Builder().build());
        pub_interstitialAd.setAdListener(new AdListener() {
        	@Override
        	public void onAdLoaded() { 
        		// The ad shows as soon as it finishes loading, while this screen is open.
        		if (pub_interstitialAd.isLoaded()) {
        			pub_interstitialAd.show();
        		}
        	}
        });
	}
}
