/*
 * Checks the poem list, the poem view and adding to favourites against Poem.sqlite, which the app
 * copies on first run and which holds five poems. openPoem goes from home through PoemResult to
 * LastResult by following the intents the app starts, as a user would. The tests check the list's
 * rows, stepping between poems and its stops at both ends, the bounds on text size, sharing, and
 * that adding one title twice stores it once.
 */
package com.lannevio.aboalatahyhpoem;

import static com.lannevio.aboalatahyhpoem.Screens.follow;
import static com.lannevio.aboalatahyhpoem.Screens.next;
import static com.lannevio.aboalatahyhpoem.Screens.open;
import static com.lannevio.aboalatahyhpoem.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 to 6: the poem list from the shipped database, the poem view and add to favourites. */
@RunWith(RobolectricTestRunner.class)
public class PoemTest {

	/**
	 * Titles of rows 0 and 1 of the list.
	 */
	private static final String FIRST = "ألا ليت الشباب";

	private static final String SECOND = "لدوا للموت";

	/**
	 * Title of the poem reached by stepping to the far end of the list.
	 */
	private static final String LAST = "كلنا بائد";

	/** Home's enter button, the list, then a tap on the row at the given position. */
	private static LastResult openPoem(int position) {
		MainActivity home = open(MainActivity.class, null);
		home.findViewById(R.id.name_arab).performClick();
		PoemResult list = follow(PoemResult.class);
		tap((ListView) list.findViewById(R.id.mainListView4), position);
		return follow(LastResult.class);
	}

	private static String text(LastResult poem, int id) {
		return ((TextView) poem.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsPoemTitlesAfterFirstRunCopyAndBackCloses() {
		PoemResult list = open(PoemResult.class, null);
		ListView rows = list.findViewById(R.id.mainListView4);
		// Five rows and the database file under the app's database path show the first-run copy
		// happened when the list opened.
		assertEquals(5, rows.getAdapter().getCount());
		assertEquals(FIRST, rows.getAdapter().getItem(0));
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("Poem.sqlite").exists());
		list.onClick6(null);
		assertTrue(list.isFinishing());
	}

	@Test
	public void tapOpensThatPoemAndStepsStopAtTheEnds() {
		LastResult poem = openPoem(1);
		assertEquals(SECOND, text(poem, R.id.txtHeader));
		assertTrue(text(poem, R.id.maintextview).startsWith("لدوا للموت وابنوا للخراب"));

		// From row 1, nextClick shows row 0; a second nextClick leaves row 0 in place, so that end
		// stops.
		poem.nextClick(null);
		assertEquals(FIRST, text(poem, R.id.txtHeader));
		poem.nextClick(null);
		assertEquals(FIRST, text(poem, R.id.txtHeader));
		// From row 0, four steps reach the last of five rows; the two extra preClick calls check
		// that this end stops as well.
		for (int i = 0; i < 6; i++) {
			poem.preClick(null);
		}
		assertEquals(LAST, text(poem, R.id.txtHeader));
		assertEquals("ألا إننا كلنا بائد ... وأي بني آدم خالد", text(poem, R.id.maintextview));
	}

	@Test
	public void textSizeStaysWithinItsBounds() {
		LastResult poem = openPoem(0);
		TextView body = poem.findViewById(R.id.maintextview);
		for (int i = 0; i < 100; i++) {
			poem.plusClick(null);
		}
		// After far more clicks than needed, the size stops at 104 going up and at 4 going down.
		assertEquals(104f, body.getTextSize(), 0f);
		for (int i = 0; i < 100; i++) {
			poem.minusClick(null);
		}
		assertEquals(4f, body.getTextSize(), 0f);
	}

	@Test
	public void shareSendsTitleAsSubjectAndTextAsBodyFavouritesAndBack() {
		LastResult poem = openPoem(0);
		poem.onClick5(null);
		// Share starts a chooser; the ACTION_SEND intent with subject and text sits in its
		// EXTRA_INTENT.
		Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		assertEquals(FIRST, shared.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(text(poem, R.id.maintextview), shared.getStringExtra(Intent.EXTRA_TEXT));

		poem.favlay(null);
		next(FavResult.class);
		// onClick6 finishes the poem view, whether or not the favourites were opened before.
		poem.onClick6(null);
		assertTrue(poem.isFinishing());
	}

	@Test
	public void secondAddOfTheSameTitleSavesItOnce() throws Exception {
		LastResult poem = openPoem(0);
		poem.FavAddClick(null);
		// FavAdd sets chk to 1 when it inserts the title, and the screen's toast reports the
		// addition.
		assertEquals(1, TempDatabaseAdapter.chk);
		assertEquals("تنبيه\n\nتم اضافة القصيدة الى المفضلة", ShadowToast.getTextOfLatestToast());
		poem.FavAddClick(null);
		// The same title again makes FavAdd set chk to 2 without inserting, and a different toast
		// is shown.
		assertEquals(2, TempDatabaseAdapter.chk);
		assertEquals("تنبيه\n\nتم اضافة القصيدة من قبل", ShadowToast.getTextOfLatestToast());

		TempDatabaseAdapter db = new TempDatabaseAdapter(poem).open();
		// Two adds of one title leave a single row in Fav.
		assertEquals(1, db.favtitle().getCount());
		db.close();
	}
}
