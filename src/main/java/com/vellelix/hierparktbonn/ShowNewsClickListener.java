/*
 * Click handler that ParkAdapter creates for each park with news. It swaps a ParkNewsListFragment
 * into the container, passing the park id as its news_park_id argument.
 */
package com.vellelix.hierparktbonn;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.View;

/**
 * Opens the news for one park and sets the title to the park's title.
 */
class ShowNewsClickListener implements View.OnClickListener {

    private final ParkAdapter adapter;
    private final ParkItem park;
    ShowNewsClickListener(ParkAdapter adapter, ParkItem park) {
        this.adapter = adapter;
        this.park = park;
    }

    @Override
    public void onClick(View v) {
        ListFragment newsFragment = new ParkNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("news_park_id", park.getParkId());
        newsFragment.setArguments(bundle);
        adapter.activity
                .getFragmentManager()
                .beginTransaction()
                .replace(R.id.container, newsFragment, "parksNewsFragment")
                .addToBackStack(null)
                .commit(); //<-- does not force execution

        // The title is set right away, before the scheduled swap runs. A NullPointerException from
        // a missing action bar is caught and ignored.
        try {
            ((MainActivity) adapter.activity).getSupportActionBar()
                    .setTitle(park.getTitle());
        } catch (NullPointerException e) {
        }
    }
}
