/*
 * Gson model of chat connection data: a server list, session values, and a locally chosen
 * activeServer. A caller picks a server with getRandomChatAddressPort, moves to a different one
 * with getNextChatAddressPort, and reads the choice through getActiveServer. Both pick methods
 * leave activeServer unchanged when the list is null or empty.
 */
package com.ralvalor.live.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ChatServerInfo {

    @SerializedName("list")
    private List<Server> servers;

    @SerializedName("sid")
    private String sid;

    @SerializedName("uid")
    private int uid;

    @SerializedName("gid")
    private int gid;

    @SerializedName("timestamp")
    private int timestamp;

    @SerializedName("roomdata")
    private String roomData;

    /**
     * Stays null until one of the pick methods runs on a non-empty list.
     */
    private Server activeServer;

    public class Server{
        @SerializedName("ip")
        private String ip;

        @SerializedName("port")
        private int port;

        @SerializedName("chatroom_id")
        private int roomID;

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }

        public int getRoomID() {
            return roomID;
        }
    }

    public Server getActiveServer() {
        return activeServer;
    }

    public int getGid() {
        return gid;
    }

    public void getNextChatAddressPort(){
        if (servers == null || servers.size() <= 0)
            return;
        List<Server> tmp = new ArrayList<>(servers);
        //先移除上一个link的服务器
        tmp.remove(activeServer);
        // 没有其它服务器时保留当前服务器
        if (tmp.isEmpty())
            return;
        Random random = new Random();
        activeServer = tmp.get(random.nextInt(tmp.size()));
    }

    public void getRandomChatAddressPort(){
        if (servers == null || servers.size() <= 0)
            return;
        Random random = new Random();
        // Any server may be picked, including the current one.
        activeServer = servers.get(random.nextInt(servers.size()));
    }

    public String getRoomData() {
        return roomData;
    }

    public List<Server> getServers() {
        return servers;
    }

    public String getSid() {
        return sid;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public int getUid() {
        return uid;
    }

    public void setServers(List<Server> servers) {
        this.servers = servers;
    }

}
