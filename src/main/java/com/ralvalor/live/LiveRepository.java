/*
 * Keeps the live-room data the app needs up to date in a local ObjectBox store and wraps the live
 * API calls used to start streaming. The caching methods (init, cacheMedals, syncEmotPackages,
 * cacheFansMedals) subscribe on the io scheduler and write into boxes themselves. The other
 * methods return Observables for the caller to subscribe to. Emoticon sync runs in a chain:
 * version check, then package load, then zip download, and a failed download deletes the package
 * record so the next sync fetches it again. observeDataFlow and uploadCover keep their working
 * values in instance fields that their stream steps share.
 */
package com.ralvalor.live;

import android.content.Context;
import android.net.TrafficStats;
import android.text.TextUtils;

import com.teltaria.framework.h.PreferencesFactory;
import com.teltaria.framework.h.SharedPrefs;
import com.teltaria.framework.net.ApiObserver;
import com.teltaria.framework.net.ApiResponse;
import com.ralvalor.basic.UserSession;
import com.ralvalor.basic.bean.CoverInfo;
import com.ralvalor.basic.bean.PublishInfoBean;
import com.ralvalor.live.bean.BlockUser;
import com.ralvalor.live.bean.ChatServerInfo;
import com.ralvalor.live.bean.DataFlow;
import com.ralvalor.live.bean.Emot;
import com.ralvalor.live.bean.EmotPackage;
import com.ralvalor.live.bean.EmotPackage_;
import com.ralvalor.live.bean.EmotVersion;
import com.ralvalor.live.bean.Emot_;
import com.ralvalor.live.bean.FansMedal;
import com.ralvalor.live.bean.FansMedal_;
import com.ralvalor.live.bean.GiftInfo;
import com.ralvalor.live.bean.IMedal;
import com.ralvalor.live.bean.LiveRoomInfo;
import com.ralvalor.live.bean.Medal;
import com.ralvalor.live.bean.MedalInfo;
import com.ralvalor.live.bean.MedalTag;
import com.ralvalor.live.bean.MedalTag_;
import com.ralvalor.live.bean.Medal_;
import com.ralvalor.live.service.LiveApi;
import com.ralvalor.live.util2.Core;
import com.ralvalor.live.util2.ObjectBoxHolder;

import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.MultipartBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveRepository {

    /**
     * Created lazily by getInstance; the constructor is private, so getInstance is the only way to
     * obtain one.
     */
    private static LiveRepository instance;
    private static final Object instanceLock = new Object();

    /**
     * Read only by resolveHttpDnsUrl, which looks up the "srcIp" key.
     */
    private SharedPrefs configStore = PreferencesFactory.getDefault();

    private LiveApi liveApi;

    /**
     * The push address the mixed stream of a connected-mic live goes to.
     */
    public static String liveService;

    public static boolean frontCamera;

    /**
     * The outer null check skips locking once the instance exists. The inner check stops two
     * threads that both saw null from each building a repository.
     */
    public static LiveRepository getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new LiveRepository();
                }
            }
        }

        return instance;
    }

    private LiveRepository() {
        liveApi = LiveApi.Factory.instance();
    }

    /**
     * Fetches the gift list for the current user's room and replaces the whole gift box with it.
     * Clearing before putting means the box holds exactly the latest server list, with no gifts
     * left from earlier fetches.
     */
    public void init() {
        final io.objectbox.Box giftBox = ObjectBoxHolder.getStore().boxFor(GiftInfo.class);

        liveApi.getRoomGifts(UserSession.getInstance().getUserInfo().getRoomId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ApiObserver<List<GiftInfo>>() {
                    @Override
                    public void onNext(List<GiftInfo> value) {

                        giftBox.removeAll();
                        giftBox.put(value);
                    }
                });
    }

    /**
     * Flattens the medal list and the tag list of one response into a single stream of IMedal, and
     * onNext stores each item in the box that matches its type.
     */
    public void cacheMedals() {
        final io.objectbox.Box medalBox = ObjectBoxHolder.getStore().boxFor(Medal.class);
        final io.objectbox.Box medalTabBox = ObjectBoxHolder.getStore().boxFor(MedalTag.class);

        liveApi.getAnchorMedal(System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<MedalInfo, ObservableSource<? extends IMedal>>() {
                    @Override
                    public ObservableSource<? extends IMedal> apply(MedalInfo medalInfo) {
                        return Observable.merge(
                                Observable.fromIterable(medalInfo.getMedalList()),
                                Observable.fromIterable(medalInfo.getTagList())
                        );
                    }
                }).subscribe(new ApiObserver<IMedal>() {
            @Override
            public void onNext(IMedal value) {
                if (value instanceof Medal) {
                    Medal info = (Medal) value;

                    QueryBuilder<Medal> queryBuilder = medalBox.query();
                    queryBuilder.equal(Medal_.medalId, info.getMedalId());
                    Medal previous = queryBuilder.build().findFirst();
                    // Copying the stored record's storeId makes put overwrite that row instead of
                    // inserting a second row for the same medalId. cacheFansMedals and
                    // loadEmotPackages use the same upsert pattern.
                    if (previous != null) {
                        info.storeId = previous.storeId;
                    }

                    medalBox.put(info);
                } else if (value instanceof MedalTag) {
                    MedalTag tag = (MedalTag) value;

                    QueryBuilder<MedalTag> queryBuilder = medalTabBox.query();
                    queryBuilder.equal(MedalTag_.id, tag.getId());
                    MedalTag previous = queryBuilder.build().findFirst();
                    if (previous != null) {
                        tag.storeId = previous.storeId;
                    }

                    medalTabBox.put(tag);
                }
            }
        });
    }

    public Observable<LiveRoomInfo> fetchRoomInfo() {
        return liveApi.getLiveRoom(UserSession.getInstance().getUserInfo().getRoomId());
    }

    /**
     * Sends liveApi.stopLive with the argument "web" and hands back the raw response.
     */
    public Observable<ApiResponse> fetchWebSetting() {
        return liveApi.stopLive("web");
    }

    public Observable<CoverInfo> getCoverInfo() {
        return liveApi.getCoverInfo();
    }

    /**
     * Passes the uploaded file's address from the flatMap step of uploadCover to its map step.
     */
    String coverUrl;

    /**
     * Uploads the image as a multipart "file" part tagged with type "anchor_cover" and reads the
     * "file" string from the JSON reply. It passes that value to changeCover, then writes it into
     * the returned CoverInfo so the caller sees the new image address. optString yields an empty
     * string when the key is absent.
     */
    public Observable<CoverInfo> uploadCover(String path, final Context context) {
        final File file = new File(path);

        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), file);

        final MultipartBody.Part type = MultipartBody.Part.createFormData("type", "anchor_cover");
        final MultipartBody.Part fileApart = MultipartBody.Part.createFormData("file", file.getName(), body);

        return liveApi.uploadAnchorFile(type, fileApart)
                .flatMap(new Function<JSONObject, ObservableSource<CoverInfo>>() {
                    @Override
                    public ObservableSource<CoverInfo> apply(JSONObject jsonObject) throws Exception {
                        coverUrl = jsonObject.optString("file");

                        return liveApi.changeCover(coverUrl);
                    }
                })
                .map(new Function<CoverInfo, CoverInfo>() {
                    @Override
                    public CoverInfo apply(CoverInfo cover) throws Exception {

                        cover.setCoverImg(coverUrl);

                        return cover;
                    }
                });
    }

    public Observable<JSONObject> fetchRecords(String key, int pageNum, int pageSize) {
        return liveApi.editLiveInfo(key, pageNum, pageSize);
    }

    /**
     * Loads a package only when the store has no record for its id or the stored packageVersion is
     * lower. For example, stored version 3 against server version 4 triggers a reload, while equal
     * versions are skipped.
     */
    public void syncEmotPackages() {
        final io.objectbox.Box emotPackageBox = ObjectBoxHolder.getStore().boxFor(EmotPackage.class);

        liveApi.getEmotionVersions()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<List<EmotVersion>, ObservableSource<EmotVersion>>() {
                    @Override
                    public ObservableSource<EmotVersion> apply(List<EmotVersion> list) {
                        return Observable.fromIterable(list);
                    }
                })
                .subscribe(new ApiObserver<EmotVersion>() {
                    @Override
                    public void onNext(EmotVersion value) {

                        QueryBuilder<EmotPackage> queryBuilder = emotPackageBox.query();
                        queryBuilder.equal(EmotPackage_.id, value.getId());
                        EmotPackage ep = queryBuilder.build().findFirst();
                        if (ep == null || ep.getPackageVersion() < value.getPackageVersion()) {
                            loadEmotPackages(value.getId());
                        }
                    }
                });
    }

    public void cacheFansMedals() {
        final io.objectbox.Box fanMedalBox = ObjectBoxHolder.getStore().boxFor(FansMedal.class);

        liveApi.getFansMedals(System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<List<FansMedal>, ObservableSource<FansMedal>>() {
                    @Override
                    public ObservableSource<FansMedal> apply(List<FansMedal> list) {
                        return Observable.fromIterable(list);
                    }
                })
                .subscribe(new ApiObserver<FansMedal>() {
                    @Override
                    public void onNext(FansMedal value) {

                        QueryBuilder<FansMedal> queryBuilder = fanMedalBox.query();
                        queryBuilder.equal(FansMedal_.id, value.getId());
                        FansMedal previous = queryBuilder.build().findFirst();
                        if (previous != null) {
                            value.storeId = previous.storeId;
                        }

                        fanMedalBox.put(value);
                    }
                });
    }

    public Observable<ChatServerInfo> fetchChatServerInfo() {
        return liveApi.getViewerChatServer(UserSession.getInstance().getUserInfo().getUid());
    }

    /**
     * Fetches one package and prepares each package record for storage before saving it.
     * gameIdList and roomIdList are flattened to comma strings, and each Emot gets its packageId
     * and a derived file name.
     */
    private void loadEmotPackages(int packageId) {
        final io.objectbox.Box emotBox = ObjectBoxHolder.getStore().boxFor(Emot.class);
        final io.objectbox.Box emotPackageBox = ObjectBoxHolder.getStore().boxFor(EmotPackage.class);

        liveApi.getEmotionPackage(packageId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<List<EmotPackage>, ObservableSource<EmotPackage>>() {
                    @Override
                    public ObservableSource<EmotPackage> apply(List<EmotPackage> list) {
                        return Observable.fromIterable(list);
                    }
                })
                .map(new Function<EmotPackage, EmotPackage>() {
                    @Override
                    public EmotPackage apply(EmotPackage emotPackage) {
                        // The lists are stored as single strings, so ids [3, 8] become "3,8".
                        emotPackage.setGameIds(TextUtils.join(",", emotPackage.getGameIdList()));
                        emotPackage.setRoomIds(TextUtils.join(",", emotPackage.getRoomIdList()));

                        return emotPackage;
                    }
                })
                .map(new Function<EmotPackage, EmotPackage>() {
                    @Override
                    public EmotPackage apply(EmotPackage emotPackage) {
                        for (Emot item : emotPackage.getEmotList()) {
                            item.setPackageId(emotPackage.getId());
                            // The file name is the md5 of "[packageId#name]"; package 7 with name
                            // smile is hashed from "[7#smile]".
                            item.setFileName(Core.md5sum(String.format("[%s#%s]",
                                    emotPackage.getId(), item.getName())));
                        }
                        return emotPackage;
                    }
                })
                .subscribe(new ApiObserver<EmotPackage>() {
                    @Override
                    public void onNext(EmotPackage value) {

                        QueryBuilder<EmotPackage> queryBuilder = emotPackageBox.query();
                        queryBuilder.equal(EmotPackage_.id, value.getId());
                        EmotPackage previous = queryBuilder.build().findFirst();
                        if (previous != null) {
                            value.storeId = previous.storeId;
                        }

                        emotPackageBox.put(value);

                        // Deletes every Emot of this package before inserting the fresh list, so
                        // emoticons dropped on the server do not linger. The zip download runs
                        // only after both writes.
                        QueryBuilder<Emot> emotBoxQueryBuilder = emotBox.query();
                        emotBoxQueryBuilder.equal(Emot_.packageId, value.getId());
                        emotBoxQueryBuilder.build().remove();

                        emotBox.put(value.getEmotList());

                        downloadEmotZip(value.getId(), value.getMbZip());
                    }
                });
    }

    /**
     * Unpacks the package zip into the storage directory "emot/<id>" and does nothing when
     * StorageUtils returns no file. A non-200 reply or any exception removes the package record,
     * which makes the next syncEmotPackages see it as missing and load it again.
     */
    private void downloadEmotZip(final int id, final String url) {
        File file = com.teltaria.framework.common.StorageUtils.getFile("emot" + File.separator + id);
        if (file == null) {
            return;
        }

        file.delete();
        file.mkdirs();
        try {
            URL remoteUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) remoteUrl.openConnection();
            // Both the connect and the read wait are capped at 5000 ms, so a stalled server ends
            // in the catch block instead of blocking the io thread.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);

            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                forgetEmotPackage(id);
                return;
            }

            InputStream inputStream = conn.getInputStream();
            ZipInputStream zipIs = new ZipInputStream(new BufferedInputStream(inputStream));
            ZipEntry zipEntry;
            String strName;
            BufferedOutputStream bufferedOutputStream;
            int len;
            byte[] buf = new byte[1024 * 4];
            // basePath ends with a separator, so for id 1 the prefix ".../emot/1/" does not match
            // a sibling such as ".../emot/12/x".
            String basePath = file.getCanonicalPath() + File.separator;

            while ((zipEntry = zipIs.getNextEntry()) != null) {
                strName = file + "/" + zipEntry.getName();
                // Entries whose canonical path resolves outside the package directory, for example
                // through "../" segments, are skipped without being written.
                if (!new File(strName).getCanonicalPath().startsWith(basePath)) {
                    zipIs.closeEntry();
                    continue;
                }
                if (!zipEntry.isDirectory()) {
                    // Each file entry is copied in 4 KB chunks until read returns -1 at the end of
                    // that entry.
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(strName), buf.length);
                    while ((len = zipIs.read(buf)) != -1) {
                        bufferedOutputStream.write(buf, 0, len);
                    }

                    bufferedOutputStream.close();
                } else {
                    new File(strName).mkdir();
                }
                zipIs.closeEntry();
            }

            zipIs.close();
        } catch (Exception e) {
            e.printStackTrace();
            forgetEmotPackage(id);
        }
    }

    /**
     * Deletes only the EmotPackage row with this id; its Emot rows stay until the next
     * loadEmotPackages replaces them.
     */
    private void forgetEmotPackage(int id) {
        io.objectbox.Box emotPackageBox = ObjectBoxHolder.getStore().boxFor(EmotPackage.class);
        QueryBuilder<EmotPackage> queryBuilder = emotPackageBox.query();
        queryBuilder.equal(EmotPackage_.id, id);
        queryBuilder.build().remove();
    }

    /**
     * Upload counter and timestamp from the previous tick, both starting at zero; each tick of
     * observeDataFlow reads them and then overwrites them.
     */
    private long lastTxBytes;
    private long lastSampleTime;

    /**
     * Emits at once and then every second, with the app's upload rate and a quality grade.
     */
    public Observable<DataFlow> observeDataFlow() {
        return Observable.interval(0L, 1000, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, ObservableSource<DataFlow>>() {
                    @Override
                    public ObservableSource<DataFlow> apply(Long aLong) {

                        long txBytes = TrafficStats.getUidTxBytes(android.os.Process.myUid());

                        long now = System.currentTimeMillis();
                        long interval = now - lastSampleTime;
                        // Bytes sent since the last tick, scaled to a per-second rate and divided
                        // by 1024. For example, 307200 bytes over 1000 ms gives 307200 * 1000 /
                        // 1000 / 1024 = 300.
                        int speed = (int) (((txBytes - lastTxBytes) * 1000 / interval) / 1024);

                        lastSampleTime = now;
                        lastTxBytes = txBytes;

                        DataFlow dataFlow = new DataFlow();
                        dataFlow.setSpeed(speed + "kb/s");
                        // 150 and above grades 1, 100 to 149 grades 2, and anything lower grades
                        // 3; the example rate of 300 grades 1.
                        if (speed >= 150) {
                            dataFlow.setQuality(1);
                        } else if (speed >= 100) {
                            dataFlow.setQuality(2);
                        } else {
                            dataFlow.setQuality(3);
                        }

                        return Observable.just(dataFlow);
                    }
                });
    }

    /**
     * Starts the live with "verscr" set to "0" for vertical and "1" otherwise, plus source "web".
     * It emits "<rtmpUrl>$<isLM>" unless the publish url is "yfrtmp" and an HttpDNS url is
     * present, in which case resolveHttpDnsUrl decides.
     */
    public Observable<String> fetchStreamUrl(boolean verticalScreen) {
        Map<String, Object> baseParams = new HashMap<>();
        if (verticalScreen) {
            baseParams.put("verscr", String.valueOf(0));
        } else {
            baseParams.put("verscr", String.valueOf(1));
        }
        baseParams.put("source", "web");

        return liveApi.startLive(baseParams)
                .flatMap(new Function<PublishInfoBean, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(PublishInfoBean publishInfo) throws Exception {
                        if(isYfRtmp(publishInfo.getPublishUrl()) && !TextUtils.isEmpty(publishInfo.getHttpDNSUrl())) {
                            return resolveHttpDnsUrl(publishInfo);
                        } else {
                            return Observable.just(publishInfo.getRtmpUrl()  + "$" + publishInfo.getIsLM());
                        }
                    }
                });
    }

    /**
     * Compares ignoring case, so "YFRTMP" also matches; a null argument returns false.
     */
    private boolean isYfRtmp(String originalRtmpUrl) {
        if("yfrtmp".equalsIgnoreCase(originalRtmpUrl)) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isIpRoutingEnabled() {
        return false;
    }

    /**
     * Requests the HttpDNS address and parses the body as JSON, falling back to the plain
     * "<rtmpUrl>$<isLM>" string when parsing fails. An ip taken from the "ips" array is used only
     * when it is non-empty and isIpRoutingEnabled returns true. In that case a stored "srcIp"
     * routes to buildPublishUrlWithIp, and otherwise the ip is added through publishInfo.addIp.
     */
    private Observable<String> resolveHttpDnsUrl(final PublishInfoBean publishInfo) {
        return liveApi.fetchRawUrl(publishInfo.getHttpDNSUrl())
                .flatMap(new Function<okhttp3.ResponseBody, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(okhttp3.ResponseBody responseBody) throws Exception {

                        JSONObject resultObject;
                        try {
                            resultObject = new JSONObject(responseBody.string());
                        } catch (JSONException e) {
                            return Observable.just(publishInfo.getRtmpUrl()  + "$" + publishInfo.getIsLM());
                        }

                        String ip = "";
                        String httpDnsIp = "";

                        if (isYfRtmp(publishInfo.getPublishUrl())) {
                            JSONArray ipsArray = resultObject.optJSONArray("ips");
                            if (ipsArray != null && ipsArray.length() > 0) {

                                int arrayLength = ipsArray.length();

                                int randomIndex;
                                // nextInt(arrayLength) picks an index from 0 to arrayLength - 1,
                                // so with three entries any of them may be chosen; a one-element
                                // array always uses index 0.
                                if (arrayLength > 1) {
                                    randomIndex = new Random().nextInt(arrayLength);
                                    ip = ipsArray.optString(randomIndex);
                                } else {
                                    ip = ipsArray.optString(0);
                                }
                                httpDnsIp = ip;
                            }
                        }


                        if (!TextUtils.isEmpty(httpDnsIp) && isIpRoutingEnabled()) {

                            if (isIpRoutingEnabled() && configStore.contains("srcIp")) {

                                String srcIp = configStore.getString("srcIp");

                                return buildPublishUrlWithIp(publishInfo, srcIp, httpDnsIp);
                            } else {
                                return Observable.just(publishInfo.addIp(httpDnsIp)  + "$" + publishInfo.getIsLM());
                            }
                        } else {
                            return Observable.just(publishInfo.getRtmpUrl()  + "$" + publishInfo.getIsLM());
                        }
                    }
                });
    }

    public Observable<String> buildPublishUrlWithIp(PublishInfoBean publishInfo, String srcIp, String httpDnsIp) {
        return Observable.just("");
    }

    public Observable<BlockUser.BlockUserInfo> fetchBlockUsers(int roomId, int pageNum, int pageSize) {
        return liveApi.getBlockUsers(roomId, pageNum, pageSize);
    }
}
