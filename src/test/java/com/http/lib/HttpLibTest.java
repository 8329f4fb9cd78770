/*
 * Exercises the HTTP layer under Robolectric: GET and POST requests are built from their host,
 * path, params, headers and tag and checked as OkHttp requests, HttpException.handleException maps
 * throwables to error codes, and the static TaskQueue is filled and emptied across its foreground
 * and background sets. TaskQueue and the two static changeQuickRedirect fields are shared by every
 * test, so tearDown empties the queue and clears both patches after each one. The last test
 * installs patches to show that a method hands its result to a patch only when the patch accepts
 * that method's number.
 */
package com.http.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.base.autopathbase.ChangeQuickRedirect;
import com.http.lib.download.DownloadTask;
import com.http.lib.download.TaskInfo;
import com.http.lib.download.TaskQueue;
import com.http.lib.exception.HttpException;
import com.http.lib.model.HttpMethod;
import com.http.lib.request.GetRequest;
import com.http.lib.request.PostRequest;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.Arrays;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;

/** The request layer, its error mapping, the download queue and the hot-patch hook. */
@RunWith(RobolectricTestRunner.class)
public class HttpLibTest {

    @After
    public void tearDown() {
        // The queue is static, so tasks left by one test would otherwise be found by the next
        // test's id and URL lookups.
        TaskQueue.removeAllTask(true);
        // Also static; a patch left here would take over handleException in later tests.
        HttpException.changeQuickRedirect = null;
        TaskQueue.changeQuickRedirect = null;
    }

    /**
     * Writes the body into an Okio buffer and reads it back as UTF-8, so the form encoding can be
     * compared as plain text.
     */
    private static String bodyText(RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void getRequestCarriesParamsHeadersAndTag() {
        GetRequest get = new GetRequest("/api/server/list");
        get.mHost = "https://p.example";
        get.mParams.put("game_id", "10 01");
        get.mParams.put("sign", "a&b");
        get.mHeaders.put("User-Agent", "sdk");
        get.mTag = "list";
        // For a GET the body given to generateRequest does not shape the URL; the requests below
        // pass null and still get a full one.
        Request request = get.generateRequest(get.generateRequestBody());

        assertEquals(HttpMethod.GET, get.getMethod());
        assertEquals("GET", request.method());
        // Query values use form encoding: the space in "10 01" becomes "+", and the "&" in "a&b"
        // becomes "%26", so the value cannot split into a second pair.
        assertEquals("https://p.example/api/server/list?game_id=10+01&sign=a%26b", request.url().toString());
        assertEquals("sdk", request.header("User-Agent"));
        assertEquals("list", request.tag());

        // The path already has a query, so params are appended after "&" rather than a second "?":
        // "/api?v=2" plus id=7 gives "/api?v=2&id=7".
        GetRequest withQuery = new GetRequest(1, "/api?v=2", "/fallback");
        withQuery.mHost = "https://p.example";
        withQuery.mParams.put("id", "7");
        assertEquals("https://p.example/api?v=2&id=7", withQuery.generateRequest(null).url().toString());
        // The list constructor leaves mHost unset, so an anonymous subclass sets it in an instance
        // initializer; with no params the URL gets no "?" at all.
        assertEquals("https://p.example/plain", new GetRequest(Arrays.asList("/plain")) {{
            mHost = "https://p.example";
        }}.generateRequest(null).url().toString());
    }

    @Test
    public void postRequestSendsAFormOrTheGivenBody() throws IOException {
        PostRequest post = new PostRequest("/api/login");
        post.mHost = "https://p.example";
        post.mParams.put("user", "阿 b");
        post.mParams.put("pwd", "x%20y");
        post.mHeaders.put("X-Sdk", "1");
        Request request = post.generateRequest(post.generateRequestBody());

        assertEquals("POST", request.method());
        assertEquals("https://p.example/api/login", request.url().toString());
        assertEquals("1", request.header("X-Sdk"));
        // Form values are percent-encoded as UTF-8, the space becomes "%20" rather than "+", and
        // an existing "%" is escaped again, so "x%20y" turns into "x%2520y".
        assertEquals("user=%E9%98%BF%20b&pwd=x%2520y", bodyText(request.body()));

        // With alreadyEncoded set, "%20" passes through unchanged, while the raw character and the
        // space in the first value are still escaped.
        post.alreadyEncoded = true;
        assertEquals("user=%E9%98%BF%20b&pwd=x%20y", bodyText(post.generateRequestBody()));

        // A preset requestBody wins over mParams: the JSON is sent as given and the form fields
        // are dropped.
        post.requestBody = RequestBody.create("{\"a\":1}", MediaType.get("application/json"));
        assertEquals("{\"a\":1}", bodyText(post.generateRequest(post.generateRequestBody()).body()));
    }

    /**
     * Besides the code and message, the mapped exception must keep the original throwable as its
     * cause.
     */
    private static void assertMapped(Throwable e, int code, String message) {
        HttpException mapped = HttpException.handleException(e);
        assertEquals(code, mapped.getErrorCode());
        assertEquals(message, mapped.getMessage());
        assertSame(e, mapped.getCause());
    }

    @Test
    public void handleExceptionGivesEachKindItsCodeAndMessage() {
        // All four connection failures share code 1 and one message; null pointer, certificate,
        // cast and parse errors get codes 2 to 5, with JSONException and ParseException both on 5.
        assertMapped(new SocketTimeoutException(), 1, "网络连接异常");
        assertMapped(new ConnectException(), 1, "网络连接异常");
        assertMapped(new ConnectTimeoutException(), 1, "网络连接异常");
        assertMapped(new UnknownHostException(), 1, "网络连接异常");
        assertMapped(new NullPointerException(), 2, "空指针异常");
        assertMapped(new SSLHandshakeException("bad cert"), 3, "证书验证失败");
        assertMapped(new ClassCastException(), 4, "类型转换错误");
        assertMapped(new JSONException("bad"), 5, "解析错误");
        assertMapped(new ParseException("bad", 0), 5, "解析错误");
        // Code 0 covers the rest: IllegalStateException, IOException and an incoming HttpException
        // keep their own message, and the HttpException's code 9 is not carried over, while any
        // other RuntimeException gets the fixed unknown-error message.
        assertMapped(new IllegalStateException("closed"), 0, "closed");
        assertMapped(new IOException("reset"), 0, "reset");
        assertMapped(new HttpException(null, "服务器错误", 9), 0, "服务器错误");
        assertMapped(new RuntimeException("x"), 0, "未知异常");
    }

    private static DownloadTask task(long id, String url, boolean background) {
        return new DownloadTask(new TaskInfo(id, url, background));
    }

    @Test
    public void taskQueueKeepsForegroundAndBackgroundApart() {
        DownloadTask fg = task(1, "https://cdn.example/a", false);
        DownloadTask bg = task(2, "https://cdn.example/b", true);
        DownloadTask bgSameUrl = task(3, "https://cdn.example/a", true);
        DownloadTask noUrl = task(4, null, true);
        TaskQueue.addTask(bgSameUrl);
        TaskQueue.addTask(fg);
        TaskQueue.addTask(bg);
        TaskQueue.addTask(noUrl);
        // A second task with id 1 neither replaces nor joins fg: a lookup by id 1 still gives fg,
        // and neither list contains the new task.
        TaskQueue.addTask(task(1, "https://cdn.example/other", true));

        assertSame(fg, TaskQueue.getTaskById(1));
        assertSame(bg, TaskQueue.getTaskById(2));
        assertNull(TaskQueue.getTaskById(9));
        // Two tasks share this URL, and the foreground one is the one expected back.
        assertSame(fg, TaskQueue.getTaskByUrl("https://cdn.example/a"));
        // A null URL matches the task whose URL is null rather than failing.
        assertSame(noUrl, TaskQueue.getTaskByUrl(null));
        assertNull(TaskQueue.getTaskByUrl("https://cdn.example/none"));
        assertEquals(Arrays.asList(fg), TaskQueue.getAllTasks(false));
        // true means foreground plus background; the expected order is fg, bg, bgSameUrl, noUrl,
        // which is not the order the tasks were added in.
        assertEquals(Arrays.asList(fg, bg, bgSameUrl, noUrl), TaskQueue.getAllTasks(true));

        TaskQueue.removeTask(2);
        assertNull(TaskQueue.getTaskById(2));
        // false clears only the foreground set, leaving the two remaining background tasks.
        TaskQueue.removeAllTask(false);
        assertEquals(Arrays.asList(bgSameUrl, noUrl), TaskQueue.getAllTasks(true));
        TaskQueue.removeAllTask(true);
        assertTrue(TaskQueue.getAllTasks(true).isEmpty());
    }

    /** A patch that answers one method number with a fixed result. */
    private static ChangeQuickRedirect patch(int methodNumber, Object answer) {
        // isSupport decides whether the patch handles a call; only when it returns true is
        // accessDispatch's answer used in place of the method's own result.
        return new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(int number, Object[] args) {
                return number == methodNumber;
            }

            @Override
            public Object accessDispatch(int number, Object current, Object[] args) {
                return answer;
            }
        };
    }

    @Test
    public void anInstalledPatchReplacesOnlyTheMethodsItHandles() {
        HttpException patched = new HttpException(null, "patched", 42);
        HttpException.changeQuickRedirect = patch(15613, patched);
        // The null pointer would normally map to code 2; the patch's answer comes back untouched
        // instead.
        assertSame(patched, HttpException.handleException(new NullPointerException()));

        TaskQueue.changeQuickRedirect = patch(15607, null);
        TaskQueue.addTask(task(5, "https://cdn.example/c", false));
        // The patch answers null for whichever TaskQueue method dispatches on 15607, and task 5 is
        // then not found.
        assertNull(TaskQueue.getTaskById(5));

        HttpException.changeQuickRedirect = patch(1, patched);
        // A patch that accepts a different number changes nothing, so the usual code 2 mapping
        // applies.
        assertEquals(2, HttpException.handleException(new NullPointerException()).getErrorCode());
    }
}
