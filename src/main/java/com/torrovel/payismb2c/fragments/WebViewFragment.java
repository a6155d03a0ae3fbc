/*
 * Shows one of four server-hosted pages in a WebView, chosen by the string arguments the fragment
 * was given. onCreateView reads those arguments and the stored user name and access token, and
 * builds every candidate URL from the server_url string resource. It then calls loadUrl for each
 * argument whose value matches its key. A loading overlay is shown before anything loads and is
 * hidden by the nested client when a page finishes.
 */
package com.torrovel.payismb2c.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.utils.PreferenceHelper;

public class WebViewFragment extends Fragment {
    private WebView wv1;

    private RelativeLayout lb_progress;

    private View rootView;

    public WebViewFragment() {
        // Required empty public constructor
    }

    public static WebViewFragment newInstance(String param1, String param2) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView =
                inflater.inflate(R.layout.fragment_web_view, container, false);

        Bundle args = new Bundle();
        lb_progress = (RelativeLayout)rootView.findViewById(R.id.lb_progress);



        // The overlay stays visible until MyBrowser.onPageFinished hides it.
        lb_progress.setVisibility(View.VISIBLE);

        // getArguments() is used without a null check, so an arguments Bundle must be set before
        // the view is created. Each key counts only when its value equals the key name itself,
        // e.g. "Privacy_Policy" stored under "Privacy_Policy".
        String Terms=getArguments().getString("Terms_of_Service");
        String Privacy=getArguments().getString("Privacy_Policy");
        String About=getArguments().getString("About_us");
        String ISL_predict=getArguments().getString("isl_predict");
// Read from preferences each time the view is created; these two values are used only in the
// contest URL below.
String mobilenumber= PreferenceHelper.getInstance(getActivity()).readPreference("USER_NAME");
        String accessToken= PreferenceHelper.getInstance(getActivity()).readPreference("ACCESS_TOKEN");

        wv1 = (WebView) rootView.findViewById(R.id.webview);
        String server = getString(R.string.server_url);
        String url1 = server + "/legal/termsnconditions.html";
        String url2 = server + "/legal/privacypolicy.html";
        String url3 = server + "/legal/aboutus.html";
        // Only this URL carries user data: the user name and access token are appended as query
        // parameters exactly as read, without encoding.
        String url4 = server + "/#/contest?mobilenumber="+mobilenumber+"&token="+accessToken;


        wv1.setWebViewClient(new MyBrowser());
        wv1.getSettings().setLoadsImagesAutomatically(true);
        wv1.getSettings().setJavaScriptEnabled(true);

        wv1.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // These checks are independent, not else-if. If several arguments match, each loadUrl runs
        // in turn and the last match in this order (isl_predict last) is the page that ends up
        // shown.
        if (Terms!=null) {
            if(Terms.equals("Terms_of_Service"))
            {
                wv1.loadUrl(url1);
            }


        }

        if (Privacy!=null)

        {
            if(Privacy.equals("Privacy_Policy"))
            {
                wv1.loadUrl(url2);
            }

        }

        if (About!=null)

        {
            if(About.equals("About_us"))
            {
                wv1.loadUrl(url3);
            }

        }

        if (ISL_predict!=null)

        {
            if(ISL_predict.equals("isl_predict"))
            {
                wv1.loadUrl(url4);
            }

        }

        return rootView;
    }




    // Manages the behavior when URLs are loaded
    private class MyBrowser extends WebViewClient {
        /**
         * Loading the requested URL in the same view and returning true keeps link navigation
         * inside this WebView instead of handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        /**
         * Runs for every finished page load, so the overlay is hidden after the first page and
         * stays hidden during later navigation.
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            lb_progress.setVisibility(View.GONE);

        }
    }

}
