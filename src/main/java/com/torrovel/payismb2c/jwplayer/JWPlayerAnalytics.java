/*
 * Sends single key/value analytics events to the server's /analytics endpoint. PlayerAnalytics
 * logs the event and starts a new background task for each call. The task URL-encodes the value,
 * posts it with OkHttp as one key=value pair, and logs the outcome back on the main thread.
 * Nothing is returned to the caller.
 */
package com.torrovel.payismb2c.jwplayer;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.torrovel.payismb2c.retrofit.ApiService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class JWPlayerAnalytics {

    /**
     * Computed once, when the class loads, from whatever ApiService.getServerUrl() returns at that
     * moment.
     */
    public static final String URL = ApiService.getServerUrl() + "/analytics";
    public static final MediaType FORM_DATA_TYPE =  MediaType.parse("application/vnd.google-apps.spreadsheet; charset=utf-8");

    private final Context context;

    public JWPlayerAnalytics(Context context) {
        this.context = context;
    }

    public void PlayerAnalytics(String key,String value ) {

        Log.i("JWPlayerVideoEvent", key+" "+value);
        PostDataTask postDataTask = new PostDataTask();

        // The three strings reach doInBackground by position: index 0 is the URL, 1 the key, 2 the
        // value.
        postDataTask.execute(URL,
                key,value);
    }

    private class PostDataTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            // Becomes false only if encoding or the network call throws. Any HTTP response,
            // whatever its status code, leaves it true.
            Boolean result = true;
            String url = params[0];
            String key = params[1];
            String value = params[2];

            Log.i("JWPlayerVideoEvent", url+" "+key+" "+value);
            // If encoding fails, postBody stays empty and the request below is still sent with
            // that empty body.
            String postBody="";
            // Only the value is encoded; the key is inserted as given. For example, key Pause with
            // value "a b&c" gives the body Pause=a+b%26c.
            try {
                //all values must be URL encoded to make sure that special characters like & | ",etc.

                postBody = key +"=" + URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException ex) {
                result = false;
            }



            try {
                //Create OkHttpClient for sending request
                Log.i("JWPlayerVideoEvent", postBody);
                OkHttpClient client = new OkHttpClient();
                //Create the request body with the help of Media Type
                RequestBody body = RequestBody.create(FORM_DATA_TYPE, postBody);
                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();
                //Send the request
                Response response = client.newCall(request).execute();
                Log.i("JWPlayerVideoEvent", " "+response);
                // Closing the response releases its connection; the response body itself is never
                // read.
                response.close();

            } catch (IOException exception) {
                result = false;
            }



                return result;
}

        @Override
        protected void onPostExecute(Boolean result) {
            // The result is only logged here and is not passed back to the code that sent the
            // event.
            Log.i("JWPlayerVideoEvent", " "+result);
        }




    }



}
