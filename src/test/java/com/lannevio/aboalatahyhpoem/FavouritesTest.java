/*
 * Reaches the favourites only through the app's screens: saveAndListFavourites taps row 2 of the
 * poem list, adds that poem, and follows favlay to FavResult; openFirst then taps row 0 there to
 * reach FavLastResult. Each test saves one poem and expects it to be the only favourite. The tests
 * check the favourite's title and text, its share intent, and that removing it leaves a freshly
 * opened list empty.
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

/** Jobs 7 and 8: the favourites list and the favourite view. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	/**
	 * Title of the row-2 poem; the favourite's header and the share subject must both equal it.
	 */
	private static final String TITLE = "أتته الخلافة";

	/** Saves the poem at row 2 from its view, then opens the favourites from there. */
	private static FavResult saveAndListFavourites() {
		PoemResult list = open(PoemResult.class, null);
		tap((ListView) list.findViewById(R.id.mainListView4), 2);
		LastResult poem = follow(LastResult.class);
		// FavAddClick writes to the Fav table before favlay starts the favourites list, so the
		// list reads the saved row.
		poem.FavAddClick(null);
		poem.favlay(null);
		return follow(FavResult.class);
	}

	private static FavLastResult openFirst(FavResult favourites) {
		tap((ListView) favourites.findViewById(R.id.mainListView5), 0);
		return follow(FavLastResult.class);
	}

	@Test
	public void savedPoemIsListedTapOpensItsTextAndBackCloses() {
		FavResult favourites = saveAndListFavourites();
		ListView rows = favourites.findViewById(R.id.mainListView5);
		assertEquals(1, rows.getAdapter().getCount());
		FavLastResult favourite = openFirst(favourites);
		// Opening a favourite finishes the list, so backing out of the favourite (onClick8) must
		// start a new FavResult, which is followed and closed with onClick7.
		assertTrue(favourites.isFinishing());
		assertEquals(TITLE, ((TextView) favourite.findViewById(R.id.txtHeader2)).getText().toString());
		assertTrue(((TextView) favourite.findViewById(R.id.maintextview)).getText().toString().startsWith("أتته الخلافة منقادة"));

		favourite.onClick8(null);
		assertTrue(favourite.isFinishing());
		follow(FavResult.class).onClick7(null);
	}

	@Test
	public void shareSendsTitleAsSubjectAndTextAsBody() {
		FavLastResult favourite = openFirst(saveAndListFavourites());
		favourite.shareClick1(null);
		// Share starts a chooser; the send intent with subject and text is the chooser's
		// EXTRA_INTENT.
		Intent shared = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(TITLE, shared.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("أتته الخلافة منقادة"));
	}

	@Test
	public void removeDeletesItSaysSoAndOpensAFreshList() {
		FavLastResult favourite = openFirst(saveAndListFavourites());
		// Removing deletes the row, shows a toast, finishes this screen and starts a FavResult
		// that reads the table anew, so its list is empty.
		favourite.FavRemClick(null);
		assertEquals("تنبيه\n\nتم حذف القصيدة من المفضلة", ShadowToast.getTextOfLatestToast());
		assertTrue(favourite.isFinishing());
		assertEquals(0, ((ListView) follow(FavResult.class).findViewById(R.id.mainListView5)).getAdapter().getCount());
	}
}
