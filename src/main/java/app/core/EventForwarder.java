/*
 * Packs many unrelated callback roles into one class: the constructor sets kind, which picks the
 * role, and target, the object that role casts and acts on. Audio calls send kind 4 to an
 * FfmpegAudioRenderer and any other kind to a CodecAudioRenderer, posting event tasks to its
 * dispatcher handler or setting its fields. Headers pass through two instances: a kind 28
 * forwarder trims and normalizes each one and stores it in a nested kind 14 forwarder, whose
 * MultiMap buildEntries freezes. Other roles read bytes from an InputStream, copy streams to
 * files, sort permissions, grade image types and relay insets, load, install and menu events.
 */
package app.core;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentMenuProvider;
import androidx.media3.decoder.ffmpeg.FfmpegAudioRenderer;

import audio.CodecAudioRenderer;
import audio.DecoderEventTask;
import audio.ErrorEventTask;
import audio.FormatInfo;
import audio.StateEventTask;
import audio.TimeEventTask;
import audio.TrackEventTask;

import builders.MapBuilder;

import buffers.Pool;

import cipher.CipherExtractor;
import cipher.CipherOperation;

import collect.EmptyMultiMap;
import collect.EntryChecks;
import collect.EntrySet;
import collect.FrozenList;
import collect.FrozenMultiMap;
import collect.MultiMap;

import com.fongmi.android.tv.App;
import com.fongmi.android.tv.ui.activity.SettingCustomActivity;
import com.github.catvod.utils.Prefs;
import com.tencent.smtt.sdk.TbsListener;

import common.EventRelay;
import common.TagLogger;

import events.ProgressListener;

import extract.VideoExtractor;

import gate.LoadGate;

import guard.Guard;

import host.HostContext;

import http.HttpFetcher;

import imageheader.ByteReader;
import imageheader.EndOfDataException;

import insets.InsetsImpl;
import insets.InsetsListener;
import insets.WindowInsetsData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import layout.ChildLayoutParams;

import lists.ListUtils;

import loader.LoadCallback;
import loader.LoadDecision;
import loader.LoadScheduler;
import loader.Loadable;

import loading.PendingLoad;

import media.Api29Attributes;
import media.Api32Attributes;
import media.AudioAttributesSpec;
import media.FlagSet;
import media.MimeTypeUtil;
import media.StreamFormat;

import menus.MenuModel;
import menus.ModelCallback;
import menus.PresenterCallback;
import menus.SubMenuModel;

import net.ResponseHandler;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import pager.PageListener;

import pages.PageLoader;

import permissions.SpecialPermissions;

import pipeline.EncodeOptions;
import pipeline.FileEncoder;
import pipeline.SupportFlags;

import platform.Logs;
import platform.Sdk;

import pool.BufferPool;

import request.HeaderSet;
import request.PermissionRequest;

import runtime.LateInit;

import tasks.ActivityTask;

import text.TextViewHelper;

import timing.Interval;

import toolbar.MenuItemClickListener;
import toolbar.MenuListener;
import toolbar.MenuPresenterHost;
import toolbar.ToolbarClickRelay;

import ui.InstallHost;

import wake.Slots;
import wake.WakeupHandler;
import wake.WakeupListener;

/**
 * Multi-purpose callback object; {@code kind} selects the role an instance plays
 * and {@code target} holds the object it works on.
 */
public class EventForwarder implements ByteReader, Callback, FileEncoder, LoadCallback, PageListener, ProgressListener, TbsListener,
        PresenterCallback, ModelCallback, MenuListener, InsetsListener {
    /**
     * Picks the role of this instance. For the audio calls, 4 routes to FfmpegAudioRenderer and any
     * other value routes to CodecAudioRenderer. The constructors also branch on it.
     */
    public int kind;
    /**
     * The object the current role acts on; every method casts it to the type its role expects, so
     * calling a method meant for another role fails with a ClassCastException.
     */
    public Object target;

    /**
     * Target must be the CoordinatorLayout. Work is done only when the insets differ from the ones
     * last stored; equal insets come back unchanged. The result is the insets as last rewritten by
     * a child behavior, which may be consumed.
     */
    @Override
    public WindowInsetsData onApplyInsets(View view, WindowInsetsData insets) {
        CoordinatorLayout layout = (CoordinatorLayout) target;
        if (!Objects.equals(layout.lastInsets, insets)) {
            layout.lastInsets = insets;
            int top = insets.topInset();
            boolean hasTop = top > 0;
            layout.drawStatusBarBackground = hasTop;
            // The layout skips drawing only when there is no top inset and no background; with top
            // 24 it draws so the status bar background can be painted, with top 0 and a null
            // background it does not.
            layout.setWillNotDraw(!hasTop && layout.getBackground() == null);
            InsetsImpl impl = insets.impl;
            // Already consumed insets are not offered to any child.
            if (!impl.isConsumed()) {
                int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = layout.getChildAt(i);
                    // Every child's layout params must be ChildLayoutParams, and a non-null
                    // behavior must implement InsetsListener.
                    Object behavior = ((ChildLayoutParams) child.getLayoutParams()).behavior;
                    if (child.getFitsSystemWindows() && behavior != null) {
                        // Each behavior's result replaces the insets handed to the next child, so
                        // children later in order see what earlier ones left; the first consuming
                        // child stops the loop.
                        insets = ((InsetsListener) behavior).onApplyInsets(child, insets);
                        if (insets.impl.isConsumed()) {
                            break;
                        }
                    }
                }
            }
            // Layout is requested on every change of insets, whether or not a child consumed them.
            layout.requestLayout();
        }
        return insets;
    }

    /**
     * Logs under the renderer's own tag, then posts an ErrorEventTask with selector 1 to the
     * renderer's dispatcher. With no handler the event is dropped and only the log entry remains.
     */
    public void onAudioSinkError(Exception error) {
        switch (kind) {
            case 4: {
                Logs.error("DecoderAudioRenderer", "Audio sink error", error);
                EventRelay dispatcher = ((FfmpegAudioRenderer)target).eventDispatcher;
                Handler handler = dispatcher.handler;
                if (handler != null) {
                    handler.post(new ErrorEventTask(dispatcher, error, 1));
                }
            } break;
            default: {
                Logs.error("MediaCodecAudioRenderer", "Audio sink error", error);
                EventRelay dispatcher = ((CodecAudioRenderer)target).eventDispatcher;
                Handler handler = dispatcher.handler;
                if (handler != null) {
                    handler.post(new ErrorEventTask(dispatcher, error, 1));
                }
            } break;
        }
    }


    /**
     * Same path as postEvent except that the TrackEventTask gets selector 0 instead of 1; nothing
     * is posted when the dispatcher has no handler.
     */
    public void postFormatEvent(FormatInfo format) {
        switch (kind) {
            case 4: {
                EventRelay dispatcher = ((FfmpegAudioRenderer)target).eventDispatcher;
                Handler handler = dispatcher.handler;
                if (handler != null) {
                    handler.post(new TrackEventTask(dispatcher, format, 0));
                }
            } break;
            default: {
                EventRelay dispatcher = ((CodecAudioRenderer)target).eventDispatcher;
                Handler handler = dispatcher.handler;
                if (handler != null) {
                    handler.post(new TrackEventTask(dispatcher, format, 0));
                }
            } break;
        }
    }


    /**
     * Posts the format with selector 1 to the matching renderer's dispatcher, or drops it when no
     * handler is set.
     */
    public void postEvent(FormatInfo format) {
        switch (kind) {
            case 4: {
                EventRelay dispatcher = ((FfmpegAudioRenderer)target).eventDispatcher;
                Handler handler = dispatcher.handler;
                if (handler != null) {
                    handler.post(new TrackEventTask(dispatcher, format, 1));
                }
            } break;
            default: {
                EventRelay dispatcher = ((CodecAudioRenderer)target).eventDispatcher;
                Handler handler = dispatcher.handler;
                if (handler != null) {
                    handler.post(new TrackEventTask(dispatcher, format, 1));
                }
            } break;
        }
    }


    /**
     * Builds fixed attributes: unknown content type, no flags and media usage. The extra setters run
     * only on level 29 and on level 32 or newer.
     */
    public EventForwarder(AudioAttributesSpec attributes) {
        kind = 16;
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        // The spec is only checked for null here; getClass throws NullPointerException on null,
        // and none of its values reach the builder.
        attributes.getClass();
        builder = builder.setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                .setFlags(0).setUsage(AudioAttributes.USAGE_MEDIA);
        int sdkLevel = Sdk.level;
        // The capture setter runs on level 29 and every later level, so a level 33 device gets
        // both setters while a level 30 device gets only this one.
        if (sdkLevel >= Build.VERSION_CODES.Q) {
            Api29Attributes.apply(builder, AudioAttributes.ALLOW_CAPTURE_BY_ALL);
        }

        if (sdkLevel >= Build.VERSION_CODES.S_V2) {
            Api32Attributes.apply(builder, AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
        }
        // Target holds the built AudioAttributes for this kind 16 instance.
        target = builder.build();
    }

    /**
     * Posts a TimeEventTask with selector 0 carrying the time, or drops it when the dispatcher has
     * no handler.
     */
    public void postTimeEvent(long time) {
        switch (kind) {
            case 4: {
                EventRelay dispatcher = ((FfmpegAudioRenderer)target).eventDispatcher;
                Handler handler = dispatcher.handler;
                if (handler != null) {
                    handler.post(new TimeEventTask(dispatcher, time, 0));
                }
            } break;
            default: {
                EventRelay dispatcher = ((CodecAudioRenderer)target).eventDispatcher;
                Handler handler = dispatcher.handler;
                if (handler != null) {
                    handler.post(new TimeEventTask(dispatcher, time, 0));
                }
            } break;
        }
    }


    /**
     * Delegating to kind 28 gives this instance a nested kind 14 forwarder that stores the
     * headers. CSeq is written as decimal text, so 3 becomes "3". Session is added only when
     * non-null; userAgent must be non-null because addHeader trims it.
     */
    public EventForwarder(String userAgent, String session, int cseq) {
        this(28);
        addHeader("User-Agent", userAgent);
        addHeader("CSeq", String.valueOf(cseq));
        if (session != null) {
            addHeader("Session", session);
        }
    }

    /**
     * Target depends on kind: 12 gets Slots of 4, 13 a CopyOnWriteArrayList, 14 a MultiMap, 17 a
     * FlagSet, 18 a Pool of 9 and 28 a nested kind 14 forwarder. Any kind not listed, for example
     * 0, gets an Interval of 500.
     */
    public EventForwarder(int mode) {
        kind = mode;
        if (kind == 12) {
            target = new Slots(4);
        } else
        if (kind == 13) {
            target = new CopyOnWriteArrayList<>();
        } else
        if (kind == 14) {
            target = MultiMap.create();
        } else
        if (kind == 17) {
            target = new FlagSet(0);
        } else
        if (kind == 18) {
            target = new Pool(9);
        } else
        if (kind == 28) {
            // addHeader casts target to EventForwarder and putHeader casts that instance's target
            // to MultiMap, so this nesting is what makes the header methods work.
            target = new EventForwarder(14);
        } else {
            target = new Interval(500L);
        }
    }

    /**
     * The flag is not read, and target stays null until assigned.
     */
    public EventForwarder(int mode, boolean flag) {
        kind = mode;
    }

    /**
     * Used for roles that wrap an existing object; for the audio calls the owner must be the
     * renderer that matches the kind.
     */
    public EventForwarder(int mode, Object owner) {
        kind = mode;
        target = owner;
    }

    /**
     * Rejects a null edit text with the given message before wrapping it in an EventRelay.
     */
    public EventForwarder(EditText editText) {
        kind = 10;
        Guard.requireNonNull(editText, "editText cannot be null");
        target = new EventRelay(editText);
    }

    /**
     * Rejects a null text view, then wraps it in a TextViewHelper.
     */
    public EventForwarder(TextView textView) {
        kind = 11;
        Guard.requireNonNull(textView, "textView cannot be null");
        target = new TextViewHelper(textView);
    }

    /**
     * One ClientState and one HttpFetcher are shared by the page loader, the cipher extractor and
     * the VideoExtractor that becomes target, so they all use the same client and state.
     */
    public EventForwarder(OkHttpClient client) {
        kind = 0;
        ClientState state = new ClientState();
        HttpFetcher fetcher = new HttpFetcher(state, client);
        PageLoader loader = new PageLoader(fetcher);
        CipherExtractor extractor = new CipherExtractor();
        extractor.patterns = new ArrayList<>();
        extractor.operations = new HashMap<>();
        extractor.cache = new HashMap<>();
        extractor.fetcher = fetcher;
        String[] functionPatterns = CipherExtractor.functionPatterns;
        // Compiles the first 11 function patterns in array order; adding at the current size
        // appends. The array must hold at least 11 entries or this throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 11; i++) {
            String pattern = functionPatterns[i];
            int size = extractor.patterns.size();
            extractor.patterns.add(size, Pattern.compile(pattern));
        }
        // Each regex matches a one-statement function body and maps it to an operation code:
        // reversing the array is 0, splice from index 0 is 1, swapping element 0 with an index
        // taken modulo length is 2, and the same swap that also wraps the write index is 3.
        CipherOperation reverse = new CipherOperation(0);
        extractor.operations.put(Pattern.compile("\\{\\w\\.reverse\\(\\)\\}"), reverse);
        CipherOperation splice = new CipherOperation(1);
        extractor.operations.put(Pattern.compile("\\{\\w\\.splice\\(0,\\w\\)\\}"), splice);
        CipherOperation swap = new CipherOperation(2);
        extractor.operations.put(Pattern.compile("\\{var\\s\\w=\\w\\[0];\\w\\[0]=\\w\\[\\w%\\w.length];\\w\\[\\w]=\\w\\}"), swap);
        CipherOperation swapWrapped = new CipherOperation(3);
        extractor.operations.put(Pattern.compile("\\{var\\s\\w=\\w\\[0];\\w\\[0]=\\w\\[\\w%\\w.length];\\w\\[\\w%\\w.length]=\\w\\}"),
                swapWrapped);
        // The full function(a,b){...} form of the wrapped swap maps to the same operation 3 object
        // as the bare body.
        extractor.operations.put(Pattern.compile("function\\(\\w+,\\w+\\)\\{var\\s\\w=\\w\\[0];\\w\\[0]=\\w\\[\\w%\\w.length];\\w\\[\\w%\\w.length]=\\w\\}"),
                swapWrapped);
        target = new VideoExtractor(state, fetcher, loader, extractor);
    }

    /**
     * Target must be a ResponseHandler; the OkHttp call is not passed on, only the exception.
     */
    @Override public void onFailure(Call call, IOException exception) {
        ((ResponseHandler)target).onError(exception);
    }


    /**
     * Hands the raw response to the handler, which owns it from here.
     */
    @Override public void onResponse(Call call, Response response) {
        ((ResponseHandler)target).onResult(response);
    }

    /**
     * The FFmpeg path has nothing to do; every other kind notifies the codec renderer.
     */
    public void notifyCapabilitiesChanged() {
        switch (kind) {
            case 4: {
                return;
            }
            default: {
                ((CodecAudioRenderer)target).onRendererCapabilitiesChanged();
            }
        }
    }


    /**
     * Keeps reading until length bytes are in or the stream ends, so a short read from the stream
     * does not shorten the result. End of data throws only when nothing was read: with 4 bytes
     * left and length 10 it returns 4, and the next call throws. A length of 0 returns 0 without
     * reading.
     */
    @Override public int read(byte[] buffer, int length) throws IOException {
        int count = 0;
        int total = 0;
        while (total < length) {
            count = ((InputStream)target).read(buffer, total, length - total);
            if (count == -1) {
                break;
            }
            total += count;
        }
        if ((total == 0) && (count == -1)) {
            throw new EndOfDataException();
        }
        return total;
    }


    /**
     * InputStream.read yields 0 to 255 or -1, so any value that gets past the check fits in a
     * short.
     */
    @Override public short readUnsignedByte() throws IOException {
        int value = ((InputStream)target).read();
        if (value == -1) {
            throw new EndOfDataException();
        }
        return (short)value;
    }


    /**
     * Big-endian: Java evaluates the left read first, so bytes 0x01 then 0x02 give 258.
     */
    @Override public int readUnsignedShort() throws IOException {
        return readUnsignedByte() << 8 | readUnsignedByte();
    }


    /**
     * Negative counts skip nothing. InputStream.skip may return 0 before the end, so the loop then
     * reads one byte to tell a pause from end of data. With 30 bytes left and count 100, skip
     * takes 30, the next read returns -1 and the result is 30.
     */
    @Override public long skip(long count) throws IOException {
        if (count < 0L) {
            return 0L;
        }
        long remaining = count;
        while (remaining > 0L) {
            InputStream stream = (InputStream)target;
            long skipped = stream.skip(remaining);
            if (skipped > 0L) {
                remaining -= skipped;
            } else {
                if (stream.read() == -1) {
                    break;
                }
                remaining -= 1L;
            }
        }
        return count - remaining;
    }


    /**
     * Page state, selection and scroll events are ignored.
     */
    @Override
    public void onStateChanged(int state) {}

    @Override
    public void onSelected(int position) {}

    @Override
    public void onScrolled(int position, float offset) {}

    /**
     * Target must be the SettingCustomActivity. The stored parse_webview choice and the shown
     * webview name use the same index, 1 on a successful install and 0 for any other code, so a
     * failed install falls back to entry 0. Only success schedules the activity task after 500 ms.
     */
    @Override
    public void onInstallFinish(int code) {
        TagLogger.tag("oOoOoO0Oo0oO0o0O").debug("onInstallFinish:" + code);
        InstallHost host = (InstallHost)target;
        if(code == TbsListener.ErrorCode.DOWNLOAD_INSTALL_SUCCESS){
            SettingCustomActivity activity = (SettingCustomActivity)host;
            activity.getClass();
            Prefs.put(1, "parse_webview");
            activity.binding.webviewText.setText(activity.webviewNames[1]);
            App.post(new ActivityTask(activity, 2), 500L);
        }else{
            SettingCustomActivity activity = (SettingCustomActivity)host;
            activity.getClass();
            Prefs.put(0, "parse_webview");
            activity.binding.webviewText.setText(activity.webviewNames[0]);
        }
    }
    /**
     * Download progress and finish codes are only logged.
     */
    @Override
    public void onDownloadProgress(int progress) {
        TagLogger.tag("oOoOoO0Oo0oO0o0O").debug("onDownloadProgress:" + progress);
    }

    @Override
    public void onDownloadFinish(int code) {
        TagLogger.tag("oOoOoO0Oo0oO0o0O").debug("onDownloadFinish:" + code);
    }

    /**
     * Data must be an InputStream and target a BufferPool. The stream is copied to the file in
     * chunks; any IOException returns false and is logged only when debug logging is on for the
     * tag. The input stream is left open; only the file stream is closed.
     */
    @Override public boolean encode(Object data, File file, EncodeOptions options) {
        InputStream stream = (InputStream)data;
        BufferPool pool = (BufferPool)target;
        // The borrowed buffer must go back to the pool; the finally block returns it on both the
        // success and the failure path.
        byte[] buffer = (byte[])pool.get(65536, byte[].class);
        OutputStream output = null;
        try {
            output = new FileOutputStream(file);
            for (;;){
                int read = stream.read(buffer);
                if (read == -1) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            output.close();
        }
        catch (IOException e)
        {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
            return false;
        } finally {
            if (output != null) {
                try { output.close();
                } catch (IOException ignored) {
                }
            }
            pool.put(buffer);
        }
        return true;
    }


    /**
     * Target must be the MenuPresenterHost. Its own root menu is never handled and returns false;
     * any other option must be a SubMenuModel with a non-null item. The result is the host
     * callback's answer, or false when no callback is set.
     */
    @Override
    public boolean onItemSelected(MenuModel option) {
        MenuPresenterHost menu = (MenuPresenterHost) target;
        if (option == menu.rootMenu) return false;
        ((SubMenuModel) option).item.getClass();
        menu.getClass();
        PresenterCallback callback = menu.callback;
        return (callback != null && callback.onItemSelected(option));
    }

    /**
     * Selecting inside a submenu closes the whole menu tree from its root first; the callback is
     * then told of the change if one is set.
     */
    @Override
    public void onItemCheckedChanged(MenuModel option, boolean isChecked) {
        if (option instanceof SubMenuModel)
            ((SubMenuModel) option).parent.root().close(false);
        PresenterCallback listener = ((MenuPresenterHost) target).callback;
        if (listener != null)
            listener.onItemCheckedChanged(option, isChecked);
    }

    /**
     * Target must be the HostContext; a null one ends in the exception LateInit.fail raises, or
     * else a NullPointerException from throw null. LinkedHashSets keep the request order and drop
     * duplicates. Each permission is split into special or normal by SpecialPermissions.all.
     */
    public PermissionRequest createPermissionRequest(String... permissionArr) {
        List permissions = ListUtils.listOf(Arrays.copyOf(permissionArr, permissionArr.length));
        LinkedHashSet normal = new LinkedHashSet();
        LinkedHashSet special = new LinkedHashSet();
        int sdkInt = Build.VERSION.SDK_INT;
        Context context = (HostContext) target;
        if (context == null) {
            LateInit.fail(null);
            throw null;
        }
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        Iterator it = permissions.iterator();
        while (it.hasNext()) {
            String permission = (String) it.next();
            if (SpecialPermissions.all.contains(permission)) {
                special.add(permission);
            } else {
                normal.add(permission);
            }
        }
        // Background location is treated as normal on level 29, and on level 30 only when the app
        // targets below 30: a level 30 device with target 29 moves it, with target 30 it stays
        // special.
        if (special.contains("android.permission.ACCESS_BACKGROUND_LOCATION") && (sdkInt == Build.VERSION_CODES.Q || (sdkInt == Build.VERSION_CODES.R && targetSdkVersion < Build.VERSION_CODES.R))) {
            special.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
            normal.add("android.permission.ACCESS_BACKGROUND_LOCATION");
        }
        // Notification permission becomes normal only when both the device and the target level
        // are 33 or higher.
        if (special.contains("android.permission.POST_NOTIFICATIONS") && sdkInt >= Build.VERSION_CODES.TIRAMISU && targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
            special.remove("android.permission.POST_NOTIFICATIONS");
            normal.add("android.permission.POST_NOTIFICATIONS");
        }
        // The request starts with mode -1, all result sets empty and no owner; only the context
        // and the two permission sets are filled.
        PermissionRequest request = new PermissionRequest();
        request.mode = -1;
        request.granted = new LinkedHashSet();
        request.denied = new LinkedHashSet();
        request.deniedForever = new LinkedHashSet();
        request.forwarded = new LinkedHashSet();
        request.requested = new LinkedHashSet();
        request.explained = new LinkedHashSet();
        request.context = context;
        request.owner = null;
        request.normalPermissions = normal;
        request.specialPermissions = special;
        return request;
    }

    /**
     * Grades a format by its MIME type into three SupportFlags values: 0 for a missing or
     * non-image type, 4 for an image type this level can take, and 1 for any other image.
     * image/avif on level 33 and image/gif on any level both give 1.
     */
    public int getImageTypeFlags(StreamFormat format) {
        String mimeType = format.mimeType;
        if (mimeType != null && MimeTypeUtil.isImage(mimeType)) {
            int type = -1;
            // The null check above is needed because switching on a null String throws
            // NullPointerException. Unlisted image types keep -1 and fall through to 1.
            switch (mimeType) {
                case "image/avif" :
                    type = 0;
                    break;
                case "image/heic" :
                    type = 1;
                    break;
                case "image/heif" :
                    type = 2;
                    break;
                case "image/jpeg" :
                    type = 3;
                    break;
                case "image/webp" :
                    type = 4;
                    break;
                case "image/bmp" :
                    type = 5;
                    break;
                case "image/png" :
                    type = 6;
                    break;
            }
            switch (type) {
                case 0 :
                    // AVIF needs level 34, HEIC and HEIF need level 26, while JPEG, WebP, BMP and
                    // PNG are accepted at every level.
                    if (Sdk.level >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        return SupportFlags.create(4, 0, 0, 0);
                    }
                    break;
                case 1 :
                case 2 :
                    if (Sdk.level >= Build.VERSION_CODES.O) {
                        return SupportFlags.create(4, 0, 0, 0);
                    }
                    break;
                case 3 :
                case 4 :
                case 5 :
                case 6 :
                    return SupportFlags.create(4, 0, 0, 0);
            }
            return SupportFlags.create(1, 0, 0, 0);
        }
        return SupportFlags.create(0, 0, 0, 0);
    }

    /**
     * Sets the ready field on whichever renderer the kind selects.
     */
    public void markReady() {
        switch (kind) {
            case 4: {
                ((FfmpegAudioRenderer)target).ready = true;
            } break;
            default: {
                ((CodecAudioRenderer)target).ready = true;
            }
        }
    }


    /**
     * Load starts need no action.
     */
    @Override
    public void onLoadStarted(Loadable loadEventInfo, long mediaStartTimeMs, long mediaEndTimeMs, boolean readingAndDecompressingInProgress) {

    }


    /**
     * Target may be null, in which case nothing happens. The gate is read under its lock; when it
     * is closed the pending result fails with an IOException wrapping
     * ConcurrentModificationException instead of completing.
     */
    @Override
    public void onLoadCompleted(Loadable loadEventInfo, long mediaStartTimeMs, long mediaEndTimeMs) {
        PendingLoad pending = (PendingLoad)target;
        if (pending != null) {
            boolean open;
            synchronized (LoadGate.lock) {
                open = LoadGate.open;
            }
            if (!open) {
                IOException exception = new IOException(new ConcurrentModificationException());
                pending.result.fail(exception);
            } else {
                pending.complete();
            }
        }
    }


    /**
     * Fails the pending result with the load error and never retries, whatever the error count.
     */
    @Override
    public LoadDecision onLoadError(Loadable loadEventInfo, long mediaStartTimeMs, long mediaEndTimeMs, IOException error, int errorCount) {
        PendingLoad pending = (PendingLoad)target;
        if (pending != null)
            pending.result.fail(error);
        return LoadScheduler.NO_RETRY;
    }


    /**
     * Target must be the ActionMenuView, and its click listener must be a ToolbarClickRelay. The
     * toolbar's menu providers are asked in order; the first whose fragment manager reports
     * handling wins and the rest are not asked. No listener, or no provider handling it, gives
     * false.
     */
    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem option) {
        MenuItemClickListener listener = ((ActionMenuView)target).menuItemClickListener;
        if (listener != null) {
            for (Object callback : ((ToolbarClickRelay)listener).toolbar.menuHost.providers) {
                if (((FragmentMenuProvider)callback).fragmentManager.dispatchMenuItemSelected()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Relays the mode change to the view's menu callback when one is set.
     */
    @Override
    public void onMenuModeChanged(MenuModel menu) {
        ModelCallback listener = ((ActionMenuView)target).menuCallback;
        if (listener != null) {
            listener.onMenuModeChanged(menu);
        }
    }

    /**
     * Sets the flag field on whichever renderer the kind selects.
     */
    public void enableFlag() {
        switch (kind) {
            case 4: {
                ((FfmpegAudioRenderer)target).flag = true;
            } break;
            default: {
                ((CodecAudioRenderer)target).flag = true;
            }
        }
    }


    /**
     * Only the codec renderer has a wakeup path; its listener, when present, must be a
     * WakeupHandler whose player is marked as having wakeup enabled.
     */
    public void enableWakeup() {
        switch (kind) {
            case 4: {
                return;
            }
            default: {
                WakeupListener listener = ((CodecAudioRenderer)target).getWakeupListener();
                if (listener != null) {
                    ((WakeupHandler)listener).player.wakeupEnabled = true;
                }
            }
        }
    }


    /**
     * Posts a StateEventTask with the enabled flag, or drops it when the dispatcher has no
     * handler.
     */
    public void postStateEvent(boolean enabled) {
        switch (kind) {
            case 4: {
                EventRelay dispatcher = ((FfmpegAudioRenderer)target).eventDispatcher;
                Handler handler = dispatcher.handler;
                if (handler != null) {
                    handler.post(new StateEventTask(dispatcher, enabled));
                }
            } break;
            default: {
                EventRelay dispatcher = ((CodecAudioRenderer)target).eventDispatcher;
                Handler handler = dispatcher.handler;
                if (handler != null) {
                    handler.post(new StateEventTask(dispatcher, enabled));
                }
            }
        }
    }


    /**
     * Arguments come in as start, value, end, but the task takes value, start, end; keep that
     * reordering when changing either side.
     */
    public void postDecoderEvent(long start, int value, long end) {
        switch (kind) {
            case 4: {
                EventRelay dispatcher = ((FfmpegAudioRenderer)target).eventDispatcher;
                Handler handler = dispatcher.handler;
                if (handler != null) {
                    handler.post(new DecoderEventTask(dispatcher, value, start, end, 0));
                }
            } break;
            default: {
                EventRelay dispatcher = ((CodecAudioRenderer)target).eventDispatcher;
                Handler handler = dispatcher.handler;
                if (handler != null) {
                    handler.post(new DecoderEventTask(dispatcher, value, start, end, 0));
                }
            }
        }
    }


    /**
     * For the codec renderer, wakes the WakeupHandler if one is set; the FFmpeg path does nothing.
     */
    public void releaseWakeup() {
        switch (kind) {
            case 4: {
                return;
            }
            default: {
                WakeupListener listener = ((CodecAudioRenderer)target).getWakeupListener();
                if (listener != null) {
                    ((WakeupHandler)listener).wake();
                }
            }
        }
    }


    /**
     * Meant for the kind 28 instance: the name is trimmed then normalized, the value trimmed, so "
     * 5 " is stored as "5". Both must be non-null.
     */
    public void addHeader(String field, String value) {
        String name = HeaderSet.normalizeName(field.trim());
        value = value.trim();
        ((EventForwarder)target).putHeader(name, value);
    }

    /**
     * Runs on the kind 14 instance whose target is the MultiMap. Each name gets its own value list
     * on first use; repeated names keep every value in the order added, so two Accept headers give
     * a list of two.
     */
    public void putHeader(String field, String val) {
        EntryChecks.checkEntry(field, val);
        MultiMap map = (MultiMap)target;
        Collection values = (Collection)map.get(field);
        if (values == null) {
            values = new ArrayList();
            map.put(field, values);
        }

        values.add(val);
    }

    /**
     * An empty map returns the shared EmptyMultiMap. Otherwise each value list is copied to a
     * FrozenList and names with no values are left out; size counts all values, so {A:[x,y], B:[]}
     * yields only A with size 2.
     */
    public FrozenMultiMap buildEntries() {
        Set entries = ((MultiMap)target).entrySet();
        FrozenMultiMap result;
        if (entries.isEmpty()) {
            result = EmptyMultiMap.INSTANCE;
        }
        else {
            // The entry set must be an EntrySet; its backing map size presizes the builder.
            EntrySet entrySet = (EntrySet)entries;
            MapBuilder builder = new MapBuilder(entrySet.map.size(), 1);
            int size=0;

            for (Map.Entry entry : (Iterable<Map.Entry>)entrySet) {
                Object key = entry.getKey();
                AbstractCollection values = FrozenList.copyOf(
                        (Collection)entry.getValue());
                if (!values.isEmpty()) {
                    builder.put(key, values);
                    size=values.size()+size;
                }
            }
            result=new FrozenMultiMap(builder.build(), size);
        }
        return result;
    }

    /**
     * Splits at the first colon and at most one following whitespace, with limit 2, so "Host:a:1"
     * gives "Host" and "a:1". Lines with no colon are skipped, and addHeader trims any extra
     * spaces.
     */
    public void parseHeaders(List headers) {
        for (int i = 0; i < headers.size(); ++i) {
            String header = (String)headers.get(i);
            String[] parts = header.split(":\\s?", 2);
            if (parts.length == 2) {
                addHeader(parts[0], parts[1]);
            }
        }
    }

    /**
     * Target must be the FlagSet made for kind 17; enabling adds the index to it.
     */
    public void setIndexEnabled(int index, boolean enabled) {
        FlagSet flags = (FlagSet)target;
        if (enabled) {
            flags.add(index);
        } else {
            flags.getClass();
        }
    }

    /**
     * Hands this instance itself, not its inner map, to the HeaderSet.
     */
    public HeaderSet toHeaders() {
        return new HeaderSet(this);
    }

}
