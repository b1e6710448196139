/*
 * Lists the news stored for one park and opens a detail screen for the tapped item. onViewCreated
 * reads the park key from the news_park_id argument. It runs before onActivityCreated, so parkId
 * is set before NewsLoadTask starts. onPostExecute then loads that park's news through NewsDao,
 * closes the database helper and binds a NewsAdapter. A tapped item's park key, date, title and
 * description go to a SingleNewsFragment.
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
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;

import com.vellelix.hierparktbonn.helpers.Downloader;

public class ParkNewsListFragment extends ListFragment {

	String parkId;

    NewsItem selectedNews;
    NewsAdapter adapter;
    ArrayList<NewsItem> newsList;
    NewsDao newsDao;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setHasOptionsMenu(true);

		new NewsLoadTask(getActivity()).execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_parks_news, container, false);

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
        // position indexes newsList, the same list the adapter was built from.
        selectedNews = newsList.get(position);

        Fragment nextFragment = new SingleNewsFragment();
        Bundle bundle = new Bundle();

        bundle.putString("news_park_id", selectedNews.getParkId());
        bundle.putString("pubDate", selectedNews.getPubDate());
        bundle.putString("title", selectedNews.getTitle());
        bundle.putString("description", selectedNews.getDescription());

        nextFragment.setArguments(bundle);
        getFragmentManager().beginTransaction().replace(R.id.container, nextFragment).addToBackStack(null).commit();
    }

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Runs each time the menu is prepared, so the parks info action stays hidden while this
		// list is on screen.
		menu.findItem(R.id.action_ParksInfo).setVisible(false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// Requires an arguments bundle; NewsButtonListener fills this key from
		// SingleParkFragment's file field.
		parkId = bundle.getString("news_park_id");
	}

	public class NewsLoadTask extends AsyncTask<String, Void, String> {
        private Activity activity;

		public NewsLoadTask(Activity activity) {
			super();

			this.activity = activity;
		}

		protected String doInBackground(String... urls) {
			String result = null;

			for (String url : urls) {
				result = Downloader.download(url);
			}

			return result;
		}

		protected void onPostExecute(String result) {
            try {
				DatabaseHelper dbHelper = new DatabaseHelper(getActivity());
                newsDao = new NewsDao(dbHelper.db);
                newsList = newsDao.getNewsForPark(parkId);
                dbHelper.close();
                adapter = new NewsAdapter(getActivity(), newsList);
                getListView().setAdapter(adapter);
            } catch (SQLiteException | NullPointerException e) {
                Log.d("HierParks", "ParkNewsFrag:", e);
            }
		}

		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
}
