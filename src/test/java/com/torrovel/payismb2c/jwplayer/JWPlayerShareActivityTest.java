/*
 * Opens JWPlayerShareActivity from a VIEW intent carrying a shared video link, after signing in.
 * It checks the output text and the latest toast: a known video plays, and an unknown one shows
 * the refusal and plays nothing.
 */
package com.torrovel.payismb2c.jwplayer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.torrovel.payismb2c.R;
import com.torrovel.payismb2c.ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class JWPlayerShareActivityTest extends ServerTest {

    @Test
    public void sharedLinkOpensThePlayerAndPlaysTheVideo() {
        signIn(USER);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://share.video.example/v102"));
        // The manifest must route this share link to the activity, checked through PackageManager.
        assertEquals(JWPlayerShareActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        JWPlayerShareActivity player = Robolectric.buildActivity(JWPlayerShareActivity.class, link).setup().get();
        // txtplzwait is hidden once the video lookup has finished, in either outcome.
        waitFor(() -> player.findViewById(R.id.txtplzwait).getVisibility() == View.GONE);
        // The output text must hold exactly "onPlay" and a newline.
        assertEquals("onPlay\n", ((TextView) player.findViewById(R.id.output)).getText().toString());
    }

    @Test
    public void linkToAnUnknownVideoShowsTheFailure() {
        signIn(USER);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://share.video.example/v999"));
        JWPlayerShareActivity player = Robolectric.buildActivity(JWPlayerShareActivity.class, link).setup().get();
        waitFor(() -> player.findViewById(R.id.txtplzwait).getVisibility() == View.GONE);
        assertEquals(player.getString(R.string.server_refused), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) player.findViewById(R.id.output)).getText().toString());
    }
}
