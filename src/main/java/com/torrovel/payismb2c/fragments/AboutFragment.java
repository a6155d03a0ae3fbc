/*
 * Builds a fixed about screen. It inflates the layout, colours the top bar with the primary colour
 * and sets the regular typeface on the first text view. It then fills two web views with justified
 * HTML paragraphs taken from string resources, each at the same default font size. Both typefaces
 * are loaded from assets each time the view is created.
 */
package com.torrovel.payismb2c.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrovel.payismb2c.R;

public class AboutFragment extends Fragment {
    /**
     * Fragment argument constants.
     */
    public static final String ARG_SECTION_NUMBER = "section_number";
    ImageView hamburger, ImgLogo;
    RelativeLayout layoutdrop;
    Typeface font, fontBold;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_about, container, false);

        // Both typefaces are read from the app's asset folder on every onCreateView, and
        // getActivity must be non-null here.
        font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/opensansregular.ttf");
        fontBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/opensansbold.ttf");

        TextView txtDesc1 = (TextView) rootView.findViewById(R.id.txtDesc1);
        WebView txtDesc2 = (WebView) rootView.findViewById(R.id.txtDesc2);
        WebView txtDesc3 = (WebView) rootView.findViewById(R.id.txtDesc3);


        layoutdrop = (RelativeLayout) rootView.findViewById(R.id.layoutdrop);
        layoutdrop.setBackgroundColor(getResources().getColor(R.color.colorPrimary));


        txtDesc1.setTypeface(font);
        // Wrapping the resource text in a paragraph with align="justify" makes the WebView lay the
        // text out justified; the second block below is built the same way.
        String text = "<html><body><p align=\"justify\">"
                + getString(R.string.aboutText)
                + "</p> </body></html>";

        String text1 = "<html><body><p align=\"justify\">"
                + getString(R.string.aboutText1)
                + "</p> </body></html>";

        // Each web view receives its HTML as data with mime type text/html and utf-8 encoding,
        // using the font asset path as its base URL and no history URL.
        txtDesc2.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", text, "text/html", "utf-8", null);
        txtDesc3.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", text1, "text/html", "utf-8", null);
        WebSettings webSettings = txtDesc2.getSettings();
        WebSettings webSettings1 = txtDesc3.getSettings();
        // Each WebView has its own settings object, so the size of 13 is set on both to make the
        // two paragraphs match.
        webSettings.setDefaultFontSize(13);
        webSettings1.setDefaultFontSize(13);

        return rootView;
    }

}
