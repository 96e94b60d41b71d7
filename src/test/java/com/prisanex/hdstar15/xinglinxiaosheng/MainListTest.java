/*
 * Starts MainList with a gamelevel extra and walks its adapter. It checks the row count, and that
 * each row's image came from the expected drawable, in array order.
 */
package com.prisanex.hdstar15.xinglinxiaosheng;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainListTest {
	private static void assertShows(String gamelevel, int... wallpapers) {
		Intent intent = new Intent().putExtra("gamelevel", gamelevel);
		MainList list = Robolectric.buildActivity(MainList.class, intent).setup().get();
		ListAdapter adapter = list.getListView().getAdapter();
		assertEquals(wallpapers.length, adapter.getCount());
		for (int i = 0; i < wallpapers.length; i++) {
			// A null convertView makes getView build a new ImageView; the shadow drawable records
			// the resource ID it was made from.
			ImageView image = (ImageView) adapter.getView(i, null, list.getListView());
			assertEquals(wallpapers[i], shadowOf(image.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void listsTheWallpapersOfTheGivenLevel() {
		assertShows("three", R.drawable.three_1, R.drawable.three_2);
		assertShows("five", R.drawable.five_1, R.drawable.five_2);
	}
}
