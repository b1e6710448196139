/*
 * Shows one news entry from its arguments. After the view is created, it reads the date, title and
 * description that NewsListFragment put in and sets them on three text views. It also hides the
 * refresh and parks-info menu items.
 */
package com.vellelix.hierparktbonn;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SingleNewsFragment extends Fragment {




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_single_news, container, false);


    }
    /**
     * This callback runs because setHasOptionsMenu is called in onCreate.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_Refresh).setVisible(false);
        menu.findItem(R.id.action_ParksInfo).setVisible(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {



        // The arguments must be set before this runs, and the keys must match the ones
        // NewsListFragment uses.
        Bundle bundle = this.getArguments();
        String parkId, pubDate, title, description;
        parkId = bundle.getString("news_park_id");
        pubDate = bundle.getString("pubDate");
        title = bundle.getString("title");
        description = bundle.getString("description");



        TextView dateView = view.findViewById(R.id.tvNewsDate);
        TextView titleView = view.findViewById(R.id.tvNewsTitle);
        TextView descView = view.findViewById(R.id.tvNewsDesc);

        dateView.setText(pubDate);
        titleView.setText(title);
        descView.setText(description);



    }



}
