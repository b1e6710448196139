/*
 * List adapter for parks that builds each row from a ParkItem and the local database. Each row
 * gets the title and a GPS icon wired to navigation. A warning icon appears when any news exists
 * for the park. The free count is shown in red at or below 25 percent of the total and in green
 * above that. For the park id stadthaus, the stadthaus_unten counts are added in before the
 * percentage is taken.
 */
package com.vellelix.hierparktbonn;

import android.app.Activity;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

public class ParkAdapter extends BaseAdapter {
    Activity activity;
    List<ParkItem> parks;
    /**
     * Replaced with a new helper on every getView call; both DAOs there use its db.
     */
    DatabaseHelper dbHelper;

    public ParkAdapter(Activity activity, List<ParkItem> parks) {
        this.activity = activity;
        this.parks = parks;
    }

    @Override
    public int getCount() {
        return parks.size();
    }

    @Override
    public Object getItem(int position) {
        return parks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        ParkViewHolder parkViewHolder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.park_item, null);

            parkViewHolder = new ParkViewHolder();
            parkViewHolder.gpsIcon = convertView.findViewById(R.id.ivGPS);

            parkViewHolder.titleView = convertView.findViewById(R.id.tvParkTitle);
            parkViewHolder.freeView = convertView.findViewById(R.id.tvFree);
            parkViewHolder.warningIcon = convertView.findViewById(R.id.ivWarning);

            convertView.setTag(parkViewHolder);
        } else {
            parkViewHolder = (ParkViewHolder) convertView.getTag();
        }

        final ParkItem parkItem = (ParkItem) getItem(position);

        parkViewHolder.gpsIcon.setOnClickListener(new NavigateClickListener(this, parkItem));
        // The bahnhof row hides the GPS icon and the free count, and every other row makes them
        // visible again. Both branches are needed because a recycled row keeps the visibility set
        // for an earlier park.
        if (parkItem.getParkId().equalsIgnoreCase("bahnhof")){

            parkViewHolder.gpsIcon.setVisibility(View.GONE);
            parkViewHolder.freeView.setVisibility(View.GONE);

        } else {
            parkViewHolder.gpsIcon.setVisibility(View.VISIBLE);
            parkViewHolder.freeView.setVisibility(View.VISIBLE);
        }

        parkViewHolder.titleView.setText(parkItem.getTitle());

        dbHelper = new DatabaseHelper(activity);
        NewsDao newsDao = new NewsDao(dbHelper.db);
        Cursor cursor = newsDao.queryNewsForPark(parkItem.getParkId());
        // Hidden first, so a recycled row does not keep the icon from a park that had news.
        parkViewHolder.warningIcon.setVisibility(View.GONE);
        try {
            // Any news row for the park shows the warning icon.
            while (cursor.moveToNext())
                if (cursor != null) {
                    parkViewHolder.warningIcon.setVisibility(View.VISIBLE);
                    parkViewHolder.warningIcon.setOnClickListener(new ShowNewsClickListener(this, parkItem));

                }
        } finally {
            cursor.close();
        }


        // A count is shown only when free is not null and differs from total, compared ignoring
        // case. For example, 12 free of 60 gives (int)(1200 / 60) = 20 percent, which is shown in
        // red.
        if (parkItem.getFree() != null && !parkItem.getFree().equalsIgnoreCase(parkItem.getTotal())) {
            String slots = parkItem.getTotal();
            String free = parkItem.getFree();

            // Both values are parsed as ints, so non-numeric text throws NumberFormatException.
            int slotsTotal = Integer.parseInt(slots);
            int freeTotal = Integer.parseInt(free);

            int pct = (int) ((100.0f * freeTotal) / slotsTotal);

            // Each stadthaus_unten row with a non-null free value is added into the totals, and
            // the percentage is recomputed. For example, 10 of 50 plus 5 of 20 gives 15 of 70,
            // which is 21 percent and shown in red.
            if (parkItem.getParkId().equalsIgnoreCase("stadthaus")) {
                ParksDao parksQuery = new ParksDao(dbHelper.db);
                Cursor cursor2 = parksQuery.queryByFile("stadthaus_unten");

                try {
                    while (cursor2.moveToNext()) {
                        if (cursor2 != null) {
                            String slots2 = cursor2.getString(cursor2.getColumnIndex("slots"));
                            String free2 = cursor2.getString(cursor2.getColumnIndex("free"));
                            if (free2 != null) {

                                slotsTotal = Integer.parseInt(slots2) + slotsTotal;
                                freeTotal = Integer.parseInt(free2) + freeTotal;
                                pct = (int) ((100.0f * freeTotal) / slotsTotal);
                                free = Integer.toString(freeTotal);
                            }
                        }
                    }
                }finally {
                    cursor2.close();
                }
            }
            if (pct <= 25) {
                parkViewHolder.freeView.setTextColor(ContextCompat.getColor(activity, R.color.red));
            } else {
                parkViewHolder.freeView.setTextColor(ContextCompat.getColor(activity, R.color.green));
            }
            parkViewHolder.freeView.setText(free);
        } else {
            // Reached when free is null or equals total. The shown branch relies on the VISIBLE
            // set above for rows other than bahnhof.
            parkViewHolder.freeView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ParkViewHolder {
        ImageView gpsIcon, warningIcon;
        TextView freeView, titleView;


    }
}
