/*
 * Wraps the share dialog's two inputs, an optional amount and the video url, into the fragment's
 * arguments in getInstance, so they survive the fragment being recreated. onCreateView reads them
 * back under the same keys. It shows or hides the earning line and puts the link in a text view.
 * It then wires the share button to a plain-text ACTION_SEND chooser carrying the url, and the
 * close button to dismiss().
 */
package com.torrovel.payismb2c.fragments.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.torrovel.payismb2c.R;

/**
 * Dialog that offers a video's link for sharing. When an amount is given (the video has just
 * been watched for the first time) it also tells the user what the video earned them.
 */
public class ShareDialogFragment extends DialogFragment {

    /**
     * Both keys are used by getInstance to write and by onCreateView to read, so they must stay
     * identical in both places.
     */
    private static final String ARG_AMOUNT = "AMOUNT";
    private static final String ARG_VIDEO_URL = "VIDEO_URL";

    /**
     * amount may be null, and then no earning is shown.
     */
    public static ShareDialogFragment getInstance(String amount, String videoUrl) {
        // Values go into the arguments bundle rather than fields because the framework rebuilds a
        // fragment with its no-arg constructor and restores only the arguments.
        ShareDialogFragment fragment = new ShareDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_AMOUNT, amount);
        args.putString(ARG_VIDEO_URL, videoUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's title bar; the look comes from
        // R.style.MyAlertDialogStyle.
        setStyle(STYLE_NO_TITLE, R.style.MyAlertDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share, container, false);
        // getArguments() is set only by getInstance, so a fragment built any other way would fail
        // here.
        String amount = getArguments().getString(ARG_AMOUNT);
        // Final so the share listener below can capture it.
        final String videoUrl = getArguments().getString(ARG_VIDEO_URL);

        TextView txtEarned = (TextView) view.findViewById(R.id.txt_earned);
        if (amount != null) {
            // For an amount of "5" this shows "You earned ₹ 5"; the amount is shown exactly as
            // passed, with no formatting.
            txtEarned.setText("You earned \u20B9 " + amount);
            txtEarned.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the missing line takes no space in the layout.
            txtEarned.setVisibility(View.GONE);
        }
        TextView txtLink = (TextView) view.findViewById(R.id.txt_link);
        txtLink.setText(videoUrl);

        Button btnShare = (Button) view.findViewById(R.id.btn_share);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, videoUrl);
                // The chooser makes the user pick the app on every share instead of going straight
                // to a remembered default.
                startActivity(Intent.createChooser(shareIntent, "Share video via"));
            }
        });

        Button btnClose = (Button) view.findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
