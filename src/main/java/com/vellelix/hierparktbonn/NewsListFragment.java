/*
 * Shows all stored news in a list and opens one entry in a detail fragment when it is tapped.
 * After the activity is created, a task runs; its onPostExecute, on the main thread, loads every
 * news row from the database and sets the adapter. The news field is filled there and read again
 * by the click handler. The handler passes the chosen item's fields as arguments to the detail
 * fragment.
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

import com.vellelix.hierparktbonn.helpers.Downloader;

import java.util.ArrayList;

public class NewsListFragment extends ListFragment {



    ArrayList<NewsItem> news;
    NewsAdapter adapter;
    NewsDao newsDao;

    NewsItem selectedNews;






    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);


        try {
            ((MainActivity) getActivity()).getSupportActionBar()
                    .setTitle(getString(R.string.stg_News));
        } catch (NullPointerException e) {
        }



        // execute is called with no URLs, so the download loop has nothing to run and
        // onPostExecute gets null. The list comes only from the database.
        new LoadNewsTask(getActivity()).execute();


    }




    public class LoadNewsTask extends AsyncTask<String, Void, String> {

        private Activity activity;

        public LoadNewsTask(Activity activity){

            this.activity = activity;

        }

        @Override
        protected String doInBackground(String... urls) {
            String xml = null;
            // Only the last URL's download is returned; earlier results are overwritten.
            for (String url : urls) {
                xml = Downloader.download(url);
            }
            return xml;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String xml) {

            // SQLite and NullPointerException failures are only logged, which leaves the list
            // without an adapter.
            try {
                DatabaseHelper dbHelper = new DatabaseHelper(getActivity());
                newsDao = new NewsDao(dbHelper.db);
                news = newsDao.getAllNews();

                adapter = new NewsAdapter(getActivity(), news);
                getListView().setAdapter(adapter);

            }catch (SQLiteException | NullPointerException e) {
                Log.d("HierParks", "NewsFrag:", e);
            }

        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

       return inflater.inflate(R.layout.fragment_news, container, false);


    }




    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);




    }

    @Override
    public void onListItemClick (ListView listView, View itemView,  int position, long id){

        // Copies the chosen item's fields into arguments that SingleNewsFragment reads under the
        // same keys. It then swaps that fragment into the container and adds the swap to the back
        // stack, so pressing back returns to the list.
        selectedNews = news.get(position);

        Fragment singleNewsFragment = new SingleNewsFragment();

        Bundle bundle = new Bundle();

        bundle.putString("news_park_id", selectedNews.getParkId());
        bundle.putString("pubDate", selectedNews.getPubDate());
        bundle.putString("title", selectedNews.getTitle());
        bundle.putString("description", selectedNews.getDescription());
        singleNewsFragment.setArguments(bundle);

        getFragmentManager ()
                .beginTransaction()
                .replace(R.id.container, singleNewsFragment, "singleNewsFragment")
                .addToBackStack(null)
                .commit(); //<-- does not force execution
    }



    /**
     * Hides the action_ParksInfo item while the news list is shown.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        menu.findItem(R.id.action_ParksInfo).setVisible(false);

    }



}
