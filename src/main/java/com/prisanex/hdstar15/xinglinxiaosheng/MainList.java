/*
 * Looks up the array resource named by the "gamelevel" extra and hands its drawable IDs to an
 * adapter that gives one ImageView per entry. The array alone decides how many rows show and which
 * images they hold.
 */
package com.prisanex.hdstar15.xinglinxiaosheng;

import android.app.ListActivity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

// The category screen: lists the wallpapers of the gamelevel ("one".."six") that MainActivity hands on.
public class MainList extends ListActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String gamelevel = getIntent().getExtras().getString("gamelevel");
		// getIdentifier gives 0 when no array has that name, and obtainTypedArray then throws, so
		// the extra must name an existing array.
		final TypedArray wallpapers = getResources().obtainTypedArray(
				getResources().getIdentifier(gamelevel, "array", getPackageName()));
		setListAdapter(new BaseAdapter() {
			public int getCount() {
				return wallpapers.length();
			}

			public Object getItem(int position) {
				return wallpapers.getResourceId(position, 0);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses the row the list hands back; every row is an ImageView, so the cast
				// holds.
				ImageView image = convertView == null ? new ImageView(MainList.this) : (ImageView) convertView;
				image.setImageResource(wallpapers.getResourceId(position, 0));
				return image;
			}
		});
	}
}
