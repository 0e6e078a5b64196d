/*
 * Holds one bound third-party account: its openid, nickname and platform kind. The nested enum
 * ties each kind to a fixed integer flag, and parseValue turns a flag back into a kind by scanning
 * values() in order.
 */
package com.tj.tjbase.bean;

/**
 * A third-party account (WeChat, QQ, Weibo) bound to the member.
 */
public class ThirdPlatform {
    private String openid;
    private String nickname;
    private PlatformType platformType;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public PlatformType getPlatformType() {
        return platformType;
    }

    public void setPlatformType(PlatformType platformType) {
        this.platformType = platformType;
    }

    public enum PlatformType {
        WEIXIN(1), QQ(2), SINA(3);

        /**
         * Only parseValue reads this value; no getter exposes it.
         */
        private final int value;

        PlatformType(int value) {
            this.value = value;
        }

        /**
         * Null for a flag that names no platform.
         */
        public static PlatformType parseValue(int value) {
            // Flags 1, 2 and 3 match WEIXIN, QQ and SINA, so 2 returns QQ while 0 or 4 returns
            // null and callers must check for it.
            for (PlatformType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }
}
