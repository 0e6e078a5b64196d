/*
 * Holds the member's profile and login flag in one lazily created, process-wide instance.
 * getInstance, synchronized on the class, builds it once: it gets the application context from
 * xUtils, reads the stored copy through SharedUser, and falls back to an empty User when nothing
 * is stored, the context is unavailable or the copy can't be parsed. After that the instance lives
 * only in memory. Setters and clearUserInfo change it without writing it back, so callers persist
 * changes themselves through SharedUser.writeUserInfo.
 */
package com.tj.tjbase.bean;

import android.content.Context;
import android.text.TextUtils;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in member. One instance for the app, kept in SharedPreferences by {@link SharedUser}
 * and read back from there the first time it is asked for.
 */
public class User {
    /**
     * Assigned only inside getInstance and never reset, so clearUserInfo empties this same object
     * instead of replacing it.
     */
    private static User instance;

    private int userId;
    private int anchorId;
    private String phone;
    private String username;
    private String gender;
    private String photoUrl;
    private String email;
    private String province;
    private String city;
    private String county;
    private String invitationCode;
    private String inviterInvitationCode;
    private String shareUlr;
    private String realName;
    private int unitId;
    private String unitName;
    private String unitType;
    private String unitCounty;
    /**
     * Gson serializes this plain field along with the rest, so a stored copy restores the
     * logged-in state the next time the instance is built.
     */
    private boolean isLogined;
    private boolean thirdPartyUser;
    /**
     * Null until it is set or until addBindThirdPlatform creates it, so readers must handle null.
     */
    private List<ThirdPlatform> bindThirdPlatforms;

    public static synchronized User getInstance() {
        if (instance == null) {
            User stored = null;
            // appContext turns any RuntimeException from x.app() into null, so getInstance can
            // still return an empty User.
            Context context = appContext();
            if (context != null) {
                stored = new SharedUser(context).readUserInfo();
            }
            // A null context and a missing, empty or unparsable stored copy all end here with a
            // fresh User whose isLogined is false. Because instance is now non-null, storage is
            // not read again, even if the context becomes available later.
            instance = stored != null ? stored : new User();
        }
        return instance;
    }

    private static Context appContext() {
        try {
            return x.app();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Forgets the member in memory; {@link SharedUser#clearUserInfo()} forgets the stored copy.
     */
    public void clearUserInfo() {
        // Resets every field to the value a freshly constructed User has. A field added to the
        // class must also be reset here, or it will survive the clear.
        userId = 0;
        anchorId = 0;
        phone = null;
        username = null;
        gender = null;
        photoUrl = null;
        email = null;
        province = null;
        city = null;
        county = null;
        invitationCode = null;
        inviterInvitationCode = null;
        shareUlr = null;
        realName = null;
        unitId = 0;
        unitName = null;
        unitType = null;
        unitCounty = null;
        isLogined = false;
        thirdPartyUser = false;
        bindThirdPlatforms = null;
    }

    /**
     * Static shortcut; the first call in a process may trigger the load from storage.
     */
    public static boolean isAlreadyLogined() {
        return getInstance().isLogined();
    }

    public boolean isLogined() {
        return isLogined;
    }

    public void setIsLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }

    /**
     * Derived from phone, with no stored flag: null and "" both count as not bound, but a single
     * space counts as bound, because TextUtils.isEmpty checks only the length.
     */
    public boolean isBindPhone() {
        return !TextUtils.isEmpty(phone);
    }

    /**
     * Same rule applied to realName, so " " counts as real-name verified.
     */
    public boolean isRealName() {
        return !TextUtils.isEmpty(realName);
    }

    public boolean isThirdPartyUser() {
        return thirdPartyUser;
    }

    public void setThirdPartyUser(boolean thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getInviterInvitationCode() {
        return inviterInvitationCode;
    }

    public void setInviterInvitationCode(String inviterInvitationCode) {
        this.inviterInvitationCode = inviterInvitationCode;
    }

    /**
     * The accessors keep the field's spelling, shareUlr, and Gson uses the same name as the JSON
     * key.
     */
    public String getShareUlr() {
        return shareUlr;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUlr = shareUlr;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public String getUnitCounty() {
        return unitCounty;
    }

    public void setUnitCounty(String unitCounty) {
        this.unitCounty = unitCounty;
    }

    public List<ThirdPlatform> getBindThirdPlatforms() {
        return bindThirdPlatforms;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setBindThirdPlatforms(List<ThirdPlatform> bindThirdPlatforms) {
        this.bindThirdPlatforms = bindThirdPlatforms;
    }

    /**
     * Creates the list on first use. It does not check for null or for an entry of the same
     * platform, so adding one account twice stores it twice.
     */
    public void addBindThirdPlatform(ThirdPlatform platform) {
        if (bindThirdPlatforms == null) {
            bindThirdPlatforms = new ArrayList<>();
        }
        bindThirdPlatforms.add(platform);
    }
}
