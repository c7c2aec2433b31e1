/*
 * Hosts many unrelated roles in one class, chosen by the kind value and backed by three untyped
 * slots. Its constructors fill those slots for the different roles: a media speed timeline, an
 * overlay compositor in OpenGL ES, a preferences store over SharedPreferences, a mobile-ads
 * preload channel handler with event forwarding, a SystemIdInfo table accessor, keyboard event
 * routing, URL launching, event upload scheduling and frame or audio plumbing. Each method casts
 * the slots back to the types its role expects. An instance must only be used through the methods
 * that match the constructor that built it. Events for the platform side are packed into HashMaps
 * and posted to the main looper.
 */
package app.ads.bridge;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Log;
import android.util.LruCache;
import android.util.Pair;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ServiceLifecycleDispatcher.DispatchRunnable;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import adsdata.AdResponseInfo;

import adslog.AdsLogger;

import clientapi.ContentCallbackWrapper;

import collect.OverlayList;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.gms.internal.ads.i90;
import com.google.android.gms.internal.ads.jv1;
import com.google.android.gms.internal.ads.li;
import com.google.android.gms.internal.ads.lo0;
import com.google.android.gms.internal.ads.lr1;
import com.google.android.gms.internal.ads.nq;
import com.google.android.gms.internal.ads.oi;
import com.google.android.gms.internal.ads.qv;
import com.google.android.gms.internal.ads.w81;
import com.google.android.gms.internal.ads.yb_2;
import com.google.android.gms.internal.ads.zv;
import com.google.android.gms.internal.consent_sdk.a0_2;
import com.google.android.gms.internal.consent_sdk.b7_2;
import com.google.android.gms.internal.consent_sdk.c7_2;
import com.google.android.gms.internal.consent_sdk.f0_2;
import com.google.android.gms.internal.consent_sdk.h0_2;
import com.google.android.gms.internal.consent_sdk.y5_2;
import com.google.android.gms.internal.consent_sdk.z_2;
import com.google.common.util.concurrent.i_2;
import com.rojdeal.app.R;

import common.PreloaderRegistry;
import common.SpeedProvider;

import core.AdPreloader;
import core.FrameInputListener;
import core.FrameOutputListener;
import core.GlStage;
import core.OverlayFrame;
import core.ResponseTracker;
import core.TaskExecutor;

import effect.FrameConsumer;

import fontcompat.FontCallbackRunnable;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.android.KeyboardManager;
import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.plugin.editing.InputConnectionAdaptor;
import io.flutter.plugin.editing.TextInputPlugin;
import io.flutter.plugins.urllauncher.WebViewActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.Adler32;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import media.DeviceSession;
import media.MediaUtil;
import media.OverlayMatrices;
import media.ShaderProgram;
import media.Size;

import mobileads.RewardItem;

import org.xmlpull.v1.XmlPullParserException;

import output.DeviceIdListener;

import prefs.PreferenceCollector;
import prefs.PreferenceReader;

import resources.DrawableManager;

import videoframe.FrameProcessingException;
import videoframe.OverlayDefaults;
import videoframe.TextureInfo;

import workutil.PoolThreadFactory;

/**
 * Every method reads first, second and third by casting them, so calling a method on an instance
 * built for another role fails with ClassCastException or NullPointerException rather than a
 * compile error. Some instances also serve as a value provider through get(), and as a SendContext
 * builder through setBackendName() and build().
 */
public final class AdsBridgeHost implements appset.AppSetClient, c7_2, prefs.AsyncPreferencesApi, Flow,
        jobs.WorkScheduler, launcher.LauncherHostApi, FrameInputListener, FrameOutputListener,
        inject.InstanceFactory {
    public static AdsBridgeHost defaultInstance;
    /**
     * Filled lazily by getInstance() and never cleared there, so every later call returns the same
     * kind-23 object.
     */
    public static AdsBridgeHost instance;
    // Selects which of the roles this instance plays; the meaning of the three slots depends on it.
    public final int kind;
    /**
     * The first of three role-dependent slots. It is non-final, because getFont, drawFrame,
     * postDispatchRunnable and the builder methods replace slot values after construction.
     */
    public Object first;
    public Object second;
    public Object third;

    // Builds the speed change timeline: output times, input times and the speed of each segment.
    public AdsBridgeHost(SpeedProvider speedProvider) {
        // Kind 5 is the timeline role: first ends as the output start times, second as the input
        // start times and third as the speed of each segment, all three of equal length.
        kind = 5;
        // Both arrays start with room for 32 entries and double whenever the write index reaches
        // their length, so any number of speed changes fits; they are trimmed at the end.
        long[] outputTimes = new long[32];
        long[] inputTimes = new long[32];
        ArrayList speeds = new ArrayList<>();
        // The speed at input time 0 governs the first segment, which always begins at input 0 and
        // output 0.
        float speed = speedProvider.getSpeed(0L);
        if (outputTimes.length == 0) {
            outputTimes = Arrays.copyOf(outputTimes, 0 * 2);
        }
        int outputCount = 0 + 1;
        int index = 0;
        outputTimes[0] = 0L;
        if (inputTimes.length == 0) {
            inputTimes = Arrays.copyOf(inputTimes, 0 * 2);
        }
        int inputCount = 0 + 1;
        inputTimes[0] = 0L;
        speeds.add(Float.valueOf(speed));
        long changeTime = speedProvider.getNextSpeedChangeTime(0L);
        // Zero or negative speeds are refused here and at every later segment, because a segment's
        // output length is derived from its speed.
        checks.Checks.checkState(speed > 0.0F);
        long previousChangeTime = 0L;
        long outputTime = 0L;
        long nextChangeTime;
        // -9223372036854775807L marks an unset time, i.e. no further speed change.
        for (; changeTime != -9223372036854775807L; changeTime = nextChangeTime) {
            // Change times must strictly increase; a provider that repeats or goes back in time
            // fails this check instead of producing an out-of-order table that the binary searches
            // could not use.
            checks.Checks.checkState(changeTime > previousChangeTime);
            // The output length of the segment that just ended uses the speed that was in force
            // before the change. The new speed is read only afterwards, so the order of these two
            // lines matters.
            outputTime += MediaUtil.toOutputDuration(changeTime - previousChangeTime, speed);
            speed = speedProvider.getSpeed(changeTime);
            checks.Checks.checkState(speed > 0.0F);
            if (outputCount == outputTimes.length) {
                outputTimes = Arrays.copyOf(outputTimes, outputCount * 2);
            }
            int nextOutputCount = outputCount + 1;
            // Example: speed 2 from input 0 and a change at input 1000 to speed 1 gives inputTimes
            // [0, 1000], speeds [2, 1] and outputTimes [0, X]. X is the output length of 1000
            // input units at speed 2.
            outputTimes[outputCount] = outputTime;
            if (inputCount == inputTimes.length) {
                inputTimes = Arrays.copyOf(inputTimes, inputCount * 2);
            }
            int nextInputCount = inputCount + 1;
            inputTimes[inputCount] = changeTime;
            speeds.add(Float.valueOf(speed));
            nextChangeTime = speedProvider.getNextSpeedChangeTime(changeTime);
            inputCount = nextInputCount;
            outputCount = nextOutputCount;
            previousChangeTime = changeTime;
        }
        // Copies drop the unused tail of the grown arrays, so the array lengths equal the segment
        // count that getOutputTime and getInputTime index into.
        first = Arrays.copyOf(outputTimes, outputCount);
        second = Arrays.copyOf(inputTimes, inputCount);
        Object[] speedValues = speeds.toArray();
        int length = speedValues.length;
        float[] speedArray = new float[length];
        // Unboxes the collected speeds into a primitive array in the same order, so speeds[i]
        // belongs to the segment that starts at inputTimes[i].
        for (; index < length; index++) {
            Object value = speedValues[index];
            Objects.requireNonNull(value);
            speedArray[index] = ((Number) value).floatValue();
        }
        third = speedArray;
    }

    /**
     * Copies each entry as a String extra; a value that is not a String throws ClassCastException,
     * and a null value is stored as null.
     */
    public static Bundle toBundle(Map map) {
        Bundle bundle = new Bundle();
        for (String key : (Set<String>) map.keySet()) {
            bundle.putString(key, (String) map.get(key));
        }
        return bundle;
    }

    /**
     * Builds the shared kind-23 instance on the first call only. Its first slot holds the loader,
     * which is given a FlutterJNI and the cached thread pool; second holds a ListEncoder(26);
     * third holds the same pool.
     */
    public static AdsBridgeHost getInstance() {
        if (instance == null) {
            helpers.ListEncoder encoder = new helpers.ListEncoder(26);
            PoolThreadFactory threadFactory = new PoolThreadFactory(1);
            threadFactory.threadCount = 0;
            ExecutorService service = Executors.newCachedThreadPool(threadFactory);
            FlutterJNI jni = new FlutterJNI();
            // The loader's two flags start false, and it keeps a reference to the same executor
            // that third also holds, so both use one pool.
            FlutterLoader loader = new FlutterLoader();
            loader.b = false;
            loader.c = false;
            loader.flutterJNI = jni;
            loader.executorService = service;
            AdsBridgeHost host = new AdsBridgeHost(23);
            host.first = loader;
            host.second = encoder;
            host.third = service;
            instance = host;
        }
        return instance;
    }

    /**
     * Mode 0 opens the private app_set_id_storage file, which holds the last-used timestamp.
     */
    public static final SharedPreferences getAppSetPreferences(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }

    /**
     * Writes the current wall-clock time with commit() rather than apply(), so a failed write is
     * seen at once: it is logged with the package name and then raised as AppSetException.
     */
    public static final void storeAppSetIdLastUsedTime(Context context) {
        try {
            SharedPreferences preferences = getAppSetPreferences(context);
            long currentTimeMillis = System.currentTimeMillis();
            if (!preferences.edit().putLong("app_set_id_last_used_time", currentTimeMillis).commit()) {
                String packageName = String.valueOf(context.getPackageName());
                Log.e("AppSet",
                        packageName.length() != 0 ? "Failed to store app set ID last used time for App ".concat(packageName)
                        : new String("Failed to store app set ID last used time for App "));
                throw new AppSetException("Failed to store the app set ID last used time.");
            }
        } catch (Throwable thrown) {
            // The catch also receives the AppSetException thrown above; rethrowUnchecked passes
            // every Throwable on unchanged, without wrapping it or declaring it.
            throw rethrowUnchecked(thrown);
        }
    }

    public static void postEvent(AdsBridgeHost host, HashMap map) {
        // Posting to the main looper makes the map reach its handler on the main thread whatever
        // thread the caller runs on.
        new Handler(Looper.getMainLooper()).post(new i_2(2, host, map, false));
    }

    /**
     * Kind 17: first is the Context, second holds the reusable OverlayMatrices and third holds a
     * ShaderProgram created on the first call. Every overlay in the list is drawn as a blended
     * quad into the output framebuffer.
     */
    public void drawFrame(OverlayList overlays, TextureInfo outputTexture) throws FrameProcessingException {
        OverlayMatrices matrices = (OverlayMatrices) second;
        if (this.third == null) {
            // The shader is built only once and then kept in third; an IOException while reading
            // the shader resources is turned into FrameProcessingException, and third stays null
            // so the next call tries again.
            try {
                ShaderProgram program = new ShaderProgram((Context) first, R.raw.vertex_shader_transformation_es2,
                        R.raw.fragment_shader_alpha_scale_es2);
                this.third = program;
                program.setPositionBuffer(media.GlHelper.getNormalizedCoordinateBounds());
                ((ShaderProgram) this.third).setFloatsUniform("uTexTransformationMatrix",
                        media.GlHelper.createIdentityMatrix());
            } catch (IOException e) {
                throw new FrameProcessingException(e);
            }
        }
        // The output size is saved as backgroundSize before any overlay is drawn, because each
        // overlay's size scale is its pixel size divided by this size.
        int fboId = outputTexture.fboId;
        int height = outputTexture.height;
        int width = outputTexture.width;
        media.GlHelper.focusFramebuffer(fboId, width, height);
        matrices.backgroundSize = new Size(width, height);
        media.GlHelper.clearFocusedBuffers();
        ShaderProgram program = (ShaderProgram) this.third;
        Objects.requireNonNull(program);
        GLES20.glUseProgram(program.programId);
        media.GlHelper.checkGlError();
        // 3042 is GL_BLEND. The factors are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA for colour,
        // and GL_ONE and GL_ONE_MINUS_SRC_ALPHA for alpha, so overlays are alpha-blended over what
        // is already in the buffer.
        GLES20.glEnable(3042);
        GLES20.glBlendFuncSeparate(770, 771, 1, 771);
        media.GlHelper.checkGlError();
        // Walks the list from the last index down to 0, so the overlay at index 0 is drawn last
        // and ends up on top.
        for (int index = overlays.size - 1; index >= 0; index--) {
            OverlayFrame overlay = (OverlayFrame) overlays.get(index);
            ShaderProgram overlayProgram = (ShaderProgram) this.third;
            Objects.requireNonNull(overlayProgram);
            TextureInfo texture = overlay.texture;
            overlayProgram.setSamplerTexIdUniform(texture.texId, "uTexSampler", 0);
            Size overlaySize = new Size(texture.width, texture.height);
            // The matrices are shared by every overlay and every frame, so each one is reset to
            // identity before the new transform is built; otherwise the transforms would pile up.
            float[] sizeScale = matrices.sizeScaleMatrix;
            Matrix.setIdentityM(sizeScale, 0);
            float[] translate = matrices.translateMatrix;
            Matrix.setIdentityM(translate, 0);
            float[] anchorTranslate = matrices.anchorTranslateMatrix;
            Matrix.setIdentityM(anchorTranslate, 0);
            float[] scale = matrices.scaleMatrix;
            Matrix.setIdentityM(scale, 0);
            float[] scaleInverse = matrices.scaleInverseMatrix;
            Matrix.setIdentityM(scaleInverse, 0);
            Matrix.setIdentityM(matrices.rotateMatrix, 0);
            float[] aspectRatio = matrices.aspectRatioMatrix;
            Matrix.setIdentityM(aspectRatio, 0);
            float[] aspectRatioInverse = matrices.aspectRatioInverseMatrix;
            Matrix.setIdentityM(aspectRatioInverse, 0);
            float[] transformation = matrices.transformationMatrix;
            Matrix.setIdentityM(transformation, 0);
            Pair backgroundAnchor = OverlayDefaults.backgroundAnchor;
            Matrix.translateM(translate, 0, ((Float) backgroundAnchor.first).floatValue(),
                    ((Float) backgroundAnchor.second).floatValue(), 0.0F);
            Objects.requireNonNull(matrices.backgroundSize);
            // Example: a 200x100 overlay on a 1000x500 output gives a size scale of 0.2 by 0.2.
            float overlayWidth = overlaySize.width;
            Size backgroundSize = matrices.backgroundSize;
            float widthRatio = overlayWidth / backgroundSize.width;
            float overlayHeight = overlaySize.height;
            Matrix.scaleM(sizeScale, 0, widthRatio, overlayHeight / backgroundSize.height, 1.0F);
            Pair overlayScale = OverlayDefaults.overlayScale;
            Matrix.scaleM(scale, 0, ((Float) overlayScale.first).floatValue(), ((Float) overlayScale.second).floatValue(),
                    1.0F);
            Matrix.invertM(scaleInverse, 0, scale, 0);
            Pair overlayAnchor = OverlayDefaults.overlayAnchor;
            Matrix.translateM(anchorTranslate, 0, ((Float) overlayAnchor.first).floatValue() * -1.0F,
                    ((Float) overlayAnchor.second).floatValue() * -1.0F, 0.0F);
            Matrix.rotateM(matrices.rotateMatrix, 0, 0.0F, 0.0F, 0.0F, 1.0F);
            // The aspect matrix scales x by height/width, 0.5 in the example above. Its inverse is
            // applied on the other side of the rotation, so the rotation works in square units and
            // does not skew non-square overlays; the angle here is 0.
            Matrix.scaleM(aspectRatio, 0, overlayHeight / overlayWidth, 1.0F, 1.0F);
            Matrix.invertM(aspectRatioInverse, 0, aspectRatio, 0);
            // multiplyMM sets the result to left times right, so each step multiplies on the
            // right. A vertex is transformed from the last product to the first: scale, inverse
            // aspect, rotate, aspect, inverse scale, anchor offset, scale, size scale, then the
            // background anchor translation.
            Matrix.multiplyMM(matrices.transformationMatrix, 0, matrices.transformationMatrix, 0,
                    matrices.translateMatrix, 0);
            Matrix.multiplyMM(matrices.transformationMatrix, 0, matrices.transformationMatrix, 0,
                    matrices.sizeScaleMatrix, 0);
            Matrix.multiplyMM(matrices.transformationMatrix, 0, matrices.transformationMatrix, 0,
                    matrices.scaleMatrix, 0);
            Matrix.multiplyMM(matrices.transformationMatrix, 0, matrices.transformationMatrix, 0,
                    matrices.anchorTranslateMatrix, 0);
            Matrix.multiplyMM(matrices.transformationMatrix, 0, matrices.transformationMatrix, 0,
                    matrices.scaleInverseMatrix, 0);
            Matrix.multiplyMM(matrices.transformationMatrix, 0, matrices.transformationMatrix, 0,
                    matrices.aspectRatioMatrix, 0);
            Matrix.multiplyMM(matrices.transformationMatrix, 0, matrices.transformationMatrix, 0,
                    matrices.rotateMatrix, 0);
            Matrix.multiplyMM(matrices.transformationMatrix, 0, matrices.transformationMatrix, 0,
                    matrices.aspectRatioInverseMatrix, 0);
            Matrix.multiplyMM(matrices.transformationMatrix, 0, matrices.transformationMatrix, 0,
                    matrices.scaleMatrix, 0);
            overlayProgram.setFloatsUniform("uTransformationMatrix", transformation);
            overlayProgram.setFloatUniform("uAlphaScale", 1.0F);
            overlayProgram.bindAttributesAndUniforms();
            // Mode 5 is GL_TRIANGLE_STRIP; four vertices make the single quad covered by the
            // position buffer that was set when the program was created.
            GLES20.glDrawArrays(5, 0, 4);
            media.GlHelper.checkGlError();
        }
        // Blending is switched off again so later GL work on this context does not inherit it.
        GLES20.glDisable(3042);
        media.GlHelper.checkGlError();
    }

    /**
     * Wraps the collector so that each upstream value is read with the key in second and the
     * reader in third. A COROUTINE_SUSPENDED result is passed back unchanged so the caller
     * suspends; any other completion is reported as Unit.
     */
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object result = ((Flow) first).collect(
                new PreferenceCollector(collector, (datastore.PreferenceKey) second, (PreferenceReader) third),
                continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 27: work goes through the SerialExecutor built around the supplied service, which runs
     * the tasks one at a time in order.
     */
    public void execute(Runnable runnable) {
        ((workutil.SerialExecutor) first).execute(runnable);
    }

    /**
     * Maps an input timestamp to an output timestamp using the kind-5 tables. The unset marker,
     * Long.MIN_VALUE and negative times are refused. The floor search picks the segment, and the
     * time into that segment is converted at its speed.
     */
    public long getOutputTime(long inputTime) {
        long[] inputTimes = (long[]) second;
        checks.Checks.checkArgument(inputTime != -9223372036854775807L && inputTime != Long.MIN_VALUE);
        checks.Checks.checkArgument(inputTime >= 0L);
        // Example with inputTimes [0, 1000], outputTimes [0, 500] and speeds [2, 1]: input 1500
        // selects index 1, so the result is 500 plus the output length of 500 input units at speed
        // 1.
        int index = MediaUtil.binarySearchFloor(inputTimes, inputTime, true);
        long outputStart = ((long[]) first)[index];
        return MediaUtil.toOutputDuration(inputTime - inputTimes[index], ((float[]) third)[index]) + outputStart;
    }

    /**
     * Kind 22: first is the Context and second the TypedArray. A resource reference is loaded
     * through DrawableManager; values that are not references (resource id 0) or are missing fall
     * back to the TypedArray's own getDrawable.
     */
    public Drawable getDrawable(int index) {
        TypedArray array = (TypedArray) second;
        if (array.hasValue(index)) {
            int resourceId = array.getResourceId(index, 0);
            if (resourceId != 0) {
                Context context = (Context) this.first;
                return DrawableManager.get().getDrawable(context, resourceId);
            }
        }
        return array.getDrawable(index);
    }

    /**
     * Resolves a font attribute, reusing one TypedValue kept in third. It returns null when there
     * is no resource id, when the context is restricted or when loading fails. Successful results
     * are handed to the callback through a main-looper post, while onFailed is called directly on
     * the caller's thread.
     */
    public Typeface getFont(int index, int style, callbacks.FontCallback callback) {
        int resourceId = ((TypedArray) second).getResourceId(index, 0);
        Typeface typeface = null;
        if (resourceId != 0) {
            if (this.third == null) {
                this.third = new TypedValue();
            }
            Context context = (Context) this.first;
            TypedValue value = (TypedValue) this.third;
            if (!context.isRestricted()) {
                Resources resources = context.getResources();
                resources.getValue(resourceId, value, true);
                CharSequence string = value.string;
                // A value with no string is not a file-based resource, so it is reported as
                // NotFoundException, naming the resource and its hex id.
                if (string == null) {
                    throw new Resources.NotFoundException("Resource \"" + resources.getResourceName(resourceId) + "\" ("
                            + Integer.toHexString(resourceId) + ") is not a Font: " + value);
                }
                String path = string.toString();
                // Only paths under res/ are loaded; any other path fails through the callback and
                // the method returns null.
                if (!path.startsWith("res/")) {
                    callback.onFailed();
                } else {
                    int assetCookie = value.assetCookie;
                    LruCache typefaceCache = typefaces.TypefaceHelper.typefaceCache;
                    // The cache key joins the resources, id, path, asset cookie and style, so the
                    // same file asked for with another style is a separate entry.
                    Typeface cached = (Typeface) typefaceCache.get(
                            typefaces.TypefaceHelper.createResourceUid(resources, resourceId, path, assetCookie, style));
                    if (cached != null) {
                        new Handler(Looper.getMainLooper()).post(new FontCallbackRunnable(0, callback, cached));
                        typeface = cached;
                    } else {
                        try {
                            // An XML path is a font family: it is parsed, and building the
                            // typeface and telling the callback are left to createFromFamily. A
                            // file without a family tag fails at once.
                            if (path.toLowerCase().endsWith(".xml")) {
                                fontcompat.FamilyEntry entry = fontcompat.FontParser.parse(resources.getXml(resourceId),
                                        resources);
                                if (entry == null) {
                                    Log.e("ResourcesCompat", "Failed to find font-family tag");
                                    callback.onFailed();
                                    return typeface;
                                }
                                return typefaces.TypefaceHelper.createFromFamily(context, entry, resources, resourceId,
                                        path, value.assetCookie, style, callback);
                            }
                            int fileAssetCookie = value.assetCookie;
                            Typeface loaded = typefaces.TypefaceHelper.impl.createFromFontFile(context, resources,
                                    resourceId, path, style);
                            // Only non-null typefaces are cached, so a failed load is tried again
                            // on the next request.
                            if (loaded != null) {
                                typefaceCache.put(typefaces.TypefaceHelper.createResourceUid(resources, resourceId, path,
                                        fileAssetCookie, style), loaded);
                            }
                            if (loaded != null) {
                                new Handler(Looper.getMainLooper()).post(new FontCallbackRunnable(0, callback, loaded));
                            } else {
                                callback.onFailed();
                            }
                            return loaded;
                        } catch (XmlPullParserException e) {
                            Log.e("ResourcesCompat", "Failed to parse xml resource ".concat(path), e);
                        } catch (IOException e) {
                            Log.e("ResourcesCompat", "Failed to read xml resource ".concat(path), e);
                        }
                        callback.onFailed();
                    }
                }
                return typeface;
            }
        }
        return null;
    }

    /**
     * The inverse of getOutputTime: finds the segment by output start, converts the time into that
     * segment at its speed, and adds the segment's input start. With the tables above, output 700
     * gives 1000 plus the input length of 200 output units at speed 1.
     */
    public long getInputTime(long outputTime) {
        long[] outputTimes = (long[]) this.first;
        checks.Checks.checkArgument(outputTime != -9223372036854775807L && outputTime != Long.MIN_VALUE);
        checks.Checks.checkArgument(outputTime >= 0L);
        int index = MediaUtil.binarySearchFloor(outputTimes, outputTime, true);
        long inputStart = ((long[]) second)[index];
        return MediaUtil.toInputDuration(outputTime - outputTimes[index], ((float[]) third)[index]) + inputStart;
    }

    /**
     * Kind 21: first is the WorkDatabase. Returns the first matching row as a record, or null. It
     * must not run on the main thread, and the cursor and bound query are released in finally even
     * when reading a column throws.
     */
    public workdb.SystemIdRecord getSystemIdInfo(String workSpecId) {
        WorkDatabase database = (WorkDatabase_Impl) this.first;
        room.BoundQuery query = room.BoundQuery.acquire(
                "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?",
                1);
        if (workSpecId == null) {
            // A null id is bound as SQL NULL; since work_spec_id=NULL is never true in SQL, a null
            // id always returns null.
            query.bindNull(1);
        } else {
            query.bindString(workSpecId, 1);
        }
        database.assertNotMainThread();
        Cursor cursor = database.query(query);
        workdb.SystemIdRecord record;
        try {
            int workSpecIdColumn = support.SupportUtils.getColumnIndexOrThrow(cursor, "work_spec_id");
            int systemIdColumn = support.SupportUtils.getColumnIndexOrThrow(cursor, "system_id");
            if (cursor.moveToFirst()) {
                String string = cursor.getString(workSpecIdColumn);
                int systemId = cursor.getInt(systemIdColumn);
                record = new workdb.SystemIdRecord(string, systemId);
            } else {
                record = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return record;
    }

    /**
     * Kind 26: first holds the responders, second the set of events being redispatched, third the
     * view delegate. An event found in the set is this class's own redispatch returning, so it is
     * removed and false is returned, leaving it to the normal view handling.
     */
    public boolean handleEvent(KeyEvent event) {
        keyboard.KeyResponder[] responders = (keyboard.KeyResponder[]) this.first;
        boolean ownRedispatch = ((HashSet) second).remove(event);
        int index = 0;
        if (ownRedispatch) {
            return false;
        }
        // Each responder gets the same tracker with its own response handler, and true is returned
        // at once, before the responders answer; with no responders the event goes straight to the
        // unhandled path.
        if (responders.length > 0) {
            ResponseTracker tracker = new ResponseTracker(this, event);
            int length = responders.length;
            for (; index < length; index++) {
                keyboard.KeyResponder responder = responders[index];
                yb_2 responseHandler = new yb_2(0);
                responseHandler.tracker = tracker;
                responseHandler.isCalled = false;
                responder.handleKeyEvent(event, responseHandler);
            }
            return true;
        }
        onUnhandledKeyEvent(event);
        return true;
    }

    /**
     * Runs the insert inside a transaction. If insert throws, the transaction is ended without
     * being marked successful, so nothing is written.
     */
    public void insertSystemIdInfo(workdb.SystemIdRecord record) {
        WorkDatabase database = (WorkDatabase_Impl) this.first;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ((workdb.SystemIdInsertAdapter) second).insert(record);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Every ad event goes through this post, so events are delivered on the main thread in the
     * order they were posted.
     */
    public void invokeEvent(HashMap map) {
        new Handler(Looper.getMainLooper()).post(new w81(2, this, map, false));
    }

    public void onAdFailedToLoad(int adId, mobileads.LoadAdError error) {
        // Every event map carries adId and eventName; the other keys depend on the event.
        HashMap map = new HashMap<>();
        map.put("adId", adId);
        map.put("eventName", "onAdFailedToLoad");
        map.put("loadAdError", error);
        invokeEvent(map);
    }

    public void onAdLoaded(int adId, AdResponseInfo responseInfo) {
        HashMap map = new HashMap<>();
        map.put("adId", adId);
        map.put("eventName", "onAdLoaded");
        // A null response info stays null in the map instead of being wrapped.
        map.put("responseInfo", responseInfo == null ? null : new mobileads.ResponseInfoWrapper(responseInfo));
        invokeEvent(map);
    }

    public void onAppEvent(int adId, String name, String data) {
        HashMap map = new HashMap<>();
        map.put("adId", adId);
        map.put("eventName", "onAppEvent");
        map.put("name", name);
        map.put("data", data);
        invokeEvent(map);
    }

    /**
     * Handles the preload channel calls. first is the Context used for new loaders, and second is
     * the instance that tracks ads and sends their events. Each call picks one of three preloaders
     * by className and answers with success, error or notImplemented exactly once.
     */
    public void onMethodCall(io.flutter.plugin.common.MethodCall call, io.flutter.plugin.common.MethodChannel.Result result) {
        String method = call.method;
        int number = 0;
        Object response = null;
        HashMap map;
        switch (method) {
            // Needs only className. A preloader that does not exist is treated as having nothing
            // to destroy, and success(null) is still sent.
            case "MobileAds#destroyAllPreloaders":
                {
                    String className = (String) call.argument("className");
                    if (className == null) {
                        result.error("PreloadError", "Missing className argument.", null);
                        return;
                    }
                    if (className.equals("InterstitialAd")) {
                        AdPreloader preloader = support.SupportUtils.getInterstitialPreloader();
                        if (preloader != null) {
                            preloader.destroyAll();
                        }
                    } else if (className.equals("RewardedAd")) {
                        AdPreloader preloader = PreloaderRegistry.getRewardedPreloader();
                        if (preloader != null) {
                            preloader.destroyAll();
                        }
                    } else {
                        if (!className.equals("AppOpenAd")) {
                            result.error("PreloadError", "Unsupported className: ".concat(className), null);
                            return;
                        }
                        AdPreloader preloader = PreloaderRegistry.getAppOpenPreloader();
                        if (preloader != null) {
                            preloader.destroyAll();
                        }
                    }
                    result.success(null);
                    return;
                }
            // Needs preloadId and className. Replies with a map of adUnitId and bufferSize, or
            // null when the preloader or the configuration is missing.
            case "MobileAds#getPreloadConfiguration":
                {
                    String preloadId = (String) call.argument("preloadId");
                    String className = (String) call.argument("className");
                    if (className != null && preloadId != null) {
                        preload.PreloadConfig config;
                        if (className.equals("InterstitialAd")) {
                            AdPreloader preloader = support.SupportUtils.getInterstitialPreloader();
                            if (preloader != null) {
                                config = preloader.getConfiguration(preloadId);
                            } else {
                                config = null;
                            }
                        } else if (className.equals("RewardedAd")) {
                            AdPreloader preloader = PreloaderRegistry.getRewardedPreloader();
                            if (preloader != null) {
                                config = preloader.getConfiguration(preloadId);
                            } else {
                                config = null;
                            }
                        } else {
                            if (!className.equals("AppOpenAd")) {
                                result.error("PreloadError", "Unsupported className: ".concat(className), null);
                                return;
                            }
                            AdPreloader preloader = PreloaderRegistry.getAppOpenPreloader();
                            if (preloader != null) {
                                config = preloader.getConfiguration(preloadId);
                            } else {
                                config = null;
                            }
                        }
                        if (config != null) {
                            map = new HashMap<>();
                            response = map;
                            map.put("adUnitId", config.adUnitId);
                            map.put("bufferSize", config.bufferSize);
                        }
                        result.success(response);
                        return;
                    }
                    result.error("PreloadError", "Missing required argument.", null);
                    return;
                }
            // Takes one ready ad from the chosen preloader, wraps it in a holder tracked under the
            // given adId, and replies with a map holding only adUnitId. If nothing was available,
            // or className matches none of the three, it replies with success(null).
            case "MobileAds#pollAd":
                {
                    String preloadId = (String) call.argument("preloadId");
                    String className = (String) call.argument("className");
                    Integer adId = (Integer) call.argument("adId");
                    if (preloadId != null && className != null && adId != null) {
                        if (className.equals("InterstitialAd")) {
                            AdPreloader preloader = support.SupportUtils.getInterstitialPreloader();
                            nq interstitialAd;
                            if (preloader != null) {
                                clientapi.RemoteInterstitialAd remoteAd;
                                try {
                                    // A RemoteException while polling is logged and treated as no
                                    // ad available.
                                    remoteAd = preloader.service.pollInterstitialAd(preloadId);
                                } catch (RemoteException e) {
                                    AdsLogger.error("#007 Could not call remote method.", e);
                                    remoteAd = null;
                                }
                                if (remoteAd != null) {
                                    interstitialAd = new nq(preloader.context, remoteAd);
                                } else {
                                    interstitialAd = null;
                                }
                            } else {
                                interstitialAd = null;
                            }
                            if (interstitialAd != null) {
                                AtomicReference adUnitIdRef = interstitialAd.d;
                                String adUnitId;
                                // The ad unit id is cached in the AtomicReference: the first read
                                // fetches it while holding the ad's lock and stores an empty
                                // string when the fetch returns null or fails, so later reads
                                // never fetch again.
                                if (adUnitIdRef.get() != null) {
                                    adUnitId = (String) adUnitIdRef.get();
                                } else {
                                    synchronized (interstitialAd) {
                                        try {
                                            response = interstitialAd.c.getAdUnitId();
                                        } catch (RemoteException e) {
                                            AdsLogger.error("#007 Could not call remote method.", e);
                                        }
                                        AtomicReference lockedRef = interstitialAd.d;
                                        if (response == null) {
                                            lockedRef.set("");
                                        } else {
                                            lockedRef.set(response);
                                        }
                                        adUnitId = (String) interstitialAd.d.get();
                                    }
                                }
                                AdsBridgeHost manager;
                                // The holder's request data is all null and its loader is new; the
                                // holder only wraps the ad that was already polled.
                                mobileads.InterstitialAdHolder holder = new mobileads.InterstitialAdHolder(adId,
                                        manager = (AdsBridgeHost) second, adUnitId != null ? adUnitId : "",
                                        new mobileads.AdRequestData(null, null, null, null, null, null, null, null, null),
                                        new mobileads.AdLoader((Context) this.first, 0));
                                holder.ad = interstitialAd;
                                i90 contentCallback = new i90(1, manager, holder);
                                try {
                                    clientapi.RemoteInterstitialAd remote = interstitialAd.c;
                                    if (remote != null) {
                                        remote.setContentCallback(new ContentCallbackWrapper(contentCallback));
                                    }
                                } catch (RemoteException e) {
                                    AdsLogger.error("#007 Could not call remote method.", e);
                                }
                                // This path reports onAdLoaded itself before tracking. trackAd
                                // then throws if adId is already in use, so callers must pass a
                                // fresh adId.
                                manager.onAdLoaded(holder.adId, interstitialAd.a());
                                ((AdsBridgeHost) second).trackAd(holder, adId);
                                HashMap adInfo = new HashMap<>();
                                adInfo.put("adUnitId", adUnitId == null ? "" : adUnitId);
                                response = adInfo;
                            }
                        } else if (className.equals("RewardedAd")) {
                            AdPreloader preloader = PreloaderRegistry.getRewardedPreloader();
                            zv rewardedAd;
                            if (preloader != null) {
                                qv remoteAd;
                                try {
                                    remoteAd = preloader.service.pollRewardedAd(preloadId);
                                } catch (RemoteException e) {
                                    AdsLogger.error("#007 Could not call remote method.", e);
                                    remoteAd = null;
                                }
                                if (remoteAd != null) {
                                    rewardedAd = new zv(preloader.context, remoteAd);
                                } else {
                                    rewardedAd = null;
                                }
                            } else {
                                rewardedAd = null;
                            }
                            if (rewardedAd != null) {
                                AtomicReference adUnitIdRef = rewardedAd.a;
                                String adUnitId;
                                if (adUnitIdRef.get() != null) {
                                    adUnitId = (String) adUnitIdRef.get();
                                } else {
                                    synchronized (rewardedAd) {
                                        try {
                                            response = rewardedAd.b.m();
                                        } catch (RemoteException e) {
                                            AdsLogger.error("#007 Could not call remote method.", e);
                                        }
                                        AtomicReference lockedRef = rewardedAd.a;
                                        if (response == null) {
                                            lockedRef.set("");
                                        } else {
                                            lockedRef.set(response);
                                        }
                                        adUnitId = (String) rewardedAd.a.get();
                                    }
                                }
                                mobileads.RewardedAdHolder holder = new mobileads.RewardedAdHolder(adId.intValue(),
                                        (AdsBridgeHost) second, adUnitId != null ? adUnitId : "",
                                        new mobileads.AdRequestData(null, null, null, null, null, null, null, null, null),
                                        new mobileads.AdLoader((Context) this.first, 0));
                                // The rewarded and app-open paths hand the ad to the holder
                                // through setPolledAd and send no load event themselves.
                                holder.setPolledAd(rewardedAd);
                                ((AdsBridgeHost) second).trackAd(holder, adId);
                                map = new HashMap<>();
                                response = map;
                                map.put("adUnitId", adUnitId == null ? "" : adUnitId);
                            }
                        } else if (className.equals("AppOpenAd")) {
                            AdPreloader preloader = PreloaderRegistry.getAppOpenPreloader();
                            li appOpenAd;
                            if (preloader != null) {
                                oi remoteAd;
                                try {
                                    remoteAd = preloader.service.pollAppOpenAd(preloadId);
                                } catch (RemoteException e) {
                                    AdsLogger.error("#007 Could not call remote method.", e);
                                    remoteAd = null;
                                }
                                if (remoteAd != null) {
                                    appOpenAd = new li(remoteAd);
                                } else {
                                    appOpenAd = null;
                                }
                            } else {
                                appOpenAd = null;
                            }
                            if (appOpenAd != null) {
                                AtomicReference adUnitIdRef = appOpenAd.b;
                                String adUnitId;
                                if (adUnitIdRef.get() != null) {
                                    adUnitId = (String) adUnitIdRef.get();
                                } else {
                                    synchronized (appOpenAd) {
                                        try {
                                            response = appOpenAd.a.g();
                                        } catch (RemoteException e) {
                                            AdsLogger.error("#007 Could not call remote method.", e);
                                        }
                                        AtomicReference lockedRef = appOpenAd.b;
                                        if (response == null) {
                                            lockedRef.set("");
                                        } else {
                                            lockedRef.set(response);
                                        }
                                        adUnitId = (String) appOpenAd.b.get();
                                    }
                                }
                                mobileads.AppOpenAdHolder holder = new mobileads.AppOpenAdHolder(adId,
                                        (AdsBridgeHost) second, adUnitId != null ? adUnitId : "",
                                        new mobileads.AdRequestData(null, null, null, null, null, null, null, null, null),
                                        null, new mobileads.AdLoader((Context) this.first, 0));
                                holder.setPolledAd(appOpenAd);
                                ((AdsBridgeHost) second).trackAd(holder, adId);
                                map = new HashMap<>();
                                response = map;
                                map.put("adUnitId", adUnitId == null ? "" : adUnitId);
                            }
                        }
                        result.success(response);
                        return;
                    }
                    result.error("PreloadError", "Missing arguments.", null);
                    return;
                }
            // Needs className. Every entry becomes a map with adUnitId and bufferSize; a null
            // configuration stays null under its key, and a missing preloader yields an empty map.
            case "MobileAds#getPreloadConfigurations":
                {
                    String className = (String) call.argument("className");
                    if (className == null) {
                        result.error("PreloadError", "Missing required argument.", null);
                        return;
                    }
                    Map configurations;
                    if (className.equals("InterstitialAd")) {
                        AdPreloader preloader = support.SupportUtils.getInterstitialPreloader();
                        configurations = preloader == null ? new HashMap<>() : preloader.getConfigurations();
                    } else if (className.equals("RewardedAd")) {
                        AdPreloader preloader = PreloaderRegistry.getRewardedPreloader();
                        configurations = preloader == null ? new HashMap<>() : preloader.getConfigurations();
                    } else {
                        if (!className.equals("AppOpenAd")) {
                            result.error("PreloadError", "Unsupported className: ".concat(className), null);
                            return;
                        }
                        AdPreloader preloader = PreloaderRegistry.getAppOpenPreloader();
                        configurations = preloader == null ? new HashMap<>() : preloader.getConfigurations();
                    }
                    HashMap encoded = new HashMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) configurations.entrySet()) {
                        String key = (String) entry.getKey();
                        preload.PreloadConfig value = (preload.PreloadConfig) entry.getValue();
                        HashMap configMap;
                        if (value == null) {
                            configMap = null;
                        } else {
                            configMap = new HashMap<>();
                            configMap.put("adUnitId", value.adUnitId);
                            configMap.put("bufferSize", value.bufferSize);
                        }
                        encoded.put(key, configMap);
                    }
                    result.success(encoded);
                    return;
                }
            // preloadId is not checked here; a null id is passed to destroy as it is.
            case "MobileAds#destroyPreloader":
                {
                    String preloadId = (String) call.argument("preloadId");
                    String className = (String) call.argument("className");
                    if (className == null) {
                        result.error("PreloadError", "Missing className argument.", null);
                        return;
                    }
                    if (className.equals("InterstitialAd")) {
                        AdPreloader preloader = support.SupportUtils.getInterstitialPreloader();
                        if (preloader != null) {
                            preloader.destroy(preloadId);
                        }
                    } else if (className.equals("RewardedAd")) {
                        AdPreloader preloader = PreloaderRegistry.getRewardedPreloader();
                        if (preloader != null) {
                            preloader.destroy(preloadId);
                        }
                    } else {
                        if (!className.equals("AppOpenAd")) {
                            result.error("PreloadError", "Unsupported className: ".concat(className), null);
                            return;
                        }
                        AdPreloader preloader = PreloaderRegistry.getAppOpenPreloader();
                        if (preloader != null) {
                            preloader.destroy(preloadId);
                        }
                    }
                    result.success(null);
                    return;
                }
            // Only className is required. A missing bufferSize leaves the builder's default, a
            // manager request becomes an AdManager request and any other request a plain one, and
            // a missing preloader makes the call a silent success.
            case "MobileAds#startPreloading":
                {
                    String preloadId = (String) call.argument("preloadId");
                    String adUnitId = (String) call.argument("adUnitId");
                    Integer bufferSize = (Integer) call.argument("bufferSize");
                    String className = (String) call.argument("className");
                    mobileads.AdRequestData request = (mobileads.AdRequestData) call.argument("request");
                    if (className == null) {
                        result.error("PreloadError", "Missing className argument.", null);
                        return;
                    }
                    preloading.PreloadConfigBuilder builder = new preloading.PreloadConfigBuilder(adUnitId);
                    if (bufferSize != null) {
                        builder.bufferSize = bufferSize;
                    }
                    if (request != null) {
                        builder.request = request instanceof mobileads.AdManagerRequestData
                                ? ((mobileads.AdManagerRequestData) request).toAdManagerAdRequest()
                                : request.toAdRequest();
                    }
                    preload.PreloadConfig config = new preload.PreloadConfig(builder);
                    // Preload events are sent back through this instance, so the callback shares
                    // its event channel.
                    preloadevents.PreloadCallback preloadCallback = new preloadevents.PreloadCallback(this);
                    if (className.equals("InterstitialAd")) {
                        AdPreloader preloader = support.SupportUtils.getInterstitialPreloader();
                        if (preloader != null) {
                            preloader.start(preloadId, config, preloadCallback);
                        }
                    } else if (className.equals("RewardedAd")) {
                        AdPreloader preloader = PreloaderRegistry.getRewardedPreloader();
                        if (preloader != null) {
                            preloader.start(preloadId, config, preloadCallback);
                        }
                    } else {
                        if (!className.equals("AppOpenAd")) {
                            result.error("PreloadError", "Unsupported className: ".concat(className), null);
                            return;
                        }
                        AdPreloader preloader = PreloaderRegistry.getAppOpenPreloader();
                        if (preloader != null) {
                            preloader.start(preloadId, config, preloadCallback);
                        }
                    }
                    result.success(null);
                    return;
                }
            // The answer starts at 0 and becomes 1 only when a preloader exists and reports an ad,
            // so a missing preloader answers false.
            case "MobileAds#isPreloadedAdAvailable":
                {
                    String preloadId = (String) call.argument("preloadId");
                    String className = (String) call.argument("className");
                    if (className == null) {
                        result.error("PreloadError", "Missing className argument.", null);
                        return;
                    }
                    if (className.equals("InterstitialAd")) {
                        AdPreloader preloader = support.SupportUtils.getInterstitialPreloader();
                        if (preloader != null) {
                            number = preloader.isAdAvailable(preloadId) ? 1 : 0;
                        }
                    } else if (className.equals("RewardedAd")) {
                        AdPreloader preloader = PreloaderRegistry.getRewardedPreloader();
                        if (preloader != null) {
                            number = preloader.isAdAvailable(preloadId) ? 1 : 0;
                        }
                    } else {
                        if (!className.equals("AppOpenAd")) {
                            result.error("PreloadError", "Unsupported className: ".concat(className), null);
                            return;
                        }
                        AdPreloader preloader = PreloaderRegistry.getAppOpenPreloader();
                        if (preloader != null) {
                            number = preloader.isAdAvailable(preloadId) ? 1 : 0;
                        }
                    }
                    result.success(number != 0);
                    return;
                }
            // Needs both ids; a missing preloader answers 0.
            case "MobileAds#getNumAdsAvailable":
                {
                    String preloadId = (String) call.argument("preloadId");
                    String className = (String) call.argument("className");
                    if (className != null && preloadId != null) {
                        if (className.equals("InterstitialAd")) {
                            AdPreloader preloader = support.SupportUtils.getInterstitialPreloader();
                            if (preloader != null) {
                                number = preloader.getNumAdsAvailable(preloadId);
                            }
                        } else if (className.equals("RewardedAd")) {
                            AdPreloader preloader = PreloaderRegistry.getRewardedPreloader();
                            if (preloader != null) {
                                number = preloader.getNumAdsAvailable(preloadId);
                            }
                        } else {
                            if (!className.equals("AppOpenAd")) {
                                result.error("PreloadError", "Unsupported className: ".concat(className), null);
                                return;
                            }
                            AdPreloader preloader = PreloaderRegistry.getAppOpenPreloader();
                            if (preloader != null) {
                                number = preloader.getNumAdsAvailable(preloadId);
                            }
                        }
                        result.success(number);
                        return;
                    }
                    result.error("PreloadError", "Missing required argument.", null);
                    return;
                }
            // Method names not listed above are reported as not implemented rather than as errors.
            default:
                result.notImplemented();
                return;
        }
    }

    public void onRewardedAdUserEarnedReward(int adId, RewardItem rewardItem) {
        // The reward item is put in the map as it is; how it is encoded is left to whoever reads
        // the map.
        HashMap map = new HashMap<>();
        map.put("adId", adId);
        map.put("eventName", "onRewardedAdUserEarnedReward");
        map.put("rewardItem", rewardItem);
        invokeEvent(map);
    }

    // Offers the event to the text input first, then redispatches it through the view hierarchy.
    public void onUnhandledKeyEvent(KeyEvent event) {
        // Does nothing when no view delegate is set: the event is neither handled nor
        // redispatched.
        HashSet redispatched = (HashSet) second;
        KeyboardManager.ViewDelegate delegate = (KeyboardManager.ViewDelegate) this.third;
        if (delegate != null) {
            TextInputPlugin textInputPlugin = ((FlutterView) delegate).textInputPlugin;
            boolean acceptingText = textInputPlugin.inputMethodManager.isAcceptingText();
            boolean handled = false;
            if (acceptingText) {
                InputConnection connection = textInputPlugin.lastInputConnection;
                if (connection != null) {
                    if (connection instanceof InputConnectionAdaptor) {
                        InputConnectionAdaptor adaptor = (InputConnectionAdaptor) connection;
                        SpannableStringBuilder editable = adaptor.editable;
                        // Only ACTION_DOWN (0) is handled directly. Key codes 21 and 22 are the
                        // left and right arrows, and 19 and 20 are up and down; Shift extends the
                        // selection.
                        if (event.getAction() == 0) {
                            if (event.getKeyCode() == 21) {
                                handled = adaptor.handleHorizontalMovement(true, event.isShiftPressed());
                            } else if (event.getKeyCode() == 22) {
                                handled = adaptor.handleHorizontalMovement(false, event.isShiftPressed());
                            } else if (event.getKeyCode() == 19) {
                                handled = adaptor.handleVerticalMovement(true, event.isShiftPressed());
                            } else if (event.getKeyCode() == 20) {
                                handled = adaptor.handleVerticalMovement(false, event.isShiftPressed());
                            } else {
                                EditorInfo editorInfo;
                                // Codes 66 and 160 are Enter and numpad Enter. Without the
                                // multi-line flag (0x20000), Enter runs the editor action taken
                                // from imeOptions through the 0xff action mask; in multi-line
                                // fields it is typed instead.
                                if ((event.getKeyCode() == 66 || event.getKeyCode() == 160)
                                        && ((editorInfo = adaptor.editorInfo).inputType & 0x20000) == 0) {
                                    adaptor.performEditorAction(editorInfo.imeOptions & 0xff);
                                    handled = true;
                                } else {
                                    int selectionStart = Selection.getSelectionStart(editable);
                                    int selectionEnd = Selection.getSelectionEnd(editable);
                                    int unicodeChar = event.getUnicodeChar();
                                    // A negative selection means there is no cursor, and a zero
                                    // unicode char means the key produces no text; both leave the
                                    // event unhandled.
                                    if (selectionStart >= 0 && selectionEnd >= 0 && unicodeChar != 0) {
                                        int min = Math.min(selectionStart, selectionEnd);
                                        int max = Math.max(selectionStart, selectionEnd);
                                        adaptor.beginBatchEdit();
                                        // Example: with text abc and selection 1 to 3, typing x
                                        // deletes bc, inserts x at 1 giving ax, and puts the
                                        // cursor at 2. The batch edit makes this a single change.
                                        if (min != max) {
                                            editable.delete(min, max);
                                        }
                                        editable.insert(min, String.valueOf((char) unicodeChar));
                                        int cursor = min + 1;
                                        adaptor.setSelection(cursor, cursor);
                                        adaptor.endBatchEdit();
                                        handled = true;
                                    }
                                }
                            }
                        }
                    } else {
                        // Input connections other than the adaptor get the raw event.
                        handled = connection.sendKeyEvent(event);
                    }
                }
            }
            if (!handled) {
                // The event is marked before it is redispatched so handleEvent sees the mark,
                // removes it and returns false, letting the view hierarchy handle it normally.
                redispatched.add(event);
                ((FlutterView) delegate).getRootView().dispatchKeyEvent(event);
                // If the mark is still present after dispatch, the event never came back through
                // handleEvent, so the mark is removed here and a warning is logged.
                if (redispatched.remove(event)) {
                    Log.w("KeyboardManager", "A redispatched key event was consumed before reaching KeyboardManager");
                }
            }
        }
    }

    /**
     * third must be the Activity. Custom tabs are used only when allowed and every header is in
     * the safelist; otherwise, or when no custom-tab handler exists, the URL opens in
     * WebViewActivity. Returns false only when that activity cannot be started.
     */
    public boolean openUrlInApp(String url, boolean allowCustomTab, launcher.WebViewOptions options,
            launcher.BrowserOptions browserOptions) {
        Map headers = options.headers;
        if (this.third == null) {
            throw new launcher.NoActivityException();
        }
        Bundle bundle = toBundle(headers);
        // A header that is not on the list leaves this block, skipping the custom tab; with an
        // empty header map the custom tab is always tried.
        customTab: {
            if (allowCustomTab) {
                // Custom tabs only support a few safelisted headers.
                for (String key : (Set<String>) headers.keySet()) {
                    String lowerKey = key.toLowerCase(Locale.US);
                    switch (lowerKey) {
                        case "accept":
                        case "content-language":
                        case "content-type":
                        case "accept-language":
                            continue;
                        default:
                            break customTab;
                    }
                }
                Uri uri = Uri.parse(url);
                Context activity = (Activity) this.third;
                common.CustomTabsBuilder builder = new common.CustomTabsBuilder(9);
                // The title flag is sent as 1 or 0 in the title-visibility extra.
                int showTitle = browserOptions.showTitle ? 1 : 0;
                builder.intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", showTitle);
                lr1 customTabsIntent = builder.build();
                Intent intent = (Intent) customTabsIntent.t;
                // The headers are also attached to the custom-tab intent so the browser can send
                // them with the request.
                intent.putExtra("com.android.browser.headers", bundle);
                try {
                    intent.setData(uri);
                    activity.startActivity(intent, (Bundle) customTabsIntent.startAnimationBundle);
                    return true;
                } catch (ActivityNotFoundException e) {}
            }
        }
        Activity activity = (Activity) this.third;
        boolean enableJavaScript = options.enableJavaScript;
        boolean enableDomStorage = options.enableDomStorage;
        // The WebView intent carries the JavaScript and DOM storage switches and the same header
        // bundle.
        Intent intent = new Intent(activity, WebViewActivity.class).putExtra("url", url)
                .putExtra("enableJavaScript", enableJavaScript).putExtra("enableDomStorage", enableDomStorage)
                .putExtra("com.android.browser.headers", bundle);
        try {
            ((Activity) this.third).startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Kind 4: first is the dispatcher built from the owner and second is a main-looper Handler. A
     * runnable still pending from an earlier event is run at once, so events keep their order. The
     * new one is posted to the front of the queue so it runs before work already queued.
     */
    public void postDispatchRunnable(Lifecycle.Event event) {
        DispatchRunnable last = (DispatchRunnable) this.third;
        if (last != null) {
            last.run();
        }
        DispatchRunnable runnable = new DispatchRunnable((LifecycleRegistry) first, event);
        this.third = runnable;
        ((Handler) second).postAtFrontOfQueue(runnable);
    }

    /**
     * Kind 22: recycles the TypedArray in second; getDrawable, getFont and recycle must not be
     * called again afterwards.
     */
    public void recycle() {
        ((TypedArray) second).recycle();
    }

    /**
     * Kind 19: first maps handles to registry keys. An unknown or already released handle gives a
     * null key and NullPointerException. The reference count is lowered while holding the entry's
     * lock; a key with no entry changes nothing.
     */
    public void release(handles.Handle handle) {
        registry.RegistryKey key = (registry.RegistryKey) ((HashMap) first).remove(handle);
        Objects.requireNonNull(key);
        output.RefCountedEntry entry = (output.RefCountedEntry) ((output.OutputManager) third).entriesByKey.get(key);
        if (entry != null) {
            synchronized (entry) {
                entry.refCount--;
            }
            return;
        }
    }

    /**
     * Deletes the row with a shared compiled statement. A null id binds SQL NULL and deletes
     * nothing; the statement is returned to the pool in finally even when the delete throws.
     */
    public void removeSystemIdInfo(String workSpecId) {
        WorkDatabase database = (WorkDatabase_Impl) this.first;
        database.assertNotMainThread();
        room.SharedStatement statement = (workdb.SystemIdDeleteStatement) this.third;
        sqlite.Statement compiled = statement.acquire();
        if (workSpecId == null) {
            compiled.bindNull(1);
        } else {
            compiled.bindString(workSpecId, 1);
        }
        database.beginTransaction();
        try {
            compiled.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            statement.release(compiled);
        }
    }

    /**
     * Kind 29: first is the Context, second the event store and third the upload schedule.
     * Schedules JobInfoSchedulerService for one backend and priority, unless a job with the same
     * id already covers this attempt.
     */
    public void schedule(transport.SendContext sendContext, int attemptNumber, boolean force) {
        scheduling.UploadSchedule config = (scheduling.UploadSchedule) this.third;
        Context context;
        ComponentName serviceComponent = new ComponentName(context = (Context) this.first,
                JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        // The job id is a checksum over package, backend, priority and extras.
        Adler32 checksum = new Adler32();
        // The priority is written as a 4-byte big-endian int. Equal inputs always give the same
        // id, so a new schedule for the same context replaces the pending job rather than adding
        // one.
        checksum.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        String backendName = sendContext.backendName;
        checksum.update(backendName.getBytes(Charset.forName("UTF-8")));
        ByteBuffer buffer = ByteBuffer.allocate(4);
        events.Priority priority = sendContext.priority;
        checksum.update(buffer.putInt(codec.PriorityMapping.toValue(priority)).array());
        byte[] extras = sendContext.extras;
        if (extras != null) {
            checksum.update(extras);
        }
        // The 32-bit Adler value is cast to int, keeping its bits, so the job id may be negative.
        int jobId = (int) checksum.getValue();
        pendingCheck: {
            // When not forced, a pending job with the same id and an attempt number at least as
            // high wins. Example: pending attempt 2 with request 1 returns early, while request 3
            // goes on and replaces it.
            if (!force) {
                Iterator<JobInfo> iterator = jobScheduler.getAllPendingJobs().iterator();
                JobInfo info;
                int pendingAttempt;
                do {
                    if (!iterator.hasNext()) {
                        break pendingCheck;
                    }
                    info = iterator.next();
                    pendingAttempt = info.getExtras().getInt("attemptNumber");
                } while (info.getId() != jobId);
                if (pendingAttempt >= attemptNumber) {
                    logging.Logging.debug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...",
                            sendContext);
                    return;
                }
            }
        }
        Cursor cursor = ((storage.EventStore) second).getDatabase()
                .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                new String[]{backendName, String.valueOf(codec.PriorityMapping.toValue(priority))});
        Long nextRequest;
        try {
            // A context without a stored row counts as next request time 0.
            if (cursor.moveToNext()) {
                nextRequest = cursor.getLong(0);
            } else {
                nextRequest = 0L;
            }
        } finally {
            cursor.close();
        }
        long nextRequestMillis = nextRequest;
        JobInfo.Builder builder = new JobInfo.Builder(jobId, serviceComponent);
        // The delay is worked out from the priority, the backend's next request time and the
        // attempt number; it is computed again for the log line below.
        builder.setMinimumLatency(config.getScheduleDelay(priority, nextRequestMillis, attemptNumber));
        Set flags = ((scheduling.ConfigValue) config.configs.get(priority)).flags;
        // 2 is NETWORK_TYPE_UNMETERED and 1 is NETWORK_TYPE_ANY, so every job needs some network.
        if (flags.contains(scheduling.Flag.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (flags.contains(scheduling.Flag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (flags.contains(scheduling.Flag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        // The extras store the attempt number, which the pending-job check above reads back, along
        // with the backend, the priority value and the Base64 (flag 0, default) extras, so the job
        // can rebuild its context.
        PersistableBundle bundle = new PersistableBundle();
        bundle.putInt("attemptNumber", attemptNumber);
        bundle.putString("backendName", backendName);
        bundle.putInt("priority", codec.PriorityMapping.toValue(priority));
        if (extras != null) {
            bundle.putString("extras", Base64.encodeToString(extras, 0));
        }
        builder.setExtras(bundle);
        Object[] formatArgs = {sendContext, jobId, config.getScheduleDelay(priority, nextRequestMillis, attemptNumber),
                nextRequest, attemptNumber};
        String tag = logging.Logging.getTag("JobInfoScheduler");
        // Level 3 is DEBUG; the message is only formatted when that level is enabled for the tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    formatArgs));
        }
        jobScheduler.schedule(builder.build());
    }

    /**
     * Kind 13: first is the SendContext, second the payload encoding, third the dispatcher. Builds
     * a context with the same backend and extras at DEFAULT priority, encodes the payload as JSON
     * bytes, and hands the record to the scheduler's executor, so the send finishes later on that
     * executor.
     */
    public void send(events.Event event) {
        callbacks.TransportCallback callback = new callbacks.TransportCallback(27);
        transport.Dispatcher runtime = (transport.Dispatcher) this.third;
        transport.SendContext context = (transport.SendContext) this.first;
        events.Encoding payloadEncoding = (events.Encoding) second;
        upload.UploadScheduler scheduler = runtime.scheduler;
        // The builder is an instance of this class: setBackendName fills first, extras go in
        // second, priority in third, and build() checks them.
        AdsBridgeHost builder = transport.SendContext.builder();
        builder.setBackendName(context.backendName);
        builder.third = events.Priority.DEFAULT;
        builder.second = context.extras;
        transport.SendContext sendContext = builder.build();
        clientapi.EventBuilder eventBuilder = new clientapi.EventBuilder();
        eventBuilder.metadata = new HashMap<>();
        // Event time and uptime are taken from the dispatcher's clocks when the event is built,
        // not when it is sent.
        eventBuilder.eventMillis = runtime.eventClock.getTime();
        eventBuilder.uptimeMillis = runtime.uptimeClock.getTime();
        eventBuilder.transportName = "FCM_CLIENT_EVENT_LOGGING";
        messaging.ClientEvent payload = event.payload;
        encoding.DataEncoder encoder = messagingcodec.Encoders.jsonEncoder;
        Objects.requireNonNull(encoder);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            encoder.encode(payload, stream);
        } catch (IOException e) {}
        byte[] bytes = stream.toByteArray();
        eventBuilder.payload = new transport.EncodedPayload(payloadEncoding, bytes);
        eventBuilder.code = null;
        transport.EventRecord record = eventBuilder.build();
        scheduler.executor.execute(new dispatch.ScheduleTask(scheduler, sendContext, callback, record));
    }

    /**
     * Returns a list only when the stored string has the list prefix but not the JSON marker.
     * Items that are not strings are dropped, and null is returned for a missing key, any other
     * format or a failed decode. A stored value that is not a String makes getString throw
     * ClassCastException.
     */
    @Override
    public ArrayList getPlatformEncodedStringList(String key, prefs.PreferencesOptions options) {
        SharedPreferences preferences = getPreferences(options);
        if (preferences.contains(key)) {
            String string = preferences.getString(key, "");
            // Only values with the list prefix but without the JSON marker are platform-encoded lists.
            if (string.startsWith("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu")
                    && !string.startsWith("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu!")) {
                Iterable iterable = (List) prefs.PreferenceValues.decode(preferences.getString(key, ""),
                        (helpers.ListEncoder) third);
                if (iterable != null) {
                    ArrayList list = new ArrayList<>();
                    for (Object item : iterable) {
                        if (item instanceof String) {
                            list.add(item);
                        }
                    }
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * Builder role: stores the backend name in first; null goes to ErrorHelper.nullValue instead.
     */
    public void setBackendName(String backendName) {
        if (backendName != null) {
            this.first = backendName;
            return;
        }
        errors.ErrorHelper.nullValue("Null backendName");
    }

    /**
     * Collects the matching keys first and then removes them through one editor, so the map from
     * getAll is not changed while it is being walked. apply() writes to disk in the background.
     */
    @Override
    public void clear(List allowList, prefs.PreferencesOptions options) {
        SharedPreferences preferences = getPreferences(options);
        SharedPreferences.Editor editor = preferences.edit();
        Map<String, ?> all = preferences.getAll();
        ArrayList keysToRemove = new ArrayList<>();
        for (String key : all.keySet()) {
            if (prefs.PreferenceValues.isAllowed(key, all.get(key),
                    allowList != null ? collectionutil.CollectionConversions.toSet(allowList) : null)) {
                keysToRemove.add(key);
            }
        }
        Iterator iterator = keysToRemove.iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            editor.remove((String) key);
        }
        editor.apply();
    }

    /**
     * Kind 1: second maps adId to ad. putIfAbsent checks and inserts in one atomic step, so a
     * duplicate id throws and the ad already stored stays.
     */
    public void trackAd(mobileads.TrackedAd ad, int adId) {
        if (((ConcurrentHashMap) second).putIfAbsent(adId, ad) != null) {
            throw new IllegalArgumentException(String.format("Ad for following adId already exists: %d",
                    Integer.valueOf(adId)));
        }
    }

    /**
     * Runs the lookup on the single-thread executor in third and returns the source's task at
     * once; that task is completed only by the submitted work.
     */
    @Override
    public tasks.PendingTask getAppSetIdInfo() {
        tasks.TaskSource source = new tasks.TaskSource();
        ((ExecutorService) third).execute(new lo0(17, this, source));
        return source.task;
    }

    @Override
    public Object d() {
        // Each call asks both providers again, so they decide whether values are shared. The
        // Application comes from the t field of the object in second.
        com.google.android.gms.internal.consent_sdk.a_2 provided = (com.google.android.gms.internal.consent_sdk.a_2) ((b7_2) this.first)
                .d();
        Application application = (Application) ((y5_2) second).t;
        com.google.android.gms.internal.consent_sdk.e0_2 executor = f0_2.b;
        h0_2.c(executor);
        z_2 consentValue = (z_2) ((b7_2) third).d();
        return new a0_2(application, executor, consentValue, false);
    }

    /**
     * Kind 16: every frame callback is synchronized on this instance, so the FrameConsumer in
     * second sees one call at a time.
     */
    @Override
    public synchronized void onOutputFrameAvailable(TextureInfo texture, long presentationTimeUs) {
        ((FrameConsumer) second).queueInputFrame(texture, presentationTimeUs);
    }

    /**
     * Returns a Long whether the value was stored as a long or an int: getLong throws
     * ClassCastException for an Integer, and the int is then widened. A missing key gives null.
     */
    @Override
    public Long getInt(String key, prefs.PreferencesOptions options) {
        SharedPreferences preferences = getPreferences(options);
        if (preferences.contains(key)) {
            long value;
            try {
                value = preferences.getLong(key, 0L);
            } catch (ClassCastException e) {
                value = preferences.getInt(key, 0);
            }
            return value;
        }
        return null;
    }

    @Override
    public synchronized void onReadyToAcceptInputFrame() {
        ((FrameConsumer) second).onReadyToAcceptInputFrame();
    }

    @Override
    public Object get() {
        // Value-provider role. Kind 14 builds a Dispatcher with new clocks; any other kind builds
        // a kind-29 scheduler from the context, store and schedule supplied by its three
        // providers. Each call creates a new object.
        switch (kind) {
            case 14:
                {
                    helpers.ListEncoder eventClock = new helpers.ListEncoder(29);
                    clocks.SystemClockSource uptimeClock = new clocks.SystemClockSource(29);
                    upload.UploadScheduler scheduler = (upload.UploadScheduler) ((inject.InstanceFactory) first).get();
                    Uploader uploader = (Uploader) ((inject.InstanceFactory) second)
                            .get();
                    io.flutter.plugin.common.MethodChannel channel = (io.flutter.plugin.common.MethodChannel) ((inject.InstanceFactory) third)
                            .get();
                    return new transport.Dispatcher(eventClock, uptimeClock, scheduler, uploader, channel);
                }
            default:
                {
                    Context context = (Context) ((inject.InstanceFactory) first).get();
                    storage.EventStore store = (storage.EventStore) ((inject.InstanceFactory) second).get();
                    scheduling.UploadSchedule schedule = (scheduling.UploadSchedule) ((helpers.ListEncoder) third).get();
                    return new AdsBridgeHost(29, context, store, schedule);
                }
        }
    }

    @Override
    public synchronized void onFlush() {
        ((FrameConsumer) second).onFlush();
        ((TaskExecutor) third).submit(new core.EndOfStreamTask((GlStage) first, 0), true);
    }

    /**
     * Always stores a long, so getInt reads it without needing its int fallback.
     */
    @Override
    public void setInt(String key, long value, prefs.PreferencesOptions options) {
        getPreferences(options).edit().putLong(key, value).apply();
    }

    @Override
    public Boolean getBool(String key, prefs.PreferencesOptions options) {
        SharedPreferences preferences = getPreferences(options);
        if (preferences.contains(key)) {
            // The default true is never returned for a missing key because contains() is checked
            // first; a missing key gives null.
            return preferences.getBoolean(key, true);
        }
        return null;
    }

    @Override
    public void onInputFrameProcessed(TextureInfo texture) {
        ((TaskExecutor) third).submit(new core.ReleaseFrameTask(0, this, texture), true);
    }

    @Override
    public String getString(String key, prefs.PreferencesOptions options) {
        SharedPreferences preferences = getPreferences(options);
        if (preferences.contains(key)) {
            // A key holding a value of another type makes getString throw ClassCastException
            // instead of returning a default.
            return preferences.getString(key, "");
        }
        return null;
    }

    @Override
    public void setDouble(String key, double value, prefs.PreferencesOptions options) {
        // Doubles are stored as text: the fixed prefix followed by Java's decimal form, for
        // example 1.5 becomes the prefix plus 1.5. getDouble and getAll read it back through
        // PreferenceValues.decode.
        getPreferences(options).edit().putString(key, "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBEb3VibGUu" + value).apply();
    }

    @Override
    public void setString(String key, String value, prefs.PreferencesOptions options) {
        getPreferences(options).edit().putString(key, value).apply();
    }

    @Override
    public Double getDouble(String key, prefs.PreferencesOptions options) {
        SharedPreferences preferences = getPreferences(options);
        if (preferences.contains(key)) {
            // A value that decodes to null throws NullPointerException, and one that decodes to
            // something other than a Double throws ClassCastException.
            Object value = prefs.PreferenceValues.decode(preferences.getString(key, ""), (helpers.ListEncoder) third);
            Objects.requireNonNull(value);
            return (Double) value;
        }
        return null;
    }

    /**
     * Tells the consumer that the stream ended, then submits an end-of-stream task for the
     * previous stage in first; previous must be set or this throws.
     */
    @Override
    public synchronized void onCurrentOutputStreamEnded() {
        ((FrameConsumer) second).signalEndOfCurrentStream();
        TaskExecutor executor = (TaskExecutor) this.third;
        GlStage previous = (GlStage) this.first;
        Objects.requireNonNull(previous);
        executor.submit(new core.EndOfStreamTask(previous, 0), true);
    }

    @Override
    public void setBool(String key, boolean value, prefs.PreferencesOptions options) {
        getPreferences(options).edit().putBoolean(key, value).apply();
    }

    /**
     * Stores the string exactly as given; callers must already include the prefix or marker that
     * getStringList uses to classify it.
     */
    @Override
    public void setEncodedStringList(String key, String value, prefs.PreferencesOptions options) {
        getPreferences(options).edit().putString(key, value).apply();
    }

    @Override
    public List getKeys(List allowList, prefs.PreferencesOptions options) {
        Map<String, ?> all = getPreferences(options).getAll();
        // A LinkedHashMap keeps the order of getAll, so the returned keys follow the order the
        // store reports.
        LinkedHashMap filtered = new LinkedHashMap<>();
        for (Map.Entry entry : all.entrySet()) {
            Object key = entry.getKey();
            if (prefs.PreferenceValues.isAllowed((String) key, entry.getValue(),
                    allowList != null ? collectionutil.CollectionConversions.toSet(allowList) : null)) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        return collectionutil.CollectionConversions.toList(filtered.keySet());
    }

    @Override
    public Map getAll(List allowList, prefs.PreferencesOptions options) {
        Map<String, ?> all = getPreferences(options).getAll();
        HashMap result = new HashMap<>();
        for (Map.Entry entry : all.entrySet()) {
            if (prefs.PreferenceValues.isAllowed((String) entry.getKey(), entry.getValue(),
                    allowList != null ? collectionutil.CollectionConversions.toSet(allowList) : null)) {
                Object value = entry.getValue();
                // Null values are skipped; every other allowed value is decoded first, so prefixed
                // doubles and lists come back in their decoded form.
                if (value != null) {
                    Object key = entry.getKey();
                    Object decoded = prefs.PreferenceValues.decode(value, (helpers.ListEncoder) third);
                    Objects.requireNonNull(decoded);
                    result.put(key, decoded);
                }
            }
        }
        return result;
    }

    @Override
    public void setDeprecatedStringList(String key, List value, prefs.PreferencesOptions options) throws IOException {
        // Written with the list prefix but without the JSON marker, so getStringList reports it as
        // PLATFORM_ENCODED and getPlatformEncodedStringList can decode it.
        String encoded = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu".concat(((helpers.ListEncoder) third).encode(value));
        getPreferences(options).edit().putString(key, encoded).apply();
    }

    @Override
    public prefs.StringListResult getStringList(String key, prefs.PreferencesOptions options) {
        SharedPreferences preferences = getPreferences(options);
        if (preferences.contains(key)) {
            String string = preferences.getString(key, "");
            // The marked prefix is checked first because it also begins with the plain prefix; in
            // the other order every JSON list would be reported as platform encoded.
            if (string.startsWith("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu!")) {
                return new prefs.StringListResult(string, prefs.StringListType.JSON_ENCODED);
            }
            if (string.startsWith("VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu")) {
                return new prefs.StringListResult(null, prefs.StringListType.PLATFORM_ENCODED);
            }
            return new prefs.StringListResult(null, prefs.StringListType.UNEXPECTED_STRING);
        }
        return null;
    }

    /**
     * Names every missing required field: with both missing the message ends in backendName
     * priority. Extras in second may be null.
     */
    public transport.SendContext build() {
        String missing;
        if (first == null) {
            missing = " backendName";
        } else {
            missing = "";
        }
        if (third == null) {
            missing = missing.concat(" priority");
        }
        if (missing.isEmpty()) {
            return new transport.SendContext((String) first, (byte[]) second, (events.Priority) third);
        }
        errors.ErrorHelper.illegalState("Missing required properties:".concat(missing));
        return null;
    }

    public SharedPreferences getPreferences(prefs.PreferencesOptions options) {
        String fileName = options.fileName;
        Context context = (Context) this.first;
        if (fileName == null) {
            // A null file name means the app's default file, named after the package with a
            // _preferences suffix; mode 0 is private.
            return context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        }
        return context.getSharedPreferences(fileName, 0);
    }

    /**
     * Stores the slots exactly as given; the caller must pass the types the chosen kind's methods
     * cast them to.
     */
    public AdsBridgeHost(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public AdsBridgeHost(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 15:
                {
                    // Kind 15 keeps the context in first and a ContextHolder built from it in
                    // second.
                    callbacks.ContextHolder holder = new callbacks.ContextHolder(7, context);
                    this.first = context;
                    second = holder;
                    return;
                }
            case 17:
                {
                    this.first = context;
                    // Kind 17 fills every matrix with identity up front, because drawFrame resets
                    // and reuses them instead of allocating new ones for each overlay.
                    OverlayMatrices matrices = new OverlayMatrices();
                    matrices.sizeScaleMatrix = media.GlHelper.createIdentityMatrix();
                    matrices.translateMatrix = media.GlHelper.createIdentityMatrix();
                    matrices.anchorTranslateMatrix = media.GlHelper.createIdentityMatrix();
                    matrices.rotateMatrix = media.GlHelper.createIdentityMatrix();
                    matrices.scaleMatrix = media.GlHelper.createIdentityMatrix();
                    matrices.scaleInverseMatrix = media.GlHelper.createIdentityMatrix();
                    matrices.aspectRatioMatrix = media.GlHelper.createIdentityMatrix();
                    matrices.aspectRatioInverseMatrix = media.GlHelper.createIdentityMatrix();
                    matrices.transformationMatrix = media.GlHelper.createIdentityMatrix();
                    second = matrices;
                    return;
                }
            default:
                {
                    // Other kinds get a scheduled executor in second and a single-thread executor
                    // in third. The periodic task runs at once and then every 86400 seconds, which
                    // is one day, until the executor is shut down.
                    ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
                    second = service;
                    third = Executors.newSingleThreadExecutor();
                    this.first = context;
                    service.scheduleAtFixedRate(new periodic.PeriodicTask(8, this), 0L, 86400L, TimeUnit.SECONDS);
                    return;
                }
        }
    }

    public AdsBridgeHost(WorkDatabase_Impl database) {
        // Kind 21 prepares the insert adapter and the delete statement once, so every call reuses
        // them.
        kind = 21;
        this.first = database;
        second = new workdb.SystemIdInsertAdapter(database, 2);
        third = new workdb.SystemIdDeleteStatement(database, 0);
    }

    public AdsBridgeHost(LifecycleOwner owner) {
        kind = 4;
        // Kind 4 leaves third empty until postDispatchRunnable first stores a pending runnable.
        first = new LifecycleRegistry(owner);
        second = new Handler(Looper.getMainLooper());
    }

    public AdsBridgeHost(transport.SendContext sendContext, events.Encoding encoding, errors.ErrorHelper errorHelper,
            transport.Dispatcher dispatcher) {
        kind = 13;
        this.first = sendContext;
        second = encoding;
        this.third = dispatcher;
    }

    public AdsBridgeHost(ExecutorService service) {
        // Kind 27: the main thread Handler is created before the main thread executor, which is
        // given this instance.
        kind = 27;
        second = new Handler(Looper.getMainLooper());
        third = new execution.MainThreadExecutor(2, this);
        first = new workutil.SerialExecutor(service);
    }

    public AdsBridgeHost() {
        kind = 3;
        // Kind 3 only fills first, with a SizedCache(6).
        first = new cache.SizedCache(6);
    }

    public AdsBridgeHost(io.flutter.plugin.common.MethodChannel channel) {
        // Kind 1 is the ad tracker: the channel goes in third and an empty map of tracked ads in
        // second.
        kind = 1;
        this.third = channel;
        second = new ConcurrentHashMap<>();
    }

    public AdsBridgeHost(videoframe.ObjectsProvider objectsProvider, GlStage previous, GlStage next,
            TaskExecutor executor) {
        kind = 16;
        // Refuses a chain whose two stages are the same object, which would feed frames back into
        // themselves.
        checks.Checks.checkArgumentWithMessage(previous != next, "Creating a self loop in the chain: %s", previous);
        this.first = previous;
        second = new FrameConsumer(objectsProvider, next, executor);
        this.third = executor;
    }

    public AdsBridgeHost(Context context, TypedArray array) {
        kind = 22;
        this.first = context;
        second = array;
    }

    public AdsBridgeHost(int kind) {
        // Leaves every slot null; getInstance fills them after construction.
        this.kind = kind;
    }

    public AdsBridgeHost(KeyboardManager.ViewDelegate delegate) {
        kind = 26;
        second = new HashSet<>();
        this.third = delegate;
        FlutterView view;
        // Responders are kept in this fixed order, and handleEvent offers each event to both.
        first = new keyboard.KeyResponder[]{
                new keyboard.ChannelResponder((view = (FlutterView) delegate).getBinaryMessenger()),
                new lr1(new keychannel.KeyEventChannel(view.getBinaryMessenger()))};
        // Registers this instance as the keyboard channel's handler, so the object escapes to the
        // channel before the constructor returns.
        new keydata.KeyboardChannel(view.getBinaryMessenger()).handler = this;
    }

    public AdsBridgeHost(common.AudioProcessor[] processors) {
        kind = 25;
        audio.SilenceSkippingProcessor silenceSkipping = new audio.SilenceSkippingProcessor();
        common.SonicProcessor sonic = new common.SonicProcessor(false);
        // The chain is the given processors followed by silence skipping and then sonic; with two
        // processors the chain has length 4 and the added ones sit at indexes 2 and 3.
        common.AudioProcessor[] chain = new common.AudioProcessor[processors.length + 2];
        first = chain;
        System.arraycopy(processors, 0, chain, 0, processors.length);
        second = silenceSkipping;
        third = sonic;
        chain[processors.length] = silenceSkipping;
        chain[processors.length + 1] = sonic;
    }

    public AdsBridgeHost(audio.TrackHolder track) {
        kind = 24;
        this.third = track;
        // Stream event callbacks run through an executor backed by this handler, so they arrive on
        // the handler's thread.
        Handler handler = (Handler) (first = MediaUtil.createHandler(null));
        jv1 callback = new jv1(1, this);
        second = callback;
        track.audioTrack.registerStreamEventCallback(new output.HandlerExecutor(1, handler), callback);
    }

    public AdsBridgeHost(output.OutputManager manager, registry.RegistryKey key) {
        kind = 19;
        this.third = manager;
        // Kind 19 starts with an empty handle map; the manager in third owns the counted entries.
        first = new HashMap<>();
        second = key;
    }

    public AdsBridgeHost(Context context, output.OutputConfig config) {
        kind = 20;
        this.third = config;
        // The context is held only weakly, so this listener does not keep it strongly reachable
        // after its owner is gone.
        first = new WeakReference<>(context);
        DeviceIdListener listener = new DeviceIdListener(this);
        second = listener;
        DeviceSession session = config.sessionFactory.create(config.attributes, null);
        // The device id listener is registered at once with an executor built from a new session;
        // nothing in this class unregisters it.
        context.registerDeviceIdChangeListener(new output.HandlerExecutor(0, session), listener);
    }

    /**
     * The unchecked cast to the type parameter lets any Throwable, checked or not, be thrown
     * without being declared. The RuntimeException return type lets callers write throw
     * rethrowUnchecked(t), but the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
