/*
 * Fills the detail screen for one park from the arguments that ParkListFragment put in its bundle.
 * onViewCreated first checks the news table for rows with this park's key; if any exist, it
 * reveals and wires the news entry. It then colours the free-slot count and fills texts and row
 * visibility through a switch on the park key. Last, it hides rows whose text stayed empty and
 * attaches the navigation and pricing views. Every click listener receives this fragment, and
 * NewsButtonListener reads file from it.
 */
package com.vellelix.hierparktbonn;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class SingleParkFragment extends Fragment {

	/**
	 * Reused for the news query and, for stadthaus, the second-level query; each use closes it in
	 * its own finally block.
	 */
	Cursor cursor;
	/**
	 * Park key from the file argument; it drives the news lookup and the switch, and
	 * NewsButtonListener reads it.
	 */
	String file;
	/**
	 * Opened in onViewCreated and used for both the news and the stadthaus_unten queries.
	 */
	DatabaseHelper parksDbHelper;
	NewsDao parkNewsDao;
	/**
	 * Set only in the friedensplatz case; for other parks it is still null when it reaches
	 * navigationLayout.addView.
	 */
	View navigationView;
	LinearLayout navigateP1;
	LinearLayout navigateP2;
	LinearLayout navigateP3;
	String coordinates;
	/**
	 * Pricing layout inflated by the switch case and added to LiPricing at the end of
	 * onViewCreated.
	 */
	View pricingView;

	/**
	 * Asks for menu callbacks so onPrepareOptionsMenu can hide the refresh action on this screen.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_single_parks, container,
				false);
	}

	public void onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.action_Refresh).setVisible(false);
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		Bundle bundle = getArguments();

		// All values arrive as strings; slots and free are parsed as integers below.
		String id = bundle.getString("park_id");
		file = bundle.getString("file");
		String slots = bundle.getString("slots");
		String free = bundle.getString("free");
		String tendency = bundle.getString("tendence");
		String timestamp = bundle.getString("park_date");
		String status = bundle.getString("status");

		String title = bundle.getString("park_title");
		coordinates = bundle.getString("coordinates");

		String order = bundle.getString("ordered");

		// A null activity or action bar only skips the title.
		try {
			((MainActivity) getActivity()).getSupportActionBar().setTitle(title);
		} catch (NullPointerException e) {
		}

		ImageView ivBlank = view.findViewById(R.id.ivBlank);
		ImageView ivGPS = view.findViewById(R.id.ivGPS);
		TextView tvSlots = view.findViewById(R.id.tvSlots);
		TextView tvSlotsTitle2 = view
				.findViewById(R.id.tvSlotsTitle2);
		TextView tvSlots2 = view.findViewById(R.id.tvSlots2);
		TextView tvLimit = view.findViewById(R.id.tvLimit);
		TextView tvParkAddress = view
				.findViewById(R.id.tvParkAddress);
		TextView tvDirections = view
				.findViewById(R.id.tvDirections);
		TextView tvDistance = view.findViewById(R.id.tvDistance);
		TextView tvSchedule = view.findViewById(R.id.tvSchedule);
		TextView Note1 = view.findViewById(R.id.Note1);
		TextView Note2 = view.findViewById(R.id.Note2);
		TextView Note2_2 = view.findViewById(R.id.Note2_2);
		TextView Note2_3 = view.findViewById(R.id.Note2_3);
		TextView Note2_4 = view.findViewById(R.id.Note2_4);
		TextView Note3 = view.findViewById(R.id.Note3);
		TextView Note3_2 = view.findViewById(R.id.Note3_2);
		TextView tvDestinations = view.findViewById(R.id.tvDestinations);

		LinearLayout LiNavigate = view
				.findViewById(R.id.LiNavigate);
		LinearLayout LiFreeSlots = view.findViewById(R.id.LiFreeSlots);
		LinearLayout LiFreeSlots2 = view.findViewById(R.id.LiFreeSlots2);
		LinearLayout LiNews = view
				.findViewById(R.id.LiNews);
		FrameLayout navigationLayout = view
				.findViewById(R.id.LiExtraDirections);
		LinearLayout directionsLayout = view
				.findViewById(R.id.LiDirections);
		FrameLayout pricingLayout = view
				.findViewById(R.id.LiPricing);
		LinearLayout Li2 = view.findViewById(R.id.Li2);
		LinearLayout Li3 = view.findViewById(R.id.Li3);
		LinearLayout Li5 = view.findViewById(R.id.Li5);
		LinearLayout Li7 = view.findViewById(R.id.Li7);
		LinearLayout Li8 = view.findViewById(R.id.Li8);
		LinearLayout Li10 = view.findViewById(R.id.Li10);
		LinearLayout Li11 = view.findViewById(R.id.Li11);
		LinearLayout Li12 = view.findViewById(R.id.Li12);
		LinearLayout Li13 = view.findViewById(R.id.Li13);
		LinearLayout Li14 = view.findViewById(R.id.Li14);

		LiNavigate.setOnClickListener(new NavigateListener(this));

		// show the news entry if there are news for this park
		parksDbHelper = new DatabaseHelper(getActivity());
		parkNewsDao = new NewsDao(this.parksDbHelper.db);
		// Any row for this key makes the news entry visible and clickable; further rows only set
		// the same state again.
		cursor = this.parkNewsDao.queryNewsForPark(file);
		try {
			while (cursor.moveToNext()) {
				if (cursor != null) {
					LiNews.setVisibility(View.VISIBLE);
					LiNews.setBackgroundColor(getResources().getColor(
							R.color.grey));
					tvLimit.setBackgroundColor(getResources().getColor(
							R.color.white));
					LiNews.setOnClickListener(new NewsButtonListener(this));
				}
			}
		} finally {
			// The cursor is closed even when a view call inside the loop throws.
			cursor.close();
		}

		// free slots in red at 25 percent or less, otherwise green
		if (free != null) {
			int slotsInt = Integer.parseInt(slots);
			int freeInt = Integer.parseInt(free);
			// The share of free places is computed in float, then truncated. 40 free of 200 gives
			// 20 and turns red, and 60 of 200 gives 30 and turns green. With 0 slots, 40 free
			// gives Infinity, cast to Integer.MAX_VALUE (green), and 0 free gives NaN, cast to 0
			// (red).
			int occupancyPercent = (int) (freeInt * 100f / slotsInt);
			SpannableStringBuilder colored = new SpannableStringBuilder();

			if (occupancyPercent <= 25) {
				SpannableString freeSpan = new SpannableString(free);
				freeSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
						getActivity(), R.color.red)), 0, free.length(), 0);
				colored.append(freeSpan);
			} else {
				SpannableString freeSpan = new SpannableString(free);
				freeSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
						getActivity(), R.color.green)), 0, free.length(), 0);
				colored.append(freeSpan);
			}
			// BufferType.SPANNABLE keeps the colour span when the text is set.
			tvSlots.setText(colored, TextView.BufferType.SPANNABLE);
		}

		// A switch on a String throws NullPointerException when file is null. The default branch,
		// though listed first, runs only when no case matches, and then leaves the layout
		// defaults.
		switch (file) {
		default:
			break;

		// Only this case inflates navigationView and wires its three extra navigation rows.
		// tvParkAddress is not set here, so the address shown is whatever the layout holds.
		case "friedensplatz":
			tvLimit.setText(getString(R.string.stg_ParkLimit_friedensplatz));
			navigationView = getActivity().getLayoutInflater().inflate(
					R.layout.extra_navigation_friedensplatz, null);

			try {
				navigateP1 = this.navigationView
						.findViewById(R.id.LiNavigateP1);
				navigateP2 = this.navigationView
						.findViewById(R.id.LiNavigateP2);
				navigateP3 = this.navigationView
						.findViewById(R.id.LiNavigateP3);
			} catch (NullPointerException e) {
			}

			// These listeners also receive this fragment; their rows live in navigationView, which
			// is attached to LiExtraDirections after the switch.
			navigateP1.setOnClickListener(new NavigateP1Listener(this));
			navigateP2.setOnClickListener(new NavigateP2Listener(this));
			navigateP3.setOnClickListener(new NavigateP3Listener(this));
			tvDirections.setText(getString(R.string.stg_ParkDirect_friedensplatz));
			tvDistance.setText(getString(R.string.stg_ParkDistance_friedensplatz));
			tvSchedule.setText(getString(R.string.stg_ParkSchedule_friedensplatz));
			// Most cases reuse the muensterplatz pricing layout; only rheinaue inflates its own.
			this.pricingView = getActivity().getLayoutInflater().inflate(
					R.layout.pricing_park_muensterplatz, null);
			Note3.setVisibility(View.GONE);
            Li2.setVisibility(View.VISIBLE);
            Li3.setVisibility(View.VISIBLE);
            Li5.setVisibility(View.VISIBLE);
            Li10.setVisibility(View.VISIBLE);
            Li11.setVisibility(View.VISIBLE);
            Li13.setVisibility(View.VISIBLE);
			tvDestinations.setText(getString(R.string.stg_ParkDestinations_friedensplatz));

			break;

		// bahnhof reaches this screen through ParksDao.listParks, which keeps it. It shows no live
		// counts here: the GPS icon and both free-slot rows are hidden, so the count coloured
		// above stays out of sight.
		case "bahnhof":
			tvParkAddress.setText(getString(R.string.stg_ParkAddress_bahnhof));
			tvLimit.setText(getString(R.string.stg_ParkLimit_bahnhof));
			tvDirections.setText(getString(R.string.stg_ParkDirect_bahnhof));
            tvDistance.setText(getString(R.string.stg_ParkDistance_bahnhof));
			tvSchedule.setText(getString(R.string.stg_ParkSchedule_bahnhof));
            pricingView = getActivity().getLayoutInflater().inflate(R.layout.pricing_park_muensterplatz, null);
            ivGPS.setVisibility(View.GONE);
            LiFreeSlots.setVisibility(View.GONE);
            LiFreeSlots2.setVisibility(View.GONE);
            Note3.setVisibility(View.GONE);
            Li2.setVisibility(View.VISIBLE);
            Li3.setVisibility(View.VISIBLE);
            Li5.setVisibility(View.VISIBLE);
            Li7.setVisibility(View.VISIBLE);
            Li8.setVisibility(View.VISIBLE);
            Li10.setVisibility(View.VISIBLE);
            Li13.setVisibility(View.VISIBLE);
            tvDestinations.setText(getString(R.string.stg_ParkDestinations_bahnhof));
			break;

		// Each remaining case follows one pattern: fill the text rows, inflate a pricing layout,
		// hide notes that do not apply and reveal this park's numbered Li rows.
		case "beethoven":
			tvParkAddress.setText(getString(R.string.stg_ParkAddress_beethoven));
			tvLimit.setText(getString(R.string.stg_ParkLimit_beethoven));
			tvDirections.setText(getString(R.string.stg_ParkDirect_beethoven));
            tvDistance.setText(getString(R.string.stg_ParkDistance_beethoven));
			tvSchedule.setText(getString(R.string.stg_ParkSchedule_beethoven));
            pricingView = getActivity().getLayoutInflater().inflate(R.layout.pricing_park_muensterplatz, null);
            Li2.setVisibility(View.VISIBLE);
            Li3.setVisibility(View.VISIBLE);
            Li5.setVisibility(View.VISIBLE);
            Li8.setVisibility(View.VISIBLE);
            Li10.setVisibility(View.VISIBLE);
            Li11.setVisibility(View.VISIBLE);
            Li13.setVisibility(View.VISIBLE);
			Li14.setVisibility(View.VISIBLE);
            tvDestinations.setText(getString(R.string.stg_ParkDestinations_beethoven));
			break;

        case "muensterplatz":
            tvParkAddress.setText(getString(R.string.stg_ParkAddress_muensterplatz));
            tvLimit.setText(getString(R.string.stg_ParkLimit_muensterplatz));
            tvDirections.setText(getString(R.string.stg_ParkDirect_muensterplatz));
            tvDistance.setText(getString(R.string.stg_ParkDistance_muensterplatz));
            tvSchedule.setText(getString(R.string.stg_ParkSchedule_muensterplatz));
            pricingView = getActivity().getLayoutInflater().inflate(R.layout.pricing_park_muensterplatz, null);
            Note3.setVisibility(View.GONE);
            Li2.setVisibility(View.VISIBLE);
            Li3.setVisibility(View.VISIBLE);
            Li5.setVisibility(View.VISIBLE);
            Li7.setVisibility(View.VISIBLE);
            Li8.setVisibility(View.VISIBLE);
            Li10.setVisibility(View.VISIBLE);
            Li13.setVisibility(View.VISIBLE);
            tvDestinations.setText(getString(R.string.stg_ParkDestinations_muensterplatz));
            break;

		case "markt":
			tvParkAddress.setText(getString(R.string.stg_ParkAddress_markt));
			tvLimit.setText(getString(R.string.stg_ParkLimit_markt));
            tvDistance.setText(getString(R.string.stg_ParkDistance_markt));
			// markt sets no directions text, so directionsLayout is hidden below unless the layout
			// itself supplies one.
			tvDistance.setBackgroundColor(getResources().getColor(
					R.color.grey));
			tvSchedule.setText(getString(R.string.stg_ParkSchedule_markt));
            pricingView = getActivity().getLayoutInflater().inflate(R.layout.pricing_park_muensterplatz, null);
            Note3.setVisibility(View.GONE);
            Li2.setVisibility(View.VISIBLE);
            Li3.setVisibility(View.VISIBLE);
            Li5.setVisibility(View.VISIBLE);
            Li10.setVisibility(View.VISIBLE);
            Li11.setVisibility(View.VISIBLE);
			Li12.setVisibility(View.VISIBLE);
            Li13.setVisibility(View.VISIBLE);
			Li14.setVisibility(View.VISIBLE);
            tvDestinations.setText(getString(R.string.stg_ParkDestinations_markt));
			break;

		case "stadthaus":
			// stadthaus_unten is left out of ParksDao.listParks and appears only here, as the
			// second free-slot row of stadthaus.
			ParksDao parkDao = new ParksDao(this.parksDbHelper.db);
			cursor = parkDao.queryByFile("stadthaus_unten");
			try {
				while (cursor.moveToNext()) {
					if (cursor != null) {
						String slots2 = cursor.getString(cursor
								.getColumnIndex("slots"));
						String free2 = cursor.getString(cursor
								.getColumnIndex("free"));
						LiFreeSlots2.setVisibility(View.VISIBLE);
						if (free2 != null) {
							int slots2Int = Integer.parseInt(slots2);
							int free2Int = Integer.parseInt(free2);
							// Same rule as the main count: 25 percent free or less is red,
							// otherwise green.
							int occupancy2Percent = (int) (free2Int * 100f / slots2Int);
							SpannableStringBuilder colored2 = new SpannableStringBuilder();

							if (occupancy2Percent <= 25) {
								SpannableString freeSpan2 = new SpannableString(
										free2);
								freeSpan2.setSpan(
										new ForegroundColorSpan(ContextCompat.getColor(
												getActivity(), R.color.red)),
										0, free2.length(), 0);
								colored2.append(freeSpan2);
							} else {
								SpannableString freeSpan2 = new SpannableString(
										free2);
								freeSpan2.setSpan(
										new ForegroundColorSpan(ContextCompat.getColor(
												getActivity(), R.color.green)),
										0, free2.length(), 0);
								colored2.append(freeSpan2);
							}
							tvSlots2.setText(colored2,
									TextView.BufferType.SPANNABLE);
						}
					}
				}
			} finally {
				cursor.close();
			}

			tvSlotsTitle2.setText(getString(R.string.stg_ParkSlot2_stadthaus));
			// Shown again after the loop, so the second row appears even when no stadthaus_unten
			// row exists, then with only its title.
			LiFreeSlots2.setVisibility(View.VISIBLE);
			tvParkAddress.setText(getString(R.string.stg_ParkAddress_stadthaus));
			tvLimit.setText(getString(R.string.stg_ParkLimit_stadthaus));
			tvDirections.setText(getString(R.string.stg_ParkDirect_stadthaus));
			tvDistance.setText(getString(R.string.stg_ParkDistance_stadthaus));
			tvSchedule.setText(getString(R.string.stg_ParkSchedule_stadthaus));
			this.pricingView = getActivity().getLayoutInflater().inflate(
					R.layout.pricing_park_muensterplatz, null);
			Note3.setVisibility(View.GONE);
            Li2.setVisibility(View.VISIBLE);
            Li3.setVisibility(View.VISIBLE);
            Li5.setVisibility(View.VISIBLE);
            Li10.setVisibility(View.VISIBLE);
            Li11.setVisibility(View.VISIBLE);
			Li12.setVisibility(View.VISIBLE);
            Li13.setVisibility(View.VISIBLE);
			Li14.setVisibility(View.VISIBLE);
			tvDestinations.setText(getString(R.string.stg_ParkDestinations_stadthaus));

			break;

		// rheinaue sets no directions or distance, so both are hidden by the empty-text checks
		// below unless the layout supplies text.
		case "rheinaue":
			tvParkAddress.setText(getString(R.string.stg_ParkAddress_rheinaue));
			tvLimit.setText(getString(R.string.stg_ParkLimit_rheinaue));
			tvSchedule.setText(getString(R.string.stg_ParkSchedule_rheinaue));
			this.pricingView = getActivity().getLayoutInflater().inflate(
					R.layout.pricing_park_rheinaue, null);
            Note2_4.setVisibility(View.VISIBLE);
            Note2.setVisibility(View.GONE);
            Note3.setVisibility(View.GONE);
            Li3.setVisibility(View.VISIBLE);
            Li5.setVisibility(View.VISIBLE);
            Li10.setVisibility(View.VISIBLE);
            Li13.setVisibility(View.VISIBLE);
			tvDestinations.setText(getString(R.string.stg_ParkDestinations_rheinaue));
			break;

		case "operngarage":
			tvParkAddress.setText(getString(R.string.stg_ParkAddress_operngarage));
			tvLimit.setText(getString(R.string.stg_ParkLimit_operngarage));
			tvDirections.setText(getString(R.string.stg_ParkDirect_operngarage));
			tvDistance.setText(getString(R.string.stg_ParkDistance_operngarage));
			tvSchedule.setText(getString(R.string.stg_ParkSchedule_operngarage));
			this.pricingView = getActivity().getLayoutInflater().inflate(
					R.layout.pricing_park_muensterplatz, null);
            Note3.setVisibility(View.GONE);
            Note2.setVisibility(View.GONE);
            Note2_2.setVisibility(View.VISIBLE);
            Note2_3.setVisibility(View.GONE);
            Note2_4.setVisibility(View.VISIBLE);
            Note3_2.setVisibility(View.VISIBLE);
            Li2.setVisibility(View.VISIBLE);
            Li3.setVisibility(View.VISIBLE);
            Li5.setVisibility(View.VISIBLE);
            Li7.setVisibility(View.VISIBLE);
            Li8.setVisibility(View.VISIBLE);
            Li10.setVisibility(View.VISIBLE);
            Li11.setVisibility(View.VISIBLE);
            Li13.setVisibility(View.VISIBLE);
			tvDestinations.setText(getString(R.string.stg_ParkDestinations_operngarage));
			break;
		}

		// A park with an empty address text loses the navigate row; comparing to the empty string
		// is only an emptiness test.
		if (tvParkAddress.getText().toString().equalsIgnoreCase(""))
			LiNavigate.setVisibility(View.GONE);

		try {
			// ViewGroup.addView throws IllegalArgumentException for a null child, which happens
			// for every park but friedensplatz; the catch leaves the frame empty.
			navigationLayout.addView(this.navigationView);
		} catch (IllegalArgumentException e) {
		}

		// tvDistance is hidden on its own, so the directions block can stay visible without a
		// distance line.
		if (tvDistance.getText().toString().equalsIgnoreCase("")) {
			tvDistance.setVisibility(View.GONE);
		}

		// With no directions text, the whole directions block is hidden, not just the label.
		if (tvDirections.getText().toString().equalsIgnoreCase(""))
			directionsLayout.setVisibility(View.GONE);

		// Every named case inflates a pricing layout before this point, and it is attached last.
		pricingLayout.addView(pricingView);
	}
}
