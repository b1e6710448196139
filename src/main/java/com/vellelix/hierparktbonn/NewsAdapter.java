/*
 * List adapter that shows news items, one row each with the publication date and title, taken from
 * a list the caller supplies. It reuses recycled rows and caches their two text views in a holder
 * stored as the view's tag.
 */
package com.vellelix.hierparktbonn;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
    Activity activity;
    List<NewsItem> items;

    public NewsAdapter(Activity activity, List<NewsItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        NewsViewHolder viewHolder;

        // A row is inflated only when no recycled view is given. Its holder goes into the tag so
        // that later calls skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.news_item, null);

            viewHolder = new NewsViewHolder();

            viewHolder.dateView = convertView.findViewById(R.id.tvNewsDate);
            viewHolder.titleView = convertView.findViewById(R.id.tvNewsTitle);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (NewsViewHolder) convertView.getTag();
        }

        NewsItem data = (NewsItem) getItem(position);

        viewHolder.dateView.setText(data.getPubDate());
        viewHolder.titleView.setText(data.getTitle());


        return convertView;
    }


    private class NewsViewHolder {
         TextView dateView, titleView;
    }
}
