/*
 * Holds one live room's data as parsed from JSON by Gson through the @SerializedName keys, and
 * carries it between Android components as a Parcelable. The nested FlashVars, Permission and
 * AnchorAttr types, with Hots inside AnchorAttr, each have their own CREATOR, so the outer class
 * writes and reads them with writeParcelable and readParcelable. Each writeToParcel and its
 * matching Parcel constructor must handle the same fields in the same order, because a Parcel is
 * read back by position with no field names.
 */
package com.ralvalor.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The public no-arg constructor lets Gson build instances normally, so the field initialisers run
 * first and a key absent from the JSON leaves its field at the default, such as "" for nickname.
 */
public class LiveRoomInfo implements Parcelable {

    @SerializedName("nickname")
    private String nickname = "";

    @SerializedName("avatar")
    private String avatar = "";

    @SerializedName("id")
    private int roomID;

    @SerializedName("uid")
    private int uid;

    @SerializedName("gameId")
    private int gameId;

    /**
     * The JSON key "fid" is stored here, and in the Parcel it travels right after gameId.
     */
    @SerializedName("fid")
    private int parentGameId;

    @SerializedName("gameName")
    private String gameName;

    @SerializedName("title")
    private String title = "";

    /**
     * Stays null when the JSON has no anchorAttr object; writeParcelable and readParcelable carry
     * a null through a Parcel, so callers of getAnchorAttr must check for it.
     */
    @SerializedName("anchorAttr")
    private AnchorAttr anchorAttr;

    @SerializedName("fansTitle")
    private String fansTitle = "";

    @SerializedName("roomPic")
    private String roomPic = "";

    @SerializedName("url")
    private String roomUrl = "";

    @SerializedName("permission")
    private Permission permission;

    @SerializedName("flashvars")
    private FlashVars flashVars;

    @SerializedName("follows")
    private int follows;

    public AnchorAttr getAnchorAttr() {
        return anchorAttr;
    }

    /**
     * Adds the "-big" suffix only once: "abc" becomes "abc-big", while "abc-big" is returned
     * unchanged. The avatar field must not be null here, since endsWith is called on it.
     */
    public String getAvatar() {
        if (avatar.endsWith("-big")) {
            return avatar;
        }

        return avatar + "-big";
    }

    public String getFansTitle() {
        return fansTitle;
    }

    public FlashVars getFlashVars() {
        return flashVars;
    }

    public int getFollows() {
        return follows;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getNickname() {
        return nickname;
    }

    public int getParentGameId() {
        return parentGameId;
    }

    public Permission getPermission() {
        return permission;
    }

    public int getRoomID() {
        return roomID;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public String getRoomUrl() {
        return roomUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Returns 0 because no field holds a file descriptor; the nested types do the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.roomID);
        dest.writeInt(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.title);
        dest.writeString(this.fansTitle);
        // The flags are passed on so each nested object is written with the same flags as this
        // one.
        dest.writeParcelable(this.anchorAttr, flags);
        dest.writeString(this.roomPic);
        dest.writeString(this.roomUrl);
        dest.writeParcelable(this.permission, flags);
        dest.writeParcelable(this.flashVars, flags);
        dest.writeInt(this.follows);
        dest.writeInt(this.gameId);
        dest.writeInt(this.parentGameId);
        dest.writeString(this.gameName);
    }

    public LiveRoomInfo() {
    }

    /**
     * Mirrors writeToParcel step by step; each readParcelable is given the nested type's class
     * loader so it can find that type's CREATOR.
     */
    protected LiveRoomInfo(Parcel in) {
        this.roomID = in.readInt();
        this.uid = in.readInt();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.title = in.readString();
        this.fansTitle = in.readString();
        this.anchorAttr = in.readParcelable(AnchorAttr.class.getClassLoader());
        this.roomPic = in.readString();
        this.roomUrl = in.readString();
        this.permission = in.readParcelable(Permission.class.getClassLoader());
        this.flashVars = in.readParcelable(FlashVars.class.getClassLoader());
        this.follows = in.readInt();
        this.gameId = in.readInt();
        this.parentGameId = in.readInt();
        this.gameName = in.readString();
    }

    /**
     * The Parcelable framework looks up this static field by name to rebuild LiveRoomInfo objects
     * and arrays from a Parcel.
     */
    public static final Creator<LiveRoomInfo> CREATOR = new Creator<LiveRoomInfo>() {
        @Override
        public LiveRoomInfo createFromParcel(Parcel source) {
            return new LiveRoomInfo(source);
        }

        @Override
        public LiveRoomInfo[] newArray(int size) {
            return new LiveRoomInfo[size];
        }
    };

    /**
     * Contents of the "flashvars" JSON object, written as servers and then logoPos.
     */
    public static class FlashVars implements Parcelable {
        @SerializedName("Servers")
        private String servers = "";

        @SerializedName("LogoPos")
        private int logoPos = 0;

        public int getLogoPos() {
            return logoPos;
        }

        public String getServers() {
            return servers;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.servers);
            dest.writeInt(this.logoPos);
        }

        public FlashVars() {
        }

        protected FlashVars(Parcel in) {
            this.servers = in.readString();
            this.logoPos = in.readInt();
        }

        public static final Parcelable.Creator<FlashVars> CREATOR = new Parcelable.Creator<FlashVars>() {
            @Override
            public FlashVars createFromParcel(Parcel source) {
                return new FlashVars(source);
            }

            @Override
            public FlashVars[] newArray(int size) {
                return new FlashVars[size];
            }
        };
    }

    /**
     * Two flags from the "permission" object, both false unless the JSON sets them.
     */
    public static class Permission implements Parcelable{
        @SerializedName("yf")
        private boolean yf = false;

        @SerializedName("flycan")
        private boolean flycan = false;

        public boolean isFlycan() {
            return flycan;
        }

        public boolean isYf() {
            return yf;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each flag goes out as one byte, 1 for true and 0 for false; the constructor turns
            // any non-zero byte back into true.
            dest.writeByte(this.yf ? (byte) 1 : (byte) 0);
            dest.writeByte(this.flycan ? (byte) 1 : (byte) 0);
        }

        public Permission() {
        }

        protected Permission(Parcel in) {
            this.yf = in.readByte() != 0;
            this.flycan = in.readByte() != 0;
        }

        public static final Parcelable.Creator<Permission> CREATOR = new Parcelable.Creator<Permission>() {
            @Override
            public Permission createFromParcel(Parcel source) {
                return new Permission(source);
            }

            @Override
            public Permission[] newArray(int size) {
                return new Permission[size];
            }
        };
    }

    /**
     * Holds a Hots object that may be null and an anchorCard string; unlike the outer class it has
     * setters, so its values can change after parsing.
     */
    public static class AnchorAttr implements Parcelable {

        @SerializedName("hots")
        private Hots hots = null;

        @SerializedName("anchorCard")
        private String anchorCard = "";

        public String getAnchorCard() {
            return anchorCard;
        }

        public Hots getHots() {
            return hots;
        }

        public void setAnchorCard(String anchorCard) {
            this.anchorCard = anchorCard;
        }

        public void setHots(Hots hots) {
            this.hots = hots;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.hots, flags);
            dest.writeString(this.anchorCard);
        }

        public AnchorAttr() {
        }

        protected AnchorAttr(Parcel in) {
            this.hots = in.readParcelable(Hots.class.getClassLoader());
            this.anchorCard = in.readString();
        }

        public static final Parcelable.Creator<AnchorAttr> CREATOR = new Parcelable.Creator<AnchorAttr>() {
            @Override
            public AnchorAttr createFromParcel(Parcel source) {
                return new AnchorAttr(source);
            }

            @Override
            public AnchorAttr[] newArray(int size) {
                return new AnchorAttr[size];
            }
        };
    }

    public static class Hots implements Parcelable {
        @SerializedName("level")
        private int level = 0;

        @SerializedName("fight")
        private long fight = 0;

        @SerializedName("nowLevelStart")
        private long nowLevelStart = 0;

        @SerializedName("nextLevelFight")
        private long nextLevelFight = 0;

        public long getFight() {
            return fight;
        }

        public int getLevel() {
            return level;
        }

        public long getNextLevelFight() {
            return nextLevelFight;
        }

        public long getNowLevelStart() {
            return nowLevelStart;
        }

        public void setFight(long fight) {
            this.fight = fight;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNextLevelFight(long nextLevelFight) {
            this.nextLevelFight = nextLevelFight;
        }

        public void setNowLevelStart(long nowLevelStart) {
            this.nowLevelStart = nowLevelStart;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is level, fight, nowLevelStart, nextLevelFight, matching the constructor
            // below; the three long fields must be read back with readLong, not readInt.
            dest.writeInt(this.level);
            dest.writeLong(this.fight);
            dest.writeLong(this.nowLevelStart);
            dest.writeLong(this.nextLevelFight);
        }

        public Hots() {
        }

        protected Hots(Parcel in) {
            this.level = in.readInt();
            this.fight = in.readLong();
            this.nowLevelStart = in.readLong();
            this.nextLevelFight = in.readLong();
        }

        public static final Parcelable.Creator<Hots> CREATOR = new Parcelable.Creator<Hots>() {
            @Override
            public Hots createFromParcel(Parcel source) {
                return new Hots(source);
            }

            @Override
            public Hots[] newArray(int size) {
                return new Hots[size];
            }
        };
    }

}
