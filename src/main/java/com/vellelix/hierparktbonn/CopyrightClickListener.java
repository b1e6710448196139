package com.vellelix.hierparktbonn;

import android.app.AlertDialog;
import android.view.View;

class CopyrightClickListener implements View.OnClickListener {
    /**
     * Holds the clicks since the last dialog, so it stays between 0 and 4 between calls.
     */
    int clickCount;
    final InfoFragment owner;

    CopyrightClickListener(InfoFragment owner) {
        this.owner = owner;
        this.clickCount = 0;
    }

    @Override
    public void onClick(View view) {
        ++clickCount;
        if (clickCount == 5) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
            builder.setTitle("Copyrights");
            builder.setMessage("Developed by Example Studio®\nstudio.example\n\nDesigned by Example Design\ndesign.example");
            builder.setCancelable(true);
            builder.create().show();
            // Resetting lets the dialog appear again after five more clicks, for example on the
            // 10th and 15th.
            clickCount = 0;
        }
    }
}
