/*
 * Opens the effects screen with the intent the first screen starts after a record-and-stop cycle,
 * then checks the nine-row voice list, the playback rates, the row highlight and the play/pause
 * icons. rates() reads ShadowSoundPool's playbacks for the recorded path, in play order, and RATES
 * holds the rate expected for each row. Rows are clicked through the list's item click. Icons are
 * tapped through the row's button, after which the main looper is drained.
 */
package com.zalbemex.funny.voice.changer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class FunnyVoiceActivityTest {
	/**
	 * RATES lists the expected rate by row position; for example, clicking row 2 should add a
	 * playback at 1.4.
	 */
	static final float[] RATES = {1.8f, 1.6f, 1.4f, 1.3f, 1.25f, 1.2f, 1.1f, 1.8f, 0.95f};

	/** Records, stops and opens the effects screen with the intent that the first screen starts. */
	static Funny_VoiceActivity openEffects() {
		Funny_MainActivity main = FunnyMainActivityTest.launch();
		main.toggle_btn_record.setChecked(true);
		main.toggle_btn_record.setChecked(false);
		return Robolectric.buildActivity(Funny_VoiceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	static List<Float> rates(Funny_VoiceActivity activity) {
		List<Float> rates = new ArrayList<>();
		// Each play of the loaded sound adds one Playback, so the list grows by one per play and
		// stays the same when a tap only stops the sound.
		for (ShadowSoundPool.Playback playback : shadowOf(activity.soundpool_sp).getPathPlaybacks(activity.string_fileName)) {
			rates.add(playback.rate);
		}
		return rates;
	}

	static int image(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static int color(View row) {
		return ((ColorDrawable) row.getBackground()).getColor();
	}

	static void tapIcon(ListView list, int position) {
		list.getChildAt(position).findViewById(R.id.recordin_screen_button).performClick();
		// Draining the main looper lets any work the click posts run before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsTheNineVoicesAndAsksForAnInterstitial() {
		Funny_VoiceActivity activity = openEffects();
		ListView list = activity.list_view_listview;
		assertEquals(9, list.getChildCount());
		for (int i = 0; i < 9; i++) {
			View row = list.getChildAt(i);
			assertEquals(activity.category[i], ((TextView) row.findViewById(R.id.textview_voicename)).getText().toString());
			assertEquals(R.drawable.funny, image(row, R.id.image_save));
			assertEquals(R.drawable.play, image(row, R.id.recordin_screen_button));
		}
		assertTrue(ShadowLog.getLogsForTag("Ads").get(1).msg.startsWith("interstitial requested for " + Adds.admon));
	}

	@Test
	public void tappingRowsPlaysTheirRatesAndTheSameRowAgainStops() {
		Funny_VoiceActivity activity = openEffects();
		ListView list = activity.list_view_listview;
		List<Float> expected = new ArrayList<>();
		for (int i = 0; i < 9; i++) {
			shadowOf(list).performItemClick(i);
			expected.add(RATES[i]);
			assertEquals(expected, rates(activity));
			assertNotEquals(0, color(list.getChildAt(i)));
			// (i + 8) % 9 is the previously clicked row; for example, i = 0 checks row 8 and i = 3
			// checks row 2. This shows that the highlight moves instead of piling up.
			assertEquals(0, color(list.getChildAt((i + 8) % 9)));
		}
		int sound = activity.int_sound;
		// Clicking the row that is playing stops it: no playback is added, int_sound changes and
		// the highlight clears. A third click plays row 8 again at 0.95.
		shadowOf(list).performItemClick(8);
		assertEquals(expected, rates(activity));
		assertNotEquals(sound, activity.int_sound);
		assertEquals(0, color(list.getChildAt(8)));
		shadowOf(list).performItemClick(8);
		expected.add(RATES[8]);
		assertEquals(expected, rates(activity));
	}

	@Test
	public void tappingAnIconPausesThatRowAloneAndAgainStops() {
		Funny_VoiceActivity activity = openEffects();
		ListView list = activity.list_view_listview;
		tapIcon(list, 1);
		tapIcon(list, 2);
		for (int i = 0; i < 9; i++) {
			assertEquals(i == 2 ? R.drawable.pause : R.drawable.play, image(list.getChildAt(i), R.id.recordin_screen_button));
		}
		// Icons 1 and 2 each played once, but only row 2 shows pause, so a new icon tap resets the
		// others.
		assertEquals(List.of(RATES[1], RATES[2]), rates(activity));
		int sound = activity.int_sound;
		tapIcon(list, 2);
		assertEquals(R.drawable.play, image(list.getChildAt(2), R.id.recordin_screen_button));
		assertEquals(2, rates(activity).size());
		assertNotEquals(sound, activity.int_sound);
	}

	@Test
	public void backResetsTheIconsAndLeaves() {
		Funny_VoiceActivity activity = openEffects();
		tapIcon(activity.list_view_listview, 0);
		activity.onBackPressed();
		// images is static and outlives the activity, so back has to reset every entry to play.
		for (int icon : Funny_VoiceActivity.images) {
			assertEquals(R.drawable.play, icon);
		}
		assertTrue(activity.isFinishing());
	}
}
