/*
 * Describes one bottom tab. It is built either by Gson from the server theme, which fills fields
 * by name, or by the full constructor with local icon resource ids and the Fragment the tab shows.
 * The fragment field is transient, so Gson skips it: a tab read from JSON has no fragment, and its
 * icon ids stay 0 unless the JSON carries those keys.
 */
package com.tj.tjbase.config.apptheme.ben;

import androidx.fragment.app.Fragment;

/**
 * A bottom tab: its text and icons (from the server's app theme, bound by Gson, or local) and the
 * page it shows.
 */
public class MainTabBean {
    private String text;
    private String uncheckPicUrl;
    private String checkedPicUrl;
    /**
     * Kept as the raw string; nothing here parses it into a color value.
     */
    private String textColour;
    private int selectIcon;
    private int unSelectIcon;
    private transient Fragment fragment;

    /**
     * Gson uses this constructor when one is present, so a tab read from JSON starts from these
     * defaults.
     */
    public MainTabBean() {
    }

    /**
     * Argument order matters: the checked URL comes before the unchecked one, and the select icon
     * before the unselect icon, so swapped arguments silently swap the states.
     */
    public MainTabBean(String text, Fragment fragment, int selectIcon, int unSelectIcon, String checkedPicUrl,
                       String uncheckPicUrl, String textColour) {
        this.text = text;
        this.fragment = fragment;
        this.selectIcon = selectIcon;
        this.unSelectIcon = unSelectIcon;
        this.checkedPicUrl = checkedPicUrl;
        this.uncheckPicUrl = uncheckPicUrl;
        this.textColour = textColour;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUncheckPicUrl() {
        return uncheckPicUrl;
    }

    public void setUncheckPicUrl(String uncheckPicUrl) {
        this.uncheckPicUrl = uncheckPicUrl;
    }

    public String getCheckedPicUrl() {
        return checkedPicUrl;
    }

    public void setCheckedPicUrl(String checkedPicUrl) {
        this.checkedPicUrl = checkedPicUrl;
    }

    public String getTextColour() {
        return textColour;
    }

    public void setTextColour(String textColour) {
        this.textColour = textColour;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public void setSelectIcon(int selectIcon) {
        this.selectIcon = selectIcon;
    }

    public int getUnSelectIcon() {
        return unSelectIcon;
    }

    public void setUnSelectIcon(int unSelectIcon) {
        this.unSelectIcon = unSelectIcon;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
