/*
 * Runs one of many small jobs on whatever thread executes it, with the job chosen in run() by the
 * integer taskType and its inputs held in three untyped slots that each branch casts to its own
 * types. The jobs include delaying and sending crash reports, refreshing cached ad signals,
 * dispatching in-app actions and messages, forwarding purchase queries, filling image-request
 * logging info, sending analytics events through an event-editing step, fetching a URL, and
 * reading or clearing the app instance id. Callers must build the object with the constructor that
 * puts each argument in the slot its branch expects, because run() never checks the slot types.
 * Results go back through callbacks, handlers, task queues or shared objects passed in the slots
 * rather than through return values.
 */
package app.tasks;

import adevents.Listener;

import adrequests.AdRequestConfig;

import adresults.ActionTask;
import adresults.CacheEntry;
import adresults.OnSuccessListener;
import adresults.ResponseCallback;
import adresults.ResultCache;
import adresults.WebViewSignals;

import adsupport.KeySetHolder;

import android.app.job.JobParameters;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.work.impl.background.systemalarm.ConstraintProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import app.core.AppContext;
import app.core.AppLogger;
import app.core.AppMeasurementController;
import app.core.AppMeasurementImpl;
import app.core.ConditionalProperty;
import app.core.ConsentType;
import app.core.Dispatcher;
import app.core.EventRecord;
import app.core.JobHandler;
import app.core.MeasurementService;
import app.core.NameUtils;
import app.core.NetworkClient;
import app.core.Params;
import app.core.ParamsHolder;
import app.core.ReportMessage;
import app.core.ResponseSink;
import app.core.StorageHelper;
import app.core.TaskQueue;
import app.core.Value;

import app.ui.ImageInfo;
import app.ui.ImageRequest;
import app.ui.ImageType;
import app.ui.ImageTypes;
import app.ui.ImageTypesHolder;
import app.ui.LocaleSet;
import app.ui.UiConstants;

import billing.ProductLog;
import billing.PurchaseConstants;
import billing.PurchaseError;
import billing.PurchaseHandler;
import billing.PurchaseRequest;

import callbacks.CallbackHolder;

import catalog.ProductDetail;

import checks.Checks;
import checks.TextMatcher;

import com.google.android.gms.internal.ads.Aa_2;
import com.google.android.gms.internal.ads.Bb_2;
import com.google.android.gms.internal.ads.I9_2;
import com.google.android.gms.internal.ads.Uk;
import com.google.android.gms.internal.ads.ve_2;
import com.google.android.gms.internal.measurement.I_2;
import com.google.android.gms.internal.measurement.L0_2;
import com.google.android.gms.internal.measurement.N_2;
import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.v_2;

import components.ComponentToggler;

import configs.ConfigState;
import configs.RequestInfo;

import cookies.CookieHelper;

import futures.ResultHolder;

import handlers.ResultTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import locales.LocaleTags;

import localization.LocaleListHolder;
import localization.LocaleListWrapper;

import messages.Message;

import messaging.ActionHandler;
import messaging.MessageQueue;
import messaging.PostTask;
import messaging.RequestBuilder;
import messaging.Stoppable;

import org.json.JSONException;
import org.json.JSONObject;

import products.ProductInfo;

import reporting.ReportSink;

import reports.Report;

import signals.SignalLoader;

import states.ResultState;

import support.BundleBuilder;
import support.JobServiceHolder;

import text.CollectionToStringHelper;

import workers.PurchaseListener;
import workers.WorkLogger;

import wrappers.EesOutput;
import wrappers.RequestWrapper;

// Runnable whose work is chosen by taskType; the three slots hold that task's arguments.
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value not handled by branches 0 to 22, including negatives,
     * falls through to the job-finished branch.
     */
    public final int taskType;
    /**
     * The three slots are public and filled by the constructors; their meaning depends entirely on
     * taskType, so the same slot can be a controller in one branch and a callback array in
     * another.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Leaves all three slots null, so it only suits branches that set the slots afterwards or read
     * none of them.
     */
    public TaskRunnable(int taskType) {
        this.taskType = taskType;
    }

    /**
     * Stores the arguments in slot order: primary, secondary, tertiary.
     */
    public TaskRunnable(Object primary, Object secondary, Object tertiary, int taskType) {
        this.taskType = taskType;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Rotates the arguments: the first goes to secondary, the second to tertiary and the third to
     * primary; the boolean is not stored anywhere.
     */
    public TaskRunnable(Object primary, Object secondary, boolean notify, Object tertiary, int taskType) {
        this.taskType = taskType;
        this.secondary = primary;
        this.tertiary = secondary;
        this.primary = tertiary;
    }

    /**
     * Fixes taskType at 14, the image-request logging branch, which reads the event name from
     * primary.
     */
    public TaskRunnable(ImageRequest imageRequest, RequestWrapper requestWrapper, String eventName) {
        this.taskType = 14;
        this.secondary = imageRequest;
        this.tertiary = requestWrapper;
        this.primary = eventName;
    }

    /**
     * Fixes taskType at 19, the HTTP fetch branch; the event name is only checked for emptiness
     * and is not kept.
     */
    public TaskRunnable(NetworkClient networkClient, String eventName, URL url, ResponseSink sink) {
        this.taskType = 19;
        this.primary = networkClient;
        Checks.checkNotEmpty(eventName);
        this.secondary = url;
        this.tertiary = sink;
    }

    /**
     * Used by branch 21: asks the measurement service for the app instance id and always hands a
     * result to the callback in the finally block, so the caller gets null when consent is denied,
     * the service is absent, the remote call fails or the service returns null.
     */
    private final void fetchAppInstanceId() {
        EventRecord eventRecord = (EventRecord) this.secondary;
        T_2 callback = (T_2) this.tertiary;
        AppMeasurementController controller = (AppMeasurementController) this.primary;
        String result = null;
        try {
            // Without analytics storage consent the cached id is cleared from both identity and
            // preferences before returning, so a stale id is not kept.
            if (!controller.prefs().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                controller.logger().info.h("Analytics storage consent denied; will not get app instance id");
                controller.identity().setAppInstanceId(null);
                controller.prefs().appInstanceId.set(null);
                return;
            }
            MeasurementService measurementService = controller.service;
            if (measurementService == null) {
                controller.logger().error.h("Failed to get app instance id");
                return;
            }
            String appInstanceId = measurementService.getAppInstanceId(eventRecord);
            if (appInstanceId != null) {
                controller.identity().setAppInstanceId(appInstanceId);
                controller.prefs().appInstanceId.set(appInstanceId);
                result = appInstanceId;
            }
            // Runs after any successful remote call, even when the returned id was null, but not
            // on the early returns or a RemoteException.
            controller.onServiceCallComplete();
        } catch (RemoteException e) {
            controller.logger().error.f(e, "Failed to get app instance id");
        } finally {
            controller.utils().returnString(result, callback);
        }
    }

    /**
     * Wraps the outcome of a fetch into a ReportMessage whose callback is this task and posts it
     * to the network client's task queue, so the result is handled on that queue rather than on
     * the thread that did the I/O.
     */
    public void reportResponse(int responseCode, IOException exception, byte[] body, Map headers) {
        TaskQueue taskQueue = ((NetworkClient) this.primary).taskQueue();
        // Only the status code, exception and body are copied into the message.
        ReportMessage reportMessage = new ReportMessage(0);
        reportMessage.callback = this;
        reportMessage.statusCode = responseCode;
        reportMessage.exception = exception;
        reportMessage.body = body;
        taskQueue.post(reportMessage);
    }

    @Override
    public final void run() {
        int i = this.taskType;
        if (i == 0) {
            // Branch 0 sends the report first and then sleeps, so the calling thread is held for
            // the computed delay after each send; it also resets the dropped counter to zero.
            ReportDelayer reportDelayer = (ReportDelayer) this.primary;
            Report report = (Report) this.secondary;
            reportDelayer.sendReport(report, (ReportSink) this.tertiary);
            ((AtomicInteger) reportDelayer.counters.droppedCount).set(0);
            // Delay is min(one hour, backoffBase^attempts * 60000 / ratePerMinute) in
            // milliseconds; for example rate 10 and base 2 with 3 attempts gives 6000 ms * 8 =
            // 48000 ms, logged as "48.00 s", while large attempt counts are capped at 3600000 ms.
            double delayPerAttempt = 60000.0d / reportDelayer.ratePerMinute;
            double attempts = reportDelayer.attemptCount();
            double delay = Math.min(3600000.0d, Math.pow(reportDelayer.backoffBase, attempts) * delayPerAttempt);
            StringBuilder sb = new StringBuilder("Delay for: ");
            Locale locale = Locale.US;
            double delaySeconds = delay / 1000.0d;
            String message = sb.append(String.format(locale, "%.2f", Double.valueOf(delaySeconds)))
                    .append(" s for report: ").append(report.id).toString();
            // Level 3 is Log.DEBUG, so the message is built every time but only written when debug
            // logging is enabled for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            // Interruption simply ends the sleep early; the interrupt is not re-raised and the
            // branch returns either way.
            try {
                Thread.sleep((long) delay);
                return;
            } catch (InterruptedException ignored) {
                return;
            }
        } else if (i == 1) {
            // Branch 1 forwards the string in tertiary and the map in primary to the holder's
            // listener, and does nothing if no listener is set.
            CallbackHolder callbackHolder = (CallbackHolder) this.secondary;
            I9_2 responseHandler = (ve_2) callbackHolder.listener;
            if (responseHandler != null) {
                responseHandler.j((String) this.tertiary, (HashMap) this.primary);
                return;
            }
            return;
        } else if (i == 2) {
            // Branch 2 records whether the web view accepts third-party cookies into the caller's
            // bundle, which is modified in place, then loads signals with a request config built
            // from that bundle.
            WebViewSignals webViewSignals = (WebViewSignals) this.secondary;
            KeySetHolder.instance.cookies.getClass();
            CookieManager cookieManager = CookieHelper.getCookieManager();
            // With no cookie manager available the flag is reported as false rather than failing.
            boolean acceptsThirdPartyCookies = cookieManager != null
                    ? cookieManager.acceptThirdPartyCookies(webViewSignals.webView) : false;
            Bundle bundle = (Bundle) this.tertiary;
            bundle.putBoolean("accept_3p_cookie", acceptsThirdPartyCookies);
            BundleBuilder bundleBuilder = new BundleBuilder(24);
            bundleBuilder.putExtras(bundle);
            AdRequestConfig requestConfig = new AdRequestConfig(bundleBuilder);
            ResponseCallback responseCallback = (ResponseCallback) this.primary;
            SignalLoader.load(webViewSignals.context, requestConfig, responseCallback);
            return;
        } else if (i == 3) {
            // Branch 3 answers a request from a cache keyed by the third-party-cookie flag, so
            // views with and without cookie acceptance never share an entry; anything that is not
            // a WebView uses the false key.
            ResultCache resultCache = (ResultCache) this.secondary;
            Object view = this.tertiary;
            boolean acceptsThirdPartyCookies = false;
            if (view instanceof WebView) {
                KeySetHolder.instance.cookies.getClass();
                CookieManager cookieManager = CookieHelper.getCookieManager();
                if (cookieManager != null) {
                    acceptsThirdPartyCookies = cookieManager.acceptThirdPartyCookies((WebView) view);
                }
            }
            HashMap entries = resultCache.entries;
            Boolean thirdPartyCookies = Boolean.valueOf(acceptsThirdPartyCookies);
            CacheEntry cacheEntry = (CacheEntry) entries.get(thirdPartyCookies);
            Pair pair = (Pair) this.primary;
            if (cacheEntry != null) {
                KeySetHolder.instance.clock.getClass();
                // An entry is reused only while its expiry time is strictly in the future; an
                // expired or absent entry falls through to queueing.
                if (cacheEntry.expiresAt > System.currentTimeMillis()) {
                    resultCache.deliver(cacheEntry, pair, true);
                    return;
                }
            }
            // Requests that cannot be served are appended to a per-key pending list created on
            // first use, leaving it to the cache owner to answer them later.
            HashMap pending = resultCache.pending;
            List list = (List) pending.get(thirdPartyCookies);
            if (list == null) {
                list = new ArrayList();
                pending.put(thirdPartyCookies, list);
            }
            list.add(pair);
            return;
        } else if (i == 4) {
            // Branch 4 copies the tracker's base map so the added keys do not change the original,
            // adds the action when it is non-empty, then adds every pair whose key and value are
            // both non-empty.
            Uk actionTracker = (Uk) this.secondary;
            ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap((Map) actionTracker.a);
            String action = (String) this.tertiary;
            if (!TextUtils.isEmpty("action") && !TextUtils.isEmpty(action)) {
                concurrentHashMap.put("action", action);
            }
            int index = 0;
            while (true) {
                Pair[] pairs = (Pair[]) this.primary;
                // After the last pair the merged map is passed to the tracker with false; an empty
                // pair array sends just the base map and action.
                if (index >= pairs.length) {
                    actionTracker.b(concurrentHashMap, false);
                    return;
                }
                Pair pair = pairs[index];
                String key = (String) pair.first;
                String value = (String) pair.second;
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    concurrentHashMap.put(key, value);
                }
                index++;
            }
        } else if (i == 5) {
            // Branch 5 builds a Bb_2 from the context and the request config's state and passes
            // the listener from primary to its p method.
            AdRequestConfig requestConfig = (AdRequestConfig) this.tertiary;
            Context context = (Context) this.secondary;
            ConfigState configState = requestConfig.config;
            new Bb_2(context, 0, configState).p((Listener) this.primary);
            return;
        } else if (i == 6) {
            // Branch 6 applies a constraint-proxy update broadcast: each of the four flags
            // defaults to false when the intent lacks it, so a missing extra disables that proxy
            // component.
            BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.primary;
            Context context = (Context) this.tertiary;
            Intent intent = (Intent) this.secondary;
            try {
                boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                String message = "Updating proxies: (BatteryNotLowProxy (" + batteryNotLow
                        + "), BatteryChargingProxy (" + batteryCharging + "), StorageNotLowProxy ("
                        + storageNotLow + "), NetworkStateProxy (" + networkState + "), ";
                WorkLogger.get().debug(ConstraintProxyUpdateReceiver.a, message);
                ComponentToggler.setEnabled(context, ConstraintProxy.BatteryNotLowProxy.class, batteryNotLow);
                ComponentToggler.setEnabled(context, ConstraintProxy.BatteryChargingProxy.class, batteryCharging);
                ComponentToggler.setEnabled(context, ConstraintProxy.StorageNotLowProxy.class, storageNotLow);
                ComponentToggler.setEnabled(context, ConstraintProxy.NetworkStateProxy.class, networkState);
                return;
            } finally {
                pendingResult.finish();
            }
        } else if (i == 7) {
            // Branch 7 runs a named action: the name is lowercased, empty args become an empty
            // JSON object, and unparsable args abort before any handler runs.
            String actionName = (String) this.secondary;
            if (!TextUtils.isEmpty(actionName)) {
                JSONObject jSONObject;
                String lowerCase = actionName.toLowerCase();
                String args = (String) this.tertiary;
                if (TextUtils.isEmpty(args)) {
                    jSONObject = new JSONObject();
                } else {
                    try {
                        jSONObject = new JSONObject(args);
                    } catch (JSONException ignored) {
                        Log.d("UserMessagingPlatform", "Action[" + lowerCase + "]: failed to parse args: " + args);
                        return;
                    }
                }
                Log.d("UserMessagingPlatform", "Action[" + lowerCase + "]: " + jSONObject.toString());
                // Handlers are tried in array order; each runs on its own executor while this
                // thread blocks on the result, and the first one that returns true stops the loop.
                int index = 0;
                while (true) {
                    ActionHandler[] actionHandlerArr = (ActionHandler[]) this.primary;
                    if (index >= actionHandlerArr.length) {
                        return;
                    }
                    ActionHandler actionHandler = actionHandlerArr[index];
                    FutureTask futureTask = new FutureTask(new ActionTask(actionHandler, lowerCase, jSONObject, 3));
                    actionHandler.executor().execute(futureTask);
                    try {
                        if (((Boolean) futureTask.get()).booleanValue()) {
                            return;
                        }
                    } catch (ExecutionException e) {
                        Log.d("UserMessagingPlatform", CollectionToStringHelper.concat("Failed to run Action[", lowerCase, "]: "), e.getCause());
                    } catch (InterruptedException e) {
                        Log.d("UserMessagingPlatform", "Thread interrupted for Action[" + lowerCase + "]: ", e);
                    }
                    index++;
                }
            } else {
                Log.d("UserMessagingPlatform", "Error on action: empty action name");
                return;
            }
        } else if (i == 8) {
            // Branch 8 always posts the message to the queue's handler first, then stops the queue
            // unless the result state's status is 2.
            MessageQueue messageQueue = (MessageQueue) this.secondary;
            Message message = (Message) this.tertiary;
            ((Handler) messageQueue.handler).post(new PostTask(message, 0));
            if (((ResultState) this.primary).status != 2) {
                ((Stoppable) messageQueue.stoppable).stop();
                return;
            }
            return;
        } else if (i == 9) {
            // Branch 9 runs the listener's call and posts the result to the handler with code 21;
            // any exception is swallowed, so a failure is delivered as a null result.
            Object result = null;
            try {
                result = ((OnSuccessListener) this.secondary).call();
            } catch (Exception ignored) {
            }
            ((Handler) this.primary).post(new ResultTask((ResultHolder) this.tertiary, 21, result));
            return;
        } else if (i == 10) {
            // Branch 10 logs the default purchase error with codes 24 and 4 and reports that same
            // error, together with the product id, to the callback in tertiary.
            ProductLog productLog = (ProductLog) this.secondary;
            productLog.getClass();
            PurchaseError error = PurchaseConstants.DEFAULT_ERROR;
            productLog.logError(24, 4, error);
            ((com.revenuecat.purchases.google.d_2) this.tertiary).a(error, ((ProductInfo) this.primary).id);
            return;
        } else if (i == 11) {
            ((PurchaseHandler) this.secondary).queryPurchases((PurchaseRequest) this.tertiary, (PurchaseListener) this.primary);
            return;
        } else if (i == 12) {
            ((PurchaseHandler) this.secondary).queryProduct((ProductInfo) this.tertiary,
                    (com.revenuecat.purchases.google.d_2) this.primary);
            return;
        } else if (i == 13) {
            ((PurchaseHandler) this.secondary).queryDetails((ProductDetail) this.tertiary,
                    (com.revenuecat.purchases.google.c_2) this.primary);
            return;
        } else if (i == 14) {
            // Branch 14 marks the request as input-image construction and uses the image's name,
            // or "NA" when there is no image or its name is null or empty.
            ImageRequest imageRequest = (ImageRequest) this.secondary;
            RequestWrapper requestWrapper = (RequestWrapper) this.tertiary;
            ((RequestBuilder) requestWrapper.builder).type = ImageType.INPUT_IMAGE_CONSTRUCTION;
            ImageInfo imageInfo = (ImageInfo) ((RequestBuilder) requestWrapper.builder).image;
            String imageName = "NA";
            if (imageInfo != null) {
                int level = UiConstants.DEFAULT_LEVEL;
                String name = imageInfo.name;
                if (name != null && !name.isEmpty()) {
                    imageName = name;
                }
            }
            RequestInfo requestInfo = new RequestInfo();
            requestInfo.appId = imageRequest.appId;
            requestInfo.appVersion = imageRequest.appVersion;
            LocaleSet languages;
            // The system locale tags are collected once and cached for all requests.
            synchronized (ImageRequest.class) {
                languages = ImageRequest.cachedLocales;
                if (languages == null) {
                    LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
                    LocaleListHolder localeListHolder = new LocaleListHolder(new LocaleListWrapper(locales));
                    Object[] tags = new Object[4];
                    int count = 0;
                    for (int index = 0; index < localeListHolder.size(); index++) {
                        Locale locale = localeListHolder.impl.localeList.get(index);
                        TextMatcher matcher = LocaleTags.MATCHER;
                        String tag = locale.toLanguageTag();
                        // The tag array starts at 4 slots and grows by length + length/2 + 1 when
                        // full, so 4 becomes 7, then 11, then 17.
                        int newCount = count + 1;
                        int length = tags.length;
                        if (length < newCount) {
                            int newLength = length + (length >> 1) + 1;
                            if (newLength < newCount) {
                                int highestOneBit = Integer.highestOneBit(count);
                                newLength = highestOneBit + highestOneBit;
                            }
                            // A negative length means the growth overflowed int, so it is clamped
                            // to Integer.MAX_VALUE.
                            if (newLength < 0) {
                                newLength = Integer.MAX_VALUE;
                            }
                            tags = Arrays.copyOf(tags, newLength);
                        }
                        tags[count] = tag;
                        count = newCount;
                    }
                    ImageTypesHolder emptyIterator = ImageTypes.EMPTY_ITERATOR;
                    // A device with no locales gets the shared empty set rather than a zero-length
                    // set.
                    if (count == 0) {
                        languages = LocaleSet.EMPTY;
                    } else {
                        languages = new LocaleSet(tags, count);
                    }
                    ImageRequest.cachedLocales = languages;
                }
            }
            requestInfo.languages = languages;
            requestInfo.enabled = true;
            requestInfo.imageName = imageName;
            requestInfo.eventName = (String) this.primary;
            // A present version override wins; otherwise the version supplier is asked each time.
            requestInfo.version = imageRequest.versionOverride.isPresent() ? (String) imageRequest.versionOverride.get() : imageRequest.versionSupplier.get();
            requestInfo.typeCode = 10;
            requestInfo.extras = imageRequest.extras;
            requestWrapper.info = requestInfo;
            imageRequest.logger.log(requestWrapper);
            return;
        } else if (i == 15) {
            // Branches 15 and 18 make sure the implementation is ready, then clear the property
            // when its current value is null and set it otherwise.
            Dispatcher dispatcher = (Dispatcher) this.primary;
            dispatcher.impl.ensureReady();
            ConditionalProperty conditionalProperty = (ConditionalProperty) this.secondary;
            Object value = conditionalProperty.value.get();
            EventRecord eventRecord = (EventRecord) this.tertiary;
            if (value == null) {
                dispatcher.impl.clearConditionalProperty(conditionalProperty, eventRecord);
                return;
            } else {
                dispatcher.impl.setConditionalProperty(conditionalProperty, eventRecord);
                return;
            }
        } else if (i == 16) {
            Dispatcher dispatcher2 = (Dispatcher) this.primary;
            dispatcher2.getClass();
            // Branch 16 first reclassifies "_cmp" events whose "_cis" source is a referrer
            // broadcast or the referrer API: they are renamed "_cmpx" with the same params, origin
            // and timestamp before anything else happens.
            Params params = (Params) this.secondary;
            if ("_cmp".equals(params.name)) {
                ParamsHolder paramsHolder = params.params;
                if (paramsHolder != null) {
                    BaseBundle bundle = paramsHolder.bundle;
                    // An empty bundle is skipped, since it cannot hold the source key.
                    if (bundle.size() != 0) {
                        String source = bundle.getString("_cis");
                        if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                            dispatcher2.impl.logger().verbose.f(params.toString(), "Event has been filtered ");
                            params = new Params("_cmpx", params.params, params.origin, params.timestamp);
                        }
                    }
                }
            }
            AppMeasurementImpl appMeasurementImpl = dispatcher2.impl;
            String eventName = params.name;
            StorageHelper storageHelper = appMeasurementImpl.storage;
            AppMeasurementImpl.checkInitialized(appMeasurementImpl.config);
            EventRecord eventRecord2 = (EventRecord) this.tertiary;
            String packageName = eventRecord2.packageName;
            // The event-editing path is used only when the record has a package name and a config
            // with a non-zero o() exists for it; otherwise the event is dispatched unchanged at
            // the end.
            if (!TextUtils.isEmpty(packageName)) {
                L0_2 eesConfig = (L0_2) appMeasurementImpl.config.eesConfigs.get(packageName);
                if (eesConfig != null && eesConfig.o() != 0) {
                    Aa_2 debugLog = appMeasurementImpl.logger().debug;
                    String configPackageName = eventRecord2.packageName;
                    debugLog.f(configPackageName, "EES config found for");
                    AppMeasurementImpl.checkInitialized(appMeasurementImpl.config);
                    v_2 eesProcessor = null;
                    if (!TextUtils.isEmpty(configPackageName)) {
                        eesProcessor = (v_2) appMeasurementImpl.config.eesCache.get(configPackageName);
                    }
                    // A config without a loaded processor falls back to dispatching the event
                    // unchanged.
                    if (eesProcessor == null) {
                        appMeasurementImpl.logger().debug.f(configPackageName, "EES not loaded for");
                        dispatcher2.dispatch(params, eventRecord2);
                        return;
                    }
                    boolean applied = false;
                    try {
                        AppMeasurementImpl.checkInitialized(storageHelper);
                        HashMap paramMap = StorageHelper.toMap(params.params.copyBundle(), true);
                        // The name is translated through the name tables before processing,
                        // keeping the original name when there is no translation.
                        String translatedName = NameUtils.translate(eventName, NameUtils.FROM_NAMES, NameUtils.TO_NAMES);
                        if (translatedName == null) {
                            translatedName = eventName;
                        }
                        com.google.android.gms.internal.measurement.c_2 eesEvent =
                                new com.google.android.gms.internal.measurement.c_2(translatedName, params.timestamp, paramMap);
                        if (eesProcessor.b(eesEvent)) {
                            applied = true;
                        }
                    } catch (I_2 ignored) {
                        appMeasurementImpl.logger().error.g(eventRecord2.appId, "EES error. appId, eventName", eventName);
                    }
                    if (!applied) {
                        appMeasurementImpl.logger().debug.f(eventName, "EES was not applied to event");
                        dispatcher2.dispatch(params, eventRecord2);
                        return;
                    }
                    EesOutput eesOutput = eesProcessor.c;
                    // When processing succeeded, the edited event replaces the original only if it
                    // differs from it; otherwise the original params are sent.
                    if (!((com.google.android.gms.internal.measurement.c_2) eesOutput.current)
                            .equals((com.google.android.gms.internal.measurement.c_2) eesOutput.original)) {
                        appMeasurementImpl.logger().debug.f(eventName, "EES edited event");
                        AppMeasurementImpl.checkInitialized(storageHelper);
                        dispatcher2.dispatch(StorageHelper.toParams((com.google.android.gms.internal.measurement.c_2) eesOutput.current), eventRecord2);
                    } else {
                        dispatcher2.dispatch(params, eventRecord2);
                    }
                    // Events the processor created are dispatched after the main event, each
                    // converted back to params and sent with the same record.
                    if (!((ArrayList) eesProcessor.c.created).isEmpty()) {
                        for (com.google.android.gms.internal.measurement.c_2 createdEvent
                                : (ArrayList<com.google.android.gms.internal.measurement.c_2>) eesOutput.created) {
                            appMeasurementImpl.logger().debug.f(createdEvent.a, "EES logging created event");
                            AppMeasurementImpl.checkInitialized(storageHelper);
                            dispatcher2.dispatch(StorageHelper.toParams(createdEvent), eventRecord2);
                        }
                        return;
                    }
                    return;
                }
            }
            dispatcher2.dispatch(params, eventRecord2);
            return;
        } else if (i == 17) {
            Dispatcher dispatcher3 = (Dispatcher) this.primary;
            dispatcher3.impl.ensureReady();
            // Branch 17 logs the event with the string from tertiary once the implementation is
            // ready.
            dispatcher3.impl.logEvent((Params) this.secondary, (String) this.tertiary);
            return;
        } else if (i == 18) {
            Dispatcher dispatcher4 = (Dispatcher) this.primary;
            dispatcher4.impl.ensureReady();
            Value value = (Value) this.secondary;
            Object current = value.get();
            EventRecord eventRecord3 = (EventRecord) this.tertiary;
            if (current == null) {
                dispatcher4.impl.clearValue(value.name, eventRecord3);
                return;
            } else {
                dispatcher4.impl.setValue(value, eventRecord3);
                return;
            }
        } else if (i == 19) {
            // Branch 19 must run on the client's worker thread, which checkOnWorkerThread
            // enforces; it fetches the URL and reports the outcome through reportResponse on every
            // path.
            NetworkClient networkClient = (NetworkClient) this.primary;
            TaskQueue taskQueue = ((AppContext) networkClient.appContext).taskQueue;
            AppContext.checkInitialized(taskQueue);
            taskQueue.checkOnWorkerThread();
            int responseCode = 0;
            HttpURLConnection httpURLConnection = null;
            Map<String, List<String>> headers = null;
            byte[] body;
            try {
                URL url = (URL) this.secondary;
                synchronized (N_2.class) {
                }
                URLConnection openConnection = url.openConnection();
                if (!(openConnection instanceof HttpURLConnection)) {
                    throw new IOException("Failed to obtain HTTP connection");
                }
                httpURLConnection = (HttpURLConnection) openConnection;
                httpURLConnection.setDefaultUseCaches(false);
                // Redirects are not followed, so a redirect comes back as its own status code;
                // connect and read timeouts are 60 s and 61 s.
                httpURLConnection.setConnectTimeout(60000);
                httpURLConnection.setReadTimeout(61000);
                httpURLConnection.setInstanceFollowRedirects(false);
                httpURLConnection.setDoInput(true);
                responseCode = httpURLConnection.getResponseCode();
                headers = httpURLConnection.getHeaderFields();
                body = NetworkClient.readBody(httpURLConnection);
            } catch (IOException e) {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                reportResponse(responseCode, e, null, headers);
                return;
            } catch (Throwable th) {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                reportResponse(responseCode, null, null, headers);
                throw th;
            }
            httpURLConnection.disconnect();
            reportResponse(responseCode, null, body, headers);
            return;
        } else if (i == 20) {
            // Branch 20 holds the shared reference's lock for the whole lookup and calls notify()
            // in finally, so a thread waiting on that reference is woken on every exit, including
            // the early returns.
            synchronized (((AtomicReference) this.secondary)) {
                try {
                    AppMeasurementController appMeasurementController = (AppMeasurementController) this.primary;
                    // Denied consent stores null in the shared reference as well as clearing the
                    // cached id, so a waiting caller reads null.
                    if (!appMeasurementController.prefs().consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        ((AppMeasurementController) this.primary).logger().info.h("Analytics storage consent denied; will not get app instance id");
                        ((AppMeasurementController) this.primary).identity().setAppInstanceId(null);
                        ((AppMeasurementController) this.primary).prefs().appInstanceId.set(null);
                        ((AtomicReference) this.secondary).set(null);
                        return;
                    }
                    AppMeasurementController appMeasurementController2 = (AppMeasurementController) this.primary;
                    MeasurementService measurementService = appMeasurementController2.service;
                    // When the service is missing the reference is left untouched before the
                    // waiter is notified.
                    if (measurementService == null) {
                        appMeasurementController2.logger().error.h("Failed to get app instance id");
                        return;
                    }
                    ((AtomicReference) this.secondary).set(measurementService.getAppInstanceId((EventRecord) this.tertiary));
                    String appInstanceId = (String) ((AtomicReference) this.secondary).get();
                    if (appInstanceId != null) {
                        ((AppMeasurementController) this.primary).identity().setAppInstanceId(appInstanceId);
                        ((AppMeasurementController) this.primary).prefs().appInstanceId.set(appInstanceId);
                    }
                    ((AppMeasurementController) this.primary).onServiceCallComplete();
                } catch (RemoteException e) {
                    ((AppMeasurementController) this.primary).logger().error.f(e, "Failed to get app instance id");
                } finally {
                    ((AtomicReference) this.secondary).notify();
                }
            }
            return;
        } else if (i == 21) {
            fetchAppInstanceId();
            return;
        } else if (i == 22) {
            // Branch 22 sends the default event parameters bundle to the service; a missing
            // service or a remote failure is only logged.
            EventRecord eventRecord4 = (EventRecord) this.secondary;
            AppMeasurementController appMeasurementController3 = (AppMeasurementController) this.primary;
            MeasurementService measurementService = appMeasurementController3.service;
            if (measurementService == null) {
                appMeasurementController3.logger().error.h("Failed to send default event parameters to service");
            } else {
                try {
                    measurementService.setDefaultEventParameters((Bundle) this.tertiary, eventRecord4);
                } catch (RemoteException e) {
                    appMeasurementController3.logger().error.f(e, "Failed to send default event parameters to service");
                }
            }
            return;
        } else {
            // Every other taskType lands here: log that the upload request was processed and tell
            // the job service the job is finished.
            JobServiceHolder jobServiceHolder = (JobServiceHolder) this.secondary;
            ((AppLogger) this.tertiary).debug.h("AppMeasurementJobService processed last upload request.");
            ((JobHandler) jobServiceHolder.service).onJobFinished((JobParameters) this.primary);
            return;
        }
    }
}
