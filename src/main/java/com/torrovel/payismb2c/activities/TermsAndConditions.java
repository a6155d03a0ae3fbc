/*
 * Renders a terms-and-conditions page in a fragment. onCreateView inflates the layout and finds
 * nine heading WebViews, eight body WebViews, a ninth body TextView and a disclaimer WebView. Each
 * WebView is filled with a string resource wrapped in a small HTML page with justified text.
 * Headings and the disclaimer get a colored style and default font sizes 18 and 20; bodies get 13.
 * A hamburger icon opens the drawer on the left edge, and tapping the logo swaps in a new copy of
 * this fragment, so every recreation of the view reloads all pages.
 */
package com.torrovel.payismb2c.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrovel.payismb2c.R;

public class TermsAndConditions extends Fragment {
    /**
     * Public no-argument constructor; the framework calls it to re-create the fragment after state
     * restore, so it has to stay public and argument-free.
     */
    public TermsAndConditions() {

    }
    ImageView ImgLogo;
    /**
     * The fragment argument representing the section number for a
     * fragment.
     */
    public static final String ARG_SECTION_NUMBER = "section_number";
    ImageView hamburger;
    RelativeLayout layoutdrop;
    private DrawerLayout drawerlayout;
    /**
     * Loaded from assets in onCreateView. Only font is applied, to the one TextView; WebViews take
     * no Typeface and get their look from the HTML and WebSettings instead.
     */
    Typeface font, fontBold;
    /**
     * Heading views; the number in each name matches the termsHead string resource loaded into it,
     * 1 to 9.
     */
    WebView texttitlemobile1, texttitlemobile2,texttitlemobile3,texttitlemobile4,texttitlemobile5,texttitlemobile6,texttitlemobile7,texttitlemobile8,texttitlemobile9;
    /**
     * Body views numbered to match termsbody1 to termsbody8; textDeclaimar holds the Disclaimer
     * string.
     */
    WebView textabout1, textabout2, textabout3,textabout4,textabout5,textabout6,textabout7,textabout8, textDeclaimar;
    /**
     * The ninth body is a plain TextView rather than a WebView, so it gets the asset font
     * directly; nothing in this class sets its text.
     */
    TextView textabout9;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.activity_terms_and_conditions, container, false);

        // getActivity() is non-null while onCreateView runs. Each call builds a new Typeface, so
        // every view creation reads both font files again.
        font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" +
                "opensansregular.ttf");
        fontBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/" +
                "opensansbold.ttf");

        layoutdrop = (RelativeLayout) rootView.findViewById(R.id.layoutdrop);
        // Sets the header strip to the app's primary color at runtime.
        layoutdrop.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        // Every lookup is cast without a null check. Each id must exist in
        // activity_terms_and_conditions with the matching view type, or the cast or the first use
        // below fails.
        texttitlemobile1 = (WebView) rootView.findViewById(R.id.texttitlemobile1);
        textabout1 = (WebView) rootView.findViewById(R.id.textabout1);
        texttitlemobile2 = (WebView) rootView.findViewById(R.id.texttitlemobile2);
        textabout2 = (WebView) rootView.findViewById(R.id.textabout2);
        texttitlemobile3 = (WebView) rootView.findViewById(R.id.texttitlemobile3);
        textabout3 = (WebView) rootView.findViewById(R.id.textabout3);
        texttitlemobile4 = (WebView) rootView.findViewById(R.id.texttitlemobile4);
        textabout4 = (WebView) rootView.findViewById(R.id.textabout4);
        texttitlemobile5 = (WebView) rootView.findViewById(R.id.texttitlemobile5);
        textabout5 = (WebView) rootView.findViewById(R.id.textabout5);
        texttitlemobile6 = (WebView) rootView.findViewById(R.id.texttitlemobile6);
        textabout6 = (WebView) rootView.findViewById(R.id.textabout6);
        texttitlemobile7 = (WebView) rootView.findViewById(R.id.texttitlemobile7);
        textabout7 = (WebView) rootView.findViewById(R.id.textabout7);
        texttitlemobile8 = (WebView) rootView.findViewById(R.id.texttitlemobile8);
        textabout8 = (WebView) rootView.findViewById(R.id.textabout8);
        texttitlemobile9 = (WebView) rootView.findViewById(R.id.texttitlemobile9);
        textabout9 = (TextView) rootView.findViewById(R.id.textabout9);
        textDeclaimar = (WebView) rootView.findViewById(R.id.textDeclaimar);
        ImgLogo = (ImageView) rootView.findViewById(R.id.ImgLogo);

        textabout9.setTypeface(font);

        hamburger = (ImageView) rootView.findViewById(R.id.imageHambur);
        // The drawer is looked up in this fragment's own layout, not the activity's, so the icon
        // opens the drawer on this page.
        drawerlayout = (DrawerLayout) rootView.findViewById(R.id.drawerlayout);

        hamburger.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the drawer anchored to the left edge; DrawerLayout throws if no drawer has
                // that gravity.
                drawerlayout.openDrawer(Gravity.LEFT);
            }
        });

        // Heading page: the inline style sets text color and a white background, and the p tag
        // justifies the text. The resource string goes in unescaped, so any markup in it is
        // rendered, and a literal < or & has to be escaped in the resource.
        String text1 = "<html><body style='color: #FE4E50; background-color: #ffffff'><p align=\"justify\">"
                +getString(R.string.termsHead1)+ "</p> </body></html>";
        // The base URL only affects relative links inside the resource text, since the wrapper
        // itself has none. The last argument, the history URL, is null.
        texttitlemobile1.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", text1, "text/html", "utf-8", null);
       WebSettings webSettings1 = texttitlemobile1.getSettings();
        // The default size applies to text with no explicit CSS size; 18 for headings against 13
        // for bodies sets their contrast.
        webSettings1.setDefaultFontSize(18);

        // Body pages carry no style attribute, so they use the WebView's default text color and
        // background.
        String textB1= "<html><body><p align=\"justify\">"
                + getString(R.string.termsbody1) + "</p> </body></html>";
        textabout1.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", textB1, "text/html", "utf-8", null);
        WebSettings webSettingsB1 = textabout1.getSettings();
        webSettingsB1.setDefaultFontSize(13);

        // Pairs 2 to 8 repeat the heading and body pattern with the next numbered resources; a
        // style change must be made in every block to stay uniform.
        String text2 = "<html><body style='color: #FE4E50; background-color: #ffffff'><p align=\"justify\">"
                +getString(R.string.termsHead2)+ "</p> </body></html>";
        texttitlemobile2.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", text2, "text/html", "utf-8", null);
        WebSettings webSettings2= texttitlemobile2.getSettings();
        webSettings2.setDefaultFontSize(18);

        String textB2= "<html><body><p align=\"justify\">"
                + getString(R.string.termsbody2) + "</p> </body></html>";
        textabout2.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", textB2, "text/html", "utf-8", null);
        WebSettings webSettingsB2 = textabout2.getSettings();
        webSettingsB2.setDefaultFontSize(13);

        String text3 = "<html><body style='color: #FE4E50; background-color: #ffffff'><p align=\"justify\">"
                +getString(R.string.termsHead3)+ "</p> </body></html>";
        texttitlemobile3.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", text3, "text/html", "utf-8", null);
        WebSettings webSettings3= texttitlemobile3.getSettings();
        webSettings3.setDefaultFontSize(18);

        String textB3= "<html><body><p align=\"justify\">"
                + getString(R.string.termsbody3) + "</p> </body></html>";
        textabout3.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", textB3, "text/html", "utf-8", null);
        WebSettings webSettingsB3 = textabout3.getSettings();
        webSettingsB3.setDefaultFontSize(13);

        String text4 = "<html><body style='color: #FE4E50; background-color: #ffffff'><p align=\"justify\">"
                +getString(R.string.termsHead4)+ "</p> </body></html>";
        texttitlemobile4.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", text4, "text/html", "utf-8", null);
        WebSettings webSettings4= texttitlemobile4.getSettings();
        webSettings4.setDefaultFontSize(18);

        String textB4= "<html><body><p align=\"justify\">"
                + getString(R.string.termsbody4) + "</p> </body></html>";
        textabout4.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", textB4, "text/html", "utf-8", null);
        WebSettings webSettingsB4 = textabout4.getSettings();
        webSettingsB4.setDefaultFontSize(13);

        String text5 = "<html><body style='color: #FE4E50; background-color: #ffffff'><p align=\"justify\">"
                +getString(R.string.termsHead5)+ "</p> </body></html>";
        texttitlemobile5.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", text5, "text/html", "utf-8", null);
        WebSettings webSettings5= texttitlemobile5.getSettings();
        webSettings5.setDefaultFontSize(18);

        String textB5= "<html><body><p align=\"justify\">"
                + getString(R.string.termsbody5) + "</p> </body></html>";
        textabout5.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", textB5, "text/html", "utf-8", null);
        WebSettings webSettingsB5 = textabout5.getSettings();
        webSettingsB5.setDefaultFontSize(13);

        String text6 = "<html><body style='color: #FE4E50; background-color: #ffffff'><p align=\"justify\">"
                +getString(R.string.termsHead6)+ "</p> </body></html>";
        texttitlemobile6.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", text6, "text/html", "utf-8", null);
        WebSettings webSettings6= texttitlemobile6.getSettings();
        webSettings6.setDefaultFontSize(18);

        String textB6= "<html><body><p align=\"justify\">"
                + getString(R.string.termsbody6) + "</p> </body></html>";
        textabout6.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", textB6, "text/html", "utf-8", null);
        WebSettings webSettingsB6 = textabout6.getSettings();
        webSettingsB6.setDefaultFontSize(13);

        String text7 = "<html><body style='color: #FE4E50; background-color: #ffffff'><p align=\"justify\">"
                +getString(R.string.termsHead7)+ "</p> </body></html>";
        texttitlemobile7.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", text7, "text/html", "utf-8", null);
        WebSettings webSettings7= texttitlemobile7.getSettings();
        webSettings7.setDefaultFontSize(18);

        String textB7= "<html><body><p align=\"justify\">"
                + getString(R.string.termsbody7) + "</p> </body></html>";
        textabout7.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", textB7, "text/html", "utf-8", null);
        WebSettings webSettingsB7 = textabout7.getSettings();
        webSettingsB7.setDefaultFontSize(13);

        String text8 = "<html><body style='color: #FE4E50; background-color: #ffffff'><p align=\"justify\">"
                +getString(R.string.termsHead8)+ "</p> </body></html>";
        texttitlemobile8.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", text8, "text/html", "utf-8", null);
        WebSettings webSettings8= texttitlemobile8.getSettings();
        webSettings8.setDefaultFontSize(18);

        String textB8= "<html><body><p align=\"justify\">"
                + getString(R.string.termsbody8) + "</p> </body></html>";
        textabout8.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", textB8, "text/html", "utf-8", null);
        WebSettings webSettingsB8 = textabout8.getSettings();
        webSettingsB8.setDefaultFontSize(13);

        // The ninth heading has no WebView body below it; its body is the TextView textabout9.
        String text9 = "<html><body style='color: #FE4E50; background-color: #ffffff'><p align=\"justify\">"
                +getString(R.string.termsHead9)+ "</p> </body></html>";
        texttitlemobile9.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf", text9, "text/html", "utf-8", null);
        WebSettings webSettings9= texttitlemobile9.getSettings();
        webSettings9.setDefaultFontSize(18);

        // The disclaimer reuses the heading color style but at default size 20.
        String texttextDeclaimar = "<html><body style='color: #FE4E50; background-color: #ffffff'><p align=\"justify\">"
               +getString(R.string.Disclaimer)+ "</p> </body></html>";
        textDeclaimar.loadDataWithBaseURL("file:///assets/fonts/opensansregular.ttf",texttextDeclaimar, "text/html", "utf-8", null);
        WebSettings webSettingstextDeclaimar= textDeclaimar.getSettings();
        webSettingstextDeclaimar.setDefaultFontSize(20);

        ImgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the logo reloads this page: a fresh instance replaces the host's
                // R.id.container content, which resets scrolling and reloads every WebView.
                Fragment fragment = null;
                fragment = new TermsAndConditions();
                if (fragment != null) {
                    // The host must be a FragmentActivity with an R.id.container view. No
                    // back-stack entry is added, so Back does not return to the previous copy.
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
                } else {
                    // error in creating fragment
                    Log.e("MainActivity", "Error in creating fragment");
                }
            }
        });

        return rootView;
    }
}
