/*
 * Opens TagAlbumActivity by Intent with a title, a source tag id of 123 and an orthogonal tag id
 * of 133, and checks which topic texts show. The collagen-and-enzyme topic must appear, but
 * another topic must not. A like is read from the card whose title equals a topic's text. After
 * the click, a freshly opened album must show the count raised from 1 to 2, so the count comes
 * from the server, not only from the tapped view.
 */
package com.garlerix.mizar.android.ui.activity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The older tag album, started by Intent as the older tag page did: the topics of a tag crossed
 * with another tag, and a like on one of them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TagAlbumActivityTest {

    /**
     * Topic texts must equal the served titles character for character, since cards are matched by
     * exact text.
     */
    private static final String COLLAGEN_AND_ENZYME = "胶原蛋白粉+酵素，坚持了两个月，皮肤状态稳定了不少。";
    private static final String A_MONTH_OF_COLLAGEN = "早上冲一杯，一个月下来脸上干燥少了。";

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @Test
    public void listsTheTopicsOfBothTagsAndALikeIsCounted() {
        AppTestSupport.signIn("13800000001");
        TagAlbumActivity album = open();
        List<String> texts = StartApp.textsOnScreen(album);
        assertTrue(texts.contains("美容养颜"));
        assertTrue(texts.contains(COLLAGEN_AND_ENZYME));
        assertFalse(texts.contains("喝了一周，说说真实感受：口感不错，效果因人而异。"));
        assertEquals("1", likes(album, A_MONTH_OF_COLLAGEN).getText().toString());

        likes(album, A_MONTH_OF_COLLAGEN).performClick();
        AppTestSupport.idleFor(500);
        // Reopening the album proves the server stored the like.
        assertEquals("2", likes(open(), A_MONTH_OF_COLLAGEN).getText().toString());
    }

    private static TagAlbumActivity open() {
        Intent intent = new Intent().putExtra("titleName", "美容养颜")
                .putExtra("sourceTagId", 123).putExtra("orthogonalTagId", 133);
        TagAlbumActivity album = Robolectric.buildActivity(TagAlbumActivity.class, intent).setup().get();
        // Each open waits until the one-month topic's card is shown, because the like lookups need
        // it.
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(album).contains(A_MONTH_OF_COLLAGEN));
        return album;
    }

    /** The like count of the topic card that shows the text. */
    private static TextView likes(TagAlbumActivity album, String text) {
        // Every touchable view in the pager is walked up to its R.id.root card, and the card is
        // told apart by its tvTopicTitle text.
        View card = album.findViewById(R.id.vpTagAlbum);
        for (View v : card.getTouchables()) {
            View root = v;
            while (root.getId() != R.id.root) root = (View) root.getParent();
            TextView title = (TextView) root.findViewById(R.id.tvTopicTitle);
            if (text.equals(title.getText().toString())) return (TextView) root.findViewById(R.id.tvFollowCount);
        }
        throw new AssertionError("no card shows " + text);
    }
}
