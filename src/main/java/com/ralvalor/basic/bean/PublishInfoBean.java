/*
 * Holds a stream's publish settings read from JSON and builds push addresses from them: getRtmpUrl
 * joins rtmpUrl and videoId, and addIp writes an IP-prefixed copy of fullRtmpUrl into ipRtmpUrl.
 */
package com.ralvalor.basic.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PublishInfoBean {

    @SerializedName(value = "cdn")
    private int cdn = -1;

    @SerializedName(value = "publishUrl")
    private String publishUrl = "";

    @SerializedName(value = "videoId")
    private String videoId = "";

    @SerializedName(value = "rtmpUrl")
    private String rtmpUrl = "";

    @Expose
    private String fullRtmpUrl = "";
    /**
     * 在 rtmp:// 后插入推流IP后的实际地址
     */
    @Expose
    private String ipRtmpUrl = "";
    /**
     * 总控返回HttpDns对应的域名
     */
    @SerializedName(value = "HttpDNSUrl")
    private String httpDNSUrl;

    /**
     * 总控返回上传动态域名
     */
    @SerializedName(value = "UpDNSUrl")
    private String upDNSUrl;

    @Expose
    private int isLM = 1;

    /**
     * publishUrl 为 yfrtmp 时，在 rtmp:// 后插入IP
     */
    public String addIp(String ip) {
        // Starts from fullRtmpUrl on each call, so calling again with a new IP does not stack onto
        // the last result.
        ipRtmpUrl = fullRtmpUrl;
        if ("yfrtmp".equalsIgnoreCase(publishUrl)) {
            String s = "rtmp://";
            ipRtmpUrl = ipRtmpUrl.replace(s, s + ip + "/");
        }
        return ipRtmpUrl;
    }

    public String getHttpDNSUrl() {
        return httpDNSUrl;
    }


    public String getIpRtmpUrl() {
        return ipRtmpUrl;
    }

    public int getIsLM() {
        return isLM;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    /**
     * @return 推流地址 + 主播直播码，并附加 tool 参数
     */
    public String getRtmpUrl() {
        return String.format("%s/%s", rtmpUrl, videoId) + "&tool=1";
    }

    public String getVideoId() {
        return videoId;
    }

}
