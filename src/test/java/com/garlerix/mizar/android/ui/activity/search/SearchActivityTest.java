/*
 * Tests SearchActivity and also provides the static, package-visible helpers that OlderSearchTest
 * and SearchAllTopicActivityTest reuse. open starts the screen with searchType 1. search types the
 * keyword and taps the action button after checking that it offers a search. listTexts and tap
 * scroll the result RecyclerView one position at a time, because only rows that are bound exist in
 * the view tree. The tests check what each keyword returns, the Intents its rows start, typing
 * hints, the search history and the empty result.
 */
package com.garlerix.mizar.android.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garlerix.mizar.AppTestSupport;
import com.garlerix.mizar.R;
import com.garlerix.mizar.StartApp;
import com.garlerix.mizar.android.ui.activity.community.UserDetailInfoActivity;
import com.garlerix.mizar.android.ui.activity.product.ProductDetailActivity;
import com.garlerix.mizar.android.ui.activity.tag.TagDetailActivity;
import com.garlerix.mizar.android.ui.activity.topic.TopicDetailActivity;
import com.garlerix.mizar.android.ui.view.widget.XRecyclerView;
import com.garlerix.mizar.utils.SharedPreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Search through SearchActivity against the server stand-in: hot words and history, server hints
 * while typing, the keyword's results of each kind and the empty result.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
        // the right-swipe guide was seen on an earlier screen
        SharedPreferencesUtils.setSPBoolean(RuntimeEnvironment.getApplication(), "isRightSlideGuide", true);
    }

    static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("searchType", 1)).setup().get();
    }

    static void type(Activity search, String text) {
        ((EditText) search.findViewById(R.id.etSearch)).setText(text);
        // Idling lets the text watcher run, which updates hints and the button's label.
        AppTestSupport.idleFor(50);
    }

    /** Types the keyword and taps "search". */
    static void search(Activity search, String keyword) {
        type(search, keyword);
        TextView achieved = (TextView) search.findViewById(R.id.tvAchieved);
        // Asserting the label stops a blank keyword from passing silently. For blank text the same
        // button cancels, as OlderSearchTest shows.
        assertEquals(search.getString(R.string.str_search), achieved.getText().toString());
        achieved.performClick();
        AppTestSupport.idleFor(50);
    }

    /** The texts of the list in flContent, row by row (scrolled into view one after the other). */
    static List<String> listTexts(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycleView);
        // The LinkedHashSet keeps first-seen order and collapses texts seen at several scroll
        // positions. Repeated texts therefore appear once, so counts cannot be taken from the
        // result.
        Set<String> texts = new LinkedHashSet<>();
        // Each position is scrolled into view and the texts on screen are collected. A list with
        // no adapter would throw here.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppTestSupport.idleFor(30);
            texts.addAll(StartApp.textsOnScreen(activity));
        }
        return new ArrayList<>(texts);
    }

    /** Taps the text's view, or the nearest parent that takes the tap (scrolls the list to it). */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycleView);
        // Scrolling happens only while the text is not yet found and a list exists, and it stops
        // at the first match.
        for (int i = 0; view == null && list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppTestSupport.idleFor(30);
            view = find(activity.getWindow().getDecorView(), text);
        }
        // The text is the failure message, so a missing view names what was sought.
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        AppTestSupport.idleFor(50);
    }

    private static View find(View view, String text) {
        // Hidden subtrees are skipped, so a GONE or INVISIBLE view with the same text cannot be
        // chosen.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Intent nextStarted(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the Intent it returns, so successive calls see successive
        // starts. If nothing was started, the call on null throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void keywordFindsTheMatchingProductTopicsAndUser() {
        SearchActivity search = open();
        search(search, "叶黄素");
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(search).contains("蓝莓叶黄素护眼片"));
        // listTexts is needed because rows further down may not be bound yet.
        List<String> texts = listTexts(search);
        // the product, the professional topic and the user's topic of the keyword, with its author
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                "蓝莓叶黄素护眼片", "叶黄素到底该怎么吃", "程序员护眼指南", "程序员大刘")));
        assertFalse(texts.contains("麦卢卡蜂蜜 UMF10+ 250g"));
        assertFalse(texts.contains("冬季如何提高免疫力"));
        assertFalse(texts.contains("跑步党的补剂清单"));

        tap(search, "程序员大刘");
        // Each tap is followed by one nextStarted, which consumes the Intent that tap started
        // before the next tap.
        assertEquals(7, nextStarted(search, UserDetailInfoActivity.class).getIntExtra("userId", 0));
        tap(search, "叶黄素到底该怎么吃");
        assertEquals(502, nextStarted(search, TopicDetailActivity.class).getIntExtra("topicId", 0));
        tap(search, "蓝莓叶黄素护眼片");
        assertEquals(204, nextStarted(search, ProductDetailActivity.class).getIntExtra("productId", 0));
    }

    @Test
    public void aUsersNameFindsTheirTopicsOnly() {
        SearchActivity search = open();
        search(search, "阿杰");
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(search).contains("跑步党的补剂清单"));
        List<String> texts = listTexts(search);
        assertTrue(texts.contains("维C咀嚼片口味测评"));
        // Only the user-experience section heading is shown for this keyword, not the professional
        // one.
        assertTrue(texts.contains(search.getString(R.string.str_user_experience)));
        assertFalse(texts.contains(search.getString(R.string.str_professional_interpretation)));
        assertFalse(texts.contains("程序员护眼指南"));
    }

    @Test
    public void hintsWhileTypingAreTheMatchingTagsAndOpenTheTag() {
        SearchActivity search = open();
        type(search, "叶黄");
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(search).contains("叶黄素"));
        assertFalse(StartApp.textsOnScreen(search).contains("蜂蜜"));

        type(search, "蜂");
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(search).contains("几维蜂场"));
        assertTrue(StartApp.textsOnScreen(search).contains("蜂蜜"));
        assertFalse(StartApp.textsOnScreen(search).contains("叶黄素"));

        tap(search, "几维蜂场");
        Intent tag = nextStarted(search, TagDetailActivity.class);
        assertEquals(101, tag.getIntExtra("tagId", 0));
        assertEquals("几维蜂场", tag.getStringExtra("tagName"));
        // Choosing a hint also finishes the search screen.
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchesAreKeptInTheHistoryUntilCleared() {
        SearchActivity first = open();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(first).contains("维生素C"));
        search(first, "补钙");
        AppTestSupport.idleFor(600); // the button takes one tap per 500 ms
        search(first, "DHA");
        AppTestSupport.idleFor(100);
        // The first screen is finished before a new one opens, so the second screen reads the
        // history stored by the first.
        first.finish();

        SearchActivity second = open();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(second).contains(second.getString(R.string.str_hot_search)));
        List<String> texts = StartApp.textsOnScreen(second);
        // The history entries follow their heading on screen. subList takes the two texts right
        // after it, and a missing heading (index -1) would take the first two texts instead.
        int history = texts.indexOf(second.getString(R.string.str_history_search));
        // newest first
        assertEquals(Arrays.asList("DHA", "补钙"), texts.subList(history + 1, history + 3));

        tap(second, "清除历史记录");
        AppTestSupport.idleFor(100);
        assertFalse(StartApp.textsOnScreen(second).contains("补钙"));
        second.finish();
        // A third screen checks that clearing was stored, not only removed from the view.
        SearchActivity third = open();
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(third).contains(third.getString(R.string.str_history_search)));
        assertFalse(StartApp.textsOnScreen(third).contains("补钙"));
        assertFalse(StartApp.textsOnScreen(third).contains("DHA"));
    }

    @Test
    public void aKeywordThatMatchesNothingShowsTheEmptyResult() {
        SearchActivity search = open();
        search(search, "火星土豆");
        AppTestSupport.waitFor(() -> StartApp.textsOnScreen(search).contains(search.getString(R.string.str_search_no_result)));
        // getContentCount counts the result rows, which must be zero.
        assertEquals(0, ((XRecyclerView) search.findViewById(R.id.recycleView)).getContentCount());
    }
}
