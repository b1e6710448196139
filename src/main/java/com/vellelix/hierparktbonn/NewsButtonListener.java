/*
 * Opens the news list for the park that a SingleParkFragment shows. It passes that fragment's file
 * key as the news_park_id argument and replaces the container content, adding a back-stack entry.
 */
package com.vellelix.hierparktbonn;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.View;

class NewsButtonListener implements View.OnClickListener {
	final SingleParkFragment fragment;

	NewsButtonListener(SingleParkFragment singleParkFragment) {
		fragment = singleParkFragment;
	}

	public void onClick(View view) {
		ListFragment newsFragment = new ParkNewsListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("news_park_id", fragment.file);
		newsFragment.setArguments(bundle);
		fragment.getActivity().getFragmentManager().beginTransaction()
				.replace(R.id.container, newsFragment, "parksNewsFragment")
				.addToBackStack(null).commit();
	}
}
