/*
 * Drives the launcher activity under Robolectric and checks its record toggle, its recorder
 * settings, the hand-off to the effects screen and the menu that back opens. launch() resolves the
 * package's launch intent and runs the activity through setup. The tests then flip
 * toggle_btn_record and read the activity's fields (media_recorder, file_AudioTempfile,
 * imageview_AnimImg, animation_anim) together with Robolectric shadows. A view's look is compared
 * by the drawable resource its background was built from. choose() opens the menu with a back
 * press and clicks an item by position: 0 rates the app, 1 shows more apps and 2 exits.
 */
package com.zalbemex.funny.voice.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
public class FunnyMainActivityTest {

	/** Starts the manifest's launcher activity, as the launcher does. */
	static Funny_MainActivity launch() {
		// The intent is resolved from the manifest's launcher entry, so if the launcher moves to
		// another activity, the assertion below fails instead of the wrong screen being tested.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zalbemex.funny.voice.changer");
		assertEquals(Funny_MainActivity.class.getName(), launcher.getComponent().getClassName());
		// setup() creates, starts, resumes and lays out the activity, so views have sizes and the
		// banner request from start-up is already logged before any test looks.
		return Robolectric.buildActivity(Funny_MainActivity.class, launcher).setup().get();
	}

	static int look(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * The menu is reached only through onBackPressed, and the title check makes sure the latest
	 * dialog is that menu before an item is clicked by its list position.
	 */
	static void choose(Funny_MainActivity activity, int item) {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Funny Voice Changer", shadowOf(dialog).getTitle());
		shadowOf(dialog).clickOnItem(item);
	}

	@Test
	public void startShowsTheStartLookAndAsksForABanner() {
		Funny_MainActivity activity = launch();
		assertEquals(R.drawable.start, look(activity.toggle_btn_record));
		assertEquals(View.GONE, activity.imageview_AnimImg.getVisibility());
		// Index 0 relies on the banner request being the first line logged under the "Ads" tag
		// during launch.
		assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.startsWith("banner"));
	}

	@Test
	public void checkingTheToggleRecordsIntoANewFile() {
		Funny_MainActivity activity = launch();
		// setChecked calls the activity's checked-change listener at once, so recording has
		// already started when the next line runs.
		activity.toggle_btn_record.setChecked(true);
		File file = activity.file_AudioTempfile;
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Funny Voice Changer"), file.getParentFile());
		// The file is created as soon as recording starts, with a name like "Sound….m4a" in that
		// folder.
		assertTrue(file.getName().startsWith("Sound") && file.getName().endsWith(".m4a") && file.exists());
		ShadowMediaRecorder recorder = shadowOf(activity.media_recorder);
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
		assertEquals(MediaRecorder.OutputFormat.MPEG_4, recorder.getOutputFormat());
		assertEquals(MediaRecorder.AudioEncoder.AAC, recorder.getAudioEncoder());
		assertEquals(file.getAbsolutePath(), recorder.getOutputPath());
		assertEquals(View.VISIBLE, activity.imageview_AnimImg.getVisibility());
		assertTrue(activity.animation_anim.isRunning());
		assertEquals(R.drawable.stop, look(activity.toggle_btn_record));
	}

	@Test
	public void uncheckingStopsAndOpensTheEffects() {
		Funny_MainActivity activity = launch();
		activity.toggle_btn_record.setChecked(true);
		MediaRecorder recorder = activity.media_recorder;
		// Unchecking must release the same recorder, reset the look, and start the effects screen
		// with the recorded path under the "filename" extra.
		activity.toggle_btn_record.setChecked(false);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
		assertEquals(View.GONE, activity.imageview_AnimImg.getVisibility());
		assertEquals(R.drawable.start, look(activity.toggle_btn_record));
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Funny_VoiceActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(activity.file_AudioTempfile.getPath(), next.getStringExtra("filename"));
	}

	@Test
	public void aFailedStartUnchecksAndOpensNothing() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "Funny Voice Changer");
		// A plain file now sits where the folder would go, so the folder can't be created and the
		// recording can't start; the activity must then uncheck the toggle itself.
		folder.getParentFile().mkdirs();
		assertTrue(folder.createNewFile());
		Funny_MainActivity activity = launch();
		activity.toggle_btn_record.setChecked(true);
		assertFalse(activity.toggle_btn_record.isChecked());
		assertEquals(View.GONE, activity.imageview_AnimImg.getVisibility());
		assertFalse(activity.animation_anim.isRunning());
		assertEquals(R.drawable.start, look(activity.toggle_btn_record));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void rotatingWhileRecordingReleasesTheRecorder() {
		// The launch intent is skipped here because only the recorder's lifecycle is checked.
		// recreate() destroys the old instance, and that teardown must release the recorder it
		// held.
		ActivityController<Funny_MainActivity> controller = Robolectric.buildActivity(Funny_MainActivity.class).setup();
		controller.get().toggle_btn_record.setChecked(true);
		MediaRecorder recorder = controller.get().media_recorder;
		controller.recreate();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
	}

	@Test
	public void backOffersRatingAndMoreApps() {
		Funny_MainActivity activity = launch();
		choose(activity, 0);
		// Item 0 opens the store page for the app's own package.
		assertEquals(Uri.parse("market://details?id=com.zalbemex.funny.voice.changer"),
				shadowOf(activity).getNextStartedActivity().getData());
		choose(activity, 1);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://search?q=pub:appmap"), store.getData());
	}

	@Test
	public void moreAppsFallsBackToTheWebWithoutAStore() {
		Funny_MainActivity activity = launch();
		Uri web = Uri.parse("http://play.google.com/store/search?q=pub:appmap");
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "browser.Main";
		// A handler is registered only for the web address, and checkActivities(true) makes
		// starting an intent with no handler throw. The market search therefore fails, and the
		// activity has to catch that and open the web search instead.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		shadowOf(activity.getApplication()).checkActivities(true);
		choose(activity, 1);
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void exitFinishesWithoutARecorder() {
		Funny_MainActivity activity = launch();
		choose(activity, 2);
		// With no recorder running, exit only finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitStopsTheRecorderFirst() {
		Funny_MainActivity activity = launch();
		activity.toggle_btn_record.setChecked(true);
		MediaRecorder recorder = activity.media_recorder;
		choose(activity, 2);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
		// Exit releases the recorder and also clears the field, so nothing later reuses a released
		// recorder.
		assertNull(activity.media_recorder);
		assertTrue(activity.isFinishing());
	}
}
