/*
 * Drives the news details screen against the test data server for its two intent types, "HOME" and
 * "Others". Each test serves the "home" folder and then calls open, which builds the intent from
 * name and value pairs and runs the activity through setup. Results are read back by waiting on
 * the main looper: the laid-out paragraph rows, the header texts, the visibility of the content
 * views, and the centre pixel of the cover that Picasso loads. Native graphics mode gives the
 * decoded bitmaps real pixels, so two served images yield different colours.
 */
package com.prinevio.cricket.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinevio.cricket.CBB_activity.CBB_DetailsNewsActivity;
import com.prinevio.cricket.R;
import com.prinevio.cricket.ServerTest;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, to tell the cover images apart
public class DetailsNewsActivityTest extends ServerTest {

    @Before
    public void startPicasso() {
        // the provider the manifest declares; Robolectric creates none by itself
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Extras are read as alternating names and values: extras[0] is a name and extras[1] its
     * value, and so on, so an odd count indexes past the end. The "{server}" replacement reads
     * server.url(), so serve must run first. For example, "newsImage", "{server}/img/team.png"
     * becomes the server's base URL followed by /img/team.png.
     */
    private CBB_DetailsNewsActivity open(String type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CBB_DetailsNewsActivity.class).putExtra("type", type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1].replace("{server}", server.url()));
        }
        // setup() runs create, start, resume and visible, so the screen's load has begun by the
        // time the test looks up views.
        return Robolectric.buildActivity(CBB_DetailsNewsActivity.class, intent).setup().get();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The paragraphs shown, one a line. */
    private static String paragraphs(RecyclerView list) {
        // Each laid-out child's text is followed by a newline, so two rows read "a\nb\n"; only
        // children currently attached to the list are counted.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(text(list.getChildAt(i))).append('\n');
        }
        return out.toString();
    }

    /** The colour at the middle of the cover, once Picasso has set it. */
    private static int cover(ImageView image) {
        // Until Picasso sets a BitmapDrawable, the instanceof test is false, including for null,
        // so await keeps running the main looper for up to ten seconds.
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        android.graphics.Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Only the centre pixel is sampled; for a 100x60 bitmap that is (50, 30). One ARGB int is
        // enough to tell the two served images apart.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void homeNewsShowsTheArticleOfItsLink() throws Exception {
        serve("home");
        CBB_DetailsNewsActivity activity = open("HOME", "newsUrl", "story-1",
                "newsImage", "{server}/img/team.png", "title", "Alpha win the opener");
        RecyclerView list = activity.findViewById(R.id.newsDataLoadRcv);
        // Both paragraphs must be laid out as rows before any assertion reads the list.
        await(() -> list.getChildCount() == 2);

        assertEquals("Alpha win the opener", text(activity.findViewById(R.id.newsIntro)));
        assertEquals("Alpha won the opening match by six wickets.\nTheir captain made an unbeaten fifty.\n", paragraphs(list));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.homeDetailsNewsView).getVisibility());
        assertEquals(0xFFEF6C00, cover(activity.findViewById(R.id.coverImage))); // big-image, not newsImage
    }

    @Test
    public void othersNewsShowsTheArticleOfItsLink() throws Exception {
        serve("home");
        // "Others" takes different extra names than "HOME" (news_url, image, date, intro) and
        // fills a separate set of views.
        CBB_DetailsNewsActivity activity = open("Others", "news_url", "espn-1", "image", "{server}/img/news.png",
                "date", "13 Mar 2024", "intro", "New coach named");
        RecyclerView list = activity.findViewById(R.id.espnNewsRcv);
        await(() -> list.getChildCount() == 2);

        assertEquals("New coach named", text(activity.findViewById(R.id.espnNewIntroTv)));
        assertEquals("13 Mar 2024", text(activity.findViewById(R.id.espnNewsDateTv)));
        assertEquals("The board named a new coach on Monday.\nHe starts before the home series.\n", paragraphs(list));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.allNewsShowView).getVisibility());
        assertEquals(0xFFEF6C00, cover(activity.findViewById(R.id.espnCoverImage)));
    }

    @Test
    public void coverFallbackAndEmptyAndMissingArticles() throws Exception {
        serve("home");
        // HOME with no big-image shows the list's image
        CBB_DetailsNewsActivity home = open("HOME", "newsUrl", "story-2", "newsImage", "{server}/img/team.png", "title", "t");
        // This article has no big-image, so the expected pixel differs from the first test's and
        // matches the image named by the newsImage extra.
        assertEquals(0xFF1565C0, cover(home.findViewById(R.id.coverImage)));

        // Others with no paragraphs shows the error text
        CBB_DetailsNewsActivity others = open("Others", "news_url", "espn-2", "image", "{server}/img/news.png", "date", "", "intro", "");
        // No rows ever appear here, so the wait is on the error view's visibility rather than on a
        // row count.
        await(() -> others.findViewById(R.id.errorMatchTv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, others.findViewById(R.id.allNewsShowView).getVisibility());

        // a link the server does not know: the scroll view is shown, empty
        CBB_DetailsNewsActivity missing = open("HOME", "newsUrl", "story-9", "newsImage", "", "title", "t");
        // The wait is again on visibility, since zero rows are expected; with an empty newsImage
        // extra, the test checks no cover.
        await(() -> missing.findViewById(R.id.homeDetailsNewsView).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) missing.findViewById(R.id.newsDataLoadRcv)).getChildCount());
    }
}
