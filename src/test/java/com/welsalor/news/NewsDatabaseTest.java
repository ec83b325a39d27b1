/*
 * Exercises NewsDatabase through getInstance, as the app reaches it. It covers loving and unloving
 * stories, keeping topic news per topic id with append or replace, and replacing a topic's
 * sources. Stories and sources come from small helpers that set only the fields the checks read.
 */
package com.welsalor.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welsalor.news.entity.LoveNewsBean;
import com.welsalor.news.entity.Topic;
import com.welsalor.news.entity.TopicNewsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** NewsDatabase rules behind jobs 2, 3, 6 and 7, on the database App opens. */
@RunWith(RobolectricTestRunner.class)
public class NewsDatabaseTest {

    private final NewsDatabase db = NewsDatabase.getInstance();

    @Test
    public void savedStoryIsLovedAndRemovingDropsEveryRowOfItsId() {
        TopicNewsBean story = story("n1");
        story.setUrl("http://x/story/n1");
        story.setContent("<p>body</p>");
        story.setSource("Court Side");
        story.setSourceId(102);
        db.addLove(story);
        assertTrue(db.isLoved("n1"));
        assertFalse(db.isLoved("n2"));
        // n1 is loved a second time and n2 is added, so the removal below must cope with a
        // repeated id.
        db.addLove(story);
        db.addLove(story("n2"));

        LoveNewsBean saved = db.getLoveNews().get(0);
        assertEquals("title n1", saved.getTitle());
        // toTopicNewsBean carries the id, URL, content, source and source id back out of the saved
        // row.
        TopicNewsBean back = saved.toTopicNewsBean();
        assertEquals("n1", back.getNewsId());
        assertEquals("http://x/story/n1", back.getUrl());
        assertEquals("<p>body</p>", back.getContent());
        assertEquals("Court Side", back.getSource());
        assertEquals(102, back.getSourceId());

        db.removeLove("n1");
        assertFalse(db.isLoved("n1"));
        // Only n2 is left after removeLove("n1"), so every row with id n1 was dropped, including
        // the second add.
        assertEquals(1, db.getLoveNews().size());
        assertEquals("n2", db.getLoveNews().get(0).getNewsId());
    }

    @Test
    public void topicNewsIsKeptPerTopicAndClearedOnRefresh() {
        // The boolean chooses between appending (false) and clearing the topic first (true). Topic
        // 2 gets a and b, then d appended, while topic 5 holds c on its own; saving e with true
        // then leaves only e for topic 2 and keeps c for topic 5.
        db.saveTopicNews(list(story("a"), story("b")), false, 2);
        db.saveTopicNews(list(story("c")), true, 5);
        db.saveTopicNews(list(story("d")), false, 2);
        assertEquals(Arrays.asList("a", "b", "d"), ids(db.getTopicNews(2)));

        db.saveTopicNews(list(story("e")), true, 2);
        assertEquals(Arrays.asList("e"), ids(db.getTopicNews(2)));
        assertEquals(Arrays.asList("c"), ids(db.getTopicNews(5)));
    }

    @Test
    public void sourcesAreReplacedPerTopic() {
        // saveTopics replaces a topic's sources: topic 3 ends with Fast Lap only, and topic 4
        // keeps Byte Daily.
        db.saveTopics(list(source("Match Day"), source("Court Side")), 3);
        db.saveTopics(list(source("Byte Daily")), 4);
        db.saveTopics(list(source("Fast Lap")), 3);

        assertEquals(1, db.getTopics(3).size());
        assertEquals("Fast Lap", db.getTopics(3).get(0).getMName());
        assertEquals("Byte Daily", db.getTopics(4).get(0).getMName());
    }

    private static TopicNewsBean story(String id) {
        TopicNewsBean story = new TopicNewsBean();
        story.setNewsId(id);
        story.setTitle("title " + id);
        return story;
    }

    private static Topic source(String name) {
        Topic topic = new Topic();
        topic.setMName(name);
        return topic;
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        // Copied into an ArrayList so the list can change size, unlike the fixed-size view that
        // Arrays.asList returns.
        return new ArrayList<>(Arrays.asList(items));
    }

    private static List<String> ids(List<TopicNewsBean> news) {
        List<String> ids = new ArrayList<>();
        for (TopicNewsBean n : news) {
            ids.add(n.getNewsId());
        }
        return ids;
    }
}
