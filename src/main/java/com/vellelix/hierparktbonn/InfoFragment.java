package com.vellelix.hierparktbonn;

import android.app.Fragment;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class InfoFragment extends Fragment {

    // Raised when fragment is created and before view is created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onPrepareOptionsMenu below is called for this fragment.
        setHasOptionsMenu(true);
        // The cast needs a MainActivity; a null activity or action bar throws
        // NullPointerException, which is ignored here.
        try {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.stg_Information));
        } catch (NullPointerException ignored) {}
    }

    // Raised when this fragment UI should be created
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_information, container, false);
        TextView version = rootView.findViewById(R.id.tvVersion);

        try {
            // Flag 0 asks for no extra package details, since only versionName is read.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version.setText(getString(R.string.stg_Version) + " " + pInfo.versionName);
            // The tap listener is attached only when the package lookup succeeds.
            version.setOnClickListener(new CopyrightClickListener(this));
        } catch (PackageManager.NameNotFoundException e) {
           e.printStackTrace();
        }
        return rootView;
    }

    // Raised when action bar buttons should be made visible or not
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Refresh and parks info are MainActivity's items and don't apply to this screen.
        menu.findItem(R.id.action_Refresh).setVisible(false);
        menu.findItem(R.id.action_ParksInfo).setVisible(false);
    }
}
