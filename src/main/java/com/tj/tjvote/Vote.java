/*
 * Holds one vote as parsed from the server: its texts, selection mode, totals, flags and options.
 * VotePaser fills it field by field and sets total to the sum of the options' counts, and
 * TopAreaAdapter reads it for display. Vote and VoteItem are both Serializable, so a whole vote
 * with its options can go into an Intent or a Bundle.
 */
package com.tj.tjvote;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 投票 (or one question of a survey) with its options.
 */
public class Vote implements Serializable {
    private int id;
    private String title;
    private String question;
    private String image;
    private String shareUrl;
    /**
     * VotePaser sets multiple only when the reply's multiselect is 1; any other value gives
     * single.
     */
    private Type type;
    private int multiselectNumber;
    /**
     * Set by VotePaser.setItems to the sum of all option counts, not read from the reply.
     */
    private int total;
    private int drawRaffleId;
    private int theme_style;
    private boolean allowVote;
    private boolean userVoted;
    /**
     * Null until setVoteItems is called; getAllVoteItemImgs treats null as having no options.
     */
    private List<VoteItem> voteItems;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public void setMultiselectNumber(int multiselectNumber) {
        this.multiselectNumber = multiselectNumber;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getDrawRaffleId() {
        return drawRaffleId;
    }

    public void setDrawRaffleId(int drawRaffleId) {
        this.drawRaffleId = drawRaffleId;
    }

    public int getTheme_style() {
        return theme_style;
    }

    public void setTheme_style(int theme_style) {
        this.theme_style = theme_style;
    }

    public boolean isAllowVote() {
        return allowVote;
    }

    public void setIsAllowVote(boolean allowVote) {
        this.allowVote = allowVote;
    }

    public boolean isUserVoted() {
        return userVoted;
    }

    public void setUserVoted(boolean userVoted) {
        this.userVoted = userVoted;
    }

    public List<VoteItem> getVoteItems() {
        return voteItems;
    }

    public void setVoteItems(List<VoteItem> voteItems) {
        this.voteItems = voteItems;
    }

    /**
     * The pictures of all options that have one, in option order.
     */
    public ArrayList<String> getAllVoteItemImgs() {
        // Options with a null or empty image are skipped, so positions here need not match option
        // positions. For example, images a, empty, b give the list [a, b].
        ArrayList<String> imgs = new ArrayList<>();
        if (voteItems != null) {
            for (VoteItem item : voteItems) {
                if (item.getImage() != null && !item.getImage().isEmpty()) {
                    imgs.add(item.getImage());
                }
            }
        }
        return imgs;
    }

    /**
     * 单选 / 多选
     */
    public enum Type {
        /**
         * Serializable like every enum, so a Vote can be serialized with its type.
         */
        single, multiple
    }
}
