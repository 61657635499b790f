package com.zennolor.mobile.newsyun.network;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.zennolor.mobile.newsyun.BuildConfig;
import com.zennolor.mobile.newsyun.model.NewsList;
import com.zennolor.mobile.newsyun.model.channel.ChannelData;
import com.zennolor.mobile.newsyun.model.channel.ChannelServerData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;
import spa.lyh.cn.lib_https.HttpClient;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_https.listener.DisposeMultiDataListener;
import spa.lyh.cn.lib_https.listener.RequestResultListener;
import spa.lyh.cn.lib_https.multirequest.MultiCall;
import stubs.server.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class RequestCenterTest {
    private static final long WORLD = 900000000000000003L; // 国际: four articles in the seed

    private NewsServer server;
    private final Context context = RuntimeEnvironment.getApplication();

    /** Keeps a request's answer and checks that it came on the main thread. */
    private static class Answer implements DisposeDataListener {
        String body;
        OkHttpException failure;

        @Override
        public void onSuccess(Headers headers, String body) {
            assertTrue(Looper.myLooper() == getMainLooper());
            this.body = body;
        }

        @Override
        public void onFailure(OkHttpException failure) {
            assertTrue(Looper.myLooper() == getMainLooper());
            this.failure = failure;
        }

        <T> JsonFromServer<T> await(TypeReference<JsonFromServer<T>> type) {
            waitFor(() -> body != null || failure != null);
            assertNotNull("no answer", body);
            return JSONObject.parseObject(body, type);
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Before
    public void startServer() throws Exception {
        server = NewsServer.start(0);
        System.setProperty(HttpClient.SERVER_PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(HttpClient.SERVER_PROPERTY);
    }

    private JsonFromServer<NewsList> newsPage(int page) {
        Answer answer = new Answer();
        List<Long> ids = new ArrayList<>();
        ids.add(WORLD);
        RequestCenter.getNewsList(context, page, 3, ids, false, answer);
        return answer.await(new TypeReference<JsonFromServer<NewsList>>() {});
    }

    @Test
    public void channelListHoldsTheSpecialChannels() {
        Answer answer = new Answer();
        RequestCenter.getChannelList(context, answer);
        JsonFromServer<ChannelServerData> json = answer.await(new TypeReference<JsonFromServer<ChannelServerData>>() {});

        assertEquals(200, json.code);
        ChannelData channels = JSONObject.parseObject(json.info.getChannelJson(), ChannelData.class);
        List<Long> ids = new ArrayList<>();
        channels.getSelectChannels().forEach(c -> ids.add(c.channelId));
        assertTrue(ids.contains(BuildConfig.HUAYU_ID) && ids.contains(BuildConfig.ZHUANTI_ID));
        assertFalse(ids.contains(BuildConfig.JIANDU_ID));
        assertFalse(channels.getUnSelectChannels().isEmpty());
    }

    @Test
    public void newsListPagesUntil201() {
        JsonFromServer<NewsList> first = newsPage(1);
        assertEquals(200, first.code);
        assertEquals(3, first.info.getArticleList().getList().size());
        assertEquals(1, first.info.getArticleList().getPageNum());

        JsonFromServer<NewsList> second = newsPage(2);
        assertEquals(200, second.code);
        assertEquals(1, second.info.getArticleList().getList().size());
        assertEquals(2, second.info.getArticleList().getPageNum());
        assertFalse(first.info.getArticleList().getList().get(0).getContentId() == second.info.getArticleList().getList().get(0).getContentId());

        assertEquals(201, newsPage(3).code);
    }

    @Test
    public void poolFinishesAfterEveryRequestOrEndsAtTheFirstFalse() {
        List<String> seen = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        ids.add(WORLD);
        List<MultiCall> calls = new ArrayList<>();
        calls.add(RequestCenter.createNewsListRequest(context, 1, 15, ids, false, pooled("news", seen, true)));
        calls.add(RequestCenter.createSixBannerListRequest(context, pooled("six", seen, true)));
        RequestCenter.startRequestPool(context, calls, ended(seen));
        waitFor(() -> seen.contains("finish"));
        assertEquals(3, seen.size());
        assertEquals("finish", seen.get(2));

        seen.clear();
        calls.clear();
        calls.add(RequestCenter.createNewsListRequest(context, 1, 15, ids, false, pooled("news", seen, false)));
        RequestCenter.startRequestPool(context, calls, ended(seen));
        waitFor(() -> seen.contains("termination"));
        assertEquals("[news, termination]", seen.toString());
    }

    private static DisposeMultiDataListener pooled(String name, List<String> seen, boolean goOn) {
        return new DisposeMultiDataListener() {
            @Override
            public boolean onSuccess(Headers headers, String body) {
                seen.add(name);
                return goOn;
            }

            @Override
            public boolean onFailure(OkHttpException exception) {
                seen.add(name + " failed");
                return goOn;
            }
        };
    }

    private static RequestResultListener ended(List<String> seen) {
        return new RequestResultListener() {
            @Override
            public void onFinish() {
                seen.add("finish");
            }

            @Override
            public void onCancel() {
                seen.add("cancel");
            }

            @Override
            public void onTermination() {
                seen.add("termination");
            }
        };
    }

    @Test
    public void unreachableServerGivesOnFailure() {
        server.stop();
        Answer answer = new Answer();
        RequestCenter.getChannelList(context, answer);
        waitFor(() -> answer.body != null || answer.failure != null);

        assertNotNull(answer.failure);
        assertEquals(OkHttpException.NETWORK_ERROR, answer.failure.code);
    }
}
