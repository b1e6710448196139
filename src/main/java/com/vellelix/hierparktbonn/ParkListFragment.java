/*
 * Shows the parks stored in the local database and opens a detail screen for the tapped one.
 * onActivityCreated sets the toolbar title and starts ParksLoadTask. Its onPostExecute runs on the
 * main thread, builds the parks list through ParksDao and binds a ParkAdapter to it.
 * onListItemClick indexes that same list, copies the item's fields into a bundle and swaps in a
 * SingleParkFragment, which reads them back.
 */
package com.vellelix.hierparktbonn;

import android.app.Activity;
import android.app.Fragment;
import android.app.ListFragment;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import com.vellelix.hierparktbonn.helpers.Downloader;

public class ParkListFragment extends ListFragment {

    ArrayList<ParkItem> parks;
    ParksDao parksDao;
    ParkAdapter adapter;
    ParkItem selectedPark;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A null activity or action bar only skips the title; the load below still starts.
        try {
            ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.stg_Parks));
        } catch (NullPointerException e) {
        }

        new ParksLoadTask(getActivity()).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_park, container, false);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
       // position maps straight into parks because the adapter was built from this same list in
       // onPostExecute.
       selectedPark = parks.get(position);

        Fragment nextFragment = new SingleParkFragment();
        Bundle bundle = new Bundle();

        // The keys match the parks column names used by ParksDao, and SingleParkFragment reads
        // them back under the same names.
        bundle.putString("park_id", selectedPark.getNumber());
        bundle.putString("file", selectedPark.getParkId());
        bundle.putString("slots", selectedPark.getTotal());
        bundle.putString("free", selectedPark.getFree());
        bundle.putString("tendence", selectedPark.getTendency());
        bundle.putString("park_date", selectedPark.getTimestamp());
        bundle.putString("status", selectedPark.getStatus());
        bundle.putString("park_title", selectedPark.getTitle());
        bundle.putString("coordinates", selectedPark.getCoordinates());
        bundle.putString("ordered", selectedPark.getOrder());

        nextFragment.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(R.id.container, nextFragment, "singleParksFragment").addToBackStack(null).commit();
    }

    private class ParksLoadTask extends AsyncTask<String, Void, String> {
        private Activity activity;

        public ParksLoadTask(Activity activity) {
            super();

            this.activity = activity;
        }

        protected String doInBackground(String... urls) {
            String result = null;

            // Each url is downloaded in turn, and only the last result is returned.
            for (String url : urls) {
                result = Downloader.download(url);
            }

            return result;
        }

        protected void onPostExecute(String result) {
            // A SQLite error, or a null activity or list view, is caught and logged instead of
            // crashing; a null can occur when the fragment detached before the task finished. The
            // list then stays without an adapter.
            try {
                DatabaseHelper dbHelper = new DatabaseHelper(getActivity());
                parksDao = new ParksDao(dbHelper.db);
                parks = parksDao.listParks();
                adapter = new ParkAdapter(getActivity(), parks);
                getListView().setAdapter(adapter);
            } catch (SQLiteException | NullPointerException e) {
                Log.d("HierParks", "ParkFrag:", e);
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
